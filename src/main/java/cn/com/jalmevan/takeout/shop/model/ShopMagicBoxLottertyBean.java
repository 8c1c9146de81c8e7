/*
 * Serializable Gson mapping for one magic-box lottery result. It carries the award ID, name, type
 * and picture, the coupon text, the is_koi marker, the lottery ID and a background image, all read
 * from snake_case JSON keys.
 */
package cn.com.jalmevan.takeout.shop.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopMagicBoxLottertyBean implements Serializable{

    /**
     * Integer IDs default to 0 when their keys are missing; string fields default to null.
     */
    @SerializedName("award_id")
    private int awardId;
    @SerializedName("award_name")
    private String awardName;
    @SerializedName("coupon")
    private String coupon;
    /**
     * award_type and is_koi are kept as raw strings, so callers must compare them as text.
     */
    @SerializedName("award_type")
    private String awardType;
    @SerializedName("award_pic")
    private String awardPic;
    @SerializedName("is_koi")
    private String isKoi;
    /**
     * lottery_id is separate from award_id; both are plain ints copied as received.
     */
    @SerializedName("lottery_id")
    private int lotteryId;
    @SerializedName("back_img")
    private String backImg;

    public int getAwardId() {
        return awardId;
    }

    public void setAwardId(int awardId) {
        this.awardId = awardId;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getAwardType() {
        return awardType;
    }

    public void setAwardType(String awardType) {
        this.awardType = awardType;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getAwardPic() {
        return awardPic;
    }

    public void setAwardPic(String awardPic) {
        this.awardPic = awardPic;
    }

    public String getIsKoi() {
        return isKoi;
    }

    public void setIsKoi(String isKoi) {
        this.isKoi = isKoi;
    }

    public int getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }
}
