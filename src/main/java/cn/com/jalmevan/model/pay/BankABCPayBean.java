/*
 * Wraps a single tokenId string, stored and returned unchanged and null until its setter runs.
 */
package cn.com.jalmevan.model.pay;

import java.io.Serializable;

public class BankABCPayBean implements Serializable {
    private String tokenId;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
