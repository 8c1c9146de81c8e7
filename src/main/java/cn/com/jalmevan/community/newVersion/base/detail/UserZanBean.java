/*
 * Serializable pair of a liker's avatar address and user id. It can be created empty and filled
 * field by field, or built with both values at once.
 */
package cn.com.jalmevan.community.newVersion.base.detail;

import java.io.Serializable;

/**
 * A user who liked a feed, as the like row shows him.
 */
public class UserZanBean implements Serializable {
    private String avatar;
    private String uid;

    /**
     * Leaves both fields null.
     */
    public UserZanBean() {
    }

    public UserZanBean(String avatar, String uid) {
        this.avatar = avatar;
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
