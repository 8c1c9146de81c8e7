/*
 * Read-only Serializable profile of a user from another sign-in platform: open id, union id, nick
 * name, avatar, gender, city, province, country and an int openType. No constructor or setter
 * assigns these fields, so each stays null or 0 unless it is filled from outside these methods.
 */
package cn.com.jalmevan.myshop.login.mode;

import java.io.Serializable;

/**
 * A user signed in through another platform.
 */
public class ThirdUserBean implements Serializable {

    private String openid;
    private String unionid;
    private String nickname;
    private String avatar;
    private String gender;
    private String city;
    private String province;
    private String country;
    private int openType;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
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

    public int getOpenType() {
        return openType;
    }
}
