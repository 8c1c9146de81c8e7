/*
 * Serializable Gson mapping for the result of a sign-in: the day value, remark text, coupon amount
 * and picture, and background and text color strings. Its JSON keys are camelCase, unlike the
 * snake_case keys of ShopSignInfoBean.
 */
package cn.com.jalmevan.takeout.shop.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShopSignResultBean implements Serializable {

    /**
     * day is an int and is 0 when the key is absent.
     */
    @SerializedName("day")
    private int day;
    @SerializedName("remark")
    private String remark;
    @SerializedName("signButtonBg")
    private String signButtonBg;
    @SerializedName("couponPic")
    private String couponPic;
    @SerializedName("signBg")
    private String signBg;
    @SerializedName("textColor")
    private String textColor;
    /**
     * Held as BigDecimal so the coupon amount keeps the exact decimal text from the response. Gson
     * accepts both a JSON number and a numeric string here, and a missing key leaves null.
     */
    @SerializedName("couponAmount")
    private BigDecimal couponAmount;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(BigDecimal couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponPic() {
        return couponPic;
    }

    public void setCouponPic(String couponPic) {
        this.couponPic = couponPic;
    }

    public String getSignButtonBg() {
        return signButtonBg;
    }

    public void setSignButtonBg(String signButtonBg) {
        this.signButtonBg = signButtonBg;
    }

    public String getSignBg() {
        return signBg;
    }

    public void setSignBg(String signBg) {
        this.signBg = signBg;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
