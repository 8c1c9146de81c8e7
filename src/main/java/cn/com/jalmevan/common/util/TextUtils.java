package cn.com.jalmevan.common.util;

/**
 * Text checks of the older screens; a text of blanks or nothing counts as empty.
 */
public class TextUtils {

    public static boolean isEmpty(String text) {
        // Unlike android.text.TextUtils.isEmpty, text made only of blanks counts as empty.
        return text == null || text.trim().length() == 0;
    }
}
