/*
 * Holds a floor's name and id. Unlike Address and Build, it is not Serializable and parcels its
 * two fields directly instead of serializing the whole object.
 */
package cn.com.jalmevan.model.address;

import android.os.Parcel;
import android.os.Parcelable;

/** A floor of a dorm building; the floor picker hands it back as a Parcelable ("key-bean"), as AddAddressFragment reads it. */
public class Floor implements Parcelable {
    private String floorName;
    private String floorId;

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (name, then id) must match the read order in createFromParcel; changing
        // one side alone would swap the two values on the other end.
        dest.writeString(floorName);
        dest.writeString(floorId);
    }

    public static final Parcelable.Creator<Floor> CREATOR = new Parcelable.Creator<Floor>() {
        @Override
        public Floor createFromParcel(Parcel source) {
            // Fields are assigned directly because the object is built inside its own class; a
            // null string written to the parcel reads back as null.
            Floor floor = new Floor();
            floor.floorName = source.readString();
            floor.floorId = source.readString();
            return floor;
        }

        @Override
        public Floor[] newArray(int size) {
            return new Floor[size];
        }
    };
}
