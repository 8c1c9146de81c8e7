/*
 * Contract for SMS code screens: sending a code starts the view's countdown, and a verification
 * reports through verifyResult with a phone string. stopCountDown is also declared for the view to
 * implement.
 */
package cn.com.telsalia.purchase.login.contract;

import cn.com.telsalia.rx.IBaseRxView;

public interface SmsContract {
    interface IView extends IBaseRxView {
        void startCountDown();

        void stopCountDown();

        void verifyResult(String phone);

    }

    interface IPresenter {
        /**
         * 发送短信
         *
         * @param phone
         */
        void sendSMS(String phone);

        /**
         * 验证手机
         *
         * @param phone
         * @param code
         */
        void verifySMS(String phone, String code);

        /**
         * 注册发送短信
         *
         * @param phone
         */
        void registerSendSMS(String phone);
    }
}
