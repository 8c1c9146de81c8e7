/*
 * Login lifecycle hooks: token invalidation routes to loginOut, and a successful login notifies
 * ShareManager.
 */
package cn.com.telsalia.commony.utils;

import android.content.Context;

import cn.com.telsalia.commony.share.ShareManager;

public class LoginUtils {
    /**
     * token失效的操作
     */
    public static void loginInvalid(Context context) {
        loginOut();
    }

    /**
     * 登录成功后的处理
     **/
    public static void loginInSimple() {
        ShareManager.onLoginSuccess();
    }

    /**
     * 退出登录
     */
    public static void loginOut() {
    }

}
