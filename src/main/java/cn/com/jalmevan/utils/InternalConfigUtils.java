package cn.com.jalmevan.utils;

import android.content.Context;

/**
 * Configuration data shipped with the app as assets (the province list); InitUtils hands it the
 * application context.
 */
public class InternalConfigUtils {

    private static Context context;

    public static void setContext(Context c) {
        // Only the application context is kept, so no activity is held in a static field.
        context = c == null ? null : c.getApplicationContext();
    }

    /**
     * @return the text of the asset, null when there is none
     */
    public static String getStringByFile(String name) {
        // Answers null until setContext has run.
        return context == null ? null : FileUtils.readAssets(context, name);
    }
}
