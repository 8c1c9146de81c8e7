/*
 * Contract for the password reset screen: the presenter takes phone, SMS check code and the new
 * password entered twice, and it calls modifyPasswordResult on success.
 */
package cn.com.telsalia.purchase.login.contract;

import cn.com.telsalia.rx.IBaseRxView;

public interface ModifyPasswordContract {
    interface IView extends IBaseRxView {
        void modifyPasswordResult();

    }

    interface IPresenter {
        /**
         * 修改密码
         *
         * @param checkCode
         * @param phone
         * @param newPassword1
         * @param newPassword2
         */
        void modifyPassword(String phone, String checkCode, String newPassword1, String newPassword2);
    }
}
