/*
 * Models one row of the moon order list: id, settle amount, status text and code, and its goods
 * lines, all null until set.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;
import java.util.List;

public class MoonOrderList implements Serializable {
    private String orderId;
    private String settleAmount;
    private String orderStatusText;
    private List<GoodsList> goodsList;
    /**
     * Held as a String, while MoonOrderDetail holds its orderStatus as an int.
     */
    private String orderStatus;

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

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
