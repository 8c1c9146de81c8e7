/*
 * Holds one member record that Gson fills from JSON, with each SerializedName mapping a JSON key
 * onto a field, such as "mp" or "level_id". Every field is read and written directly, except the
 * "is_orderd" flag, which is read back as a boolean.
 */
package cn.com.jalmevan.myshop.vip.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class MemberBean {

    /**
     * The JSON key for uid matches the field name, and the annotation states it explicitly.
     */
    @SerializedName("uid")
    private String uid;
    //头像
    @SerializedName("avatar")
    private String avatar;
    //微信昵称
    @SerializedName("nickname")
    private String nickname;
    //用户手机号
    @SerializedName("mp")
    private String mp;
    //用户的等级ID
    @SerializedName("level_id")
    private int levelId;
    //绑定时间
    @SerializedName("bind_time")
    private String bindTime;
    //收益
    @SerializedName("income")
    private BigDecimal income;
    //是否成功下单了 1是
    @SerializedName("is_orderd")
    private int isOrderd;

    /**
     * Only the value 1 counts as ordered; 0, a missing key (int default 0) or any other number
     * gives false.
     */
    public boolean isOrderd() {
        return isOrderd == 1;
    }

    /**
     * The setter takes the raw int, so callers must pass 1 for "ordered" to match isOrderd.
     */
    public void setIsOrderd(int isOrderd) {
        this.isOrderd = isOrderd;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    /**
     * levelId is returned as the raw int from "level_id", with no mapping to names here.
     */
    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    /**
     * bindTime is kept as the raw string from JSON, unlike MemberJavaBean, which keeps it as a
     * long millisecond value.
     */
    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    /**
     * Null when the "income" key is missing, since BigDecimal has no default value.
     */
    public BigDecimal getIncome() {
        return income;
    }

    public void setIncome(BigDecimal income) {
        this.income = income;
    }
}
