/*
 * Holds one coupon as Gson fills it from the JSON keys in @SerializedName and carries it across
 * Android components as a Parcelable. Every field, amounts included, is a String. PrePayOrderBean
 * keeps these both in couponInfoList and as a single couponInfo, and its getFirstCoupon picks the
 * first entry whose id NoNullUtils.isEmpty does not flag. writeToParcel and the Parcel constructor
 * move the same eight strings in the same order.
 */
package cn.com.jalmevan.anlaiyepay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CouponBean implements Parcelable {
    /**
     * getFirstCoupon in PrePayOrderBean checks this id to decide whether an entry counts as a
     * usable coupon.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("couponAmtDesc")
    private String couponAmtDesc;
    @SerializedName("couponAmt")
    private String couponAmt;
    @SerializedName("couponDesc")
    private String couponDesc;
    @SerializedName("afterCouponAmt")
    private String afterCouponAmt;

    @SerializedName("type")
    private String type;

    @SerializedName("spnsrId")
    private String spnsrId;

    @SerializedName("offstAmt")
    private String offstAmt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The only getter in this class that turns null into an empty string; writeToParcel still
     * writes the raw field, so a null value stays null after a parcel round trip.
     */
    public String getCouponAmtDesc() {
        return couponAmtDesc == null ? "" : couponAmtDesc;
    }

    public void setCouponAmtDesc(String couponAmtDesc) {
        this.couponAmtDesc = couponAmtDesc;
    }

    public String getCouponAmt() {
        return couponAmt;
    }

    public void setCouponAmt(String couponAmt) {
        this.couponAmt = couponAmt;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getAfterCouponAmt() {
        return afterCouponAmt;
    }

    public void setAfterCouponAmt(String afterCouponAmt) {
        this.afterCouponAmt = afterCouponAmt;
    }

    /**
     * Leaves all eight fields null; this is the constructor available to code that builds a coupon
     * directly rather than from a Parcel.
     */
    public CouponBean() {

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSpnsrId() {
        return spnsrId;
    }

    public void setSpnsrId(String spnsrId) {
        this.spnsrId = spnsrId;
    }

    public String getOffstAmt() {
        return offstAmt;
    }

    public void setOffstAmt(String offstAmt) {
        this.offstAmt = offstAmt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must mirror the read order in the Parcel constructor exactly, since a Parcel is
     * read positionally.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.couponAmtDesc);
        dest.writeString(this.couponAmt);
        dest.writeString(this.couponDesc);
        dest.writeString(this.afterCouponAmt);
        dest.writeString(this.type);
        dest.writeString(this.spnsrId);
        dest.writeString(this.offstAmt);
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; a field added in one method
     * must go in the same position in the other.
     */
    protected CouponBean(Parcel in) {
        this.id = in.readString();
        this.couponAmtDesc = in.readString();
        this.couponAmt = in.readString();
        this.couponDesc = in.readString();
        this.afterCouponAmt = in.readString();
        this.type = in.readString();
        this.spnsrId = in.readString();
        this.offstAmt = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild coupons; PrePayOrderBean passes it to
     * createTypedArrayList for its coupon list.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
