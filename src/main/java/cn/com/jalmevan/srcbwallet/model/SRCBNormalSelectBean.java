/*
 * Holds a display name and an int code, and implements Parcelable by hand so a choice can travel
 * in a Bundle or Intent. The Parcel constructor and writeToParcel must handle the fields in the
 * same order.
 */
package cn.com.jalmevan.srcbwallet.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice in the bank's lists (usage, job, tax type): its name and its code.
 */
public class SRCBNormalSelectBean implements Parcelable {
    private String name;
    private int intValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public SRCBNormalSelectBean() {
    }

    public SRCBNormalSelectBean(String name, int intValue) {
        this.name = name;
        this.intValue = intValue;
    }

    /**
     * Reads name and then intValue, in the same order writeToParcel wrote them; if the two orders
     * differ, the fields are misread.
     */
    protected SRCBNormalSelectBean(Parcel in) {
        name = in.readString();
        intValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(intValue);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    /**
     * The Parcel machinery uses this to rebuild instances and arrays.
     */
    public static final Creator<SRCBNormalSelectBean> CREATOR = new Creator<SRCBNormalSelectBean>() {
        @Override
        public SRCBNormalSelectBean createFromParcel(Parcel in) {
            return new SRCBNormalSelectBean(in);
        }

        @Override
        public SRCBNormalSelectBean[] newArray(int size) {
            return new SRCBNormalSelectBean[size];
        }
    };
}
