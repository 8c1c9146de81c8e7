/*
 * Gson-mapped record with four string values: two ad dimensions, a business type and its jump
 * data. Implementing Serializable lets instances pass through Java object serialization.
 */
package cn.com.jalmevan.index.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeRecommendEverydayBean implements Serializable {

    /**
     * Length and width are Strings, so they reach callers unconverted; any numeric use needs
     * parsing there.
     */
    @SerializedName("ads_length")
    private String adsLength;

    @SerializedName("ads_width")
    private String adsWidth;

    @SerializedName("business_type")
    private String businessType;

    @SerializedName("business_jump_data")
    private String businessJumpData;

    public String getAdsLength() {
        return adsLength;
    }

    public void setAdsLength(String adsLength) {
        this.adsLength = adsLength;
    }

    public String getAdsWidth() {
        return adsWidth;
    }

    public void setAdsWidth(String adsWidth) {
        this.adsWidth = adsWidth;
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
