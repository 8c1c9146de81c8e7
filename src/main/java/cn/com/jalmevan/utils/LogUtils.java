package cn.com.jalmevan.utils;

import android.util.Log;

/**
 * The app's log: writes to logcat under a tag ("jalmevan" when none is given) while debug is on,
 * which InitUtils.setDebug sets; release runs log nothing.
 */
public class LogUtils {

    private static final String TAG = "jalmevan";

    /**
     * Starts true, so everything is logged until setDebug(false) runs.
     */
    private static boolean debug = true;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        // String.valueOf turns a null message into "null" instead of throwing.
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        i(TAG, msg);
    }

    public static void i(String tag, Object msg) {
        if (debug) Log.i(tag, String.valueOf(msg));
    }

    /**
     * Always logs under the default tag.
     */
    public static void w(Object msg) {
        if (debug) Log.w(TAG, String.valueOf(msg));
    }

    /**
     * Formats msg with args as String.format does.
     */
    public static void w(String format, Object... args) {
        // Formatting happens only while debug is on, so release runs never pay for it.
        if (debug) Log.w(TAG, String.format(format, args));
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (debug) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String format, Object... args) {
        if (debug) Log.e(tag, String.format(format, args));
    }
}
