/*
 * Describes a follow target, with title, path, type and url from JSON, and turns it into a JSON
 * parameter string whose path carries the other fields as a query. jsonToParamsPath first copies
 * the logged-in user id and token from Constant into the bean, so each call overwrites this
 * object's uid and token. It then round-trips the bean through Constant.gson into a map, appends
 * every entry except main_title and path to path, and wraps the result with a fixed mini program
 * id and type 0.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.env.Constant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeoutWechatFollowBean {

    @SerializedName("main_title")
    private String mainTitle;
    @SerializedName("path")
    private String path;
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;
    private String uid;
    private String token;

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Example: with path pages/index and type 1, the first kept entry is joined with ?, later ones
     * with &, giving a path like pages/index?type=1&uid=... inside the returned JSON.
     */
    public String jsonToParamsPath() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("miniProgramId", Constant.ALYMiniparamId);
            jsonObject.putOpt("miniprogramType", 0);
            setUid(Constant.userId);
            setToken(Constant.loginToken);
            String json = Constant.gson.toJson(this);
            StringBuilder stringBuilder = new StringBuilder();
            // A '?' at index 0 does not count; path pages/a?x=1 continues with &, while path
            // pages/a starts its additions with ?.
            boolean hasQuery =path!=null&& path.indexOf('?') > 0;
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            // Going through Gson instead of reading fields directly means the keys are the
            // SerializedName values, while uid and token, which have none, keep their field names.
            Map<String, Object> map = Constant.gson.fromJson(json,type);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getKey().equals("main_title") || entry.getKey().equals("path")) {
                    continue;
                } else if (stringBuilder.length() > 0) {
                    stringBuilder.append("&");
                } else if (hasQuery) {
                    stringBuilder.append("&");
                } else {
                    stringBuilder.append("?");
                }
                // A value holding a query separator is URL encoded as UTF-8; others are appended
                // as they are.
                String value = String.valueOf(entry.getValue());
                stringBuilder.append(entry.getKey()).append("=")
                        .append(value.matches(".*[&=?#%].*") ? URLEncoder.encode(value, "UTF-8") : value);
            }
            jsonObject.putOpt("path", path + stringBuilder);
            return jsonObject.toString();
        } catch (JSONException | UnsupportedEncodingException e) {
            // Any JSON or encoding error gives an empty string instead of partial output, so
            // callers must treat an empty result as failure.
            return "";
        }
    }
}
