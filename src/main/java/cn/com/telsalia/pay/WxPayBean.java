/*
 * Carries the six values of a WeChat payment request, set once through the constructor and read
 * back through getters.
 */
package cn.com.telsalia.pay;

/**
 * What the WeChat app needs to pay a prepaid order.
 */
public class WxPayBean implements java.io.Serializable {
    public String partnerId;
    private String prepayId;
    private String rndStr;
    private long timeStamp;
    private String xpackage;
    /**
     * The signature over the other fields as the caller supplies it; nothing here computes or
     * checks it.
     */
    private String sign;

    /**
     * All arguments are stored as given, with no null or format checks.
     */
    public WxPayBean(String partnerId, String prepayId, String rndStr, long timeStamp, String xpackage, String sign) {
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.rndStr = rndStr;
        this.timeStamp = timeStamp;
        this.xpackage = xpackage;
        this.sign = sign;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getRndStr() {
        return rndStr;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getXpackage() {
        return xpackage;
    }

    public String getSign() {
        return sign;
    }
}
