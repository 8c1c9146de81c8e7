/*
 * Serializable order-list entry that also implements IBaseMyOrderBean. It holds order and
 * base-order ids, brand, goods lines and count, BigDecimal prices, the remaining pay time and two
 * display flags. orderStatus and orderStatusMsg are the only mutable fields, so an entry's state
 * can be updated in place. getBaseOrderStatus returns that same orderStatus, so the two status
 * getters always agree.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One order of the order list.
 */
public class MyOrderBean implements Serializable, IBaseMyOrderBean {

    private String orderId;
    private String baseOrderId;
    private String brandName;
    private List<MyOrderGoodsBean> goodsList;
    private int goodsNum;
    private String jumpUrl;
    private int orderStatus;
    private String orderStatusMsg;
    private BigDecimal price;
    private BigDecimal realPay;
    private long restPayTime;
    private BigDecimal saveAmount;
    private boolean showLogistics;
    private boolean showFinish;

    public String getOrderId() {
        return orderId;
    }

    public String getBaseOrderId() {
        return baseOrderId;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<MyOrderGoodsBean> getGoodsList() {
        return goodsList;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * Update orderStatusMsg as well; the message is stored separately and is not derived from the
     * status code.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusMsg() {
        return orderStatusMsg;
    }

    public void setOrderStatusMsg(String orderStatusMsg) {
        this.orderStatusMsg = orderStatusMsg;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getRealPay() {
        return realPay;
    }

    public long getRestPayTime() {
        return restPayTime;
    }

    public BigDecimal getSaveAmount() {
        return saveAmount;
    }

    @Override
    public int getBaseOrderStatus() {
        return orderStatus;
    }

    /**
     * Both flags are returned as stored; nothing here derives them from orderStatus.
     */
    @Override
    public boolean showLogistics() {
        return showLogistics;
    }

    @Override
    public boolean showFinish() {
        return showFinish;
    }
}
