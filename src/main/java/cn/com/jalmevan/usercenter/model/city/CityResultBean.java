/*
 * Holds an area's id and name and a picked flag, and can go through a Parcel or Java
 * serialization. Only the id and name are written to the Parcel, so an object read back from one
 * always has selected false. Java serialization keeps the flag, because the field is not
 * transient.
 */
package cn.com.jalmevan.usercenter.model.city;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A province or city of the area lists (its id and name), and whether the hometown picker shows it
 * picked.
 */
public class CityResultBean implements Parcelable, Serializable {
    private String areaId;
    private String name;
    /**
     * Picker state set through setSelected; it is left out of the Parcel.
     */
    private boolean selected;

    public CityResultBean() {
    }

    /**
     * Reads in the order writeToParcel writes: areaId, then name.
     */
    protected CityResultBean(Parcel in) {
        areaId = in.readString();
        name = in.readString();
    }

    public String getAreaId() {
        return areaId;
    }

    public String getName() {
        return name;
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
        dest.writeString(areaId);
        dest.writeString(name);
    }

    public static final Creator<CityResultBean> CREATOR = new Creator<CityResultBean>() {
        @Override
        public CityResultBean createFromParcel(Parcel source) {
            return new CityResultBean(source);
        }

        @Override
        public CityResultBean[] newArray(int size) {
            return new CityResultBean[size];
        }
    };
}
