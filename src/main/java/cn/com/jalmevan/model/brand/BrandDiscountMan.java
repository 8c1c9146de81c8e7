/*
 * Holds three string fields, discountId, man and jian, and moves them through an Android Parcel.
 * writeToParcel and the protected Parcel constructor must handle the fields in the same order, and
 * CREATOR uses that constructor to rebuild an instance.
 */
package cn.com.jalmevan.model.brand;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandDiscountMan implements Parcelable {
    private String discountId;

    private String man;
    private String jian;

    /**
     * Reads in the same order that writeToParcel writes: discountId, man, jian. Adding a field
     * means changing both methods together.
     */
    protected BrandDiscountMan(Parcel in) {
        discountId = in.readString();
        man = in.readString();
        jian = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(discountId);
        dest.writeString(man);
        dest.writeString(jian);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances and arrays when reading a Parcel.
     */
    public static final Creator<BrandDiscountMan> CREATOR = new Creator<BrandDiscountMan>() {
        @Override
        public BrandDiscountMan createFromParcel(Parcel in) {
            return new BrandDiscountMan(in);
        }

        @Override
        public BrandDiscountMan[] newArray(int size) {
            return new BrandDiscountMan[size];
        }
    };

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public String getJian() {
        return jian;
    }

    public void setJian(String jian) {
        this.jian = jian;
    }
}
