/*
 * Logs a user in with mobile and password, then runs a follow-up chain: the returned account token
 * fetches user info, then the receiver address, before loginResult is called. A wait dialog is
 * shown up front and closed either at the first failing step or at the end. Every request runs on
 * the io scheduler, delivers on the Android main thread and is composed with the view's lifecycle
 * transformer.
 */
package cn.com.telsalia.purchase.login.contract;

import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingAccountInfoBean;
import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;
import cn.com.telsalia.commony.utils.UserInfoUtils;
import cn.com.telsalia.purchase.utils.PurchaseRetrofit;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseEndSingleObserver;
import cn.com.telsalia.rx.BaseNetSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.IPresenter {

    private LoginContract.IView iView;

    public LoginPresenter(LoginContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void doLogin(String mobile, String password) {
        // Shown before the request is built, rather than in an onStart callback.
        iView.showWaitDialog("登录中，请稍后...");
        try {
            // The login call goes to the PHP service, while both follow-up calls use the Java
            // service.
            PurchaseRetrofit.getPhpService().getSMSLoginIn(mobile,password).compose(iView.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseNetSingleObserver<YijinjingAccountInfoBean>() {
                @Override
                public void onErr(ResultException e) {
                    iView.toast(e.toResultMsg().getMessage());
                    iView.dismissWaitDialog();
                }

                @Override
                public void onSuccess(YijinjingAccountInfoBean yijinjingAccountInfoBean) {
                    getShopInfo(yijinjingAccountInfoBean);
                }
            });
        } catch (Exception e) {
            // Exceptions raised while building or subscribing are only printed, and no view
            // callback runs for them.
            e.printStackTrace();
        }
    }

    public void getShopInfo(final YijinjingAccountInfoBean yijinjingAccountInfoBean) {
        PurchaseRetrofit.getJavaService().getUserInfo(yijinjingAccountInfoBean.getToken()).compose(iView.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<YijinjingUserInfoBean>() {
                    @Override
                    public void onErr(ResultException e) {
                        iView.toast(e.toResultMsg().getMessage());
                        iView.dismissWaitDialog();
                    }

                    @Override
                    public void onSuccess(YijinjingUserInfoBean yijinjingUserInfoBean) {
                        getReceiverAddress(yijinjingAccountInfoBean.getToken());
                    }
                });

    }

    private void getReceiverAddress(String token) {
        PurchaseRetrofit.getJavaService().getReceiverAddress(token).compose(iView.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseEndSingleObserver<ReceiverAddressBean>() {
                    @Override
                    public void onEnd(boolean success, ReceiverAddressBean data, ResultException e) {
                        // The address is stored only for a successful, non-null result with a
                        // positive id. The dialog close and loginResult below run regardless of
                        // the outcome.
                        if (success && null != data && data.getId() > 0) {
                            UserInfoUtils.setReceiverAddress(data);
                        }
                        iView.dismissWaitDialog();
                        iView.loginResult();
                    }
                });
    }

}
