/*
 * Wraps one access_token string. The field keeps its underscore name, and the accessors follow it
 * as getAccess_token and setAccess_token.
 */
package cn.com.jalmevan.model.thirdtoken;

import java.io.Serializable;

public class AccessTokenAddResultBean implements Serializable {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
