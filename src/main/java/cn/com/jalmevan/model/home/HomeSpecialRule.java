/*
 * Gson model pairing a marketing image, from marketing_img, with activity rule text, from
 * activity_rule, each with a plain getter and setter.
 */
package cn.com.jalmevan.model.home;

import com.google.gson.annotations.SerializedName;

public class HomeSpecialRule {

    @SerializedName("marketing_img")
    private String marketingImg;
    @SerializedName("activity_rule")
    private String activityRule;

    public String getMarketingImg() {
        return marketingImg;
    }

    public void setMarketingImg(String marketingImg) {
        this.marketingImg = marketingImg;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }
}
