/*
 * Gson-mapped user record that exposes its fields through ITakeoutPersonBean; the interface
 * getters read only some of the fields.
 */
package cn.com.jalmevan.takeout.shop.model;

import com.google.gson.annotations.SerializedName;

public class TakeoutPersonJavaBean implements ITakeoutPersonBean {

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
    @SerializedName("shopId")
    private String shopId;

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

    /**
     * Returns the level picture, not the level field, which no getter here reads.
     */
    @Override
    public String getLevel() {
        return levelPic;
    }

    /**
     * Gives 1 only when gender equals "男" exactly; null or any other text gives 0.
     */
    @Override
    public int getGender() {
        return "男".equals(gender) ? 1 : 0;
    }

    /**
     * Always null, since this record has no time field.
     */
    @Override
    public String getTime() {
        return null;
    }
}
