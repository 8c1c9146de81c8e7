/*
 * Holds a uid, a nickname and an avatar string behind plain getters and setters that check
 * nothing.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HomeWestManBean implements Serializable {
    /**
     * uid is a string, not a number, and all three fields read null until set.
     */
    private String uid;
    private String nickname;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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
}
