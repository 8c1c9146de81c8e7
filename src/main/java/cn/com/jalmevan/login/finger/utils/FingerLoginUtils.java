package cn.com.jalmevan.login.finger.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.SharedPreferencesUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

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
    private static final String SECRET_KEY = "AES_KEY_PLACEHOLDER";

    /**
     * Only one number's secret is kept; saving for another number replaces it. A failure to
     * encrypt is only printed, and the old values may stay.
     */
    public static void savePwd(Context context, String phone, String secret) {
        try {
            SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, KEY_PHONE, phone);
            SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, KEY_SECRET, AES256Cipher.encrypt(secret, SECRET_KEY));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the per-number switches untouched, so fingerprint login needs a newly saved secret
     * before it works again.
     */
    public static void clearPwdIv(Context context) {
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, KEY_PHONE, "");
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, KEY_SECRET, "");
    }

    public static void setFingerLoginSwitch(Context context, String phone, boolean on) {
        // One switch per number, stored under "switch_" followed by the number; for example, "123"
        // uses "switch_123".
        SharedPreferencesUtils.setPreferences(PREFERENCE_NAME, KEY_SWITCH + phone, on);
    }

    /**
     * false for a number never switched.
     */
    public static boolean getFingerLoginSwitch(Context context, String phone) {
        return SharedPreferencesUtils.getPreference(PREFERENCE_NAME, KEY_SWITCH + phone, false);
    }

    /**
     * The number whose secret is kept, "" when none.
     */
    public static String getPhone(Context context) {
        return SharedPreferencesUtils.getPreference(PREFERENCE_NAME, KEY_PHONE, "");
    }

    /**
     * The kept secret in plain text (AES256Cipher read back), "" when none.
     */
    public static String getPwd(Context context) {
        String kept = SharedPreferencesUtils.getPreference(PREFERENCE_NAME, KEY_SECRET, "");
        // Nothing kept, or cleared by clearPwdIv.
        if (TextUtils.isEmpty(kept)) {
            return "";
        }
        try {
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(SECRET_KEY.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(new byte[16]));
            return new String(cipher.doFinal(Base64.decode(kept, Base64.URL_SAFE)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
