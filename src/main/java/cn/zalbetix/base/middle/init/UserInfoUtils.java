package cn.zalbetix.base.middle.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.jalmevan.bridge.MyShopCoreConstant;

import cn.zalbetix.base.common.utils.Utils;
import cn.zalbetix.base.middle.mode.LoginInfoBean;
import cn.zalbetix.base.middle.mode.UserInfoBean;

import com.google.gson.Gson;

/**
 * The mall user and its login tokens, kept on the device (as JSON in shared preferences) and in
 * memory. null when nobody is logged in to the mall.
 */
public class UserInfoUtils {

    private static final String SP_NAME = "myshop_user";
    private static final String KEY_USER = "user_info";
    private static final String KEY_LOGIN = "login_info";
    private static final Gson GSON = new Gson();

    /**
     * In-memory copies; null means not yet read, or nobody logged in.
     */
    private static UserInfoBean userInfoBean;
    private static LoginInfoBean loginInfoBean;

    private static SharedPreferences sp() {
        return Utils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UserInfoBean getUserInfoBean() {
        // Read from disk once. While nothing is stored, every call reads again.
        if (userInfoBean == null) {
            userInfoBean = read(KEY_USER, UserInfoBean.class);
        }
        return userInfoBean;
    }

    /**
     * null forgets the user.
     */
    public static synchronized void setUserInfoBean(UserInfoBean bean) {
        userInfoBean = bean;
        // Memory and disk change together under the class lock; null removes the stored key.
        write(KEY_USER, bean);
    }

    /**
     * The tokens of a mall login, else those of the mall token the host app got for its user
     * (MyShopCoreConstant.loginToken, as the mall is opened from the app).
     */
    public static synchronized LoginInfoBean getLoginInfoBean() {
        if (loginInfoBean == null) {
            loginInfoBean = read(KEY_LOGIN, LoginInfoBean.class);
        }
        // The fallback is made anew on each call and is neither cached nor stored. A later mall
        // login always takes precedence, and a changed host token is picked up. Only its token is
        // set.
        if (loginInfoBean == null && !TextUtils.isEmpty(MyShopCoreConstant.loginToken)) {
            LoginInfoBean host = new LoginInfoBean();
            host.setLoginToken(MyShopCoreConstant.loginToken);
            return host;
        }
        return loginInfoBean;
    }

    /**
     * null forgets the tokens.
     */
    public static synchronized void setLoginInfoBean(LoginInfoBean bean) {
        loginInfoBean = bean;
        write(KEY_LOGIN, bean);
    }

    private static <T> T read(String key, Class<T> type) {
        String json = sp().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    private static void write(String key, Object bean) {
        if (bean == null) {
            // apply writes in the background; the in-memory copy is already current.
            sp().edit().remove(key).apply();
        } else {
            sp().edit().putString(key, GSON.toJson(bean)).apply();
        }
    }
}
