package cn.com.jalmevan.net;

import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request: method, url, query parameters, body parameters, headers and files.
 * <p>
 * put(key, value) goes into the query string of a GET or DELETE and into the form body of a POST
 * or PUT; subclasses change where parameters go (JavaRequestParem: query string for put, JSON body
 * for putBody). getUrl() is the address with the query string.
 */
public class RequestParem {
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";
    /** Key under which a whole JSON body (an array, or any object given to putBody(Object)) is kept. */
    public static final String KEY_WHOLE_BODY = "__body__";

    private static final Gson GSON = new Gson();

    protected String url;
    protected String requestMethod;
    /**
     * The query map is linked, so the query string keeps put order. The body map is a HashMap with
     * no fixed field order; JavaRequestLinkedParem swaps it.
     */
    protected Map<String, Object> mapQuery = new LinkedHashMap<>();
    protected Map<String, Object> mapParems = new HashMap<>();
    protected Map<String, String> mapHeader = new HashMap<>();
    protected Map<String, File> fileMap = new LinkedHashMap<>();
    protected List<String> fileUrls;
    protected boolean intercept = true;
    protected boolean bodyJson;
    protected InterceptNet interceptNet;

    public RequestParem(String url, String requestMethod) {
        this.url = url;
        this.requestMethod = requestMethod;
    }

    public static RequestParem get(String url) {
        return new RequestParem(url, GET);
    }

    public static RequestParem post(String url) {
        return new RequestParem(url, POST);
    }

    public static RequestParem put(String url) {
        return new RequestParem(url, PUT);
    }

    public static RequestParem delete(String url) {
        return new RequestParem(url, DELETE);
    }

    public static String getAppVersion() {
        // Never null: an unset version name is sent as an empty string.
        return Constant.VERSION_NAME == null ? "" : Constant.VERSION_NAME;
    }

    /**
     * The JSON text of a body map; a body given whole (KEY_WHOLE_BODY) is written as it is.
     */
    public static String toJsonFormMap(Map<String, Object> map) {
        // A lone KEY_WHOLE_BODY entry is the whole body. For example, the list [1,2] given to
        // putBody(Object) is written as "[1,2]", not {"__body__":[1,2]}.
        if (map != null && map.size() == 1 && map.containsKey(KEY_WHOLE_BODY)) {
            return GSON.toJson(map.get(KEY_WHOLE_BODY));
        }
        // A null map is written as the text "null".
        return GSON.toJson(map);
    }

    protected boolean isQueryMethod() {
        // POST and PUT are not query methods, so put sends their fields to the body.
        return GET.equals(requestMethod) || DELETE.equals(requestMethod);
    }

    public RequestParem put(String key, Object value) {
        if (isQueryMethod()) {
            mapQuery.put(key, value);
        } else {
            mapParems.put(key, value);
        }
        return this;
    }

    public RequestParem putBody(String key, Object value) {
        // A whole body set before is dropped once a named field is added, so the two never mix in
        // one request.
        mapParems.remove(KEY_WHOLE_BODY);
        mapParems.put(key, value);
        return this;
    }

    /**
     * Takes an object as the whole body: a JSON object's fields become body parameters, anything
     * else (an array) is sent as it is.
     */
    public RequestParem putBody(Object body) {
        // The object becomes a tree first, to tell a JSON object from an array or a primitive.
        JsonElement tree = GSON.toJsonTree(body);
        // A null body goes to the else branch, because Gson gives JsonNull rather than null; the
        // body then becomes the JSON null.
        if (tree != null && tree.isJsonObject()) {
            // Reading into a linked map keeps the field order. Numbers come back as Double, Gson's
            // default for Object, so a field 3 is later written as 3.0.
            Map<String, Object> fields = GSON.fromJson(tree, new TypeToken<LinkedHashMap<String, Object>>() {
            }.getType());
            mapParems.remove(KEY_WHOLE_BODY);
            // Merges with fields already put, such as base fields; on an equal key, the object's
            // value wins.
            mapParems.putAll(fields);
        } else {
            // A non-object body replaces every field, because an array or a primitive cannot carry
            // named fields.
            mapParems.clear();
            mapParems.put(KEY_WHOLE_BODY, body);
        }
        return this;
    }

    public RequestParem putHeader(String key, String value) {
        mapHeader.put(key, value);
        return this;
    }

    public RequestParem putFileUrl(String key, String path) {
        // Null and empty paths are skipped, so no File is made for them.
        if (!TextUtils.isEmpty(path)) {
            fileMap.put(key, new File(path));
        }
        return this;
    }

    public RequestParem setFileUrls(List<String> paths) {
        // The list is copied, so later changes to the caller's list do not reach fileUrls.
        fileUrls = paths == null ? null : new ArrayList<>(paths);
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                // Keys follow list position, so a skipped path leaves a gap: [a, "", c] gives
                // image0 and image2. Keys put earlier with the same name are overwritten.
                putFileUrl("image" + i, paths.get(i));
            }
        }
        return this;
    }

    public String getUrl() {
        // Without query parameters, the url is returned as it is.
        if (mapQuery.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // A url that already has a query gets '&'. For example, "/a?x=1" with y=2 gives
        // "/a?x=1&y=2".
        sb.append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, Object> e : mapQuery.entrySet()) {
            if (!first) sb.append('&');
            first = false;
            // Keys and values are form-encoded in UTF-8, with a space written as '+'. A null value
            // is written as the text null.
            sb.append(encode(e.getKey())).append('=').append(encode(String.valueOf(e.getValue())));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported on Java, so this branch is not reached in practice; it
            // would leave the text unencoded.
            return s;
        }
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public Map<String, Object> getMapParems() {
        // This returns the live map, so changes to it change the request.
        return mapParems;
    }

    /** Adds the map's fields to the body; the base fields put before (login token ...) stay. */
    public RequestParem setMapParems(Map<String, Object> mapParems) {
        // A null map leaves the body as it was.
        if (mapParems != null) {
            this.mapParems.remove(KEY_WHOLE_BODY);
            this.mapParems.putAll(mapParems);
        }
        return this;
    }

    public Map<String, String> getMapHeader() {
        return mapHeader;
    }

    public Map<String, File> getFileMap() {
        return fileMap;
    }

    public List<String> getFileUrls() {
        return fileUrls;
    }

    public boolean isIntercept() {
        return intercept;
    }

    public RequestParem setIntercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public InterceptNet getInterceptNet() {
        return interceptNet;
    }

    public RequestParem setInterceptNet(InterceptNet interceptNet) {
        this.interceptNet = interceptNet;
        return this;
    }

    public boolean isBodyJson() {
        return bodyJson;
    }

    @Override
    public String toString() {
        return "RequestParem{" + requestMethod + " " + getUrl() + ", header=" + mapHeader + ", body=" + mapParems + "}";
    }
}
