/*
 * Holds a delivery person's reward page: the profile strings, a reward count, the total reward
 * amount, a list of reward options and a list of users' rewards. It is plain data with getter and
 * setter pairs and no logic. The two lists and the BigDecimal stay null until set, while
 * deliveryRewardCounts defaults to 0.
 */
package cn.com.jalmevan.takeout.westman.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class RewardDetailBean implements Serializable {
    private String deliveryId;
    private String deliveryName;
    private String deliveryAvatar;
    private String deliveryEnounce;
    private String deliveryTel;
    /**
     * An int count, 0 until it is set.
     */
    private int deliveryRewardCounts;
    /**
     * BigDecimal keeps the amount exact in decimal, so 0.10 plus 0.20 gives 0.30 rather than the
     * binary rounding a double would show.
     */
    private BigDecimal orderRewardAmount;
    private List<ConfigListBean> configList;
    /**
     * The entries reuse RewardUserBean from the same package, whose rewardAmount is a string,
     * unlike the BigDecimal amounts here.
     */
    private List<RewardUserBean> rewardOrderList;

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryAvatar() {
        return deliveryAvatar;
    }

    public void setDeliveryAvatar(String deliveryAvatar) {
        this.deliveryAvatar = deliveryAvatar;
    }

    public String getDeliveryEnounce() {
        return deliveryEnounce;
    }

    public void setDeliveryEnounce(String deliveryEnounce) {
        this.deliveryEnounce = deliveryEnounce;
    }

    public String getDeliveryTel() {
        return deliveryTel;
    }

    public void setDeliveryTel(String deliveryTel) {
        this.deliveryTel = deliveryTel;
    }

    public int getDeliveryRewardCounts() {
        return deliveryRewardCounts;
    }

    public void setDeliveryRewardCounts(int deliveryRewardCounts) {
        this.deliveryRewardCounts = deliveryRewardCounts;
    }

    public BigDecimal getOrderRewardAmount() {
        return orderRewardAmount;
    }

    public void setOrderRewardAmount(BigDecimal orderRewardAmount) {
        this.orderRewardAmount = orderRewardAmount;
    }

    public List<ConfigListBean> getConfigList() {
        return configList;
    }

    public void setConfigList(List<ConfigListBean> configList) {
        this.configList = configList;
    }

    public List<RewardUserBean> getRewardOrderList() {
        return rewardOrderList;
    }

    public void setRewardOrderList(List<RewardUserBean> rewardOrderList) {
        this.rewardOrderList = rewardOrderList;
    }

    /**
     * One reward option: an int type, its amount as a BigDecimal and a url string; this class does
     * not interpret the type code.
     */
    public static class ConfigListBean implements Serializable {
        private int type;
        private BigDecimal amount;
        private String url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
