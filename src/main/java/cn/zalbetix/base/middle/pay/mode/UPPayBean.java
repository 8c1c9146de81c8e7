package cn.zalbetix.base.middle.pay.mode;

/**
 * UnionPay's part of the pay parameters: the transaction number.
 */
public class UPPayBean implements IPayBean {

    private final String tn;

    public UPPayBean(String tn) {
        this.tn = tn;
    }

    public String getTn() {
        return tn;
    }

    @Override
    public int getPayType() {
        return PAY_TYPE_UPPAY;
    }
}
