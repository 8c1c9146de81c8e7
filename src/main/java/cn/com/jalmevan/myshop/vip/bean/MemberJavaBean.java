/*
 * Holds a member's profile record filled by Gson from JSON keys that match the field names. It
 * implements Serializable so it can travel in a Bundle; UserManageFragment reads it back under
 * "BEAN". All its fields are strings, primitives or BigDecimal, so the whole object can be
 * serialized. getSettledProfitStr gives a display string that never returns null.
 */
package cn.com.jalmevan.myshop.vip.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Every field type is serializable, so putSerializable can store the whole object.
 */
public class MemberJavaBean implements Serializable {

    @SerializedName("userId")
    private String userId;
    @SerializedName("userIcon")
    private String userIcon;
    @SerializedName("userName")
    private String userName;
    /**
     * mp and mobile are separate keys; UserManageFragment displays mobile.
     */
    @SerializedName("mp")
    private String mp;
    /**
     * isVip is exposed only as the raw int, with no boolean helper.
     */
    @SerializedName("isVip")
    private int isVip;
    /**
     * Order count from "orderNum"; 0 when the key is missing.
     */
    @SerializedName("orderNum")
    private int orderNum;
    /**
     * Taken as epoch milliseconds by TimeUtils.millis2String in UserManageFragment; 0 when the key
     * is missing.
     */
    @SerializedName("bindTime")
    private long bindTime;
    /**
     * Null when "settledProfit" is absent; use getSettledProfitStr for display.
     */
    @SerializedName("settledProfit")
    private BigDecimal settledProfit;
    @SerializedName("mobile")
    private String mobile;
    /**
     * An empty or missing value makes UserManageFragment show its "not bound" placeholder.
     */
    @SerializedName("wxNickName")
    private String wxNickName;
    @SerializedName("subMemberNum")
    private int subMemberNum;//客户数

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public long getBindTime() {
        return bindTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public BigDecimal getSettledProfit() {
        return settledProfit;
    }

    /**
     * Falls back to "0" for a null amount; toPlainString avoids exponent notation, so new
     * BigDecimal("1E+3") prints "1000".
     */
    public String getSettledProfitStr() {
        return settledProfit != null ? settledProfit.toPlainString() : "0";
    }

    public void setSettledProfit(BigDecimal settledProfit) {
        this.settledProfit = settledProfit;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    /**
     * UserManageFragment shows this count as plain text.
     */
    public int getSubMemberNum() {
        return subMemberNum;
    }

    public void setSubMemberNum(int subMemberNum) {
        this.subMemberNum = subMemberNum;
    }
}
