/*
 * Static entry points that let other modules use this app's sharing, page jumps and login data
 * without touching those classes directly. Each method forwards to ShareManager, JumpUtils or
 * Constant and adds no logic of its own.
 */
package cn.com.jalmevan.utils.invoke;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.plugin.push.wxshare.ShareManager;
import cn.com.jalmevan.utils.JumpUtils;

public class InvokeInputUtils {
    public static void share(Context context, int type, String title, String content, String imageUrl, String shareUrl) {
        // The trailing null fills ShareManager's last parameter, which this entry point does not
        // expose.
        ShareManager.getInstance().share(context, type, title, content, imageUrl, shareUrl, null);
    }

    public static void shareWxProgram(Context context, String title, String content, Bitmap bitmap, String path) {
        ShareManager.getInstance().shareWxProgram(context, title, content, bitmap, path);
    }

    public static void toWebViewActivity(Activity context, String url, String title, Boolean preJs, Boolean webBack) {
        // The final true is fixed here, so callers control only the URL, title and the two Boolean
        // flags.
        JumpUtils.toWebViewActivity(context, url, title, preJs, webBack, true);
    }

    public static String getJalmevanToken() {
        return Constant.getLoginToken();
    }

    public static String getJalmevanUserId() {
        return Constant.userId;
    }

    public static void jumpToMyCouponList(Activity context) {
        // The 1 is passed through unchanged to choose what JumpUtils opens.
        JumpUtils.toPreferentialActivity(context,1);
    }

    public static void jumpToJalmevanLoginActivity(Activity activity) {
        JumpUtils.toLoginActivity(activity);
    }
}
