/*
 * Serializable result of the user's identity check: an int authStatus, an id number, a phone, a
 * real name and a remark, exposed only through getters. No status values are defined here, so
 * their meaning depends on the code reading authStatus.
 */
package cn.com.jalmevan.myshop.mine.bean;

import java.io.Serializable;

/**
 * The user's identity check: status, name, id number, phone.
 */
public class UserAuthInfoBean implements Serializable {

    private int authStatus;
    private String certNo;
    private String mp;
    private String realName;
    private String remark;

    public int getAuthStatus() {
        return authStatus;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getMp() {
        return mp;
    }

    public String getRealName() {
        return realName;
    }

    public String getRemark() {
        return remark;
    }
}
