package cn.com.telsalia.pay;

/**
 * The signed order string that the Alipay app takes.
 */
public class AliPayBean implements java.io.Serializable {
    private String sign;

    /**
     * Serializable, so it can travel in an Intent or Bundle.
     */
    public AliPayBean(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }
}
