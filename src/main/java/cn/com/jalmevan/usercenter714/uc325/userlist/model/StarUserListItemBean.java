/*
 * Filled by Gson; there are no setters, so the values come only from parsing.
 */
package cn.com.jalmevan.usercenter714.uc325.userlist.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user on a star: id, name, avatar, gender (1 male, 2 female) and constellation.
 */
public class StarUserListItemBean {
    /**
     * Maps the JSON key user_id onto userId; the other fields use their own names as keys.
     */
    @SerializedName("user_id")
    private String userId;
    private String name;
    private String avatar;
    private int gender;
    private String constellation;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getConstellation() {
        return constellation;
    }
}
