/*
 * Checks the leading "{" first, which rejects null and arrays cheaply, then confirms with a full
 * org.json parse. Any parse error gives false.
 */
package cn.zalbetix.base.common.utils.code;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells what kind of JSON a string holds.
 */
public class JsonTypeUtils {

    public static boolean isJsonObject(String json) {
        if (json == null || !json.trim().startsWith("{")) {
            return false;
        }
        try {
            new JSONObject(json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
