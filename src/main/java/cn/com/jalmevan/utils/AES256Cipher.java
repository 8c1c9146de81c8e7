package cn.com.jalmevan.utils;

import android.text.TextUtils;

/**
 * AES-256 of tokens and passwords sent to the server: the same cipher and form as the mall's
 * (cn.zalbetix.base.common.utils.constant.AES256Cipher: CBC, PKCS5 padding, zero IV, the SHA-256 of
 * the key text as key, URL-safe Base64), so that the server sees one token form.
 */
public class AES256Cipher {

    /**
     * @return the Base64 cipher text, null when text is null or the cipher fails
     */
    public static String encrypt(String text, String key) {
        if (text == null || key == null) return null;
        String s = cn.zalbetix.base.common.utils.constant.AES256Cipher.encrypt(text, key);
        return TextUtils.isEmpty(s) ? null : s;
    }

    /**
     * The form the Lakala loan service takes: the same cipher text, URL-safe Base64.
     */
    public static String encryptLKL(String text, String key) {
        String s = encrypt(text, key);
        return s == null ? null : s.replace('+', '-').replace('/', '_');
    }
}
