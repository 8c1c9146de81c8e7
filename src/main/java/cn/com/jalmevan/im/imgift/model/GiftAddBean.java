/*
 * Carries one gift line as Gson maps it from gift_id, gift_num, buy_num and exceed_num, keeping
 * every count as text. The count getters give "0" for a missing value. The ...I variants parse
 * that text, so a non-numeric value makes Integer.valueOf throw NumberFormatException.
 */
package cn.com.jalmevan.im.imgift.model;

import com.google.gson.annotations.SerializedName;

public class GiftAddBean {

    @SerializedName("gift_id")
    String giftId;

    @SerializedName("gift_num")
    String giftNum;

    @SerializedName("buy_num")
    String buyNum;

    public String getGiftId() {
        return giftId;
    }

    public String getGiftNum() {
        return giftNum == null ? "0" : giftNum;
    }

    public String getBuyNum() {
        return buyNum == null ? "0" : buyNum;
    }

    @SerializedName("exceed_num")
    String exceedNum;


    public String getExceedNum() {
        return exceedNum == null ? "0" : exceedNum;
    }

    public int getExceedNumI() {
        return Integer.valueOf(getExceedNum());
    }

    public int getBuyNumI() {
        return Integer.valueOf(getBuyNum());
    }

    /**
     * Leaves buyNum and exceedNum null, so their getters report "0".
     */
    public GiftAddBean(String giftId, String giftNum) {
        this.giftId = giftId;
        this.giftNum = giftNum;
    }

    public GiftAddBean(String giftId, String giftNum, String buyNum) {
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.buyNum = buyNum;
    }
}
