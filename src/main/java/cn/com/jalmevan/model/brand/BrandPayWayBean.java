/*
 * Stands for one pay way and adapts itself to IPayWayModel. getPayName, getPayLogo and getPayType
 * return name, iconUrl and provider, and isSeclect reports the isSelect flag.
 */
package cn.com.jalmevan.model.brand;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import cn.com.jalmevan.model.IPayWayModel;

/**
 * One pay way of a brand order, as the pay-way list and the order preview give it.
 */
public class BrandPayWayBean implements IPayWayModel, Serializable {
    private int provider;
    private String name;
    /**
     * Gson fills iconUrl from the JSON key icon_url; the other fields map by their own names.
     */
    @SerializedName("icon_url")
    private String iconUrl;
    /**
     * setIsSelect changes only this bean, and nothing here clears the flag on other pay ways, so a
     * caller that wants a single selection must clear the others itself.
     */
    private boolean isSelect;

    public int getProvider() {
        return provider;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public String getPayName() {
        return name;
    }

    @Override
    public String getPayLogo() {
        return iconUrl;
    }

    @Override
    public int getPayType() {
        return provider;
    }

    @Override
    public boolean isSeclect() {
        return isSelect;
    }

    /**
     * This type never recommends and has no recommendation texts: callers get false and null and
     * must handle the null.
     */
    @Override
    public boolean isRecommend() {
        return false;
    }

    @Override
    public String getRecommendInfo() {
        return null;
    }

    @Override
    public String getMobilePayRecommendInfo() {
        return null;
    }

    /**
     * campusAuthType is zero for every instance of this type.
     */
    @Override
    public int campusAuthType() {
        return 0;
    }
}
