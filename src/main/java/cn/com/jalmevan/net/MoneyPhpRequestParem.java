package cn.com.jalmevan.net;

/**
 * A form request to the wallet backend, whose answers are read by MoneyIntercept.
 */
public class MoneyPhpRequestParem extends PhpRequestParem {

    public MoneyPhpRequestParem(String url, String requestMethod) {
        super(url, requestMethod);
    }

    public static MoneyPhpRequestParem post(String url) {
        return new MoneyPhpRequestParem(url, POST);
    }

    @Override
    public MoneyPhpRequestParem put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
