/*
 * Holds the result of a coupon calculation received as JSON: amount, deduct, realpay and a user
 * coupon id, all kept as strings. It moves between Android components as a Parcelable, which
 * writes and reads the same four fields in the same order.
 */
package cn.com.jalmevan.alybuy.breakfast.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 优惠券计算结果
 */
public class CalculateCouponBean implements Parcelable
{

    @SerializedName("amount")
    private String amount;
    @SerializedName("deduct")
    private String deduct;
    @SerializedName("realpay")
    private String realpay;
    @SerializedName("user_coupon_id")
    private String userCouponId;

    public void setAmount(String amount) {this.amount = amount;}

    public void setDeduct(String deduct) {this.deduct = deduct;}

    public void setRealpay(String realpay) {this.realpay = realpay;}

    public void setUserCouponId(String userCouponId) {this.userCouponId = userCouponId;}

    public String getAmount()
    {
        return amount;
    }

    public String getDeduct()
    {
        return deduct;
    }

    public String getRealpay()
    {
        return realpay;
    }

    public String getUserCouponId()
    {
        return userCouponId;
    }

    @Override
    public int describeContents() {return 0;}

    /**
     * The order amount, deduct, realpay, userCouponId is the format; the Parcel constructor must
     * read the fields in exactly this order, or the values shift between fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.amount);
        dest.writeString(this.deduct);
        dest.writeString(this.realpay);
        dest.writeString(this.userCouponId);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public CalculateCouponBean() {}

    protected CalculateCouponBean(Parcel in)
    {
        this.amount = in.readString();
        this.deduct = in.readString();
        this.realpay = in.readString();
        this.userCouponId = in.readString();
    }

    /**
     * The unqualified name Creator resolves to Parcelable.Creator, which this class inherits as a
     * member type because it implements Parcelable.
     */
    public static final Parcelable.Creator<CalculateCouponBean> CREATOR = new Creator<CalculateCouponBean>() {
        @Override
        public CalculateCouponBean createFromParcel(Parcel source) {return new CalculateCouponBean(source);}

        @Override
        public CalculateCouponBean[] newArray(int size) {return new CalculateCouponBean[size];}
    };
}
