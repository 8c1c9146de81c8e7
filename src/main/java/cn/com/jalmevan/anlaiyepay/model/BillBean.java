/*
 * Holds one bill entry as Gson fills it from the JSON keys named in @SerializedName. Amounts and
 * the status text arrive as ready-made strings, and the order and refund states arrive as ints.
 * The fields match BillDetailBean minus the detail list, but neither class extends the other, so a
 * new field has to be added to both. BillListData uses this class as its item type. It is not
 * Parcelable, so it cannot be put into a Bundle or Intent as it stands.
 */
package cn.com.jalmevan.anlaiyepay.model;

import com.google.gson.annotations.SerializedName;

public class BillBean {

    @SerializedName("orderCode")
    private String orderCode;
    @SerializedName("txnNo")
    private String txnNo;
    @SerializedName("orderType")
    private String orderType;
    @SerializedName("tradeTypePic")
    private String tradeTypePic;
    @SerializedName("realPayStr")
    private String realPayStr;
    @SerializedName("orderTime")
    private String orderTime;
    @SerializedName("tradeDate")
    private String tradeDate;
    /**
     * Primitive int, so a missing orderStatus key reads as 0 and looks the same as a real 0; the
     * meaning of each code is not defined in this class.
     */
    @SerializedName("orderStatus")
    private int orderStatus;
    /**
     * Same default rule as orderStatus: refundStatus is 0 when the key is absent.
     */
    @SerializedName("refundStatus")
    private int refundStatus;
    /**
     * Amounts are kept as the strings the server sent; nothing here parses them or does arithmetic
     * on them.
     */
    @SerializedName("txnAmtStr")
    private String txnAmtStr;
    /**
     * Text status sent next to the numeric orderStatus; nothing in this class keeps the two in
     * step.
     */
    @SerializedName("orderStatusStr")
    private String orderStatusStr;
    @SerializedName("payeeName")
    private String payeeName;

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
}
