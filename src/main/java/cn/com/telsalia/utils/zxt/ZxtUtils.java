package cn.com.telsalia.utils.zxt;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Text helpers for reading scanned codes.
 */
public class ZxtUtils {

    /**
     * @return the digits of text, in order ("" when it has none)
     */
    public static String getNumberFromString(String text) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (char c : text.toCharArray()) {
                // Only ASCII digits count, so "a1b2" gives "12".
                if (c >= '0' && c <= '9') sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * @return the URL-decoded text (the text itself when it cannot be decoded)
     */
    public static String getDecodeUrl(String text) {
        try {
            // A '+' becomes a space. A broken '%' escape throws IllegalArgumentException, and the
            // text then comes back unchanged.
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
