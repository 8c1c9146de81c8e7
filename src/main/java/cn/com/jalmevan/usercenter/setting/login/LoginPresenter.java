/*
 * Handles the login screen's actions and runs a chain of requests when the user logs in. It first
 * checks the mobile number and the password or code, then logs in by password or by quick code. On
 * success it loads UserBean3 with the returned uid and token, then the auth data. It caches both
 * user objects, reports success to the view, stores the auth data and starts a full user-info
 * load. A failure at any of the first three steps dismisses the wait dialog and passes the error
 * message to the view.
 */
package cn.com.jalmevan.usercenter.setting.login;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.AuthUtils;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.auth.AuthData;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

@SuppressWarnings("all")
public class LoginPresenter implements ILoginContract.IPresenter {

    /**
     * Used only to close the soft keyboard and to start other screens.
     */
    private Activity activity;
    private ILoginContract.IView view;

    /**
     * May be null; onClickForgetOrCode checks it before use.
     */
    private CodePresenter codePresenter;

    public LoginPresenter(Activity activity, ILoginContract.IView view, CodePresenter codePresenter) {
        this.activity = activity;
        this.view = view;
        this.codePresenter = codePresenter;
    }

    @Override
    public void onClickLogin() {
        // With no view attached, a click does nothing.
        if (view != null) {
            String phoneNum = view.getMobile();
            String scretOrCode = view.getSecretOrCode();

            // The keyboard is closed before validation, so it closes even when a warning toast
            // follows.
            SoftInputUtils.closedSoftInput(activity);

            // The mobile number is checked first, so if both fields are empty only the mobile
            // warning is shown.
            if (TextUtils.isEmpty(phoneNum)) {
                AlyToast.showWarningToast("手机号不能为空~");
            } else if (TextUtils.isEmpty(scretOrCode)) {
                // The warning follows the current mode: password for normal login, verification
                // code for quick login.
                if (view.isNormalLogin()) {
                    AlyToast.showWarningToast("密码不能为空~");
                } else {
                    AlyToast.showWarningToast("验证码不能为空~");
                }
            } else {
                // Built on the first valid click and reused on later clicks, so its request tag
                // comes from the view at that first call.
                if (requestListner == null) {
                    requestListner = new RequestListner<UserBean>(view.getRequestTag(), UserBean.class) {
                        @Override
                        public void onEnd(ResultMessage e) {
                            super.onEnd(e);
                            // Only failure is handled here; on success the chain goes on from
                            // onSuccess instead.
                            if (!e.isSuccess()) {
                                view.dismissWaitDialog();
                                view.onLoginFailure(e.getMessage());
                            }
                        }

                        @Override
                        public boolean onSuccess(UserBean userBean) throws Exception {
                            if (userBean != null) {
                                onLoadUserBean3(userBean);
                            }
                            return super.onSuccess(userBean);
                        }
                    };
                }
                // The dialog is shown before either request and is dismissed when a step fails or
                // when the auth step succeeds.
                view.showWaitDialog("正在登录...");
                if (view.isNormalLogin()) {
                    UserCenterDs.onLogin(phoneNum, scretOrCode, requestListner);
                } else {
                    // code 对应着secretOrCode
                    UserCenterDs.onQuickLogin(phoneNum, scretOrCode, requestListner);
                }
            }
        }
    }

    /**
     * Holds the login listener across clicks; it is set lazily in onClickLogin.
     */
    private RequestListner<UserBean> requestListner;

    /**
     * Second step, which uses the uid and login token from the login response. Its onSuccess
     * passes UserBean3's userId to the auth step and keeps both beans for caching.
     */
    public void onLoadUserBean3(final UserBean userBean) {
        UserCenterDs.onLoadUserBean3(userBean.getUid(), userBean.getLoginToken(), new RequestListner<UserBean3>(view.getRequestTag(), UserBean3.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    view.dismissWaitDialog();
                    view.onLoginFailure(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(final UserBean3 userBean3) throws Exception {
                if (userBean3 != null) {
                    onLoadUserAuth(userBean3.getUserId(), userBean, userBean3);
                }
                return super.onSuccess(userBean3);
            }
        });
    }

    /**
     * Third step, called with null as the second argument. On success it caches both beans, closes
     * the dialog, reports the nickname from the login response, then stores the auth data and
     * starts the full-info load.
     */
    private void onLoadUserAuth(String userId, final UserBean userBean, final UserBean3 userBean3) {
        UserCenterDs.onLoadUserAuth(userId, null, new RequestListner<AuthData>(view.getRequestTag(), AuthData.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    view.dismissWaitDialog();
                    view.onLoginFailure(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(AuthData authData) throws Exception {
                UserInfoSettingUtils.loginIn(userBean, userBean3);
                view.dismissWaitDialog();
                view.onLoginSucess(userBean.getNickname());
                AuthUtils.setAuthData(authData);
                // 使用全量的用户信息接口获取用户信息，做一次缓存
                onLoadUserFullInfo();

                return super.onSuccess(authData);
            }
        });
    }

    /**
     * 加载全量用户信息一次
     */
    private void onLoadUserFullInfo() {
        // Unlike the earlier steps this listener has no request tag and never notifies the view,
        // so a failure here leaves the completed login as it is.
        UserCenterDs.onLoadUserFullInfo(new RequestListner<UserBean>(UserBean.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(UserBean userBean) throws Exception {
                UserInfoSettingUtils.onGetFullUserInfo(userBean);
                return super.onSuccess(userBean);
            }
        });
    }

    @Override
    public void onClickRegister() {
        JumpUtils.toRegisterActivity(activity);
    }

    @Override
    public void onClickChange() {
        if (view != null) {
            if (view.isNormalLogin()) {
                view.showQuickLogin();
            } else {
                view.showNormalLogin();
            }
        }
    }

    @Override
    public void onClickWechat() {
    }

    @Override
    public void onClickQq() {
    }

    @Override
    public void onClickForgetOrCode() {
        if (view != null) {
            if (view.isNormalLogin()) {
                JumpUtils.toFindSecretActivity(activity);
            } else {

                if (codePresenter != null) {
                    ICodeConstract.IView codeView = codePresenter.getIView();
                    if (codeView != null && codeView.isVoiceStyle()) {
                        codePresenter.onLoadImgCode();
                    } else {
                        codePresenter.onQuickLoginCode(view.getMobile());
                    }
                }

            }
        }
    }
}
