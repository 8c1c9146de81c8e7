package cn.zalbetix.base.common.utils.constant;

import android.util.Base64;

/**
 * Base64 coding.
 */
public class CoderUtil {

    /**
     * URL-safe Base64 ('-' and '_') on one line.
     */
    public static String encryptBASE64(byte[] data) {
        // Uses the same flags as AES256Cipher's output, so the two encodings match.
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
