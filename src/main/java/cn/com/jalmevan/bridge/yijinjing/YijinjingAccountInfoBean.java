package cn.com.jalmevan.bridge.yijinjing;

import java.io.Serializable;

/**
 * Account of the purchasing app, as its login answers it (Gson) and as it is kept in the
 * preferences (Java serialization). The token is set by the caller from the login it used.
 */
public class YijinjingAccountInfoBean implements Serializable {
    /**
     * Fixed, so stored accounts still load after compatible class changes; changing it makes the
     * kept copies fail to read.
     */
    private static final long serialVersionUID = 1L;

    private String accountId;
    private String token;

    public String getAccountId() {
        return accountId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
