package cn.com.jalmevan.login.register;

import cn.com.jalmevan.login.contract.ICodeConstract;
import cn.com.jalmevan.model.user.UserBean;

/**
 * Contract of the register screen: RegisterPresenter sends the code, registers (by code alone, or
 * with a password) and loads the new user; the view hears how it ended.
 */
public interface RegisterContract {

    /**
     * Also takes ICodeConstract's code view, which covers the number, the countdown and the voice
     * code.
     */
    interface IView extends ICodeConstract.IView {

        /**
         * The register call failed: the code is typed again.
         */
        void clearCode();

        /**
         * Registered and logged in, the user saved.
         */
        void registerSuccess(UserBean userBean);

        /**
         * Registered, but the user could not be loaded: the user logs in.
         */
        void registerSuccess2Login();
    }

    /**
     * RegisterFragment makes RegisterPresenter with itself as the view, one per view set-up.
     */
    interface IPresenter {

        /**
         * isRegister: by code alone; otherwise with the password pwd.
         */
        void doRegister(String phoneNum, String code, String pwd, boolean isRegister);

        /**
         * phoneNum comes in trimmed from the view.
         */
        void getValidateCode(String phoneNum);
    }
}
