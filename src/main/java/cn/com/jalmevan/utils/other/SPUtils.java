package cn.com.jalmevan.utils.other;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Text values in one SharedPreferences file ("sp_utils"); InitUtils hands it the application
 * context.
 */
public class SPUtils {

    private static Context context;
    private static SPUtils instance;

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static void setContext(Context c) {
        // Keeps only the application context, so an Activity passed in is not held by the static
        // field.
        context = c == null ? null : c.getApplicationContext();
    }

    public static synchronized SPUtils getInstance() {
        // setContext must come first: the one instance is built from whatever context is set at
        // the first call.
        if (instance == null) instance = new SPUtils(context);
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * @return the value, "" when there is none
     */
    public String getString(String key) {
        // A key never written and a key written as "" read the same.
        return sp.getString(key, "");
    }
}
