/*
 * Carries the values of one payment request: an int paySource plus seven strings, among them
 * partnerId, prepayId, rndStr, timeStamp, xpackage and sign. Every value is stored and returned
 * unchanged, and no signing, hashing or time conversion happens here.
 */
package cn.com.jalmevan.model.pay;

import java.io.Serializable;

public class WxPayBean implements Serializable {
    /**
     * paySource reads 0 until it is set, the default for an int field.
     */
    private int paySource;
    private String mpayInfo;
    private String partnerId;
    private String prepayId;
    private String rndStr;
    /**
     * timeStamp is kept as a string, so any numeric use of it needs parsing first; the value is
     * returned exactly as it was given.
     */
    private String timeStamp;
    private String xpackage;
    private String sign;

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

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getRndStr() {
        return rndStr;
    }

    public void setRndStr(String rndStr) {
        this.rndStr = rndStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getXpackage() {
        return xpackage;
    }

    public void setXpackage(String xpackage) {
        this.xpackage = xpackage;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
