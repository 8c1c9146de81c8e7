/*
 * Gson-mapped user record with its own key names, adapted to ITakeoutPersonBean like the other
 * person beans.
 */
package cn.com.jalmevan.takeout.shop.model;

import com.google.gson.annotations.SerializedName;

public class TakeoutPersonPhpBean implements ITakeoutPersonBean {

    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("gender")
    private String gender;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("level_id")
    private String levelId;
    @SerializedName("level_pic_one")
    private String levelPicOne;

    @Override
    public String getUserId() {
        return uid;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getName() {
        return nickname;
    }

    /**
     * Returns level_pic_one; levelId is mapped but no getter here reads it.
     */
    @Override
    public String getLevel() {
        return levelPicOne;
    }

    /**
     * Exact match on "男" gives 1; null or other text gives 0.
     */
    @Override
    public int getGender() {
        return "男".equals(gender) ? 1 : 0;
    }

    /**
     * Always null; this record carries no time.
     */
    @Override
    public String getTime() {
        return null;
    }
}
