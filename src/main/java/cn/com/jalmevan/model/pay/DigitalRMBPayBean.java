/*
 * Wraps a single payUrl string, stored and returned as is with no checking.
 */
package cn.com.jalmevan.model.pay;

import java.io.Serializable;

public class DigitalRMBPayBean implements Serializable {
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
