/*
 * Handles SMS codes: sendSMS and verifySMS use the PHP service, and registerSendSMS uses the Java
 * service. Each request runs on the io scheduler, delivers on the Android main thread and is
 * composed with the view's lifecycle transformer, and on error it only toasts the message. None of
 * these methods shows a wait dialog, and stopCountDown is never called here.
 */
package cn.com.telsalia.purchase.login.contract;

import cn.com.telsalia.purchase.utils.PurchaseRetrofit;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SmsPresenter implements SmsContract.IPresenter {

    private SmsContract.IView iView;

    public SmsPresenter(SmsContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void sendSMS(String phone) {
        PurchaseRetrofit.getPhpService().getSendSMS(phone).compose(iView.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseNetSingleObserver<String>() {
            @Override
            public void onErr(ResultException e) {
                iView.toast(e.getErrorMsg());
            }

            @Override
            public void onSuccess(String s) {
                // The countdown starts only after the server accepts the send, so a failed send
                // starts no countdown.
                iView.startCountDown();
            }
        });
    }

    @Override
    public void verifySMS(String phone, String code) {
        PurchaseRetrofit.getPhpService().getVerifyMoBile(phone, code).compose(iView.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseNetSingleObserver<String>() {
            @Override
            public void onErr(ResultException e) {
                iView.toast(e.getErrorMsg());
            }

            @Override
            public void onSuccess(String phone) {
                // The value passed on is the string from the server response, which shadows the
                // phone argument, not the phone that was sent.
                iView.verifyResult(phone);
            }
        });
    }

    @Override
    public void registerSendSMS(String phone) {
        PurchaseRetrofit.getJavaService().getRegisterSendSMS(phone).compose(iView.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<String>() {
                    @Override
                    public void onSuccess(String resultData) {
                        // Registration sends follow the same success path as sendSMS and start the
                        // countdown.
                        iView.startCountDown();
                    }

                    @Override
                    public void onErr(ResultException e) {
                        iView.toast(e.getErrorMsg());
                    }
                });
    }
}
