/*
 * Immutable Serializable message holding an order id and an int status; both are fixed by the
 * constructor and read through getters.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.io.Serializable;

/**
 * Sent when an order changes state.
 */
public class OrderChangeEvent implements Serializable {

    private String orderId;
    private int status;

    public OrderChangeEvent(String orderId, int status) {
        this.orderId = orderId;
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }
}
