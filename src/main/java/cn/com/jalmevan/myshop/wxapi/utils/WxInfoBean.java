/*
 * Holds the WeChat user's profile as read-only strings: ids, nickname, picture address, gender and
 * place.
 */
package cn.com.jalmevan.myshop.wxapi.utils;

import java.io.Serializable;

/**
 * The WeChat user's profile.
 */
public class WxInfoBean implements Serializable {

    /**
     * openid identifies the user within one app, while unionid stays the same across the apps of
     * one WeChat open-platform account.
     */
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    /**
     * gender is kept as text, as it was received, and is not converted to a number here.
     */
    private String gender;
    private String city;
    private String province;
    private String country;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }
}
