/*
 * Maps the JSON keys of an order-centre entry to fields through SerializedName and offers
 * read-only getters.
 */
package cn.com.jalmevan.usercenter.ordercenter;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * 订单中心的一个业务：业务代码、名称、图标，以及各订单状态下的订单数（状态 → 数量）。
 */
public class OrderCenterBean {
    @SerializedName("sys_code")
    private int sysCode;
    @SerializedName("sys_name")
    private String sysName;
    @SerializedName("sys_icon")
    private String sysIcon;
    /**
     * Gson parses the keys of this JSON object as Integer, so a key that is not a number makes the
     * parse fail.
     */
    @SerializedName("status_map")
    private HashMap<Integer, Integer> statusMap;

    public int getSysCode() {
        return sysCode;
    }

    public String getSysName() {
        return sysName;
    }

    public String getSysIcon() {
        return sysIcon;
    }

    public HashMap<Integer, Integer> getStatusMap() {
        return statusMap;
    }
}
