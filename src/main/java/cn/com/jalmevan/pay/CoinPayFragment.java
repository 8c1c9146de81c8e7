/*
 * Collects a six-digit payment password in a dialog and pays an order from the coin account with
 * it. newInstance stores the card id, system code and order id as arguments, and onCreate reads
 * them back. Typing the sixth digit runs pay, which checks those three values before sending the
 * request. Success and closing the dialog both end in postResult, which puts a sticky PayResultMsg
 * on the EventBus. The pay fragments handle that message in handleMsg.
 */
package cn.com.jalmevan.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.widget.identifyingcodeview.IdentifyingCodeView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import org.greenrobot.eventbus.EventBus;

public class CoinPayFragment extends DialogFragment implements Key{

    /**
     * Set to true only in the request's success branch; postResult reads it to choose between the
     * success and the cancelled message.
     */
    private boolean isPaySuccess = false;
    private IdentifyingCodeView icv;
    private ImageView mCloseTV;
    private long cardId;
    private int sysCode;
    private String orderId;

    /**
     * The defaults that onCreate uses for missing keys (0, 0 and an empty order id) are the same
     * values that pay rejects.
     */
    public static CoinPayFragment newInstance(long cardId,int sysCode,String orderId){
        CoinPayFragment payFragment = new CoinPayFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key-long",cardId);
        bundle.putInt("key-other",sysCode);
        bundle.putString("key-id",orderId);
        payFragment.setArguments(bundle);
        return payFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            cardId = bundle.getLong("key-long",0);
            sysCode = bundle.getInt("key-other",0);
            orderId = bundle.getString("key-id","");
        }
        // Retaining the instance keeps cardId, sysCode, orderId and isPaySuccess across a
        // configuration change without reading the arguments again.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, so this has to
        // stay ahead of the inflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootview = inflater.inflate(R.layout.fragment_coin_pay,container,false);
        icv = (IdentifyingCodeView)rootview.findViewById(R.id.identity_view);
        mCloseTV = (ImageView)rootview.findViewById(R.id.tv_close);
        icv.setInputCompleteListener(new IdentifyingCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                LogUtils.d("icv_input",String.valueOf(icv.getTextContent().length()));
                // Only a complete six-character code triggers payment; at five characters nothing
                // is sent.
                if(icv.getTextContent().length() == 6){
                    pay();
                }
            }

            @Override
            public void deleteContent() {
                LogUtils.d("icv_delete",String.valueOf(icv.getTextContent().length()));
            }
        });
        mCloseTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is posted before dismissing, so closing without a successful payment
                // sends a failure event with the cancelled message, and listeners handle that at
                // once.
                postResult();
                dismiss();
            }
        });
        return rootview;
    }

    private void pay(){
        String payPassword = icv.getTextContent().trim();
        // The checks run in order: card, system code, then order id. The first one that fails
        // shows a toast and returns before any network call.
        if(cardId == 0){
            AlyToast.show("银行卡信息有误");
            return;
        }
        if(sysCode == 0){
            AlyToast.show("业务系统有误");
            return;
        }
        if("".equals(orderId)){
            AlyToast.show("订单号有误");
            return;
        }
        IonNetInterface.get().doRequest(
                MoneyRequestParemUtils.getALYCoinPayUrl(cardId,sysCode,orderId,payPassword),
                new RequestListner<String>(String.class) {

                    @Override
                    public boolean onSuccess(String caoinSysCode) throws Exception {
                        return super.onSuccess(caoinSysCode);
                    }

                    @Override
                    public void onEnd(ResultMessage message) {
                        super.onEnd(message);
                        // On failure the dialog stays open and shows the server message, so the
                        // user can enter the password again.
                        if (message.isSuccess()) {
                            isPaySuccess = true;
                            postResult();
                            dismiss();
                        } else {

                            AlyToast.show(message.getMessage());
                        }
                    }
                });
    }

    private void postResult(){
        // Both messages use code 11 and an empty first field, and differ only in text and success
        // flag; posting sticky lets a subscriber that registers later still receive it.
        PayResultMsg payResultMsg = isPaySuccess?new PayResultMsg("",11,"支付成功",true):new PayResultMsg("",11,"支付已取消",false);
        EventBus.getDefault().postSticky(payResultMsg);
    }

}
