/*
 * Collects campus card credentials for a takeout order and submits the payment. newInstance stores
 * the card number, order id, payment way and campus auth type in the arguments, which onCreate
 * reads back, while the completion listener is kept only in a field. onCreateView shapes the form
 * by auth type, and the confirm button validates the fields and calls payRequest. The request's
 * onEnd either shows the server message or notifies the listener and closes the dialog.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.model.SchoolCardPayBean;
import cn.com.jalmevan.model.pay.WxPayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.toast.AlyToast;

public class TakeoutSchoolCardPayDialogFragment extends DialogFragment {

    private ClearableEditText cardNumET;
    private ClearableEditText cardPasswordET;
    private TextView titleTV;
    private TextView confirmTV;
    private String cardNum;
    private String orderId;
    private int payType;
    private int campusAuthType;
    private TakeoutSchoolCardPayDialogFragment.OnCompleteListenter mOnCompleteListener;

    /**
     * The listener is set directly on the instance rather than in the bundle, so a fragment
     * rebuilt by the system has none, which is why onEnd checks it for null.
     */
    public static TakeoutSchoolCardPayDialogFragment newInstance(String orderId, int paying_way, int campusAuthType, final String cardNumber, final TakeoutSchoolCardPayDialogFragment.OnCompleteListenter onCompleteListener) {
        TakeoutSchoolCardPayDialogFragment f = new TakeoutSchoolCardPayDialogFragment();
        f.setOnConfirmClickListener(onCompleteListener);
        Bundle args = new Bundle();
        args.putString("key-string", cardNumber);
        args.putString("key-id", orderId);
        args.putInt("key-source", paying_way);
        args.putInt("key-content", campusAuthType);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            cardNum = bundle.getString("key-string");
            orderId = bundle.getString("key-id");
            payType = bundle.getInt("key-source");
            // getInt yields 0 for an absent key, so missing arguments fall into the
            // unauthenticated branch of onCreateView.
            campusAuthType = bundle.getInt("key-content");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the dialog window to full width and clears its default background so the
        // layout's own shape is what shows; this runs in onStart because the dialog window exists
        // by then.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //此处取消对话框自带title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //此处自定义xml作为对话框样式
        View view = inflater.inflate(R.layout.takeout_dialog_school_card_pay, container, false);
        titleTV = view.findViewById(R.id.tvTitle);
        cardNumET = view.findViewById(R.id.et_card_num);
        cardPasswordET = view.findViewById(R.id.et_card_password);
        confirmTV = view.findViewById(R.id.tv_confirm);
        TextView cancelTV = view.findViewById(R.id.tv_cancel);
        if (!NoNullUtils.isEmpty(cardNum))
            cardNumET.setText(cardNum);

        //没有一卡通账号时按未认证处理
        if(NoNullUtils.isEmpty(cardNum) && (campusAuthType == 2 || campusAuthType == 3))
            campusAuthType = 0;
        //0:未认证 1:认证无密码 2：认证有密码 3：认证锁死
        if (campusAuthType == 1){
            cardPasswordET.setVisibility(View.GONE);
            titleTV.setText("请输入一卡通账号");
        }else if (campusAuthType == 2){
            cardNumET.setEnabled(false);
            titleTV.setText("请输入一卡通密码");
            cardPasswordET.setVisibility(View.VISIBLE);
        }else if (campusAuthType == 3){
            cardNumET.setEnabled(false);
            titleTV.setText("请确定一卡通账号");
            cardPasswordET.setVisibility(View.GONE);
        }else {
            cardPasswordET.setVisibility(View.VISIBLE);
            cardNumET.setEnabled(true);
            titleTV.setText("请输入一卡通账号和密码");
        }

        //取消
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //确定
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //一卡通账号不能为空
                if(NoNullUtils.isEmpty(cardNumET.getText().toString().trim())){
                    AlyToast.show("请输入一卡通账号");
                    return;
                }
                //认证有密码和未认证，密码不能为空
                if((campusAuthType == 0 || campusAuthType == 2) && NoNullUtils.isEmpty(cardPasswordET.getText().toString().trim())){
                    AlyToast.show("请输入一卡通密码");
                    return;
                }else{
                    payRequest();
                }
            }
        });
        return view;
    }

    public void setOnConfirmClickListener(TakeoutSchoolCardPayDialogFragment.OnCompleteListenter onCompleteListener) {
        this.mOnCompleteListener = onCompleteListener;
    }

    private void payRequest() {
        // Disabling the button before the call keeps a second tap from sending another payment
        // while this one is pending; onEnd turns it back on.
        confirmTV.setClickable(false);
        SchoolCardPayBean bean = new SchoolCardPayBean();
        bean.setAccNum(cardNumET.getText().toString().trim());
        // Only type 1 sends an empty password; every other type sends the trimmed field text
        // through AES128Utils.encrypt, including type 3, whose password field is hidden.
        if (campusAuthType == 1){
            bean.setPassword("");
        }else{
            bean.setPassword(AES128Utils.encrypt(cardPasswordET.getText().toString().trim()));
        }
        RequestParem requestParem = TakeoutRequestParamUtils
                .getTakeoutPay(orderId, payType, 0, bean);
        IonNetInterface.get()
                .doRequest(requestParem, new RequestListner<WxPayBean>(
                        WxPayBean.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        confirmTV.setBackgroundResource(R.color.transparent);
                        confirmTV.setClickable(false);
                    }

                    @Override
                    public boolean onSuccess(final WxPayBean wxPayBean)
                            throws Exception {
                        // Parsing is left to the base listener; success and failure are both
                        // handled in onEnd.
                        return super.onSuccess(wxPayBean);
                    }

                    @Override
                    public void onEnd(final ResultMessage result) {
                        // onEnd runs for both outcomes, so the button's background and
                        // clickability are restored here whatever the result.
                        super.onEnd(result);
                        confirmTV.setBackgroundResource(R.drawable.shape_rect_fff100_round_100);
                        confirmTV.setClickable(true);
                        if(!result.isSuccess()){
                            AlyToast.show(result.getMessage());
                        }else{
                            if (mOnCompleteListener != null) {
                                mOnCompleteListener.onComplete();
                            }
                            // dismissAllowingStateLoss does not throw if the response arrives
                            // after the host has saved its state, which a plain dismiss would.
                            dismissAllowingStateLoss();
                        }

                    }
                });
    }

    /**
     * Callback fired once a payment request ends in success, just before the dialog closes.
     */
    public interface OnCompleteListenter {
        void onComplete();
    }

}
