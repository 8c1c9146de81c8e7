/*
 * Declares the login presenter's requests and the three outcomes the view must handle: success, an
 * unbound third-party account with its OAuth data, and an account whose login info has no ref
 * code.
 */
package cn.com.jalmevan.myshop.login.contract;

import cn.com.jalmevan.myshop.login.mode.OauthBean;
import cn.zalbetix.base.middle.mvp.IBaseView;

public interface ILoginContract {
    interface IView extends IBaseView {

        void onLoginSuccess();
        void onLoginNoBind(OauthBean oauthBean);
        void onLoginNoActive();
    }

    interface IPresenter {

        void requestWechatLogin(OauthBean oauthBean);

        void bindInvitationCode(String code);

        /**
         * 请求登录，手机号登录，微信登录
         */
        void requestLogin(String phoneNumber, int captchaType, String captcha, OauthBean oauthBean);
    }
}
