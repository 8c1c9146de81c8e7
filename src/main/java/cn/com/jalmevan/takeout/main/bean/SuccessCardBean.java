/*
 * Holds a card shown after success, filled by Gson from short serialized names such as bg, bt and
 * des, plus a jump type and jump data kept as strings. The card field holds its code as a string,
 * so callers compare text rather than numbers. Every member is a plain accessor with no checks or
 * defaults.
 */
package cn.com.jalmevan.takeout.main.bean;

import com.google.gson.annotations.SerializedName;

public class SuccessCardBean {

    /**
     * 0无卡片 1新客属性 2老客属性
     */
    @SerializedName("card")
    private String card;
    /**
     * 背景图
     */
    @SerializedName("bg")
    private String bg;
    /**
     * 标题
     */
    @SerializedName("bt")
    private String bt;
    @SerializedName("cardTitle")
    private String cardTitle;
    @SerializedName("des")
    private String des;
    /**
     * The JSON keys use underscores while the fields use camel case; the annotations map one to
     * the other, so renaming a field does not change parsing.
     */
    @SerializedName("jump_type")
    private String jumpType;
    @SerializedName("jump_data")
    private String jumpData;

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }


    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpData() {
        return jumpData;
    }

    public void setJumpData(String jumpData) {
        this.jumpData = jumpData;
    }
}
