/*
 * Static helpers that read the running app's screen metrics and external storage state. They also
 * keep an id made once per install in the device_cache preferences.
 */
package cn.com.jalmevan.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.DisplayMetrics;

import cn.com.jalmevan.common.app.AppMain;

import java.util.UUID;

/**
 * Screen size, storage and the device id of the older screens.
 */
public class DeviceUtil {

    private static final String PREFS = "device_cache";

    private static DisplayMetrics metrics() {
        return AppMain.getApp().getResources().getDisplayMetrics();
    }

    public static int getScreenPixelsWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenPixelsHeight() {
        return metrics().heightPixels;
    }

    public static float getScreenDensity() {
        return metrics().density;
    }

    public static int dip2px(float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 10 dip at density 2.75
        // gives 27.5 + 0.5, cast to 28 px.
        return (int) (dip * getScreenDensity() + 0.5f);
    }

    public static boolean isHasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The external storage root, or "" when there is none. */
    public static String getSDPath() {
        return isHasSDCard() ? Environment.getExternalStorageDirectory().getPath() : "";
    }

    /** An id made once on this install and kept in the preferences. */
    public static synchronized String getDeviceUUID() {
        SharedPreferences sp = AppMain.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString("uuid", "");
        // A missing or empty stored id makes a new one. synchronized plus a blocking commit keeps
        // two first calls in the process from storing two different ids.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("uuid", id).commit();
        }
        return id;
    }
}
