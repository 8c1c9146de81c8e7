/*
 * Maps the single JSON key my_login_token to a String token, with a getter and setter and no
 * conversion.
 */
package cn.com.jalmevan.model.user;

import com.google.gson.annotations.SerializedName;

public class MyUserTokenBean {
    @SerializedName("my_login_token")
    private String myShopLoginToken;

    public String getMyShopLoginToken() {
        return myShopLoginToken;
    }

    public void setMyShopLoginToken(String myShopLoginToken) {
        this.myShopLoginToken = myShopLoginToken;
    }
}
