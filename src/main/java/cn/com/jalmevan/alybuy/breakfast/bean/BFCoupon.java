/*
 * Holds one coupon record attached to an order. Gson fills it from the JSON keys named in each
 * @SerializedName, and it can be passed between Android components as a Parcelable. All thirteen
 * fields are strings, so every value is kept as the text it arrived as, with no parsing or
 * checking here. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order; CREATOR links that constructor to Android's unparceling.
 */
package cn.com.jalmevan.alybuy.breakfast.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 订单的优惠券信息
 */
public class BFCoupon implements Parcelable
{
    @SerializedName("coupon_id")
    private String couponId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_coupon_id")
    private String userCouponId;
    @SerializedName("created_at")
    private String createdAt;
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

    /**
     * The setters store the value exactly as given, with no null or format check, so a coupon can
     * hold any mix of set and null fields.
     */
    public void setCouponId(String couponId) {this.couponId = couponId;}

    public void setUserId(String userId) {this.userId = userId;}

    public void setUserCouponId(String userCouponId) {this.userCouponId = userCouponId;}

    public void setCreatedAt(String createdAt) {this.createdAt = createdAt;}

    public void setActived(String actived) {this.actived = actived;}

    public void setUsed(String used) {this.used = used;}

    public void setName(String name) {this.name = name;}

    public void setCover(String cover) {this.cover = cover;}

    public void setAmount(String amount) {this.amount = amount;}

    public void setIsDiscount(String isDiscount) {this.isDiscount = isDiscount;}

    public void setStartedAt(String startedAt) {this.startedAt = startedAt;}

    public void setFinishedAt(String finishedAt) {this.finishedAt = finishedAt;}

    public void setLeftTime(String leftTime) {this.leftTime = leftTime;}

    public String getCouponId()
    {
        return couponId;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getUserCouponId()
    {
        return userCouponId;
    }

    public String getCreatedAt()
    {
        return createdAt;
    }

    public String getActived()
    {
        return actived;
    }

    public String getUsed()
    {
        return used;
    }

    public String getName()
    {
        return name;
    }

    public String getCover()
    {
        return cover;
    }

    public String getAmount()
    {
        return amount;
    }

    public String getIsDiscount()
    {
        return isDiscount;
    }

    public String getStartedAt()
    {
        return startedAt;
    }

    public String getFinishedAt()
    {
        return finishedAt;
    }

    public String getLeftTime()
    {
        return leftTime;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() { return 0; }

	/**
	 * A Parcel carries no field names, so the order of these thirteen writes is itself the format
	 * that the Parcel constructor must follow.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponId);
        dest.writeString(this.userId);
        dest.writeString(this.userCouponId);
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
    }

    /**
     * This must be declared here because the Parcel constructor below removes Java's implicit
     * no-argument constructor, which plain construction in code relies on.
     */
    public BFCoupon() {}

    /**
     * Reads by position, so each readString must match the writeString at the same place in
     * writeToParcel. If a field were added to only one side, every later field would shift; for
     * example, name would receive cover's value.
     */
    protected BFCoupon(Parcel in) {
        this.couponId = in.readString();
        this.userId = in.readString();
        this.userCouponId = in.readString();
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
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a BFCoupon from
     * a Parcel.
     */
    public static final Parcelable.Creator<BFCoupon> CREATOR = new Parcelable.Creator<BFCoupon>() {
        @Override
        public BFCoupon createFromParcel(Parcel source) {return new BFCoupon(source);}

        // Supports typed arrays; for example, size 3 returns an array of three null slots that the
        // caller fills.
        @Override
        public BFCoupon[] newArray(int size) {return new BFCoupon[size];}
    };
}
