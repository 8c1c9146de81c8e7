/*
 * Holds one banner entry that Gson fills from JSON through the snake_case keys in the
 * @SerializedName annotations. It implements ISlideModel, so getImgUrl returns the same bannerPic
 * value as getBannerPic and getTitle always returns null.
 */
package cn.com.telsalia.commony.model.banner;

import cn.com.telsalia.widget.autoslideview.ISlideModel;

import com.google.gson.annotations.SerializedName;

public class BannerBean implements ISlideModel {
    @SerializedName("banner_pic")
    private String bannerPic;
    @SerializedName("relate_type")
    private String relateType;


    /**
     * Gson leaves this int at 0 when the business_type key is absent, so 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("business_type")
    private int businessType;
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

    public String getGdCategorys() {
        return gdCategorys;
    }

    public void setGdCategorys(String gdCategorys) {
        this.gdCategorys = gdCategorys;
    }

    public String getGdSortRule() {
        return gdSortRule;
    }

    public void setGdSortRule(String gdSortRule) {
        this.gdSortRule = gdSortRule;
    }

    public String getGdShowNum() {
        return gdShowNum;
    }

    public void setGdShowNum(String gdShowNum) {
        this.gdShowNum = gdShowNum;
    }

    /**
     * These fields sit below their accessors, but Gson binds them by the annotation keys, so their
     * position in the class does not matter.
     */
    @SerializedName("special_id")
    private String specialId;
    @SerializedName("gd_categorys")
    private String gdCategorys;
    @SerializedName("gd_sort_rule")
    private String gdSortRule;
    @SerializedName("gd_show_num")
    private String gdShowNum;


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

    /**
     * This returns the same field as getBannerPic, so setBannerPic also changes the image URL.
     */
    @Override
    public String getImgUrl() {
        return bannerPic;
    }

    /**
     * Banners carry no title field, so this returns null on every call.
     */
    @Override
    public String getTitle() {
        return null;
    }
}
