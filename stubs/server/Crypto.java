// Stand-in for the app's backend: reads the fields the app encrypts (see StandInServer).
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app sends phone numbers as AES-128 (ECB, PKCS5, upper-case hex) with its data key
 * (utils.AES128Utils), and tokens and passwords as AES-256 (CBC, zero IV) with the key texts below:
 * the app's and the mall's AES256Cipher take the SHA-256 of the key text and write URL-safe Base64.
 * A key made of the key text's bytes zero-padded to 32, and plain Base64, are read too. Tokens come
 * under several key texts, one for each place of the app that encrypts them (TOKEN_KEYS).
 */
public final class Crypto {
    public static final String DATA_KEY = "AES_KEY_16_BYTES";
    public static final String TOKEN_KEY = "AES_KEY_PLACEHOLDER";
    /**
     * The key texts of the app's token secrets: TOKEN_KEY (MainActivity's sub-mall token,
     * UserInfoSettingUtils, most requests), "YOUR_AES_KEY_16B" (InitUtils.initUserInfo, the secret
     * of a restored login), "YOUR_AES256_KEY" (login.contract.LoginPresenter, social bind),
     * "YOUR_AES_KEY" (login.register.RegisterPresenter) and PASSWORD_KEY (older order pages).
     */
    public static final List<String> TOKEN_KEYS = Arrays.asList(TOKEN_KEY, "YOUR_AES_KEY_16B",
            "YOUR_AES256_KEY", "YOUR_AES_KEY", "AES256_KEY_PLACEHOLDER");
    public static final String PASSWORD_KEY = "AES256_KEY_PLACEHOLDER";

    private Crypto() {
    }

    /** The plain texts a token secret may stand for under any of TOKEN_KEYS. */
    public static List<String> decryptToken(String text) {
        List<String> out = new ArrayList<>();
        for (String key : TOKEN_KEYS) {
            out.addAll(decrypt256(text, key));
        }
        return out;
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

    /**
     * The plain texts an AES-256 field may stand for, one for each way of making the key that
     * decrypts it (a wrong key passes the padding check now and then, so callers try each).
     */
    public static List<String> decrypt256(String text, String key) {
        List<String> out = new ArrayList<>();
        if (text == null || text.isEmpty()) return out;
        byte[] in;
        try {
            in = Base64.getDecoder().decode(text.trim().replace('-', '+').replace('_', '/'));
        } catch (IllegalArgumentException e) {
            return out;
        }
        byte[] keyText = key.getBytes(StandardCharsets.UTF_8);
        byte[][] keys = new byte[2][];
        keys[0] = Arrays.copyOf(keyText, 32);
        try {
            keys[1] = MessageDigest.getInstance("SHA-256").digest(keyText);
        } catch (Exception e) {
            keys[1] = keys[0];
        }
        for (byte[] k : keys) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(new byte[16]));
                out.add(new String(cipher.doFinal(in), StandardCharsets.UTF_8));
            } catch (Exception e) {
                // not made with this key
            }
        }
        return out;
    }
}
