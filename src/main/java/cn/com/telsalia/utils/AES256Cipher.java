package cn.com.telsalia.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 (CBC, PKCS5 padding, zero IV) with Base64 output, for tokens and passwords sent to the
 * server. The key text is cut or zero-padded to 32 bytes.
 */
public class AES256Cipher {

    /**
     * 16 bytes, which is one AES block, the IV length CBC requires.
     */
    private static final byte[] IV = new byte[16];

    /**
     * @return the Base64 cipher text, null when text is null or the cipher fails
     */
    public static String encrypt(String text, String key) {
        // Null in gives null out, and a null key also returns null.
        if (text == null || key == null) return null;
        try {
            // copyOf cuts the key or pads it with zero bytes. A 10-byte key becomes 32 bytes
            // ending in 22 zeros, and a 40-byte key loses its last 8 bytes.
            byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 32);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(IV));
            // NO_WRAP keeps the output on one line, with no line breaks.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure is logged and turned into null, so callers must check the result.
            LogUtils.e("AES256Cipher: " + e);
            return null;
        }
    }
}
