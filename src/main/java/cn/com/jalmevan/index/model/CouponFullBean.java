/*
 * Gson-mapped coupon threshold data: a business type, its jump data and an icon, with
 * @SerializedName tying the snake_case keys to camelCase fields. With only String fields and
 * Serializable, it can be carried whole inside a Bundle or Intent extra.
 */
package cn.com.jalmevan.index.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的优惠券中使用门槛的数据
 */

public class CouponFullBean implements Serializable{

    /**
     * business_type : activity
     * business_jump_data : activity_2
     */

    @SerializedName("business_type")
    private String businessType;
    @SerializedName("business_jump_data")
    private String businessJumpData;
    /**
     * icon uses the same JSON key as its field name.
     */
    @SerializedName("icon")
    private String icon;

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

    public String getIcon() { return icon;  }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
