/*
 * Computes the MD5 digest of text, encoded as UTF-8 with null treated as no bytes, or of raw
 * bytes, and returns it as 32 lowercase hex digits.
 */
package cn.com.jalmevan.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests as 32 lower-case hex digits.
 */
public class Md5 {

    public static String md5(String text) {
        return md5(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte gives its high nibble and then its low one, e.g. 0x0A gives "0a", so
                // leading zeros are kept.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
