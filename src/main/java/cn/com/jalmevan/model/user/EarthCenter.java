/*
 * Work status code plus a building name and floor names, read from snake_case JSON keys and
 * passable as a Parcelable.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EarthCenter implements Parcelable {

    @SerializedName("work_status")
    private int workStatus;
    @SerializedName("build_name")
    private String buildName;
    /**
     * The floor names are one String, not a list.
     */
    @SerializedName("floor_names")
    private String floorNames;

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getFloorNames() {
        return floorNames;
    }

    public void setFloorNames(String floorNames) {
        this.floorNames = floorNames;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int comes first, then two strings. The Parcel constructor reads the same order, and
     * swapping them would misread the stream.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.workStatus);
        dest.writeString(this.buildName);
        dest.writeString(this.floorNames);
    }

    public EarthCenter() {
    }

    /**
     * Reads back in the order writeToParcel wrote; both must change together.
     */
    protected EarthCenter(Parcel in) {
        this.workStatus = in.readInt();
        this.buildName = in.readString();
        this.floorNames = in.readString();
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel.
     */
    public static final Creator<EarthCenter> CREATOR = new Creator<EarthCenter>() {
        @Override
        public EarthCenter createFromParcel(Parcel source) {
            return new EarthCenter(source);
        }

        @Override
        public EarthCenter[] newArray(int size) {
            return new EarthCenter[size];
        }
    };
}
