/*
 * Static helpers that read or write one boolean or string value in a named, app-private
 * SharedPreferences file. Each call looks the file up again through the given context. A null
 * context makes the setters do nothing, the boolean getter return its default and the string
 * getter return null. The boolean setter saves with apply and the string setter with commit.
 */
package cn.com.zaltavik.behavior;

import android.content.Context;
import android.content.SharedPreferences;

class PreferenceHelper2 {

    public static void setPreferences(android.content.Context context, String prefsName, String key, boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences vSharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor vEditor = vSharedPreferences.edit();

        vEditor.putBoolean(key, value);
        // apply changes the in-memory values at once and writes to disk in the background, so an
        // immediate getPreference already sees the new value.
        vEditor.apply();
    }


    public static boolean getPreference(android.content.Context context, String prefsName, String key,
                                        boolean defaultValue) {
        boolean value = defaultValue;
        if (context == null) {
            return value;
        }
        SharedPreferences vSharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns defaultValue when the key is absent; a key stored under another type makes
        // getBoolean throw ClassCastException.
        value = vSharedPreferences.getBoolean(key, defaultValue);
        return value;
    }

    public static void setPreferences(android.content.Context context, String prefsName, String key,String value) {
        if (context == null) {
            return;
        }
        SharedPreferences vSharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor vEditor = vSharedPreferences.edit();

        vEditor.putString(key, value);
        // commit writes to disk on the calling thread before returning; its success result is
        // discarded here.
        vEditor.commit();
    }


    public static String getPreference(android.content.Context context, String prefsName, String key,
                                        String defaultValue) {
        String value = defaultValue;
        // A null context gives null here, not defaultValue as the boolean getter does.
        if (context == null) {
            return null;
        }
        SharedPreferences vSharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns defaultValue when the key is absent; a key holding another type throws
        // ClassCastException.
        value = vSharedPreferences.getString(key, defaultValue);
        return value;
    }



}
