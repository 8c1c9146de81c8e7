/*
 * Holds a single wallet token string, null until set.
 */
package cn.com.jalmevan.model.wallet;

import java.io.Serializable;

public class WalletToken implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
