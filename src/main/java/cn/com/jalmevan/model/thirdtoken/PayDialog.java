/*
 * Payment dialog for a third-party order, built by overriding the hooks of the shared pay dialog
 * fragment. The order payload stored by setData is handed, together with the chosen pay value, to
 * ReqParamUtils.getThirdPay whenever request parameters are needed, so it should be set before
 * payment starts. Loading, success and error callbacks are forwarded to an optional
 * OnLoadingListener. Error and pay-result messages are shown as toasts.
 */
package cn.com.jalmevan.model.thirdtoken;

import android.os.Bundle;

import cn.com.jalmevan.R;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.pay.CstBasePayLoadDiaglogFragment;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.math.BigDecimal;

public class PayDialog extends CstBasePayLoadDiaglogFragment {
    /**
     * Order payload passed unchanged to the request builder; it stays null until setData is
     * called.
     */
    private UserThirdTransAddBean data;

    /**
     * Lets the host follow payment progress; onFinish runs after both success and error.
     */
    public interface OnLoadingListener {
        void onLoading();

        void onFinish();
    }

    private OnLoadingListener onLoadingListener;

    /**
     * A null message is skipped; appending an empty string turns the message into text for the
     * toast.
     */
    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        if (msg != null) {
            AlyToast.show(msg.getMsg()+"");
        }

    }

    @Override
    public RequestParem getRequestParem(int pay) {
        return ReqParamUtils.getThirdPay(pay,data);
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.third_pay_dialog;
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }


    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

    }

    @Override
    public void showPaySuccess() {
        if (onLoadingListener != null) {
            onLoadingListener.onFinish();
        }
    }

    @Override
    public void showPayError(ResultMessage result) {
        // The listener is told to finish before the toast, and the toast is shown only when result
        // is non-null.
        if (onLoadingListener != null) {
            onLoadingListener.onFinish();
        }
        if (result != null)
            AlyToast.show(result.getMessage()+"");
    }

    @Override
    public void showPayLoading() {
        if (onLoadingListener != null) {
            onLoadingListener.onLoading();
        }
    }

    @Override
    public void getCoinBalance(BigDecimal balance) {

    }

    @Override
    public void onReloadData() {

    }

    public void setData(UserThirdTransAddBean data) {
        this.data=data;
    }

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

}
