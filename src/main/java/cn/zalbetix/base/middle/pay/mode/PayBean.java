package cn.zalbetix.base.middle.pay.mode;

/**
 * The server's pay parameters for an order; which ones are filled depends on the pay type asked
 * for.
 */
public class PayBean {

    /**
     * Alipay: the signed order string. WeChat: the request's sign.
     */
    private String sign;
    private String partnerId;
    private String prepayId;
    private String rndStr;
    private long timeStamp;
    private String xpackage;
    /**
     * UnionPay: the transaction number.
     */
    private String tn;

    /**
     * The converters don't check the pay type; the wrong one yields a bean of unfilled null or 0
     * fields.
     */
    public WxPayBean toWxPayBean() {
        return new WxPayBean(partnerId, prepayId, rndStr, timeStamp, xpackage, sign);
    }

    public AliPayBean toAliPayBean() {
        return new AliPayBean(sign);
    }

    public UPPayBean toUPPayBean() {
        return new UPPayBean(tn);
    }
}
