/*
 * Holds the summary of one order: recipient, address, gender, order status, two times, two amounts
 * and the orderId. Only gender and orderStatus are ints; every other value is a string stored
 * unchanged.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class EarthTempleBean implements Serializable {
    private String addressee;
    private String address;
    /**
     * gender and orderStatus read 0 until they are set, the default for int fields, so an unset
     * value cannot be told from an explicit 0.
     */
    private int gender;
    private int orderStatus;
    private String createTime;
    private String consumeTime;
    /**
     * successAmount and backAmount are text, and nothing here relates them, so any sum or
     * difference needs both parsed first.
     */
    private String successAmount;
    private String backAmount;
    private String orderId;

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public String getSuccessAmount() {
        return successAmount;
    }

    public void setSuccessAmount(String successAmount) {
        this.successAmount = successAmount;
    }

    public String getBackAmount() {
        return backAmount;
    }

    public void setBackAmount(String backAmount) {
        this.backAmount = backAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
