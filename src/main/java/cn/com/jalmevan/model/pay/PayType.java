/*
 * Groups the payment type codes as int constants, together with two string constants for an app ID
 * and a partner ID. Callers can then compare a chosen payment method against named values instead
 * of raw numbers.
 */
package cn.com.jalmevan.model.pay;

public interface PayType {
    /**
     * 微信ID
     */
    String WEIXIN_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * 微信partner ID
     */
    String WXPARTNER_ID = "YOUR_WX_PARTNER_ID";

    int TYPE_CASH_ON = 1;

    int TYPE_BANK_CARD = 2;

    int TYPE_WEIXIN = 3;

    int TYPE_ALI = 5;

    int TYPE_ZERO_PAY = 6;

    int TYPE_WALLET = 8;

    int TYPE_JALMEVAN_COIN = 11;

    int TYPE_PUFA_FUTURE_CARD = 15;

    int TYPE_PUFA_CREDIT_CARD = 16;

    int TYPE_PUFA_WALLET = 17;

    int TYPE_NONGHANG = 18;

    int TYPE_ZHESHANG_SCHOOL_CARD = 20;

    int TYPE_UPPAY = 30;

    int TYPE_SRCB_WALLET = 36;

    int TYPE_BESTPAY = 40;

    int TYPE_DIGITAL_RMB = 41;//数字人民币支付

    int TYPE_UPAY_SAMSUNG = 3002;//三星

    int TYPE_UPAY_HUAWEI = 3004;//华为

    int TYPE_UPAY_MI = 3025;//小米

    int TYPE_UPAY_MEIZU = 3027;//魅族

    int TYPE_CST_ALIPAY_KUAIQIAN = -100;//快钱支付宝充值处理
}
