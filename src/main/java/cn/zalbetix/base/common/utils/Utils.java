package cn.zalbetix.base.common.utils;

import android.content.Context;

/**
 * Holds the application context for the helpers of this library; CommonApplication.init sets it.
 */
public class Utils {

    private static Context context;

    public static void init(Context context) {
        // Keeping the application context avoids holding on to an Activity. The given context is
        // kept only when the application context is null.
        Utils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (context == null) {
            // This fails until CommonApplication.init has run.
            throw new IllegalStateException("Utils.init(Context) has not been called");
        }
        return context;
    }
}
