/*
 * Plain holder of the user's profile and shop fields. Only nickName and name have setters, so code
 * can change just those two, and every other field is read-only from code. The int fields cityId,
 * shopId, creditScore, collectNum and buyNum read 0 when never set.
 */
package cn.com.jalmevan.bridge.yijinjing;

import java.io.Serializable;

/**
 * User and shop of the purchasing app, as its user-info call answers it (Gson) and as it is kept
 * in the preferences (Java serialization).
 */
public class YijinjingUserInfoBean implements Serializable {
    /**
     * A fixed serialVersionUID lets copies stored in the preferences still read back after
     * compatible edits to this class; changing the number makes those stored copies fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String nickName;
    private String name;
    private String icon;
    private String mobile;
    private String hideMobile;
    private int cityId;
    private int shopId;
    private String shopType;
    private String legalPerson;
    private String businessAddress;
    private int creditScore;
    private int collectNum;
    private int buyNum;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHideMobile() {
        return hideMobile;
    }

    public int getCityId() {
        return cityId;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopType() {
        return shopType;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public int getCreditScore() {
        return creditScore;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getBuyNum() {
        return buyNum;
    }
}
