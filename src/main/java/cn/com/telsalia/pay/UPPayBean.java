/*
 * Holds the one value the UnionPay payment call takes, set at construction.
 */
package cn.com.telsalia.pay;

/**
 * The UnionPay transaction number.
 */
public class UPPayBean implements java.io.Serializable {
    private String tn;

    public UPPayBean(String tn) {
        this.tn = tn;
    }

    public String getTn() {
        return tn;
    }
}
