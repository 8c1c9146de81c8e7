/*
 * Wraps a single qrCode string, returned as set and null until setQrCode is called.
 */
package cn.com.jalmevan.model.pay;

import java.io.Serializable;

public class AliPayResult implements Serializable {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
