// Stand-in for the Udesk SDK's preference reader: a value from the named SharedPreferences file.
package cn.udesk;

import android.content.Context;

public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static String readString(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }
}
