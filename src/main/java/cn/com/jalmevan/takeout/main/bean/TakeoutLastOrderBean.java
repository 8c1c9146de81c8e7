/*
 * Holds a past order as four strings (its id, a name, a message and its amount), each passed
 * through its getter and setter unchanged.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutLastOrderBean implements Serializable {
    private String orderId;
    private String name;
    private String buyMsg;
    /**
     * The amount is ready-made text, so any sum on it needs parsing first.
     */
    private String orderAmountStr;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBuyMsg() {
        return buyMsg;
    }

    public void setBuyMsg(String buyMsg) {
        this.buyMsg = buyMsg;
    }

    public String getOrderAmountStr() {
        return orderAmountStr;
    }

    public void setOrderAmountStr(String orderAmountStr) {
        this.orderAmountStr = orderAmountStr;
    }
}
