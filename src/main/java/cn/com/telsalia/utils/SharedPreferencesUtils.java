/*
 * Reads and writes single values in private SharedPreferences files, named on each call, through
 * an application context that setContext stores once. Until that context is set, writes are
 * dropped and reads return the caller's default.
 */
package cn.com.telsalia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in named SharedPreferences files. A value is stored in the type it comes in
 * (boolean, int, long, float or double as float, anything else as text); null removes the key.
 * InitUtils hands it the application context.
 */
public class SharedPreferencesUtils {

    private static Context context;

    public static void setContext(Context c) {
        // Keeping the application context rather than the passed one means a short-lived context
        // such as an activity is not held by this static field.
        context = c == null ? null : c.getApplicationContext();
    }

    private static SharedPreferences get(String name) {
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setPreferences(String name, String key, Object value) {
        SharedPreferences sp = get(name);
        if (sp == null) return;
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            // Doubles are narrowed to float because the store has no double type; getPreference
            // widens them back when the default is a Double.
            editor.putFloat(key, ((Number) value).floatValue());
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes in the background and reports no failure to the caller.
        editor.apply();
    }

    /**
     * @return the stored value, or defValue when nothing of defValue's type is stored
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPreference(String name, String key, T defValue) {
        SharedPreferences sp = get(name);
        if (sp == null) return defValue;
        Object value = sp.getAll().get(key);
        // Example: setPreferences stored the Double 2.5 as 2.5f, so getPreference with default 0.0
        // returns the Double 2.5 instead of the default.
        if (defValue instanceof Double && value instanceof Float) {
            value = ((Float) value).doubleValue();
        }
        // The stored value must be an instance of the default's class, so an Integer default with
        // a Long stored gives the default. With a null default, any stored value is returned and
        // the cast is unchecked.
        if (value == null || (defValue != null && !defValue.getClass().isInstance(value))) {
            return defValue;
        }
        return (T) value;
    }
}
