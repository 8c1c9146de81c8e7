/*
 * A position with its id and name, made Parcelable so it can be carried in an Intent or Bundle.
 */
package cn.com.jalmevan.ayc.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A position a mentor holds (picked on the mentor form).
 */
public class UserPosition implements Parcelable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel and the Parcel constructor must use the same order, id then name; if they
        // differ, the values are read into the wrong fields.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public UserPosition() {
    }

    protected UserPosition(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * Android looks up this CREATOR field to rebuild a UserPosition from a Parcel through the
     * protected constructor.
     */
    public static final Parcelable.Creator<UserPosition> CREATOR = new Parcelable.Creator<UserPosition>() {
        @Override
        public UserPosition createFromParcel(Parcel source) {
            return new UserPosition(source);
        }

        @Override
        public UserPosition[] newArray(int size) {
            return new UserPosition[size];
        }
    };
}
