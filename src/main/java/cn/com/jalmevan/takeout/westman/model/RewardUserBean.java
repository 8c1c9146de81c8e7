/*
 * Holds one user's reward as five strings with getters and setters and no logic; each field stays
 * null until it is set.
 */
package cn.com.jalmevan.takeout.westman.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class RewardUserBean implements Serializable {
    private String userId;
    private String userName;
    private String avatar;
    /**
     * createTime stays as the server's text.
     */
    private String createTime;
    /**
     * The amount is text, so a caller that adds amounts must parse it first, for example into a
     * BigDecimal like the amounts of RewardDetailBean.
     */
    private String rewardAmount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
