/*
 * Runs the forgot-password screen: it checks input, sends requests through UserCenterDs and
 * reports progress and outcomes back to the view. There are two reset paths. dialogFind sends
 * mobile, code and new secret in one request. The other path has two steps: checkValidateCode
 * trades the SMS code for a token, which reaches the view through setCheckResult, and resetPwd
 * then sends that token with phone, password and captcha. Sending codes is handed to a
 * CodePresenter built over the same view, and each request carries the view's request tag.
 */
package cn.com.jalmevan.login.forgot;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.jalmevan.login.contract.CodePresenter;
import cn.com.jalmevan.login.contract.ICodeConstract;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;

public class FindSecretPresenter implements IFindSecretContract.IPresenter {

    private IFindSecretContract.IView view;
    /**
     * Handles sending verification codes; onClickCode is the only method here that reaches it.
     */
    private ICodeConstract.IPresenter codePresenter;

    public FindSecretPresenter(Activity activity, IFindSecretContract.IView view) {
        this.view = view;
        // The view also implements ICodeConstract.IView, so the code presenter drives the same
        // screen as this one.
        codePresenter = new CodePresenter(activity, view);
    }

    @Override
    public void dialogFind(String mobile, String code, String secret) {
        // When the view is null the whole call does nothing, with no request and no toast.
        if (view != null) {
            // Fields are checked in order (mobile, code, secret) and the first empty one stops the
            // call. TextUtils.isEmpty treats null and "" alike, so only one warning ever shows.
            if (TextUtils.isEmpty(mobile)) {
                view.showWarningToast("手机号码不能为空~");
                return;
            } else if (TextUtils.isEmpty(code)) {
                view.showWarningToast("验证码不能为空~");
                return;
            } else if (TextUtils.isEmpty(secret)) {
                view.showWarningToast("密码不能为空~");
                return;
            }

            UserCenterDs.onFindSecret(mobile, code, secret, new RequestListner<String>(view.getRequestTag(), String.class) {

                @Override
                public void onStart() {
                    super.onStart();
                    // The wait dialog opened here is closed in onEnd.
                    view.showWaitDialog("正在设置密码...");
                }

                @Override
                public void onEnd(ResultMessage message) {
                    view.dismissWaitDialog();
                    if (message.isSuccess()) {
                        view.showToast("设置密码成功");
                    }

                    // Unlike resetPwd, the view hears the result on both outcomes and gets the
                    // server's message. The success toast above is the only extra feedback.
                    view.findPasswordEnd(message.isSuccess(), message.getMessage());
                    super.onEnd(message);
                }

                @Override
                public boolean onSuccess(String s) throws Exception {
                    return super.onSuccess(s);
                }
            });
        }
    }

    @Override
    public void onClickCode(String phone) {
        if (codePresenter != null) {
            ICodeConstract.IView iView = codePresenter.getIView();
            // A view in voice style gets an image code loaded instead. In every other case,
            // including a null code view, the login/register code is requested for the phone.
            if (iView != null && iView.isVoiceStyle()) {
                codePresenter.onLoadImgCode();
            } else {
                codePresenter.onLoginOrRegisterCode(phone);
            }
        }
    }


    @Override
    public void checkValidateCode(final String phoneNum, final String code) {
        // Only null is rejected here, so empty strings still reach the server, unlike in
        // dialogFind.
        if (phoneNum != null && code != null) {
            UserCenterDs.onCheckSmsCode(phoneNum, code, new RequestListner<CheckCodeResult>(view.getRequestTag(),
                    CheckCodeResult.class) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    if (!resultMessage.isSuccess()) {
                        // Failure shows the server's message as a plain toast. The view gets no
                        // other signal, so setCheckResult is simply never called.
                        view.showToast(resultMessage.getMessage());
                    }
                    super.onEnd(resultMessage);
                }

                @Override
                public boolean onSuccess(CheckCodeResult token3) throws Exception {
                    // Hands the checked phone and code back together with the token and expiry.
                    // The view needs all of them for the later resetPwd call.
                    view.setCheckResult(phoneNum, code, token3.getToken(), token3.getExpire());
                    return super.onSuccess(token3);
                }
            });
        }
    }

    @Override
    public void resetPwd(String token, String phoneNum, String password, String captcha) {
        // If any argument is null, nothing is sent and the user sees no feedback.
        if (token != null && phoneNum != null && password != null && captcha != null) {
            UserCenterDs.getResetPwd(token, phoneNum, password, captcha, new RequestListner<UserBean>
                    (view.getRequestTag(), UserBean.class) {

                @Override
                public void onStart() {
                    super.onStart();
                    view.showWaitDialog("正在重置密码...");
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    view.dismissWaitDialog();
                    if (!resultMessage.isSuccess()) {
                        // On failure the view only gets a warning toast. findPasswordEnd is called
                        // on success alone, with a fixed message.
                        view.showWarningToast(resultMessage.getMessage());
                    }
                    super.onEnd(resultMessage);
                }

                @Override
                public boolean onSuccess(UserBean userBean) throws Exception {
                    view.findPasswordEnd(true, "密码重置成功~");
                    return super.onSuccess(userBean);
                }
            });
        }
    }

    /**
     * Reply type for the code check. Its class is passed to RequestListner, and onSuccess reads
     * token and expire from the object it receives.
     */
    class CheckCodeResult {
        String token;
        int expire;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getExpire() {
            return expire;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }
    }
}
