/*
 * Reports an order check as a success flag and an int status; unset fields read false and 0, so an
 * empty result looks unsuccessful.
 */
package cn.com.jalmevan.model.marketorder;

import java.io.Serializable;

public class OrderCheckResult implements Serializable {
    private boolean orderSuccess;
    private int orderStatus;

    public boolean isOrderSuccess() {
        return orderSuccess;
    }

    public void setOrderSuccess(boolean orderSuccess) {
        this.orderSuccess = orderSuccess;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
