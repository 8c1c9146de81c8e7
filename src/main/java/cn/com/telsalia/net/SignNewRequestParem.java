package cn.com.telsalia.net;

/**
 * A request of the newer endpoints: query parameters for GET, form parameters otherwise.
 */
public class SignNewRequestParem extends RequestParem {

    public SignNewRequestParem(String url, String requestMethod) {
        super(url, requestMethod);
    }

    /**
     * There is only a GET factory. Other methods need the constructor, and then put goes into the
     * form body.
     */
    public static SignNewRequestParem get(String url) {
        return new SignNewRequestParem(url, GET);
    }
}
