/*
 * Carries one coupon offered to the user: its amount, name, description, end time, the id of the
 * user's copy, and a selected flag, all held as plain fields. It can go into an Android Parcel,
 * but only by writing the whole object through Java serialization, so every field travels with it,
 * the selected flag included.
 */
package cn.com.jalmevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BfCouponInfo implements Serializable, Parcelable {
    /**
     * Selection flag kept on the coupon itself, so it is serialized and parcelled along with the
     * other fields.
     */
    private boolean seleted;
    private String amount;
    private String name;
    private String description;
    private String finishedAt;
    private String userCouponId;

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFinishedAt() {
        return finishedAt;
    }

    public void setFinishedAt(String finishedAt) {
        this.finishedAt = finishedAt;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The object goes in as one serialized value, and CREATOR reads it back with
        // readSerializable and a cast, so the two must stay paired.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<BfCouponInfo> CREATOR = new Parcelable.Creator<BfCouponInfo>() {
        @Override
        public BfCouponInfo createFromParcel(Parcel source) {
            return (BfCouponInfo) source.readSerializable();
        }

        @Override
        public BfCouponInfo[] newArray(int size) {
            return new BfCouponInfo[size];
        }
    };
}
