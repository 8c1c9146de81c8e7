package cn.com.jalmevan.im.imgift.model;

import java.io.Serializable;

/**
 * The order made to exchange gifts for goods: its id and the amount to pay; after paying, the
 * payment is checked up to times times, delay seconds apart.
 */
public class GiftCreateOrderBean implements Serializable {
    private String orderId;
    /**
     * The amount to pay stays text as received; parse it before any arithmetic.
     */
    private String settleAmount;
    /**
     * delay is in seconds. Like times, it is 0 until set.
     */
    private int delay;
    private int times;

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

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
