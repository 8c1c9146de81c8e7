/*
 * Saves and reads strings in the private SPDBPAY preferences file. It opens the file lazily from
 * Engine.application, so that field must be set before the first call. Values pass through
 * CryptoUtil's base64 methods on the way in and out.
 */
package cn.com.raldato.spdbpay;

import android.content.Context;
import android.content.SharedPreferences;

class PrefsStore {
    static SharedPreferences prefs;

    static void save(String key, String value) {
        if (prefs == null) {
            prefs = Engine.application.getSharedPreferences("SPDBPAY", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = prefs.edit();
        try {
            // If encoding throws, the error is logged and the raw value is written instead.
            value = CryptoUtil.base64Encode(value);
        } catch (Exception e) {
            Logger2.log("加密失败" + e.getMessage() + "--key=" + key + "--value=" + value);
        }
        edit.putString(key, value);
        // commit writes synchronously, so the call blocks until the preferences are stored.
        edit.commit();
    }


    static String load(String key, String defaultValue) {
        if (prefs == null) {
            prefs = Engine.application.getSharedPreferences("SPDBPAY", Context.MODE_PRIVATE);
        }
        String value = prefs.getString(key, defaultValue);
        // An absent key returns defaultValue without decoding. A stored string that equals
        // defaultValue is also returned undecoded.
        if (value.equals(defaultValue)) {
            return defaultValue;
        }
        try {
            value = CryptoUtil.base64Decode(value);
        } catch (Exception e) {
            // If decoding fails, the stored string is returned as it is.
            Logger2.log("解密失败" + e.getMessage() + "--key=" + key);
        }
        return value;
    }
}
