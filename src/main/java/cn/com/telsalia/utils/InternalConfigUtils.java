package cn.com.telsalia.utils;

import android.content.Context;

/**
 * Configuration data shipped with the app as assets (the province list); InitUtils hands it the
 * application context.
 */
public class InternalConfigUtils {

    private static Context context;

    public static void setContext(Context c) {
        // Keeps the application context so that reading assets does not hold a screen.
        context = c == null ? null : c.getApplicationContext();
    }
}
