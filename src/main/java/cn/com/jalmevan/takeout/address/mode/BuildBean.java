/*
 * Implements Parcelable by writing itself as one Serializable, and createFromParcel casts that
 * back. This lets new serializable fields travel without extra parcel code. It has no setters.
 */
package cn.com.jalmevan.takeout.address.mode;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * A building (or area) of the school to pick for an address.
 */
public class BuildBean implements Serializable, Parcelable {
    private String id;
    private String area;

    public String getId() {
        return id;
    }

    public String getArea() {
        return area;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes in as one Serializable, so its fields must stay serializable.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<BuildBean> CREATOR = new Parcelable.Creator<BuildBean>() {
        @Override
        public BuildBean createFromParcel(Parcel source) {
            return (BuildBean) source.readSerializable();
        }

        @Override
        public BuildBean[] newArray(int size) {
            return new BuildBean[size];
        }
    };
}
