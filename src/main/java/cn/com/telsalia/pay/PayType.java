/*
 * Integer codes naming payment methods; PayHelper implements this interface to use them
 * unqualified and dispatches on TYPE_ALI, TYPE_WEIXIN and TYPE_UPPAY.
 */
package cn.com.telsalia.pay;

/**
 * The TYPE_UPAY_ codes are four-digit numbers beginning with 30. For such a type,
 * PayHelper.callUPPay passes digits three and four as the last argument of startSEPay, such as
 * "25" for TYPE_UPAY_MI 3025.
 */
public interface PayType {
    /**
     * 货到付款
     */
    public static final int TYPE_CASH_ON = 1;
    /**
     * 网银
     */
    public static final int TYPE_BANK_CARD = 2;
    /**
     * 微信
     */
    public static final int TYPE_WEIXIN = 3;
    /**
     * 支付宝
     */
    public static final int TYPE_ALI = 5;
    /**
     * 零支付
     */
    public static final int TYPE_ZERO_PAY = 6;
    /**
     * 钱包
     */
    public static final int TYPE_WALLET = 8;
    /**
     * 平台币支付
     */
    public static final int TYPE_JALMEVAN_COIN = 11;
    /**
     * 浦发Future卡
     */
    public static final int TYPE_PUFA_FUTURE_CARD = 15;
    /**
     * 浦发信用卡
     */
    public static final int TYPE_PUFA_CREDIT_CARD = 16;
    /**
     * 浦发钱包
     */
    public static final int TYPE_PUFA_WALLET = 17;

    /**
     * 银联支付
     */
    public static final int TYPE_UPPAY = 30;
    /**
     * 华为Pay
     */
    public static final int TYPE_UPAY_HUAWEI = 3004;
    /**
     * 三星Pay
     */
    public static final int TYPE_UPAY_SAMSUNG = 3002;
    /**
     * 小米pay
     */
    public static final int TYPE_UPAY_MI = 3025;

    /**
     * 魅族pay
     */
    public static final int TYPE_UPAY_MEIZU = 3027;

    /**
     * SRCB钱包
     */
    public static final int TYPE_SRCB_WALLET = 36;
    /**
     * 翼支付
     */
    public static final int TYPE_BESTPAY = 40;
    /**
     * 数字人民币
     */
    public static final int TYPE_DIGITAL_RMB = 41;
}
