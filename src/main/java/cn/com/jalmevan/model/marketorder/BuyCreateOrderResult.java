/*
 * Carries the server's reply after an order is created, with fallback values for delay and times
 * and a test of the status code.
 */
package cn.com.jalmevan.model.marketorder;

import com.google.gson.annotations.SerializedName;

public class BuyCreateOrderResult {

    public static final int NEED_CHECK = 0;

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("settle_amount")
    public String settleAmount;

    @SerializedName("delay")
    public int delay;

    @SerializedName("times")
    public int times;

    @SerializedName("status")
    public int status;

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

    /**
     * Zero or negative falls back to 2, which includes a reply without delay, since the int then
     * stays 0: delay 5 gives 5, delay 0 or -1 gives 2.
     */
    public int getDelay() {
        return delay > 0 ? delay : 2;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * Same rule with a fallback of 3: times 0 gives 3, times 4 gives 4.
     */
    public int getTimes() {
        return times > 0 ? times : 3;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * True only for status 0, which is also the int default, so a reply without a status counts as
     * needing a check.
     */
    public boolean isNeedCheck() {
        return status == NEED_CHECK;
    }
}
