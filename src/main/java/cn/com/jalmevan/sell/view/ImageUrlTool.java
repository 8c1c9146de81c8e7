package cn.com.jalmevan.sell.view;

/**
 * Makes the image addresses of second-hand goods loadable.
 */
public class ImageUrlTool {

    /**
     * null becomes "", a scheme-relative "//host/path" gets "http:", others stay as they are.
     */
    public static String checkUrl(String url) {
        if (url == null) {
            return "";
        }
        // Trim first, so " //host" also gets the scheme.
        url = url.trim();
        return url.startsWith("//") ? "http:" + url : url;
    }
}
