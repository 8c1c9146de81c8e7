/*
 * Groups paySource, mpayInfo and tn for one payment. AliPayBean and WxPayBean also carry paySource
 * and mpayInfo, but the three classes share no supertype, so code reading them must handle each
 * type on its own.
 */
package cn.com.jalmevan.model.pay;

import java.io.Serializable;

public class UPPayBean implements Serializable {
    private int paySource;
    private String mpayInfo;
    private String tn;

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

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }
}
