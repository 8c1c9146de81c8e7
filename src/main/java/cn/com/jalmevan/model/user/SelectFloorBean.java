/*
 * Carries one floor entry that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. A Parcel stores no field names, so writeToParcel and the Parcel constructor
 * must handle the five fields in the same order and with the same types. CREATOR is the static
 * field the framework reads to rebuild single instances and arrays.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SelectFloorBean implements Parcelable {
    @SerializedName("build_id")
    private String buildId;
    private String floor_id;
    private String floor_name;
    private int is_open;
    private boolean is_select;
    @Override
    public String toString() {
        return "SelectFloorBean{" +
                "buildId='" + buildId + '\'' +
                ", floor_id='" + floor_id + '\'' +
                ", floor_name='" + floor_name + '\'' +
                ", is_open=" + is_open +
                ", is_select=" + is_select +
                '}';
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getFloor_id() {
        return floor_id;
    }

    public void setFloor_id(String floor_id) {
        this.floor_id = floor_id;
    }

    public String getFloor_name() {
        return floor_name;
    }

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public boolean is_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    /**
     * The explicit no-argument constructor is needed because declaring the protected Parcel
     * constructor removes the implicit default one.
     */
    public SelectFloorBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buildId);
        dest.writeString(this.floor_id);
        dest.writeString(this.floor_name);
        dest.writeInt(this.is_open);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.is_select ? (byte) 1 : (byte) 0);
    }

    protected SelectFloorBean(Parcel in) {
        this.buildId = in.readString();
        this.floor_id = in.readString();
        this.floor_name = in.readString();
        this.is_open = in.readInt();
        this.is_select = in.readByte() != 0;
    }

    public static final Creator<SelectFloorBean> CREATOR = new Creator<SelectFloorBean>() {
        @Override
        public SelectFloorBean createFromParcel(Parcel source) {
            return new SelectFloorBean(source);
        }

        @Override
        public SelectFloorBean[] newArray(int size) {
            return new SelectFloorBean[size];
        }
    };
}
