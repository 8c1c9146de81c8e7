package cn.com.telsalia.pay;

import cn.com.telsalia.net.ResultMessage;

/**
 * A screen that shows the steps of a payment.
 */
public interface IPayViewShow {

    /**
     * Requests of one payment use this tag, so they can be cancelled together.
     */
    String getRequestTag();

    void showPayLoading();

    /**
     * The order for the payment has been made; the pay app takes over.
     */
    void showPaySuccess();

    void showPayError(ResultMessage e);
}
