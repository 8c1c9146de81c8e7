package cn.zalbetix.base.common.utils.constant;

import android.text.Html;

/**
 * Text decoding.
 */
public class EncodeUtils {

    /**
     * HTML to styled text; null gives "".
     */
    public static CharSequence htmlDecode(String input) {
        if (input == null) {
            return "";
        }
        // Html.fromHtml with a flags argument needs API 24. LEGACY mode separates block elements
        // with blank lines.
        return Html.fromHtml(input, Html.FROM_HTML_MODE_LEGACY);
    }
}
