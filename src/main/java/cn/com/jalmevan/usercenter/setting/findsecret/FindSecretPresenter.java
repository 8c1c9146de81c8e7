/*
 * Validates the password recovery form, submits it, and routes code-button taps to the shared code
 * presenter. onClickFind reads the mobile number, code and new password from the view, warns about
 * the first empty one, and otherwise calls UserCenterDs.onFindSecret with a listener tagged by the
 * view's request tag. That listener shows a wait dialog on start. At the end it dismisses the
 * dialog, then either shows a success toast and closes the screen or shows the server message as a
 * warning.
 */
package cn.com.jalmevan.usercenter.setting.findsecret;

import android.text.TextUtils;

import cn.com.jalmevan.login.contract.ICodeConstract;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.UserCenterDs;

public class FindSecretPresenter implements IFindSecretContract.IPresenter {

    private IFindSecretContract.IView view;
    private ICodeConstract.IPresenter codePresenter;

    public FindSecretPresenter(IFindSecretContract.IView view,
                               ICodeConstract.IPresenter codePresenter) {
        this.view = view;
        this.codePresenter = codePresenter;
    }

    @Override
    public void onClickFind() {
        if(view !=null){
            String mobile = view.getMobile();
            String code = view.getCode();
            String secret = view.getSecret();
            // Checks stop at the first empty field. With the mobile number filled in and the code
            // empty, only the code warning appears and no request is sent.
            if (TextUtils.isEmpty(mobile)) {
                view.showWarningToast("手机号码不能为空~");
            }else if(TextUtils.isEmpty(code)){
                view.showWarningToast("验证码不能为空~");
            }else if(TextUtils.isEmpty(secret)){
                view.showWarningToast("密码不能为空~");
            }else {
                UserCenterDs.onFindSecret(mobile, code, secret,
                        new RequestListner<String>(view.getRequestTag(),String.class){

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showWaitDialog("正在找回密码...");
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        // The dialog is dismissed before the branch, so it closes on both success
                        // and failure.
                        view.dismissWaitDialog();
                        if(resultMessage.isSuccess()){
                            view.showToast("找回密码成功");
                            view.onBackPress();
                        }else{
                            view.showWarningToast(resultMessage.getMessage());
                        }
                        // The base end handling runs only after the view has been updated.
                        super.onEnd(resultMessage);
                    }

                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        return super.onSuccess(s);
                    }
                });
            }
        }
    }

    @Override
    public void onClickCode() {
        if (codePresenter != null) {
            ICodeConstract.IView codeView = codePresenter.getIView();
            // A voice-style view takes the onLoadImgCode path. Otherwise the code is requested for
            // whatever mobile number the form currently holds.
            if (codeView != null && codeView.isVoiceStyle()) {
                codePresenter.onLoadImgCode();
            } else {
                codePresenter.onForgetPasswordCode(view.getMobile());
            }
        }
    }
}
