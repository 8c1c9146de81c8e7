package cn.com.jalmevan.net;

import com.google.gson.Gson;

/**
 * A request of the newer PHP endpoints: query parameters for GET, form parameters otherwise. A
 * list or an object (the goods of a cart or an order) goes as its JSON text.
 */
public class SignNewRequestParem extends RequestParem {
    private static final Gson GSON = new Gson();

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
        // Strings, numbers, booleans, chars and null stay as they are. Anything else goes as its
        // JSON text; for example, a list [1,2] becomes "[1,2]".
        boolean plain = value == null || value instanceof CharSequence || value instanceof Number
                || value instanceof Boolean || value instanceof Character;
        // RequestParem.put then places the value: the query string for GET, the form body for POST
        // and PUT.
        super.put(key, plain ? value : GSON.toJson(value));
        return this;
    }

    @Override
    public SignNewRequestParem putHeader(String key, String value) {
        super.putHeader(key, value);
        return this;
    }
}
