package cn.zalbetix.base.middle.init;

import android.content.Context;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.utils.constant.AES256Cipher;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.middle.mode.LoginInfoBean;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.mode.UserInfoEvent;

/**
 * Mall login and logout.
 */
public class LoginUtils {

    /**
     * Key of the encrypted form of the mall token (loginTokenSecret), the same as the app uses
     * when it gets the token through the main login.
     */
    private static final String TOKEN_KEY = "AES_KEY_PLACEHOLDER";

    /**
     * Keeps the tokens of a mall login and makes them the current ones.
     */
    public static void loginIn(LoginInfoBean loginInfoBean) {
        // null is ignored and the current tokens stay.
        if (loginInfoBean == null) {
            return;
        }
        // Stored on the device first, then copied into the shared fields.
        UserInfoUtils.setLoginInfoBean(loginInfoBean);
        MyShopCoreConstant.loginToken = loginInfoBean.getLoginToken();
        // loginTokenSecret is the token encrypted with TOKEN_KEY. The plain and encrypted forms
        // must always change together.
        MyShopCoreConstant.loginTokenSecret = AES256Cipher.encrypt(loginInfoBean.getLoginToken(), TOKEN_KEY);
        MyShopCoreConstant.loginTokenForWallet = loginInfoBean.getLoginTokenWallet();
    }

    /**
     * Keeps the logged-in user and tells the pages that show it.
     */
    public static void loginIn(UserInfoBean userInfoBean) {
        UserInfoUtils.setUserInfoBean(userInfoBean);
        // A null user marks the mall as logged out but leaves the tokens as they are.
        MyShopCoreConstant.isLogin = userInfoBean != null;
        // Posted for a null user as well, so pages clear what they show.
        RxBus.getInstance().post(new UserInfoEvent(UserInfoEvent.UPDATE_BASE_INFO));
    }

    /**
     * Logout, or a login the server no longer accepts: forgets the user and tokens, tells the
     * pages, and opens the login page.
     */
    public static void loginInvalid(Context context) {
        UserInfoUtils.setUserInfoBean(null);
        UserInfoUtils.setLoginInfoBean(null);
        MyShopCoreConstant.isLogin = false;
        // Empty rather than null, so readers need no null check. getLoginInfoBean then has no host
        // token to fall back on.
        MyShopCoreConstant.loginToken = "";
        MyShopCoreConstant.loginTokenSecret = "";
        MyShopCoreConstant.loginTokenForWallet = "";
        // Posted before the login page opens, so pages underneath already show the logged-out
        // state.
        RxBus.getInstance().post(new UserInfoEvent(UserInfoEvent.UPDATE_BASE_INFO));
        // With a null context the login is cleared without opening the login page.
        if (context != null) {
            FRouter.getInstance().build("/jalmevan/login").navigation(context, "cn.com.jalmevan.base.CommonActivity");
        }
    }
}
