package cn.com.jalmevan.pay;

import cn.com.jalmevan.net.ResultMessage;

/**
 * A screen that PayHelper reports a payment's progress to.
 */
public interface IPayViewShow {

    void showPayLoading();

    void showPaySuccess();

    /**
     * Carries the failing request's result for the screen to show.
     */
    void showPayError(ResultMessage resultMessage);

    /** The tag of the screen's requests, so that they end with it. */
    String getRequestTag();
}
