/*
 * A user's coupon that travels between screens as a Parcelable. The parcel constructor reads the
 * four strings and the selection flag in the same order writeToParcel writes them, and CREATOR
 * rebuilds coupons from a parcel. Only the selection can change after creation; the other four
 * fields have getters and no setters.
 */
package cn.com.jalmevan.brand.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shop coupon of the user that an order preview offers; picked in the coupon list.
 */
public class BrandCoupon implements Parcelable {
    private String userCouponId;
    private String title;
    private String deduct;
    private String toTime;
    private boolean selected;

    public BrandCoupon() {
    }

    /**
     * These reads must follow the write order in writeToParcel exactly; moving one line on either
     * side hands a value to the wrong field.
     */
    protected BrandCoupon(Parcel in) {
        userCouponId = in.readString();
        title = in.readString();
        deduct = in.readString();
        toTime = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        selected = in.readByte() != 0;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public String getTitle() {
        return title;
    }

    public String getDeduct() {
        return deduct;
    }

    public String getToTime() {
        return toTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userCouponId);
        dest.writeString(title);
        dest.writeString(deduct);
        dest.writeString(toTime);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<BrandCoupon> CREATOR = new Creator<BrandCoupon>() {
        @Override
        public BrandCoupon createFromParcel(Parcel in) {
            return new BrandCoupon(in);
        }

        @Override
        public BrandCoupon[] newArray(int size) {
            return new BrandCoupon[size];
        }
    };
}
