/*
 * Holds a coupon that cannot be used on the current order, as Gson reads it from the
 * unAvailableCoupon_list entries, with every field kept as a string. It implements Parcelable so
 * instances can travel between Android components in a Bundle or Intent. writeToParcel writes the
 * sixteen strings in a fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR ties the two together.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UnavaliableCouponBean implements Parcelable {

    @SerializedName("user_coupon_id")
    private String userCouponId;
    @SerializedName("coupon_id")
    private String couponId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * The actived, used and isDiscount flags arrive as text, so any check on them must compare
     * strings, not booleans.
     */
    @SerializedName("actived")
    private String actived;
    @SerializedName("used")
    private String used;
    @SerializedName("name")
    private String name;
    @SerializedName("cover")
    private String cover;
    @SerializedName("amount")
    private String amount;
    @SerializedName("is_discount")
    private String isDiscount;
    @SerializedName("started_at")
    private String startedAt;
    @SerializedName("finished_at")
    private String finishedAt;
    @SerializedName("left_time")
    private String leftTime;
    @SerializedName("deduct")
    private String deduct;
    @SerializedName("tips")
    private String tips;
    @SerializedName("description")
    private String description;

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getActived() {
        return actived;
    }

    public void setActived(String actived) {
        this.actived = actived;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public String getFinishedAt() {
        return finishedAt;
    }

    public void setFinishedAt(String finishedAt) {
        this.finishedAt = finishedAt;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public String getDeduct() {
        return deduct;
    }

    public void setDeduct(String deduct) {
        this.deduct = deduct;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userCouponId);
        dest.writeString(this.couponId);
        dest.writeString(this.userId);
        dest.writeString(this.createdAt);
        dest.writeString(this.actived);
        dest.writeString(this.used);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.amount);
        dest.writeString(this.isDiscount);
        dest.writeString(this.startedAt);
        dest.writeString(this.finishedAt);
        dest.writeString(this.leftTime);
        dest.writeString(this.deduct);
        dest.writeString(this.tips);
        dest.writeString(this.description);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor. This explicit
     * one keeps new UnavaliableCouponBean() available, and Gson uses it when it creates instances.
     */
    public UnavaliableCouponBean() {
    }

    /**
     * This constructor is protected, so outside code rebuilds beans from a parcel through CREATOR
     * rather than calling it directly.
     */
    protected UnavaliableCouponBean(Parcel in) {
        this.userCouponId = in.readString();
        this.couponId = in.readString();
        this.userId = in.readString();
        this.createdAt = in.readString();
        this.actived = in.readString();
        this.used = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
        this.amount = in.readString();
        this.isDiscount = in.readString();
        this.startedAt = in.readString();
        this.finishedAt = in.readString();
        this.leftTime = in.readString();
        this.deduct = in.readString();
        this.tips = in.readString();
        this.description = in.readString();
    }

    /**
     * Android finds this creator by the exact name CREATOR when unparceling, so it must stay
     * public static final with that name. newArray lets a parcel restore a typed array of these
     * beans.
     */
    public static final Creator<UnavaliableCouponBean> CREATOR = new Creator<UnavaliableCouponBean>() {
        @Override
        public UnavaliableCouponBean createFromParcel(Parcel source) {
            return new UnavaliableCouponBean(source);
        }

        @Override
        public UnavaliableCouponBean[] newArray(int size) {
            return new UnavaliableCouponBean[size];
        }
    };
}
