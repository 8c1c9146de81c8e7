// Stand-in for the app's backend: reads the fields the app encrypts (see StandInServer).
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app sends phone numbers as AES-128 (ECB, PKCS5, upper-case hex) with its data key
 * (utils.AES128Utils), and tokens and passwords as AES-256 (CBC, zero IV, SHA-256 of the key text,
 * URL-safe Base64) with the key texts below (AES256Cipher).
 */
public final class Crypto {
    public static final String DATA_KEY = "AES_KEY_16_BYTES";
    public static final String TOKEN_KEY = "AES_KEY_PLACEHOLDER";
    public static final String PASSWORD_KEY = "AES256_KEY_PLACEHOLDER";

    private Crypto() {
    }

    /** The plain text of an AES-128 hex field, or null when it is not one. */
    public static String decryptData(String hex) {
        if (hex == null || hex.isEmpty() || hex.length() % 2 != 0) return null;
        try {
            byte[] in = new byte[hex.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DATA_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The plain text of an AES-256 field made with the given key text, or null. */
    public static String decrypt256(String text, String key) {
        if (text == null || text.isEmpty()) return null;
        try {
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(new byte[16]));
            return new String(cipher.doFinal(Base64.getUrlDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
