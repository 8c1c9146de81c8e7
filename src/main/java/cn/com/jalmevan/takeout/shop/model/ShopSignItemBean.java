/*
 * Gson mapping for one day in the sign-in list: image, date, sign and bonus flags, bonus tip, text
 * color and top background. isToday compares its date with the current date.
 */
package cn.com.jalmevan.takeout.shop.model;

import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;

import com.google.gson.annotations.SerializedName;

public class ShopSignItemBean {

    @SerializedName("img")
    private String img;
    @SerializedName("date")
    private String date;
    /**
     * is_sign and bonus_exists arrive as ints and are exposed raw; no value is interpreted here.
     */
    @SerializedName("is_sign")
    private int isSign;
    @SerializedName("bonus_exists")
    private int bonusExists;
    @SerializedName("bonus_tips")
    private String bonusTips;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("top_bg")
    private String topBg;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getBonusExists() {
        return bonusExists;
    }

    public void setBonusExists(int bonusExists) {
        this.bonusExists = bonusExists;
    }

    public String getBonusTips() {
        return bonusTips;
    }

    public void setBonusTips(String bonusTips) {
        this.bonusTips = bonusTips;
    }

    /**
     * Formats the current system time with TimeUtils.YEAR_MONTH_FORMAT_TYPE1 and compares that
     * text with date. It matches only when the server sends date in exactly that format.
     */
    public boolean isToday() {
        String today = TimeUtils.getStrDate(System.currentTimeMillis(), TimeUtils.YEAR_MONTH_FORMAT_TYPE1);
        return NoNullUtils.isEqule(date, today);
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTopBg() {
        return topBg;
    }

    public void setTopBg(String topBg) {
        this.topBg = topBg;
    }
}
