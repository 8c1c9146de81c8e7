package cn.zalbetix.base.middle.pay.mode;

/**
 * Alipay's part of the pay parameters: the signed order string.
 */
public class AliPayBean implements IPayBean {

    /**
     * Set once from PayBean's sign by toAliPayBean and never changed.
     */
    private final String sign;

    public AliPayBean(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public int getPayType() {
        return PAY_TYPE_ALI;
    }
}
