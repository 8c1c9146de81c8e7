/*
 * Opens other screens through ARouter; the pay route receives the order id as the "orderId" string
 * extra.
 */
package cn.zalbetix.base.middle.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseJumpUtils {
    public static void toPayFragment(Context context, String orderId) {
        ARouter.getInstance().build("/middle/pay")
                .withString("orderId", orderId)
                .navigation(context);
    }

    public static void toLoginFragment(Context context) {
    }
}
