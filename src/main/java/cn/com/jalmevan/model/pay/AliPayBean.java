/*
 * Groups a sign string, an int paySource and an mpayInfo string for one payment. paySource reads 0
 * until it is set, since an int field defaults to zero, so an unset value looks the same as an
 * explicit 0.
 */
package cn.com.jalmevan.model.pay;

import java.io.Serializable;

public class AliPayBean implements Serializable {
    private String sign;
    private int paySource;
    private String mpayInfo;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getPaySource() {
        return paySource;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public String getMpayInfo() {
        return mpayInfo;
    }

    public void setMpayInfo(String mpayInfo) {
        this.mpayInfo = mpayInfo;
    }
}
