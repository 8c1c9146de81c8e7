/*
 * Gson model with one field: the string under the yjj_login_token key is kept in yjjLoginToken and
 * read back through a plain getter.
 */
package cn.com.jalmevan.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：  yjj_login_token 一进鲸 登录后获取usertoken
 */
public class YijinjingUserTokenBean {
    @SerializedName("yjj_login_token")
    private String yjjLoginToken;

    public String getYjjLoginToken() {
        return yjjLoginToken;
    }

    public void setYjjLoginToken(String yjjLoginToken) {
        this.yjjLoginToken = yjjLoginToken;
    }
}
