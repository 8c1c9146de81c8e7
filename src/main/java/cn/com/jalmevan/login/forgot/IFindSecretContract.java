/*
 * Groups the password-recovery view and presenter interfaces. The view joins the dialog and
 * verification-code view roles with reset feedback and a request tag. The presenter exposes the
 * one-step reset, code sending, code checking and the token-based reset.
 */
package cn.com.jalmevan.login.forgot;

import cn.com.jalmevan.login.contract.ICodeConstract;
import cn.com.jalmevan.mvp.IBaseDialogView;

public class IFindSecretContract {

    public interface IView extends IBaseDialogView, ICodeConstract.IView {

        void findPasswordEnd(boolean isSuccess, String msg);

        void showToast(String message);

        void showWarningToast(String s);

        String getRequestTag();

        /**
         * Receives the token and expiry from a successful code check, along with the phone and
         * code that were checked.
         */
        void setCheckResult(String phoneNum, String code, String token, int expire);
    }

    public interface IPresenter {
        void dialogFind(String number, String code, String secret);

        void onClickCode(String phone);

        void checkValidateCode(String phoneNume, String code);

        void resetPwd(String token, String phoneNum, String password, String captcha);
    }

}
