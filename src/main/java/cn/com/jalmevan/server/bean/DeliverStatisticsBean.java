/*
 * Gson maps the three keys named in @SerializedName onto these fields. There are no setters, and a
 * missing orderNum reads as 0.
 */
package cn.com.jalmevan.server.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One courier's delivered orders in the school manager's statistics (StarDeliverStatisticsList).
 */
public class DeliverStatisticsBean {
    @SerializedName("deliveryName")
    private String deliveryName;
    @SerializedName("deliveryTel")
    private String deliveryTel;
    @SerializedName("orderNum")
    private int orderNum;

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryTel() {
        return deliveryTel;
    }

    public int getOrderNum() {
        return orderNum;
    }
}
