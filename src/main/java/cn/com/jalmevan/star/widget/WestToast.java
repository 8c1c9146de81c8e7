/*
 * Keeps the application context from create and at most one toast. show cancels any earlier toast
 * before making a new one, so new text replaces the old instead of queueing. After destroy, show
 * does nothing until create is called again.
 */
package cn.com.jalmevan.star.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 定点餐页面的起送提示：页面附着时创建、离开时销毁的一条提示，同一时刻只显示一条，
 * 差额变化时替换文字，达到起送价后收起。
 */
public class WestToast {
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;
    private static Toast sToast;

    public static void create(Context context) {
        // Stores the application context, not the passed one, so the static field never keeps a
        // screen alive.
        sContext = context.getApplicationContext();
    }

    public static void show(String text) {
        if (sContext == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(sContext, text, Toast.LENGTH_LONG);
        // Sits at the bottom, lifted 200 pixels.
        sToast.setGravity(Gravity.BOTTOM, 0, 200);
        sToast.show();
    }

    public static void hide() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    public static void destroy() {
        hide();
        sContext = null;
    }
}
