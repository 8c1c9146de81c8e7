package cn.zalbetix.base.common.utils.constant;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 (CBC, PKCS5 padding, zero IV) of a text with a key text; the 256-bit key is the SHA-256
 * of the key text. The result is URL-safe Base64, "" on failure.
 */
public class AES256Cipher {

    public static String encrypt(String src, String key) {
        if (src == null || key == null) {
            return "";
        }
        try {
            // SHA-256 always yields 32 bytes whatever the key text's length, so any key text gives
            // an AES-256 key.
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // With a fixed IV, the same text and key always give the same output.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(new byte[16]));
            byte[] out = cipher.doFinal(src.getBytes(StandardCharsets.UTF_8));
            // URL_SAFE uses '-' and '_', and NO_WRAP keeps the result on one line. The '=' padding
            // is kept.
            return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
