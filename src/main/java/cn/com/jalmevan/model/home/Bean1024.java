/*
 * Holder pairing an order id with a settle amount, both kept as strings, so the amount has to be
 * parsed before any arithmetic.
 */
package cn.com.jalmevan.model.home;

public class Bean1024 {
    /**
     * order_id : 967954601947
     * settle_amount : 0.51
     */

    public String orderId;
    public String settleAmount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

}
