/*
 * Calls static methods of cn.com.jalmevan.utils.invoke.InvokeInputUtils through reflection, so
 * this module compiles without that class on its classpath. Each method looks up the class and the
 * target method by name on every call, then invokes it with a null receiver, which works because
 * the targets are static. Any failure, including a missing class or method, is caught and printed:
 * void calls then do nothing and the getters return null. Mini-program sharing first requests
 * storage read permission, and its reflective call runs only in the success callback.
 */
package cn.zalbetix.base.middle.utils.invoke;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import java.lang.reflect.Method;

import cn.zalbetix.base.common.activity.BaseFragmentActivity;
import cn.zalbetix.base.common.activity.PermissionCallBack;
import cn.zalbetix.base.common.utils.app.RunTimePermissionUtil;

public class InvokeOutputUtils {

    public static void share(final Context context, int type, String title, String content, String imageUrl, String shareUrl) {
        try {
            Class<?> inputUtils = Class.forName("cn.com.jalmevan.utils.invoke.InvokeInputUtils");

            // The parameter types must exactly match the target's declared signature, including
            // the primitive int, or getMethod throws NoSuchMethodException.
            Method share = inputUtils.getMethod("share", Context.class, int.class, String.class, String.class, String.class, String.class);

            share.invoke(null, context, type, title, content, imageUrl, shareUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareWxProgram(final Context context, String title, String content, Bitmap bitmap, String url) {
        // The cast requires a BaseFragmentActivity; any other Context throws ClassCastException
        // here, because this line is outside any try block.
        RunTimePermissionUtil.requestPermissions((BaseFragmentActivity) context, new PermissionCallBack() {

            @Override
            public void requestSuccess(String reason) {
                try {

                    Class<?> inputUtils = Class.forName("cn.com.jalmevan.utils.invoke.InvokeInputUtils");

                    Method shareWxProgram = inputUtils.getMethod("shareWxProgram", Context.class, String.class, String.class, Bitmap.class, String.class);

                    shareWxProgram.invoke(null, context, title, content, bitmap, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailed(String reason) {

            }
        }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public static void jumpToJalmevanWebview(Activity activity, String url, String title, boolean isHide, boolean isNew) {
        try {
            Class<?> inputUtils = Class.forName("cn.com.jalmevan.utils.invoke.InvokeInputUtils");

            // Boolean.class, not boolean.class, is looked up, so the target must declare boxed
            // Boolean parameters; invoke autoboxes isHide and isNew.
            Method toWebViewActivity = inputUtils.getMethod("toWebViewActivity", Activity.class, String.class, String.class, Boolean.class, Boolean.class);

            toWebViewActivity.invoke(null, activity, url, title, isHide, isNew);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jumpToMyCouponList(Activity activity) {
        try {
            Class<?> inputUtils = Class.forName("cn.com.jalmevan.utils.invoke.InvokeInputUtils");

            Method jumpToMyCouponList = inputUtils.getMethod("jumpToMyCouponList", Activity.class);

            jumpToMyCouponList.invoke(null, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getJalmevanToken() {

        try {
            Class<?> inputUtils = Class.forName("cn.com.jalmevan.utils.invoke.InvokeInputUtils");

            Method getJalmevanToken = inputUtils.getMethod("getJalmevanToken");

            // The result is cast to String; a non-String return would throw ClassCastException,
            // which the catch turns into a null result.
            return (String) getJalmevanToken.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getJalmevanUserId() {

        try {
            Class<?> inputUtils = Class.forName("cn.com.jalmevan.utils.invoke.InvokeInputUtils");

            Method getJalmevanUserId = inputUtils.getMethod("getJalmevanUserId");

            return (String) getJalmevanUserId.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
