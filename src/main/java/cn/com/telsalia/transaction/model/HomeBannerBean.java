/*
 * Describes one banner decoded by Gson and exposes it to the auto-slide widget through
 * ISlideModel. The widget reads the image through getImgUrl, which returns bannerPic, and gets a
 * null title, so banner text is never supplied by this class. The other fields, several typed
 * Object, carry jump and category data for whatever handles a tap.
 */
package cn.com.telsalia.transaction.model;

import cn.com.telsalia.widget.autoslideview.ISlideModel;

import com.google.gson.annotations.SerializedName;

public class HomeBannerBean implements ISlideModel {

    @SerializedName("banner_pic")
    private String bannerPic;
    @SerializedName("relate_type")
    private String relateType;
    @SerializedName("special_id")
    private String specialId;
    @SerializedName("gd_categorys")
    private Object gdCategorys;
    @SerializedName("gd_sort_rule")
    private Object gdSortRule;
    @SerializedName("gd_show_num")
    private Object gdShowNum;
    /**
     * An int here, so a non-numeric business_type value in the JSON makes Gson's decode fail.
     */
    @SerializedName("business_type")
    private int businessType;

    public String getBusinessJumpData() {
        return businessJumpData;
    }

    public void setBusinessJumpData(String businessJumpData) {
        this.businessJumpData = businessJumpData;
    }

    /**
     * Declared below its accessors; placement has no effect on Gson or on access.
     */
    @SerializedName("business_jump_data")
    private String businessJumpData;

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public String getRelateType() {
        return relateType;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public Object getGdCategorys() {
        return gdCategorys;
    }

    public void setGdCategorys(Object gdCategorys) {
        this.gdCategorys = gdCategorys;
    }

    public Object getGdSortRule() {
        return gdSortRule;
    }

    public void setGdSortRule(Object gdSortRule) {
        this.gdSortRule = gdSortRule;
    }

    public Object getGdShowNum() {
        return gdShowNum;
    }

    public void setGdShowNum(Object gdShowNum) {
        this.gdShowNum = gdShowNum;
    }

    public int getBusinessType() {
        return businessType;

    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * Returns the same value as getBannerPic, so calling setBannerPic also changes the image the
     * slide view shows.
     */
    @Override
    public String getImgUrl() {
        return bannerPic;
    }

    /**
     * Always null, so slide code must cope with a missing title for these banners.
     */
    @Override
    public String getTitle() {
        return null;
    }
}
