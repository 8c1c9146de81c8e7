/*
 * Models one row of the user's order list: id, settle amount, status string and text, the bought
 * goods, and three int codes for delivery, collection and payment. All are unset until their
 * setters run.
 */
package cn.com.jalmevan.model.user;

import cn.com.jalmevan.model.breakfast.BuyGoods;

import java.io.Serializable;
import java.util.List;

public class MyOrderBean implements Serializable {
    private String orderId;
    private String settleAmount;
    private String statusText;
    /**
     * Elements are BuyGoods from the breakfast model, which must be Serializable for this object
     * to serialize.
     */
    private List<BuyGoods> goodsInfo;
    private String status;
    /**
     * deliverWay, collectionWay and payway are int codes defaulting to 0, while status is kept as
     * a String.
     */
    private int deliverWay;
    private int collectionWay;
    private int payway;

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

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public List<BuyGoods> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<BuyGoods> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDeliverWay() {
        return deliverWay;
    }

    public void setDeliverWay(int deliverWay) {
        this.deliverWay = deliverWay;
    }

    public int getCollectionWay() {
        return collectionWay;
    }

    public void setCollectionWay(int collectionWay) {
        this.collectionWay = collectionWay;
    }

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }
}
