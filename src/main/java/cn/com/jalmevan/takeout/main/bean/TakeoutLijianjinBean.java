/*
 * Holds one record as four strings and an int, each passed through its getter and setter
 * unchanged. TakeoutLijianjinListData gathers these records into pages.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutLijianjinBean implements Serializable {
    private String orderId;
    /**
     * amount and createdAt stay as received text; nothing here parses or formats them.
     */
    private String amount;
    private String createdAt;
    private String statusTip;
    /**
     * An int, so it reads 0 when never set, unlike the string fields, which read null.
     */
    private int textcolor;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getStatusTip() {
        return statusTip;
    }

    public void setStatusTip(String statusTip) {
        this.statusTip = statusTip;
    }

    public int getTextcolor() {
        return textcolor;
    }

    public void setTextcolor(int textcolor) {
        this.textcolor = textcolor;
    }
}
