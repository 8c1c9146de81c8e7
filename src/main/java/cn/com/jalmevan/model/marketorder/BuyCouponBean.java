/*
 * Holds one coupon record whose JSON keys are mapped to fields by Gson's SerializedName
 * annotations, and lets that record travel through an Android Parcel. Fourteen string fields and
 * two boolean flags are written by writeToParcel and read back by the protected Parcel constructor
 * in the same fixed order. CREATOR hands the framework that constructor, and the two flags are
 * held as single bytes in the parcel.
 */
package cn.com.jalmevan.model.marketorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BuyCouponBean implements Parcelable {
    @SerializedName("user_coupon_id")
    public String userCouponId;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("coupon_id")
    public String couponId;
    /**
     * Amounts, dates and the used marker are all kept as strings exactly as received; nothing here
     * parses or checks them.
     */
    @SerializedName("enable_amount")
    public String enableAmount;
    @SerializedName("coupon_name")
    public String couponName;
    @SerializedName("coupon_intro")
    public String couponIntro;
    @SerializedName("image_path")
    public String imagePath;
    @SerializedName("title_image_path")
    public String titleImage_path;
    @SerializedName("discount")
    public String discount;
    @SerializedName("validity_date")
    public String validityDate;
    @SerializedName("validity_time")
    public String validityTime;
    @SerializedName("callback_url")
    public String callbackUrl;
    @SerializedName("is_used")
    public String isUsed;
    @SerializedName("compare")
    public String compare;
    /**
     * This flag alone is private, so outside code reaches it only through isSelect and
     * setIsSelect; Gson still fills it from the isSelect key by reflection.
     */
    @SerializedName("isSelect")
    private boolean isSelect;
    @SerializedName("isEnable")
    public boolean isEnable;

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponIntro() {
        return couponIntro;
    }

    public void setCouponIntro(String couponIntro) {
        this.couponIntro = couponIntro;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTitleImage_path() {
        return titleImage_path;
    }

    public void setTitleImage_path(String titleImage_path) {
        this.titleImage_path = titleImage_path;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public String getCompare() {
        return compare;
    }

    public void setCompare(String compare) {
        this.compare = compare;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    /**
     * Returns 0 because the parcel carries only strings and bytes, with no file descriptors
     * needing special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userCouponId);
        dest.writeString(this.createTime);
        dest.writeString(this.couponId);
        dest.writeString(this.enableAmount);
        dest.writeString(this.couponName);
        dest.writeString(this.couponIntro);
        dest.writeString(this.imagePath);
        dest.writeString(this.titleImage_path);
        dest.writeString(this.discount);
        dest.writeString(this.validityDate);
        dest.writeString(this.validityTime);
        dest.writeString(this.callbackUrl);
        dest.writeString(this.isUsed);
        dest.writeString(this.compare);
        // Each boolean becomes one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every string null and both flags false until fields are set.
     */
    public BuyCouponBean() {
    }

    /**
     * Reads values back in the order writeToParcel wrote them; a string written as null comes back
     * as null.
     */
    protected BuyCouponBean(Parcel in) {
        this.userCouponId = in.readString();
        this.createTime = in.readString();
        this.couponId = in.readString();
        this.enableAmount = in.readString();
        this.couponName = in.readString();
        this.couponIntro = in.readString();
        this.imagePath = in.readString();
        this.titleImage_path = in.readString();
        this.discount = in.readString();
        this.validityDate = in.readString();
        this.validityTime = in.readString();
        this.callbackUrl = in.readString();
        this.isUsed = in.readString();
        this.compare = in.readString();
        this.isSelect = in.readByte() != 0;
        this.isEnable = in.readByte() != 0;
    }

    /**
     * Factory the Parcelable mechanism uses to rebuild instances: createFromParcel delegates to
     * the protected constructor, and newArray returns an array of the requested size filled with
     * nulls.
     */
    public static final Parcelable.Creator<BuyCouponBean> CREATOR = new Parcelable.Creator<BuyCouponBean>() {
        @Override
        public BuyCouponBean createFromParcel(Parcel source) {
            return new BuyCouponBean(source);
        }

        @Override
        public BuyCouponBean[] newArray(int size) {
            return new BuyCouponBean[size];
        }
    };
}
