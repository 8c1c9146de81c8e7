/*
 * Holds two string fields, discountId and zhekou, and moves them through an Android Parcel. The
 * write method and the protected constructor must agree on field order, and CREATOR rebuilds
 * instances through that constructor.
 */
package cn.com.jalmevan.model.brand;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandDiscountZheKou implements Parcelable {
    private String discountId;

    private String zhekou;

    /**
     * Reads discountId first and then zhekou, matching writeToParcel exactly; swapping the order
     * would swap the values.
     */
    protected BrandDiscountZheKou(Parcel in) {
        discountId = in.readString();
        zhekou = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(discountId);
        dest.writeString(zhekou);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BrandDiscountZheKou> CREATOR = new Creator<BrandDiscountZheKou>() {
        @Override
        public BrandDiscountZheKou createFromParcel(Parcel in) {
            return new BrandDiscountZheKou(in);
        }

        @Override
        public BrandDiscountZheKou[] newArray(int size) {
            return new BrandDiscountZheKou[size];
        }
    };

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public String getZhekou() {
        return zhekou;
    }

    public void setZhekou(String zhekou) {
        this.zhekou = zhekou;
    }
}
