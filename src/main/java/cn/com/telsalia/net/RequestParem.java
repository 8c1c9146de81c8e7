package cn.com.telsalia.net;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request: method, url, query parameters, body parameters and headers.
 * <p>
 * put(key, value) goes into the query string of a GET and into the form body of a POST;
 * JavaRequestParem sends put into the query string and putBody as a JSON body. getUrl() is the
 * address with the query string.
 */
public class RequestParem {
    public static final String GET = "GET";
    public static final String POST = "POST";

    private static final Gson GSON = new Gson();

    protected String url;
    protected String requestMethod;
    /**
     * LinkedHashMap keeps parameters in the order they were put. A repeated key replaces the value
     * but keeps its first position.
     */
    protected Map<String, Object> mapQuery = new LinkedHashMap<>();
    protected Map<String, Object> mapParems = new LinkedHashMap<>();
    /**
     * A plain HashMap, so headers go out in no fixed order.
     */
    protected Map<String, String> mapHeader = new HashMap<>();
    protected boolean bodyJson;
    protected boolean intercept = true;

    public RequestParem(String url, String requestMethod) {
        this.url = url;
        this.requestMethod = requestMethod;
    }

    public static RequestParem get(String url) {
        return new RequestParem(url, GET);
    }

    public static String toJsonFormMap(Map<String, Object> map) {
        return GSON.toJson(map);
    }

    public RequestParem put(String key, Object value) {
        // Any method other than GET, not only POST, puts into the form body.
        if (GET.equals(requestMethod)) {
            mapQuery.put(key, value);
        } else {
            mapParems.put(key, value);
        }
        return this;
    }

    public RequestParem putBody(String key, Object value) {
        mapParems.put(key, value);
        return this;
    }

    public String getUrl() {
        if (mapQuery.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Uses '&' when the url already has a query: "/a?x=1" with b=2 gives "/a?x=1&b=2".
        sb.append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, Object> e : mapQuery.entrySet()) {
            if (!first) sb.append('&');
            first = false;
            // Keys and values are UTF-8 form-encoded, so a space becomes '+'. A null value becomes
            // the text "null".
            sb.append(encode(e.getKey())).append('=').append(encode(String.valueOf(e.getValue())));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so in practice this branch does not run.
            return s;
        }
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public Map<String, Object> getMapParems() {
        return mapParems;
    }

    public Map<String, String> getMapHeader() {
        return mapHeader;
    }

    /**
     * false hands the raw answer to the listener, without the shared InterceptNet.
     */
    public RequestParem setIntercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public boolean isIntercept() {
        return intercept;
    }

    public boolean isBodyJson() {
        return bodyJson;
    }

    @Override
    public String toString() {
        return "RequestParem{" + requestMethod + " " + getUrl() + ", body=" + mapParems + "}";
    }
}
