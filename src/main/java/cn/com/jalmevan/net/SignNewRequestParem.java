package cn.com.jalmevan.net;

/**
 * A request of the newer PHP endpoints: query parameters for GET, form parameters otherwise.
 */
public class SignNewRequestParem extends RequestParem {

    public SignNewRequestParem(String url, String requestMethod) {
        super(url, requestMethod);
    }

    public static SignNewRequestParem get(String url) {
        return new SignNewRequestParem(url, GET);
    }

    public static SignNewRequestParem post(String url) {
        return new SignNewRequestParem(url, POST);
    }

    public static SignNewRequestParem put(String url) {
        return new SignNewRequestParem(url, PUT);
    }

    @Override
    public SignNewRequestParem put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    @Override
    public SignNewRequestParem putHeader(String key, String value) {
        super.putHeader(key, value);
        return this;
    }
}
