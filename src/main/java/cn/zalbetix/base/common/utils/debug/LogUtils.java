/*
 * Forwards messages to Android's Log at debug, info or error level, under the fixed tag or a given
 * one. All output is dropped while init has switched logging off.
 */
package cn.zalbetix.base.common.utils.debug;

import android.util.Log;

/**
 * Log output of this library, on while the mode set by init allows it.
 */
public class LogUtils {

    private static final String TAG = "MyShop";

    /**
     * Starts true, so messages are written before init is called. This one static flag governs
     * every level and tag.
     */
    private static boolean enable = true;

    public static void init(boolean logEnable) {
        enable = logEnable;
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        if (enable) {
            // String.valueOf lets any object be logged, and a null message prints as "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(Object msg) {
        i(TAG, msg);
    }

    public static void i(String tag, Object msg) {
        if (enable) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (enable) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
