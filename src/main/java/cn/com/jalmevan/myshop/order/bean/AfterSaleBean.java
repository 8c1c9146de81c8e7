/*
 * Holds what an after-sale request screen needs for one order: the brand, the order id, the single
 * goods item, the amounts, and the reasons to choose from. Every member is a plain field with a
 * getter and setter, and nothing here computes or validates a value.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//售后
public class AfterSaleBean {
    /**
     * Owned by the caller; an int flag stored as given with no meaning checked here.
     */
    private String brandName;
    private int showDelivery;
    private String orderId;
    private MyOrderGoodsBean goodsInfo;
    private BigDecimal deliveryAmount;
    private double goodsAmount;
    private double refundAmount;
    /**
     * Starts as an empty ArrayList, so getReasonList is non-null unless setReasonList is later
     * given null; the setter swaps in the caller's list rather than copying it.
     */
    private List<AfterSaleReasonBean> reasonList = new ArrayList<>();

    public int getShowDelivery() {
        return showDelivery;
    }

    public void setShowDelivery(int showDelivery) {
        this.showDelivery = showDelivery;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public MyOrderGoodsBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(MyOrderGoodsBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public BigDecimal getDeliveryAmount() {
        return deliveryAmount;
    }

    public void setDeliveryAmount(BigDecimal deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public List<AfterSaleReasonBean> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<AfterSaleReasonBean> reasonList) {
        this.reasonList = reasonList;
    }
}
