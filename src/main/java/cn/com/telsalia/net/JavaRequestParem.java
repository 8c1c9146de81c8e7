package cn.com.telsalia.net;

/**
 * A request to the Java backend: put(key, value) goes into the query string, putBody into a JSON
 * body (sent with POST).
 */
public class JavaRequestParem extends RequestParem {

    public JavaRequestParem(String url, String requestMethod) {
        super(url, requestMethod);
        // The header is set for every method, but only a POST carries a JSON body.
        mapHeader.put("Content-Type", "application/json; charset=utf-8");
        // A GET builds no body, so putBody values on a GET are never sent.
        bodyJson = POST.equals(requestMethod);
    }

    public static JavaRequestParem get(String url) {
        return new JavaRequestParem(url, GET);
    }

    public static JavaRequestParem post(String url) {
        return new JavaRequestParem(url, POST);
    }

    @Override
    public JavaRequestParem put(String key, Object value) {
        // Unlike the base class, put always goes to the query string, even for a POST.
        mapQuery.put(key, value);
        return this;
    }

    @Override
    public JavaRequestParem putBody(String key, Object value) {
        super.putBody(key, value);
        return this;
    }
}
