/*
 * Represents one row of the wallet bill list as a flat record, each field bound by SerializedName
 * to the JSON key of the same name. Every field except status is a String, so amounts, colours and
 * times are stored as received and not parsed here. WalletBillDetailBean extends it with a list of
 * detail records, and WalletBillListData uses it as the item type of the bill list.
 */
package cn.com.jalmevan.anlaiyewallet.model;

import com.google.gson.annotations.SerializedName;

/**
 * 钱包里面的账单展示的item
 */

public class WalletBillBean {

    @SerializedName("transNo")
    private String transNo;
    @SerializedName("tradeType")
    private String tradeType;
    @SerializedName("tradeTypeStr")
    private String tradeTypeStr;
    @SerializedName("tradeTypePic")
    private String tradeTypePic;
    @SerializedName("orderStatusStr")
    private String orderStatusStr;
    @SerializedName("txnAmtStr")
    private String txnAmtStr;
    /**
     * txnAmtColor is kept as a raw String; nothing in this class checks or parses it.
     */
    @SerializedName("txnAmtColor")
    private String txnAmtColor;
    @SerializedName("orderTime")
    private String orderTime;
    @SerializedName("paidTime")
    private String paidTime;
    /**
     * tradeDate and tradeDateStr are stored independently, and neither is derived from the other
     * here. The same holds for status, statusStr and orderStatusStr.
     */
    @SerializedName("tradeDate")
    private String tradeDate;
    @SerializedName("tradeDateStr")
    private String tradeDateStr;
    @SerializedName("statusStr")
    private String statusStr;
    @SerializedName("tradeDesc")
    private String tradeDesc;
    /**
     * The only int field, so it reads 0 when the JSON has no status key, while the String fields
     * read null.
     */
    @SerializedName("status")
    private int status;

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeTypeStr() {
        return tradeTypeStr;
    }

    public void setTradeTypeStr(String tradeTypeStr) {
        this.tradeTypeStr = tradeTypeStr;
    }

    public String getTradeTypePic() {
        return tradeTypePic;
    }

    public void setTradeTypePic(String tradeTypePic) {
        this.tradeTypePic = tradeTypePic;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getTxnAmtStr() {
        return txnAmtStr;
    }

    public void setTxnAmtStr(String txnAmtStr) {
        this.txnAmtStr = txnAmtStr;
    }

    public String getTxnAmtColor() {
        return txnAmtColor;
    }

    public void setTxnAmtColor(String txnAmtColor) {
        this.txnAmtColor = txnAmtColor;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPaidTime() {
        return paidTime;
    }

    public void setPaidTime(String paidTime) {
        this.paidTime = paidTime;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getTradeDateStr() {
        return tradeDateStr;
    }

    public void setTradeDateStr(String tradeDateStr) {
        this.tradeDateStr = tradeDateStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getTradeDesc() {
        return tradeDesc;
    }

    public void setTradeDesc(String tradeDesc) {
        this.tradeDesc = tradeDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
