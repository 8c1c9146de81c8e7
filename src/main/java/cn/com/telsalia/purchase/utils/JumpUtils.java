/*
 * Static navigation helpers that open screens by route path through ARouter or FRouter, or hand
 * login off to YijinjingInvokeJumpUtils. Arguments travel as extras under shared generic keys such
 * as key-int, key-id, key-string and key-boolean, so each target must read its value back under
 * the same key. Two screens are started with request codes, which lets the caller match the result
 * that comes back.
 */
package cn.com.telsalia.purchase.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.telsalia.base.FRouter;
import cn.com.telsalia.commony.utils.BaseJumpUtils;
import cn.zalbetix.base.common.activity.yijinjing.YijinjingInvokeJumpUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class JumpUtils extends BaseJumpUtils {


    /**
     * Request code for the modify-password screen. It must differ from JUMP_SCHOOL_SELECT so a
     * caller's result handler can tell the two results apart.
     */
    public final static int JUMP_RESET_PASSWORD = 1001;

    public final static int JUMP_SCHOOL_SELECT = 1002;

    public static void toMainActivity(Activity activity) {
        ARouter.getInstance().build("/yjjapp/main").navigation(activity);
    }

    public static void toMainActivityClearTop(Activity activity) {
        ARouter.getInstance().build("/yjjapp/main").navigation(activity);
    }

    public static void toMainFragment(Activity activity, int tabId, int sTabId) {
        // Out-of-range ids or a null activity skip the jump silently. tabId may be 0 or 1 and
        // sTabId only 0, so (1, 0) opens the main route while (1, 1) does nothing.
        if (activity != null && tabId >= 0 && tabId < 2
                && sTabId >= 0 && sTabId < 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("key-int", tabId);
            bundle.putInt("key-id", sTabId);
            ARouter.getInstance().build("/yjjapp/main").with(bundle).navigation();
        }
    }

    public static void toLoginActivity(Activity activity) {
        YijinjingInvokeJumpUtils.toJalmevanLoginActivity(activity);
    }

    public static void toLoginActivityClearTop(Activity activity) {
        YijinjingInvokeJumpUtils.toJalmevanLoginActivity(activity);
    }

    public static void toGuideActivity(Activity activity) {
        ARouter.getInstance().build("/yjjapp/guide").navigation(activity);
    }


    public static void toTestFragment(Activity activity) {
        FRouter.getInstance().build("/yjjapp/test")
                .navigation(activity);
    }

    public static void toForgetPasswordFragment(Activity activity) {
        FRouter.getInstance().build("/yjjapp/forgetPassword")
                .navigation(activity);
    }

    public static void toModifyPasswordFragment(Activity activity, String accountId, String validNum, boolean isFirstLogin) {
        // The account id, verification number and first-login flag go under key-id, key-string and
        // key-boolean, and the target page must read them back under those keys.
        FRouter.getInstance().build("/yjjapp/modifyPassword")
                .withString("key-id", accountId)
                .withString("key-string", validNum)
                .withBoolean("key-boolean", isFirstLogin)
                .navigation(activity, JUMP_RESET_PASSWORD);
    }

    public static void toSelectUserRoleFragment(Activity activity, boolean isRegister) {
        FRouter.getInstance().build("/yjjapp/selectUserRole")
                .withBoolean("key-boolean", isRegister)
                .navigation(activity);
    }

    /**
     * Uses the same route as above, but FLAG_ACTIVITY_CLEAR_TOP makes Android finish any
     * activities above an existing instance of the target instead of stacking a new one.
     */
    public static void toSelectUserRoleFragmentClearTop(Activity activity, boolean isRegister) {
        FRouter.getInstance().build("/yjjapp/selectUserRole")
                .withBoolean("key-boolean", isRegister)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(activity);
    }


    /**
     * 跳转 申请加入页面
     */
    public static void toApplyJoinFragment(Activity activity, int accountType) {
        FRouter.getInstance().build("/yjjapp/applyJoin")
                .withInt("key-int", accountType)
                .navigation(activity);
    }

    /**
     * 跳转 学校选择页面
     */
    public static void toSchoolSelectFragment(Activity activity) {
        FRouter.getInstance().build("/commony/schoolSelect")
                .navigation(activity, JUMP_SCHOOL_SELECT);
    }


    public static void toWebViewActivity(Activity activity, String url, String title) {
        // Defaults to no share option, which the four-argument overload stores as 0.
        toWebViewActivity(activity, url, title, false);
    }


    public static void toWebViewActivity(Activity activity, String url, String title, boolean isShare) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key-url", url);
            bundle.putString("key-title", title);
            // The share flag is stored as an int under key-int, 1 for true and 0 for false. A null
            // activity makes the method do nothing.
            bundle.putInt("key-int", isShare ? 1 : 0);
            ARouter.getInstance().build("/yjjcommon/webView").with(bundle).navigation(activity);
        }
    }


}
