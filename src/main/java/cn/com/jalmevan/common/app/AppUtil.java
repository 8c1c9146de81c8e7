/*
 * Static helpers: logging under one tag only in debug builds, a null-safe simple class name, and
 * opening the dialer with a number.
 */
package cn.com.jalmevan.common.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.com.jalmevan.Config;

/**
 * Debug printing and small actions of the older screens.
 */
public class AppUtil {

    private static final String TAG = "jalmevan";

    public static boolean allowDebug() {
        return Config.isDebug;
    }

    public static void print(String msg) {
        if (allowDebug()) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.d.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static String getClassName(Object object) {
        return object == null ? "null" : object.getClass().getSimpleName();
    }

    /** Opens the dialler with the number filled in. */
    public static void dial(Activity activity, String tel) {
        // ACTION_DIAL only fills in the number; the user still presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
