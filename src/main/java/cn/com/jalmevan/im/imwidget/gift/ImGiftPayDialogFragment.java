/*
 * A payment dialog for creating an IM gift package, built on the shared pay-loading base fragment.
 * The caller supplies the gift data and an optional listener. When a pay way is chosen, the base
 * asks this class for the request. Pay progress, success, error and the pay-result message are
 * each forwarded to the listener when one is set.
 */
package cn.com.jalmevan.im.imwidget.gift;

import android.os.Bundle;

import cn.com.jalmevan.R;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.im.imwidget.gift.bean.ImGiftCreateBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.pay.CstBasePayLoadDiaglogFragment;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.math.BigDecimal;

public class ImGiftPayDialogFragment extends CstBasePayLoadDiaglogFragment {

    private ImGiftCreateBean mData;
    private OnLoadingListener onLoadingListener;

    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        // Every non-null pay message is shown as a toast. onPaySuccess fires only for a successful
        // message that isNeedProcess accepts for this class's name, and only when a listener is
        // set.
        if (msg != null) {
            AlyToast.show("" + msg.getMsg());
        }
        if (msg != null && msg.isSuccess() && msg.isNeedProcess(this.getClass().getName())
                && onLoadingListener != null) {
            onLoadingListener.onPaySuccess();
        }
    }

    @Override
    public RequestParem getRequestParem(int payWay) {
        // setData must be called first, because the chosen pay way is written into that bean,
        // which then becomes the request body.
        mData.setPayWay(payWay);
        return ImGiftRQUtils.getGiftCreateGift(mData);
    }

    @Override
    public void getCoinBalance(BigDecimal balance) {

    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.third_pay_dialog;
    }

    @Override
    public void showPaySuccess() {
        // Each callback checks the listener first, so the fragment works without one.
        if (onLoadingListener != null) {
            onLoadingListener.onSuccess();
        }

    }

    @Override
    public void showPayError(ResultMessage msg) {
        if (onLoadingListener != null) {
            onLoadingListener.onError();
        }
        if (msg != null){
            AlyToast.show("" + msg.getMessage());

        }

    }

    @Override
    public void showPayLoading() {
        if (onLoadingListener != null) {
            onLoadingListener.onLoading();
        }
    }

    public void setData(ImGiftCreateBean imGiftCreateBean) {
        mData = imGiftCreateBean;
    }

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

    @Override
    public void onReloadData() {

    }

    public interface OnLoadingListener {
        void onLoading();

        void onSuccess();

        void onPaySuccess();

        void onError();
    }
}
