/*
 * Pairs a cloud level value with its image reference. Gson annotations map the snake-case JSON
 * keys "cloud_level" and "cloud_level_img" onto camel-case fields, which the class only stores and
 * returns.
 */
package cn.com.jalmevan.model.community;

import com.google.gson.annotations.SerializedName;

public class TagImageBean   {
    @SerializedName("cloud_level")
    private  String cloudLevel;
    @SerializedName("cloud_level_img")
    private String cloudLevelImg;

    public String getCloudLevel() {
        return cloudLevel;
    }

    public void setCloudLevel(String cloudLevel) {
        this.cloudLevel = cloudLevel;
    }

    public String getCloudLevelImg() {
        return cloudLevelImg;
    }

    public void setCloudLevelImg(String cloudLevelImg) {
        this.cloudLevelImg = cloudLevelImg;
    }
}
