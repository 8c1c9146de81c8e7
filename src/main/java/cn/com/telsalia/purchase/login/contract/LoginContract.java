/*
 * Contract between the login screen and its presenter: the presenter calls loginResult once login
 * has fully completed.
 */
package cn.com.telsalia.purchase.login.contract;

import cn.com.telsalia.rx.IBaseRxView;

public interface LoginContract {

    interface IView extends IBaseRxView {
        void loginResult();
    }

    interface IPresenter {
        /**
         * 登录
         * @param mobile
         * @param password
         */
        void doLogin(String mobile, String password);

    }
}
