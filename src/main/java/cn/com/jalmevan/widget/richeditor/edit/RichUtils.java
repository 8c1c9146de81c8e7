package cn.com.jalmevan.widget.richeditor.edit;

import android.text.Html;
import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads rich text html: the image sources and the plain text length, and swaps image sources.
 */
public class RichUtils {
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>", Pattern.CASE_INSENSITIVE);

    /**
     * The rich text of the html; null for empty html.
     */
    public static Rich getRich(String html) {
        if (TextUtils.isEmpty(html)) {
            return null;
        }
        Rich rich = new Rich();
        rich.setContent(html);
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            rich.getImgs().add(Html.fromHtml(matcher.group(1)).toString());
        }
        String text = Html.fromHtml(html.replaceAll("(?i)<img[^>]*>", "")).toString().trim();
        rich.setLength(text.length());
        return rich;
    }

    public static void getRich(String html, RichParseListener listener) {
        Rich rich = getRich(html);
        if (listener != null) {
            listener.onParseSucess(rich);
        }
    }

    /**
     * The html with each image source of olds replaced by the source at the same index of news.
     */
    public static String replace(List<String> news, List<String> olds, String html) {
        if (html == null || news == null || olds == null) {
            return html;
        }
        String result = html;
        int count = Math.min(news.size(), olds.size());
        for (int i = 0; i < count; i++) {
            String old = olds.get(i);
            String replacement = news.get(i);
            if (!TextUtils.isEmpty(old) && replacement != null) {
                result = result.replace("\"" + old + "\"", "\"" + replacement + "\"")
                        .replace("'" + old + "'", "'" + replacement + "'");
            }
        }
        return result;
    }
}
