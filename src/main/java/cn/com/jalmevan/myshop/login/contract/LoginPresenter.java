/*
 * Runs login requests and turns their results into view callbacks. requestLogin and
 * requestWechatLogin both store the returned login info with LoginUtils.loginIn and then branch on
 * its ref code. When a ref code is present they fetch user info, and onLoginSuccess is called only
 * after that fetch succeeds; when it is empty the view gets onLoginNoActive. bindInvitationCode
 * sends a code, writes it into the stored login info as the ref code and then fetches user info
 * the same way. Every request is bound to the view's lifecycle through toBindLifecycle.
 */
package cn.com.jalmevan.myshop.login.contract;

import android.text.TextUtils;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.login.mode.OauthBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.middle.init.LoginUtils;
import cn.zalbetix.base.middle.init.MyShopConstant;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.LoginInfoBean;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;
import cn.zalbetix.base.middle.net.observer.BaseWaitSingleObserver;

public class LoginPresenter implements ILoginContract.IPresenter {

    private ILoginContract.IView iView;

    public LoginPresenter(ILoginContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void requestWechatLogin(OauthBean oauthBean) {
        // Calls loginWechat, a different service method from the wechatLogin that requestLogin
        // uses when given OAuth data.
        RetrofitUtils.getPhpMerchantService().loginWechat(oauthBean)
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver<LoginInfoBean>(iView) {
                    @Override
                    public void onNext(LoginInfoBean loginInfoBean) {
                        LoginUtils.loginIn(loginInfoBean);
                        // Login info is stored before this branch in both outcomes. An empty ref
                        // code sends the view to onLoginNoActive; otherwise user info is loaded
                        // before success is reported.
                        if (!TextUtils.isEmpty(loginInfoBean.getRefCode())) {
                            requestUserInfo(MyShopCoreConstant.loginTokenSecret);
                        } else {
                            iView.onLoginNoActive();
                        }
                    }

                    @Override
                    public void onException(ResultException e) {
                        // Only error code "-666" goes to onLoginNoBind, which hands back the same
                        // OAuth data; any other code just shows the server message.
                        iView.dismissWaitDialog();
                        if (e.getCode().equals("-666")) {
                            iView.onLoginNoBind(oauthBean);
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }

                });
    }

    @Override
    public void requestLogin(String phoneNumber, int captchaType, String captcha, OauthBean oauthBean) {
        (oauthBean != null ? RetrofitUtils.getPhpMerchantService().wechatLogin(oauthBean)
                : RetrofitUtils.getPhpMerchantService().phoneLogin(captcha, captchaType, phoneNumber, MyShopConstant.latitude, MyShopConstant.longitude))
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<LoginInfoBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The wait dialog opens on subscribe and is dismissed first thing in
                        // onEnd, whatever the outcome.
                        iView.showWaitDialog("登录中~");
                    }

                    @Override
                    public void onEnd(boolean success, LoginInfoBean loginInfoBean, ResultException e) {
                        iView.dismissWaitDialog();
                        if (success) {
                            LoginUtils.loginIn(loginInfoBean);
                            // Same branch as in requestWechatLogin: a present ref code leads to
                            // the user-info fetch, and an empty one to onLoginNoActive.
                            if (!TextUtils.isEmpty(loginInfoBean.getRefCode())) {
                                requestUserInfo(MyShopCoreConstant.loginTokenSecret);
                            } else {
                                iView.onLoginNoActive();
                            }
                        } else {
                            // Failures show the server message after a fixed login-failed prefix;
                            // nothing is stored in that case.
                            ToastUtils.showShortToast("登录失败： " + e.getMessage());
                        }
                    }
                });
    }

    /**
     * Shows its own wait dialog, which opens after the login dialog has already been dismissed. On
     * success the view is notified first, and LoginUtils.loginIn stores the user info after that
     * call returns.
     */
    private void requestUserInfo(String loginTokenSecret) {
        RetrofitUtils.getPhpMerchantService().getUserInfo(loginTokenSecret)
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<UserInfoBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        iView.showWaitDialog("正在获取用户信息~");
                    }

                    @Override
                    public void onEnd(boolean success, UserInfoBean userInfoBean, ResultException e) {
                        iView.dismissWaitDialog();
                        if (success) {
                            iView.onLoginSuccess();
                            LoginUtils.loginIn(userInfoBean);
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void bindInvitationCode(String code) {
        // An empty code is rejected with a toast before any request is sent.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast("请输入邀请码~");
            return;
        }
        RetrofitUtils.getPhpMerchantService().bindInvitationCode(MyShopCoreConstant.loginTokenSecret, code)
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<Object>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        iView.showWaitDialog("绑定中~");
                    }

                    @Override
                    public void onEnd(boolean success, Object o, ResultException e) {
                        iView.dismissWaitDialog();
                        if (success) {
                            // On success the code becomes the stored login info's ref code, the
                            // same field the login paths test, and user info is then fetched. If
                            // no login info is stored, nothing more happens and the dialog is
                            // already closed.
                            LoginInfoBean loginInfoBean = UserInfoUtils.getLoginInfoBean();
                            if (loginInfoBean != null) {
                                loginInfoBean.setRefCode(code);
                                UserInfoUtils.setLoginInfoBean(loginInfoBean);
                                requestUserInfo(MyShopCoreConstant.loginTokenSecret);
                            }
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }
}
