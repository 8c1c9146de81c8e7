package cn.com.jalmevan.money.interfaces;

/**
 * Outcome of a credit-pay (AYJ) step: success with its result, or fail with a code and message.
 */
public interface AyjCallBack {

    void success(String result);

    /**
     * result holds the failure code and error its message.
     */
    void fail(String result, String error);
}
