package cn.com.jalmevan.login.contract;

import cn.com.jalmevan.mvp.IBaseDialogView;

/**
 * Contract of the login by phone and password or SMS code; LoginPresenter logs in and loads the
 * user, the view hears how it ended.
 */
public interface LoginContract {

    /**
     * Every outcome of onClickLogin reaches the view through one of these methods.
     */
    interface IView extends IBaseDialogView {

        /**
         * Logged in and the user saved; without a nickname (and unless noAddUserInfo) the profile is
         * to be completed.
         */
        void onLoginSuccess(String nickName, boolean noAddUserInfo);

        void onLoginFailure(String msg);

        /**
         * The account has no password yet (-651): set one.
         */
        void onLoginNoPassword();

        /**
         * The account logs in by SMS code only (-616).
         */
        void toSmsLogin();

        /**
         * The phone is not registered (-614).
         */
        void toPwdRegister();
    }

    interface IPresenter {

        /**
         * codeLogin true means secretOrCode is an SMS code; false means it is a password.
         */
        void onClickLogin(String phoneNum, String secretOrCode, boolean codeLogin);
    }
}
