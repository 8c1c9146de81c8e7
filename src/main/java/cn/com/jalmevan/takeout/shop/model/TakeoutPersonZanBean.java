/*
 * Gson-mapped record of a user who liked an estimate, adapted to ITakeoutPersonBean; unlike the
 * other person beans it reports a time.
 */
package cn.com.jalmevan.takeout.shop.model;

import com.google.gson.annotations.SerializedName;

public class TakeoutPersonZanBean implements ITakeoutPersonBean {

    @SerializedName("userId")
    private String userId;
    @SerializedName("username")
    private String username;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("level")
    private String level;
    @SerializedName("levelPic")
    private String levelPic;

    @SerializedName("gender")
    private String gender;
    /**
     * Mapped from JSON but not read by any getter here.
     */
    @SerializedName("estimateInfoId")
    private int estimateInfoId;
    @SerializedName("zanTime")
    private String zanTime;

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getName() {
        return username;
    }

    @Override
    public String getLevel() {
        // Returns levelPic rather than level.
        return levelPic;
    }

    @Override
    public int getGender() {
        // 1 only for an exact "男"; null or anything else gives 0.
        return "男".equals(gender) ? 1 : 0;
    }

    @Override
    public String getTime() {
        // The like time, passed through as the raw JSON string.
        return zanTime;
    }
}
