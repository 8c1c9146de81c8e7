package cn.com.jalmevan.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 (CBC, PKCS5 padding, zero IV) with Base64 output, for the login token and the keys the
 * older screens send. The key text is cut or zero-padded to 32 bytes.
 */
public class AES256Cipher {

    private static final byte[] IV = new byte[16];

    /** @return the Base64 cipher text, or null when text or key is null or the cipher fails */
    public static String encrypt(String text, String key) {
        if (text == null || key == null) {
            return null;
        }
        try {
            // copyOf cuts or zero-pads the UTF-8 bytes, not the characters, to 32. For example, a
            // 10-byte key becomes those 10 bytes plus 22 zeros. Bytes past the 32nd are dropped.
            byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 32);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(IV));
            // NO_WRAP keeps the Base64 on one line, with no line breaks inside the posted field.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The message key of the instalment-pay calls: the same cipher text. */
    public static String AES_Encode(String text, String key) {
        return encrypt(text, key);
    }
}
