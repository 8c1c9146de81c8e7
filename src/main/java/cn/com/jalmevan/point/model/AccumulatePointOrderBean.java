package cn.com.jalmevan.point.model;

/**
 * One redeemed goods or coupon: its order, type (2 = goods sent by post, else virtual), picture,
 * name, time and what it cost in points and money.
 */
public class AccumulatePointOrderBean {
    private String orderId;
    /**
     * Only 2 is goods sent by post, so every other value, including a new one, is treated as
     * virtual.
     */
    private int type;
    private String goodsPic;
    private String goodsName;
    private String createdAt;
    /**
     * Display text combining points and money, as received.
     */
    private String integralAndPayAmount;

    public String getOrderId() {
        return orderId;
    }

    public int getType() {
        return type;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getIntegralAndPayAmount() {
        return integralAndPayAmount;
    }
}
