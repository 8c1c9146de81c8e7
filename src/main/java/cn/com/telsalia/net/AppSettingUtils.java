package cn.com.telsalia.net;

import android.content.Context;

import cn.com.telsalia.utils.PreferencesUtils;

/**
 * App settings kept in the host app's "domains_settings" preferences, so both apps read the same
 * answers (such as whether the user has accepted the rules).
 */
public class AppSettingUtils {
    public static Context context;
    private static final String PREFERENCE_NAME = "domains_settings";
    private static final String HAS_READ_RULE = "has_read_rule";

    public static void setContext(Context context) {
        AppSettingUtils.context = context;
    }

    public static boolean getHasReadRule() {
        // Returns false while the key has never been written, so the rules count as unread until
        // the host stores true.
        return PreferencesUtils.getPreference(PREFERENCE_NAME, HAS_READ_RULE, false);
    }
}
