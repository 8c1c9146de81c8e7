package cn.com.jalmevan.login.finger.utils;

import android.content.Context;

import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.SharedPreferencesUtils;

/**
 * Fingerprint login: whether it is on for a phone number, and the login secret kept (encrypted)
 * for it after a login by password or code. Clearing drops the kept secret, e.g. when the account
 * is signed out elsewhere.
 */
public class FingerLoginUtils {
    private static final String PREFERENCE_NAME = "finger_login";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_SECRET = "secret";
    private static final String KEY_SWITCH = "switch_";

    public static void savePwd(Context context, String phone, String secret) {
        try {
            SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, KEY_PHONE, phone);
            SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, KEY_SECRET, AES256Cipher.encrypt(secret, "AES_KEY_PLACEHOLDER"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearPwdIv(Context context) {
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, KEY_PHONE, "");
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, KEY_SECRET, "");
    }

    public static void setFingerLoginSwitch(Context context, String phone, boolean on) {
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, KEY_SWITCH + phone, on);
    }

    public static boolean getFingerLoginSwitch(Context context, String phone) {
        return SharedPreferencesUtils.getPreference(PREFERENCE_NAME, KEY_SWITCH + phone, false);
    }
}
