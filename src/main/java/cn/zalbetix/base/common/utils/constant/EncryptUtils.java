/*
 * Hashes UTF-8 text with MD5 and returns the digest as lower-case hex.
 */
package cn.zalbetix.base.common.utils.constant;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Digests.
 */
public class EncryptUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 text; "" for null.
     */
    public static String md5(String data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0–255, so -1 prints as "ff". %02x
                // pads small values, e.g. 10 becomes "0a", so the 16-byte digest always gives 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
