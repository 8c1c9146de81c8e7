package cn.com.jalmevan.utils;

/**
 * Encrypts the flash-sale result key sent with an order, as AES256Cipher does with the key the
 * cancel request uses.
 */
public class EncryptUtil {

    private static final String KEY = "AES_KEY_PLACEHOLDER";

    public static String encrypt(String text) {
        return AES256Cipher.encrypt(text, KEY);
    }
}
