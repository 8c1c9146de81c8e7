/*
 * Holds four int counters for orders awaiting payment, delivery or receipt, and for after-sale
 * orders, with a plain getter and setter for each.
 */
package cn.com.jalmevan.myshop.mine.bean;

/**
 * 全部订单中心个数信息数据实体
 */
public class OrderCountsBean {

    /**
     * A primitive int, so a counter that is never set reads as 0 rather than null.
     */
    private int waitForPayCount;
    private int waitForDeliveryCount;
    private int waitForReceiveCount;
    private int afterSaleOrderCount;

    public int getWaitForPayCount() {
        return waitForPayCount;
    }

    public void setWaitForPayCount(int waitForPayCount) {
        this.waitForPayCount = waitForPayCount;
    }

    public int getWaitForDeliveryCount() {
        return waitForDeliveryCount;
    }

    public void setWaitForDeliveryCount(int waitForDeliveryCount) {
        this.waitForDeliveryCount = waitForDeliveryCount;
    }

    public int getWaitForReceiveCount() {
        return waitForReceiveCount;
    }

    public void setWaitForReceiveCount(int waitForReceiveCount) {
        this.waitForReceiveCount = waitForReceiveCount;
    }

    public int getAfterSaleOrderCount() {
        return afterSaleOrderCount;
    }

    public void setAfterSaleOrderCount(int afterSaleOrderCount) {
        this.afterSaleOrderCount = afterSaleOrderCount;
    }
}
