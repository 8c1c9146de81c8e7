/*
 * Holds the login response: Gson fills loginToken and refCode from the JSON keys login_token and
 * ref_code, and the class is Serializable so the whole object can be stored or passed on.
 */
package cn.zalbetix.base.middle.mode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginInfoBean implements Serializable {
    private static final long serialVersionUID = 1167019683557330018L;
    @SerializedName("login_token")
    private String loginToken;
    /**
     * Has no SerializedName, so Gson matches it only to a JSON key spelled exactly
     * loginTokenWallet.
     */
    private String loginTokenWallet;
    @SerializedName("ref_code")
    private String refCode;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getLoginTokenWallet() {
        return loginTokenWallet;
    }

    public void setLoginTokenWallet(String loginTokenWallet) {
        this.loginTokenWallet = loginTokenWallet;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

}
