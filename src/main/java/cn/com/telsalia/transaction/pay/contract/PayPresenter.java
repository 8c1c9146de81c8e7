/*
 * Starts a payment for an order. It asks the server for the payment parameters of the chosen pay
 * way, then hands the reply to PayHelper for the WeChat, Alipay or UnionPay flow. The view shows
 * the toasts and the wait dialog around the request. Activity results go to the same PayHelper
 * that the constructor builds, so the SDK callbacks reach the helper that started the payment.
 */
package cn.com.telsalia.transaction.pay.contract;

import android.content.Intent;

import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.pay.AliPayBean;
import cn.com.telsalia.pay.PayHelper;
import cn.com.telsalia.pay.PayType;
import cn.com.telsalia.pay.UPPayBean;
import cn.com.telsalia.pay.WxPayBean;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PayPresenter implements PayContract.IPresenter {
    private PayContract.IView iView;
    private BaseFragment baseFragment;
    private PayHelper payHelper;

    public PayPresenter(PayContract.IView iView, BaseFragment baseFragment) {
        this.iView = iView;
        this.baseFragment = baseFragment;
        payHelper = new PayHelper(baseFragment, iView);
    }

    @Override
    public void pay(final int payWay, String orderId) {
        //3=微信APP支付, 5=支付宝APP支付, 30=银联支付
        if (payWay == 0 || orderId == null) {
            iView.toast("订单异常~");
            return;
        }
        iView.showWaitDialog("正在努力下单中...");
        // The request is tied to the view's lifecycle and runs on the IO scheduler, and its result
        // comes back on the main thread, where the callbacks touch the view.
        PurchaseRetrofit.getJavaService().getPayRequest(ConstantYJJ.getLoginToken(),
                orderId, payWay)
                .compose(iView.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<PayBean>() {
                    @Override
                    public void onSuccess(PayBean payBean) {
                        iView.dismissWaitDialog();
                        // The dialog is closed before branching. A payWay that matches none of the
                        // three PayType constants just ends here with nothing launched.
                        if (payWay == PayType.TYPE_WEIXIN)
                            toWxPay(payBean.toWxPayBean());
                        else if (payWay == PayType.TYPE_ALI) {
                            toAliPay(payBean.toAliPayBean());
                        } else if (payWay == PayType.TYPE_UPPAY) {
                            // UnionPay needs only the transaction number taken from the reply,
                            // plus the pay way.
                            toUPPay(payBean.toUpPayBean(), payWay);
                        }
                    }

                    @Override
                    public void onErr(ResultException resultException) {
                        // The server's error message is shown first, and then the dialog is
                        // closed.
                        iView.toast(resultException.getErrorMsg());
                        iView.dismissWaitDialog();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payHelper != null)
            payHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void toWxPay(WxPayBean wxPayBean) {
        payHelper.callWXPay(wxPayBean);
    }

    public void toAliPay(AliPayBean aliPayBean) {
        payHelper.callAliPay(aliPayBean);
    }

    public void toUPPay(UPPayBean upPayBean, int payway) {
        payHelper.callUPPay(upPayBean.getTn(), payway);
    }
}
