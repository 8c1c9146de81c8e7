/*
 * Receives the sign_pay_flag value from a JSON response through Gson; getSRCBWalletSignConfrirm
 * sends a parameter under that same key.
 */
package cn.com.jalmevan.srcbwallet.model;

import com.google.gson.annotations.SerializedName;

public class SRCBSignPayFlagBean {
    @SerializedName("sign_pay_flag")
    private String signPayFlag;

    public String getSignPayFlag() {
        return signPayFlag;
    }

    public void setSignPayFlag(String signPayFlag) {
        this.signPayFlag = signPayFlag;
    }
}
