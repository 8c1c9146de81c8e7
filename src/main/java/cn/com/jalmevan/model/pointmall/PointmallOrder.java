/*
 * Wraps one orderId string. Because it is kept as text, leading zeros or letters in the value are
 * returned as they were given.
 */
package cn.com.jalmevan.model.pointmall;

import java.io.Serializable;

public class PointmallOrder implements Serializable {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
