package cn.com.telsalia.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks on JSON text.
 */
public class JsonTypeUtils {

    /**
     * @return true when the text is a JSON object
     */
    public static boolean isJsonObject(String text) {
        // The leading-brace check turns away arrays, plain values and blank text before a full
        // parse is attempted.
        if (text == null || !text.trim().startsWith("{")) return false;
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
