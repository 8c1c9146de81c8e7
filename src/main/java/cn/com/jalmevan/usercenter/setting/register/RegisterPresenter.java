/*
 * Drives the registration screen by reading the mobile, code and password from the view and
 * checking that none is empty, in that order. It then registers through UserCenterDs and, on
 * success, chains a second request for UserBean3 using the returned user id and login token. Both
 * beans are saved locally and the view is told only after both requests succeed. The wait dialog
 * is opened by the first request and closed by the second, or by the first if it fails.
 * Verification-code requests are delegated to the shared code presenter, and the protocol and
 * privacy pages open in a web view.
 */
package cn.com.jalmevan.usercenter.setting.register;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.setting.login.ICodeConstract;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

public class RegisterPresenter implements IRegisterContract.IPresenter {
    private Activity activity;
    private IRegisterContract.IView view;
    private ICodeConstract.IPresenter codePresenter;

    public RegisterPresenter(Activity activity, IRegisterContract.IView view, ICodeConstract.IPresenter codePresenter) {
        this.activity = activity;
        this.view = view;
        this.codePresenter = codePresenter;
    }

    @Override
    public void onClickRegister() {
        // Nothing happens when view is null. Each check returns on the first empty field, so only
        // one warning shows: with both mobile and code empty, only the mobile warning appears.
        if (view != null) {
            String mobile = view.getMobile();
            String code = view.getCode();
            String secret = view.getSecret();

            if (TextUtils.isEmpty(mobile)) {
                view.showWarningToast("手机号码不能为空~");
                return;
            }

            if (TextUtils.isEmpty(code)) {
                view.showWarningToast("验证码不能为空~");
                return;
            }

            if (TextUtils.isEmpty(secret)) {
                view.showWarningToast("密码不能为空~");
                return;
            }

            UserCenterDs.onRegister(mobile, code, secret, new RequestListner<UserBean>(view.getRequestTag(), UserBean.class) {
                @Override
                public void onStart() {
                    super.onStart();
                    view.showWaitDialog("正在注册...");
                }

                @Override
                public void onEnd(ResultMessage e) {
                    // On success the dialog is kept open, because the follow-up UserBean3 request
                    // closes it in its own onEnd.
                    if (!e.isSuccess()) {
                        view.dismissWaitDialog();
                        view.showWarningToast(e.getMessage());
                    }
                    super.onEnd(e);
                }

                @Override
                public boolean onSuccess(UserBean userBean) throws Exception {
                    // The follow-up request is started from inside this callback, so it runs only
                    // after registration succeeded.
                    onLoadUserBean3(userBean);
                    return super.onSuccess(userBean);
                }
            });
        }
    }

    /**
     * 在注册成功后首先加载 userbean3, 再进行本地数据保存
     */
    private void onLoadUserBean3(final UserBean userBean) {
        // A null bean gives the generic failure toast and no follow-up request.
        if (userBean != null) {
            UserCenterDs.onLoadUserBean3(userBean.getUserId(), userBean.getLoginToken(), new RequestListner<UserBean3>(view.getRequestTag(), UserBean3.class) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onEnd(ResultMessage e) {
                    // The dialog is dismissed whatever the outcome, which ends the wait that
                    // started at registration.
                    view.dismissWaitDialog();
                    if (!e.isSuccess()) {
                        view.showWarningToast(e.getMessage());
                    }
                    super.onEnd(e);
                }

                @Override
                public boolean onSuccess(UserBean3 userBean3) throws Exception {
                    // Local storage and login state are written only here, so a failed UserBean3
                    // load leaves nothing saved even though registration itself succeeded.
                    UserInfoSettingUtils.setUserBean(userBean);
                    UserInfoSettingUtils.setUserBean3(userBean3);
                    UserInfoSettingUtils.loginIn(userBean, userBean3);
                    view.registerSucess();
                    return super.onSuccess(userBean3);
                }
            });
        } else {
            view.showWarningToast("注册失败~");
        }
    }

    @Override
    public void onClickProtocol() {
        JumpUtils.toWebViewActivity(activity, UrlAddress.getUcProtocol(), "用户服务协议");
    }

    @Override
    public void onClickPrivacy() {
        JumpUtils.toWebViewActivity(activity, UrlAddress.getUcPrivacy(), "隐私条款");
    }

    @Override
    public void onClickCode() {
        // If the code view reports voice style, an image code is loaded; otherwise a registration
        // code is requested for the mobile currently typed in the view.
        if (codePresenter != null) {
            ICodeConstract.IView codeView = codePresenter.getIView();
            if (codeView != null && codeView.isVoiceStyle()) {
                codePresenter.onLoadImgCode();
            } else {
                codePresenter.onRegisterCode(view.getMobile());
            }
        }
    }
}
