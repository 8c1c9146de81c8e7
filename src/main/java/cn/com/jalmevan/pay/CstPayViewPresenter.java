/*
 * Carries the network steps for the pay fragments: a check that a PUFA bank card is bound, and a
 * coin-balance query. checkHasPFcard calls back onPFCheckContinue when the server returns a
 * non-empty card list. An empty list or a failed request leads instead to a binding hint dialog.
 * That dialog continues payment when a card is bound, and reports onPFCheckBack when the user
 * backs out. getCoinBalance shows the server message when the query fails.
 */
package cn.com.jalmevan.pay;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.pay.CoinAccountOutputVO;
import cn.com.jalmevan.model.pay.PFBankCheckBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class CstPayViewPresenter implements IPayViewConstact.IPresenter{
    private IPayViewConstact.IView iView;
    /**
     * Must be a FragmentActivity for the binding dialog to appear, since showDialog shows it only
     * through that activity's support fragment manager.
     */
    private Context context;

    public CstPayViewPresenter(IPayViewConstact.IView iView,Context context){
        this.iView = iView;
        this.context = context;
    }

    @Override
    public void checkHasPFcard(final int provider, final IPayWayModel payWayModel){
        IonNetInterface.get().doRequest(MoneyRequestParemUtils.getPFBankCheck(provider),
                new RequestListner<PFBankCheckBean>(PFBankCheckBean.class) {
                    @Override
                    public boolean onSuccess(List<PFBankCheckBean> list) throws Exception {
                        // A non-empty list means a card is bound, so payment continues; an empty
                        // one also tells the view and then asks the user to bind a card.
                        if(!NoNullUtils.isEmptyOrNull(list)){
                            iView.onPFCheckContinue(payWayModel);
                        }else {
                            iView.onPFindingCard(provider);
                            showDialog(provider,payWayModel);
                        }
                        return super.onSuccess(list);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        // A failed check shows the server message unless the error code is -10005,
                        // then reports back to the view and still offers the binding dialog.
                        if(e != null && !e.isSuccess()){
                            if(e.getErrorCode() != -10005)
                                AlyToast.show(e.getMessage());
                            iView.onPFCheckBack();
                            showDialog(provider,payWayModel);
                        }
                    }
                }
        );
    }

    @Override
    public void getCoinBalance(){
        NetInterfaceFactory.getNetInterface().doRequest(MoneyRequestParemUtils.getALYCoinCheck(),
                new RequestListner<CoinAccountOutputVO>(iView,CoinAccountOutputVO.class){
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        // Only failures are acted on here; a successful balance is just passed to
                        // the parent handler.
                        if(!e.isSuccess()) {
                            AlyToast.show(e.getMessage());
                        }
                    }

                    @Override
                    public boolean onSuccess(CoinAccountOutputVO o) throws Exception {

                        return super.onSuccess(o);
                    }
                }
        );
    }

    private void showDialog(final int provider ,final IPayWayModel payWayModel){
        PFBindingCardHintDialogFragment pfBindingCardHintDialogFragment = PFBindingCardHintDialogFragment.newInstance(provider);
        // Backing out maps to onPFCheckBack and a successful binding maps to onPFCheckContinue;
        // onConfirm does nothing here.
        pfBindingCardHintDialogFragment.setOnDialogListener(new PFBindingCardHintDialogFragment.OnDialogListener() {
            @Override
            public void onBack(){
                iView.onPFCheckBack();
            }

            @Override
            public void onBindingSuccess(){
                iView.onPFCheckContinue(payWayModel);
            }

            @Override
            public void onConfirm(){

            }
        });
        if(context instanceof FragmentActivity){
            pfBindingCardHintDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(),"PFDialog");
        }
    }
}
