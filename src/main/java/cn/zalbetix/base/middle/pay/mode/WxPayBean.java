/*
 * Holds the WeChat Pay request fields that PayBean.toWxPayBean copies from the server's answer.
 * They are set once in the constructor and only read afterwards, and getPayType reports the WeChat
 * type.
 */
package cn.zalbetix.base.middle.pay.mode;

/**
 * WeChat Pay's part of the pay parameters.
 */
public class WxPayBean implements IPayBean {

    private final String partnerId;
    private final String prepayId;
    private final String rndStr;
    private final long timeStamp;
    private final String xpackage;
    private final String sign;

    /**
     * Takes partnerId, prepayId, rndStr, timeStamp, xpackage, sign in the order
     * PayBean.toWxPayBean passes them; swapping two of the strings would still compile.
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

    @Override
    public int getPayType() {
        return PAY_TYPE_WECHAT;
    }
}
