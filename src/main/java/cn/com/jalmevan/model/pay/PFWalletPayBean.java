/*
 * Holds three strings, plain, signature and launchSPDBBankAPP, stored and returned unchanged. No
 * signing or verifying happens here: signature is only what the setter received, and nothing in
 * this class checks it against plain.
 */
package cn.com.jalmevan.model.pay;

import java.io.Serializable;

public class PFWalletPayBean implements Serializable {
    private String plain;
    private String signature;
    private String launchSPDBBankAPP;

    public String getPlain() {
        return plain;
    }

    public void setPlain(String plain) {
        this.plain = plain;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getLaunchSPDBBankAPP() {
        return launchSPDBBankAPP;
    }

    public void setLaunchSPDBBankAPP(String launchSPDBBankAPP) {
        this.launchSPDBBankAPP = launchSPDBBankAPP;
    }
}
