/*
 * Keeps string and boolean values in one private SharedPreferences file behind a single, lazily
 * created instance. Each put writes with apply, so reads see the new value at once and the disk
 * write happens in the background.
 */
package cn.zalbetix.base.common.utils.code;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zalbetix.base.common.utils.Utils;

/**
 * The library's shared preferences file.
 */
public class SPUtils {

    private static final String NAME = "zalbetix_sp";
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        sp = Utils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot both build an instance. The first call opens the file
     * through Utils.getContext(), so it must come once that context can be supplied.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, so an absent value and a stored "" look the
        // same.
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
