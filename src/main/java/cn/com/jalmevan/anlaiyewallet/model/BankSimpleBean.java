package cn.com.jalmevan.anlaiyewallet.model;

import java.io.Serializable;

/**
 * A bank the e-wallet takes cards of.
 */
public class BankSimpleBean implements Serializable {
    private String bankCode;
    private String bankName;
    private String icon;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
