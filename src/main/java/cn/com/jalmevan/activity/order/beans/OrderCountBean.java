/*
 * Pairs a status with a total, both read from JSON as text by Jackson through the matching getter
 * and setter; unknown keys are ignored and missing ones leave null.
 */
package cn.com.jalmevan.activity.order.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderCountBean implements Serializable {
    private String status;
    private String total;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
