/*
 * Holds an order id and its settlement amount, both strings; the amount is kept as text and is
 * never parsed here.
 */
package cn.com.jalmevan.model.home;

import java.io.Serializable;

public class Bean1023 implements Serializable {
    private String orderId;
    private String settleAmount;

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
