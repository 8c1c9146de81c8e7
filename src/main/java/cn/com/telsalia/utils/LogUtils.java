package cn.com.telsalia.utils;

import android.util.Log;

/**
 * The purchasing app's log: writes to logcat under a tag ("telsalia" when none is given) while
 * debug is on, which InitUtils sets; release runs log nothing.
 */
public class LogUtils {

    private static final String TAG = "telsalia";

    /**
     * Logging is on until setDebug is called, so anything logged before that point is written.
     */
    private static boolean debug = true;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        // String.valueOf turns a null message into "null", so Log is never handed a null message.
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable t) {
        if (debug) Log.d(tag, msg, t);
    }

    public static void i(String tag, Object msg) {
        if (debug) Log.i(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (debug) Log.e(tag, String.valueOf(msg));
    }
}
