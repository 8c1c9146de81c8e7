/*
 * Stores a sync version as JSON text plus an optional time, and rebuilds it on demand into a map
 * that wraps the parsed versions under the key "client_versions".
 */
package cn.com.jalmevan.db.modle;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class ImSyncVersion {

    private String version;//存储的格式是json字符串，需要时先转map，再封成需要的格式
    private Long time;

    public ImSyncVersion() {


    }

    public ImSyncVersion(String version) {
        this.version = version;
    }

    public ImSyncVersion(String version, Long time) {
        this.version = version;
        this.time = time;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Parses version as a string-to-Long map, so "{\"a\":3}" yields {client_versions={a=3}}. An
     * empty or null version gives client_versions mapped to null, the same shape as getEmpty. JSON
     * text "null" makes Gson return null, so the whole method returns null. Malformed JSON throws
     * Gson's JsonSyntaxException.
     */
    public Map<String, Map> getVersonMap() {
        Map<String, Map> m;
        if (!TextUtils.isEmpty(version)) {
            Map<String, Long> m1 = new Gson().fromJson(this.version,
                    new TypeToken<Map<String, Long>>() {
                    }.getType());
            if (m1 != null) {
                m = new HashMap<>();
                m.put("client_versions", m1);
            } else {
                return null;
            }
        } else {
            m = new HashMap<>();
            m.put("client_versions", null);
        }
        return m;
    }

    public static Map<String, Map> getEmpty() {
        Map<String, Map> m = new HashMap<>();
        m.put("client_versions", null);
        return m;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
