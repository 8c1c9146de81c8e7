/*
 * Holds one purchase record of a coupon package: the order id, the promotion's name, how many
 * coupons there were and their value, what was paid, the order status as a code and as text, and
 * two times. The fields are plain, with getters and setters and no checks or conversions, and the
 * amounts and times stay strings.
 */
package cn.com.jalmevan.usercenter.coupon.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class CouponPackageRecordBean implements Serializable {
    private String orderId;
    private String promotionName;
    /**
     * A primitive, so a count that was never set reads 0, never null.
     */
    private int couponNum;
    private String couponAmount;
    private String paymentAmount;
    /**
     * The numeric status code; orderStatusTips holds the text to show for it, and nothing here
     * keeps the two in step.
     */
    private int orderStatus;
    private String orderStatusTips;
    /**
     * orderDate and createdAt are both raw strings; nothing here parses them or applies a format.
     */
    private String orderDate;
    private String createdAt;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusTips() {
        return orderStatusTips;
    }

    public void setOrderStatusTips(String orderStatusTips) {
        this.orderStatusTips = orderStatusTips;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
