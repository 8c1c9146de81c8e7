package cn.com.jalmevan.model.wallet;

import java.io.Serializable;

public class WalletBankBean implements Serializable {
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
