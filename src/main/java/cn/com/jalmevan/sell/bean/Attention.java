/*
 * Stores one follow-list entry: two user ids, the display name, the avatar, the school and the
 * follow status. Each field has a plain getter and setter, and none is checked or converted.
 */
package cn.com.jalmevan.sell.bean;

import java.io.Serializable;

/**
 * A user in the second-hand market's follow list; status 1 means the current user follows them.
 */
public class Attention implements Serializable {
    private String uid;
    private String attention_uid;
    private String nickname;
    private String avatar;
    private String school_name;
    /**
     * An int, so an entry whose status was never set reads 0 rather than the 1 that marks a
     * followed user.
     */
    private int status;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAttention_uid() {
        return attention_uid;
    }

    public void setAttention_uid(String attention_uid) {
        this.attention_uid = attention_uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
