/*
 * Holds the full detail of one bill: the same scalar fields as BillBean plus orderDetailList, a
 * list of BillRecordListBean entries. Gson fills every field from the JSON key named in its
 * @SerializedName annotation. It is a separate class rather than a subclass of BillBean, so
 * callers cannot pass one where the other is expected, and a field change must be made in both.
 * Getters return the stored references as they are, with no defaults for absent keys.
 */
package cn.com.jalmevan.anlaiyepay.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillDetailBean {
    @SerializedName("orderCode")
    private String orderCode;
    @SerializedName("txnNo")
    private String txnNo;
    @SerializedName("orderType")
    private String orderType;
    @SerializedName("tradeTypePic")
    private String tradeTypePic;//支付方式图标
    @SerializedName("realPayStr")
    private String realPayStr;//支付金额
    @SerializedName("orderTime")
    private String orderTime;
    @SerializedName("tradeDate")
    private String tradeDate;
    /**
     * A missing orderStatus key gives 0, which cannot be told apart from a real status of 0.
     */
    @SerializedName("orderStatus")
    private int orderStatus;
    /**
     * Like orderStatus, refundStatus falls back to 0 when the JSON lacks it.
     */
    @SerializedName("refundStatus")
    private int refundStatus;
    /**
     * Amount kept as the server's string; realPayStr sits beside it and no code here relates the
     * two values.
     */
    @SerializedName("txnAmtStr")
    private String txnAmtStr;
    @SerializedName("orderStatusStr")
    private String orderStatusStr;//支付状态
    @SerializedName("payeeName")
    private String payeeName;

    /**
     * Stays null when the JSON has no orderDetailList key; it is not replaced by an empty list, so
     * callers must check for null before iterating.
     */
    @SerializedName("orderDetailList")
    private List<BillRecordListBean> orderDetailList;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getTxnNo() {
        return txnNo;
    }

    public void setTxnNo(String txnNo) {
        this.txnNo = txnNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTradeTypePic() {
        return tradeTypePic;
    }

    public void setTradeTypePic(String tradeTypePic) {
        this.tradeTypePic = tradeTypePic;
    }

    public String getTxnAmtStr() {
        return txnAmtStr;
    }

    public void setTxnAmtStr(String txnAmtStr) {
        this.txnAmtStr = txnAmtStr;
    }

    public String getRealPayStr() {
        return realPayStr;
    }

    public void setRealPayStr(String realPayStr) {
        this.realPayStr = realPayStr;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes is visible through
     * this bean.
     */
    public List<BillRecordListBean> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<BillRecordListBean> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }
}
