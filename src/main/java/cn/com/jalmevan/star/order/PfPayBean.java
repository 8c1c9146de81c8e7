/*
 * A Gson-mapped payment payload with orderId, payway and sysCode, each read from a JSON key of the
 * same name; when keys are absent, the ints stay 0 and the id stays null.
 */
package cn.com.jalmevan.star.order;

import com.google.gson.annotations.SerializedName;

public class PfPayBean {
    @SerializedName("orderId")
    private String orderId;

    @SerializedName("payway")
    private int payway;

    @SerializedName("sysCode")
    private int sysCode;    //子系统号

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public int getSysCode() {
        return sysCode;
    }

    public void setSysCode(int sysCode) {
        this.sysCode = sysCode;
    }
}
