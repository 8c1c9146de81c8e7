/*
 * Extends TakeoutShopBean with a few more fields for one kind of merchant entry. It adds an int
 * type, a business type, jump data and three extra text values. All of them except type come from
 * Gson-mapped JSON keys.
 */
package cn.com.jalmevan.index.model;

import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;

import com.google.gson.annotations.SerializedName;

/**
 * 特惠商家列表bean
 */

public class HomeSpecialMerchantBean extends TakeoutShopBean {

    private int type;

    /**
     * An int here, whereas HomeRecommendEverydayBean keeps business_type as a String. The JSON
     * value must therefore be an integer, or a string holding one, for Gson to parse it.
     */
    @SerializedName("business_type")
    private int businessType;

    @SerializedName("business_jump_data")
    private String businessJumpData;

    @SerializedName("vice_title_two")
    private String viceTitleTwo;

    @SerializedName("describe")
    private String describe;

    @SerializedName("describe_two")
    private String describeTwo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getBusinessJumpData() {
        return businessJumpData;
    }

    public void setBusinessJumpData(String businessJumpData) {
        this.businessJumpData = businessJumpData;
    }

    public String getViceTitleTwo() {
        return viceTitleTwo;
    }

    public void setViceTitleTwo(String viceTitleTwo) {
        this.viceTitleTwo = viceTitleTwo;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDescribeTwo() {
        return describeTwo;
    }

    public void setDescribeTwo(String describeTwo) {
        this.describeTwo = describeTwo;
    }
}
