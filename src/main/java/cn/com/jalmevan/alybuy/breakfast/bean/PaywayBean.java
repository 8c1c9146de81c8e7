/*
 * Adapts one payment method from JSON to IPayWayModel: Gson fills the id, name and image, and the
 * interface methods return those fields. The recommendation, selection and campus-auth answers are
 * fixed, not read from data.
 */
package cn.com.jalmevan.alybuy.breakfast.bean;

import cn.com.jalmevan.model.IPayWayModel;

import com.google.gson.annotations.SerializedName;

public class PaywayBean implements IPayWayModel{
    @SerializedName("payway_id")
    private int paywayId;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;

    public void setPaywayId(int paywayId) {
        this.paywayId = paywayId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPaywayId() {
        return paywayId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String getPayName() {
        return name;
    }

    @Override
    public String getPayLogo() {
        return image;
    }

    /**
     * The pay type is the server's payway_id, so callers compare against whatever ids the server
     * sends.
     */
    @Override
    public int getPayType() {
        return paywayId;
    }

    /**
     * This and the methods below always return false, null or 0, whatever the JSON holds.
     */
    @Override
    public boolean isRecommend() {
        return false;
    }

    @Override
    public String getRecommendInfo() {
        return null;
    }

    @Override
    public boolean isSeclect() {
        return false;
    }

    @Override
    public int campusAuthType() {
        return 0;
    }

    @Override
    public String getMobilePayRecommendInfo() {
        return null;
    }
}
