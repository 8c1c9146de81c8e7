/*
 * Holds five string fields (an id, a title, an icon, a business type and business jump data), each
 * behind a plain getter and setter with no checks.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HomeBallBean implements Serializable {
    private String ballId;
    private String title;
    private String icon;
    /**
     * businessType and businessJumpData are kept as raw strings, with no parsing or checking here,
     * so the code that uses the bean decides what they mean.
     */
    private String businessType;
    private String businessJumpData;

    public String getBallId() {
        return ballId;
    }

    public void setBallId(String ballId) {
        this.ballId = ballId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessJumpData() {
        return businessJumpData;
    }

    public void setBusinessJumpData(String businessJumpData) {
        this.businessJumpData = businessJumpData;
    }
}
