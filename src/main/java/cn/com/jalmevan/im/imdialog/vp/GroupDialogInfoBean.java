/*
 * Plain serializable holder with getters and setters only; nothing is set by default, so any field
 * can be null.
 */
package cn.com.jalmevan.im.imdialog.vp;

import java.io.Serializable;

/**
 * A group chat as its join and QR pages show it: name, avatar (or the members' avatars) and
 * member count.
 */
public class GroupDialogInfoBean implements Serializable {
    private String dialogId;
    private String name;
    private String avatar;
    /**
     * Array of picture URLs as received; it may be null or empty and is not checked here.
     */
    private String[] avatarList;
    /**
     * The count is kept as text, so it must be parsed before any arithmetic.
     */
    private String userCount;

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String[] getAvatarList() {
        return avatarList;
    }

    public void setAvatarList(String[] avatarList) {
        this.avatarList = avatarList;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }
}
