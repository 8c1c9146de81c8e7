package cn.com.telsalia.transaction.pay.contract;

import cn.com.telsalia.pay.AliPayBean;
import cn.com.telsalia.pay.UPPayBean;
import cn.com.telsalia.pay.WxPayBean;

/**
 * The server's pay parameters for one order and channel; each channel reads its own part.
 */
public class PayBean implements java.io.Serializable {
    private String partnerId;
    private String prepayId;
    private String rndStr;
    private long timeStamp;
    /**
     * package is a reserved word in Java and cannot be a field name.
     */
    private String xpackage;
    private String sign;
    private String tn;

    /**
     * This channel takes six fields. toAliPayBean reads only sign and toUpPayBean only tn, so for
     * those channels the other fields may be null.
     */
    public WxPayBean toWxPayBean() {
        return new WxPayBean(partnerId, prepayId, rndStr, timeStamp, xpackage, sign);
    }

    public AliPayBean toAliPayBean() {
        return new AliPayBean(sign);
    }

    public UPPayBean toUpPayBean() {
        return new UPPayBean(tn);
    }
}
