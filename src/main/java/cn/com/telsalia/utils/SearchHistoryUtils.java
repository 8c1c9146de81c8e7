/*
 * Stores search words in private SharedPreferences files, one file per name; every overload
 * without a name works on the default file. The caller chooses the keys, so putting an existing
 * key replaces its word rather than adding a duplicate.
 */
package cn.com.telsalia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Search histories, each a SharedPreferences file of key to search word; the brand mall uses the
 * default one.
 */
public class SearchHistoryUtils {

    private static final String DEFAULT_NAME = "search_history";

    private static SharedPreferences sp(String name, Context context) {
        // The application context opens the file, so any non-null context reaches the same store.
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static Map<String, ?> getAll(Context context) {
        return getAll(DEFAULT_NAME, context);
    }

    public static Map<String, ?> getAll(String name, Context context) {
        return sp(name, context).getAll();
    }

    public static void put(Context context, String key, String value) {
        put(DEFAULT_NAME, context, key, value);
    }

    public static void put(String name, Context context, String key, String value) {
        // apply writes to disk in the background, while readers in this process see the change at
        // once.
        sp(name, context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        remove(DEFAULT_NAME, context, key);
    }

    public static void remove(String name, Context context, String key) {
        sp(name, context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        clear(DEFAULT_NAME, context);
    }

    public static void clear(String name, Context context) {
        sp(name, context).edit().clear().apply();
    }
}
