package cn.com.jalmevan.model.brand;

import java.io.Serializable;

/**
 * The order ids come back as one string, not as a list.
 */
public class BrandOrderCreateBean implements Serializable {
    private String orderIds;

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }
}
