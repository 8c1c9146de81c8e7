package cn.com.jalmevan.anlaiyewallet.model;

import java.io.Serializable;

/**
 * The e-wallet of the user: whether it is opened, with the members its callers in the build use.
 */
public class WalletInfoBean implements Serializable {
    private int status;
    private int ignoreSpdbWallet;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIgnoreSpdbWallet() {
        return ignoreSpdbWallet;
    }

    public void setIgnoreSpdbWallet(int ignoreSpdbWallet) {
        this.ignoreSpdbWallet = ignoreSpdbWallet;
    }
}
