/*
 * Holds a delivery window as start and end time strings; nothing here parses them or checks that
 * the start comes before the end.
 */
package cn.com.jalmevan.model;

import java.io.Serializable;

public class StarDeliverTime implements Serializable {
    private String deliveryStartTime;
    private String deliveryEndTime;

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }
}
