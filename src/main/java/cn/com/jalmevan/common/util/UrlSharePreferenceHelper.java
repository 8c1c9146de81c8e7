/*
 * Reads the buy, alm and tbox hosts from the url_cache preferences through one lazily created,
 * synchronized singleton. A host with no stored value falls back to one built from
 * Constants.getBase().
 */
package cn.com.jalmevan.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.jalmevan.Constants;
import cn.com.jalmevan.common.app.AppMain;

/**
 * The three server hosts of the older screens as last stored; a host never stored is the one the
 * server setting gives (see {@link Constants}).
 */
public class UrlSharePreferenceHelper {

    private static final String CACHE_TYPE = "url_cache";
    private static UrlSharePreferenceHelper instance;

    public static synchronized UrlSharePreferenceHelper instance() {
        if (instance == null) {
            instance = new UrlSharePreferenceHelper();
        }
        return instance;
    }

    private String get(String key, String def) {
        SharedPreferences sp = AppMain.getApp().getSharedPreferences(CACHE_TYPE, Context.MODE_PRIVATE);
        String value = sp.getString(key, "");
        // A missing value and an empty one both give the default, e.g. nothing stored for HOSTBUY
        // gives Constants.getBase() + "/buy".
        return value.isEmpty() ? def : value;
    }

    public String getHOSTBUY() {
        return get("HOSTBUY", Constants.getBase() + "/buy");
    }

    public String getHOST_ALM() {
        return get("HOST_ALM", Constants.getBase() + "/alm");
    }

    public String getTBOX_HOST() {
        return get("TBOX_HOST", Constants.getBase() + "/tbox");
    }
}
