/*
 * Plain Gson-mapped record of one flash-sale order, with getters and setters only and no
 * Parcelable support. The goods line is nested as a SeckillOrderGoodsInfo object under its own
 * JSON key. Every other value, including amounts, flags and times, stays as the string the JSON
 * carried, so callers parse them when they need numbers.
 */
package cn.com.jalmevan.model.seckill;

import com.google.gson.annotations.SerializedName;

/**
 * Has no constructor of its own, so Gson and callers start from all-null fields.
 */
public class SeckillOrder {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("address")
    private String address;
    @SerializedName("addressee")
    private String addressee;
    /**
     * The raw status code and its display text arrive as separate fields and are never
     * cross-checked here.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("amount")
    private String amount;
    @SerializedName("goods_amount")
    private String goodsAmount;
    @SerializedName("sr_fee")
    private String srFee;
    /**
     * The amount fields are independent strings; nothing here computes one from another.
     */
    @SerializedName("settle_amount")
    private String settleAmount;
    @SerializedName("sendtime")
    private String sendtime;
    /**
     * A nested JSON object, not a string; it stays null when the key is absent.
     */
    @SerializedName("goods_info")
    private SeckillOrderGoodsInfo goodsInfo;
    @SerializedName("status_text")
    private String statusText;
    @SerializedName("time")
    private String time;
    @SerializedName("goods_total")
    private String goodsTotal;
    /**
     * Kept as a string flag, so callers compare its text rather than a boolean.
     */
    @SerializedName("is_pay")
    private String isPay;
    @SerializedName("payway")
    private String payway;
    @SerializedName("order_type")
    private String orderType;
    @SerializedName("deliver_way")
    private String deliverWay;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    /**
     * Stores the reference it is given; later changes to that object show through this order.
     */
    public void setGoodsInfo(SeckillOrderGoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public void setSrFee(String srFee) {
        this.srFee = srFee;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setGoodsTotal(String goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setDeliverWay(String deliverWay) {
        this.deliverWay = deliverWay;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressee() {
        return addressee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getSendtime() {
        return sendtime;
    }

    /**
     * Returns the held instance itself, not a copy.
     */
    public SeckillOrderGoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public String getSrFee() {
        return srFee;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getTime() {
        return time;
    }

    public String getGoodsTotal() {
        return goodsTotal;
    }

    public String getIsPay() {
        return isPay;
    }

    public String getPayway() {
        return payway;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Like the other getters, returns the raw field without formatting.
     */
    public String getDeliverWay() {
        return deliverWay;
    }
}
