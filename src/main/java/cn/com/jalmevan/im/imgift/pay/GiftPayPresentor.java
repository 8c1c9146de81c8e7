/*
 * Base presenter for gift payment. onShowPayDialog shows a reusable ImGiftPayDialog, whose pay and
 * close taps come back as onPay and onClose. onPay asks the view for a request and hands it to a
 * lazily built PayHelper. Between onStart and onStop the presenter is registered on EventBus, and
 * PayResultMsg events are forwarded to the view through handleMsg.
 */
package cn.com.jalmevan.im.imgift.pay;

import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.pay.PayType;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.pay.IPayViewShow;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftPayPresentor implements IGiftPayContancts.IGiftPayPresentor, IPayViewShow, PayType, ImGiftPayDialog.OnGiftPayListener {
    public static final int MARKET = 2;
    public final IGiftPayContancts.IGiftPayView iView;
    private ImGiftPayDialog payDialog;
    public PayHelper payHelper;

    public GiftPayPresentor(IGiftPayContancts.IGiftPayView view) {
        iView = view;
    }

    private static boolean isWeixinPay;

    @Override
    public void onStart() {
        // onStart and onStop must be called in pairs. EventBus throws if an already registered
        // subscriber registers again.
        EventBus.getDefault().register(this);
        if (isWeixinPay) {
            iView.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    iView.dismissWaitDialog();
                }
            }, 2000);
            isWeixinPay = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(final PayResultMsg event) {

        // Results wait 2000 ms before reaching the view, or 9000 ms when the event reports a zero
        // payment.
        int delay = 2000;
        if (event != null && event.isZeroPay()) {
            delay = 9000;
        }
        if (event != null) {
            // Only results meant for this concrete class are delayed; failures go to the view at
            // once, and successes meant for another class are ignored.
            if (event.isSuccess() && event.isNeedProcess(getClass().getName())) {
                iView.showWaitDialog("请稍候...");
                iView.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The pay dialog is only closed once the delay ends, so it stays up behind
                        // the wait dialog until then.
                        if (payDialog != null && payDialog.isShowing()) {
                            payDialog.dismiss();
                        }
                        iView.dismissWaitDialog();
                        iView.onHandlePayMsg(event);

                    }
                }, delay);

            } else if (!event.isSuccess()) {
                iView.dismissWaitDialog();
                iView.onHandlePayMsg(event);
            }
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShowPayDialog(final String totalFee) {
        // Passing null label and tips keeps whatever text the reused dialog already shows, because
        // setParam skips empty values.
        onShowPayDialog(totalFee, null, null);
    }

    @Override
    public void onShowPayDialog(final String totalFee, String lable, String tips) {
        // One dialog is created per presenter and reused on later calls.
        if (payDialog == null) {
            payDialog = new ImGiftPayDialog(iView.getBaseActivity());
        }
        payDialog.setParam(lable, tips);
        // The listener is set on every show so taps reach this object, including a subclass's
        // override of onPay.
        payDialog.setOnGiftPayListener(this);
        payDialog.onShowPay(totalFee);
    }

    @Override
    public void showPaySuccess() {
        iView.dismissWaitDialog();
    }

    @Override
    public void showPayError(ResultMessage e) {
        iView.dismissWaitDialog();
        AlyToast.show(e.getDetailMsg());
    }

    @Override
    public void showPayLoading() {
        iView.showWaitDialog("请稍后....");
    }

    @Override
    public String getRequestTag() {
        return iView.getRequestTag();
    }

    @Override
    public void onPay(int payWay) {
        // PayHelper is built on first use with this presenter as its display callback.
        if (payHelper == null)
            payHelper = new PayHelper(iView.getFragment(), this);
        //进入支付
        RequestParem requestParem = iView.getRequestParem(payWay);
        // A null request from the view aborts payment without feedback. The dialog's pay button
        // stays disabled until onShowPay runs again.
        if (requestParem == null) {
            return;
        }
        payHelper.pay(payWay, requestParem);
    }

    @Override
    public void onClose() {
        if (iView != null) {
            iView.dismissWaitDialog();
        }
    }

    @Override
    public void dissmiss() {
    }
}
