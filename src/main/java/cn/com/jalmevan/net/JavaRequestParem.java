/*
 * Builds a request to the Java backend. Every constructor path sets a JSON Content-Type header and
 * sets bodyJson from the method. The static factories choose the method and can set type. put
 * writes into the query map, while putBody and putHeader go to the base class. Each setter returns
 * this class, so a request can be built in one chain.
 */
package cn.com.jalmevan.net;

/**
 * A request to the Java backend: put(key, value) goes into the query string, putBody into a JSON
 * body (sent with POST and PUT).
 */
public class JavaRequestParem extends RequestParem {
    /** The backend a request is tagged for (e.g. AycRequestParemUtils.TYPE_AYC). */
    protected int type;

    /**
     * A request made from a URL alone is a GET.
     */
    public JavaRequestParem(String url) {
        this(url, GET);
    }

    public JavaRequestParem(String url, String requestMethod) {
        super(url, requestMethod);
        // The JSON Content-Type header is added for every method, including GET and DELETE.
        mapHeader.put("Content-Type", "application/json; charset=utf-8");
        // Comparing with the constant first gives false rather than an exception when
        // requestMethod is null, so bodyJson is true only for POST.
        bodyJson = POST.equals(requestMethod);
    }

    public static JavaRequestParem get(String url) {
        return new JavaRequestParem(url, GET);
    }

    /**
     * Sets type after construction; requests built without a type keep the int default of 0.
     */
    public static JavaRequestParem get(String url, int type) {
        JavaRequestParem parem = get(url);
        parem.type = type;
        return parem;
    }

    public static JavaRequestParem post(String url) {
        return new JavaRequestParem(url, POST);
    }

    public static JavaRequestParem post(String url, int type) {
        JavaRequestParem parem = post(url);
        parem.type = type;
        return parem;
    }

    public static JavaRequestParem put(String url) {
        return new JavaRequestParem(url, PUT);
    }

    public static JavaRequestParem delete(String url) {
        return new JavaRequestParem(url, DELETE);
    }

    public static JavaRequestParem delete(String url, int type) {
        JavaRequestParem parem = delete(url);
        parem.type = type;
        return parem;
    }

    @Override
    public JavaRequestParem put(String key, Object value) {
        // Puts the pair straight into mapQuery, so a later put with the same key replaces the
        // earlier value.
        mapQuery.put(key, value);
        return this;
    }

    @Override
    public JavaRequestParem putBody(String key, Object value) {
        // This override and the ones below pass the call to the base class and only narrow the
        // return type for chaining.
        super.putBody(key, value);
        return this;
    }

    @Override
    public JavaRequestParem putBody(Object body) {
        super.putBody(body);
        return this;
    }

    @Override
    public JavaRequestParem putHeader(String key, String value) {
        super.putHeader(key, value);
        return this;
    }
}
