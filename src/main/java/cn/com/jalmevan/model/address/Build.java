/*
 * Describes a building by id, name and floor count. It parcels itself the same way Address does:
 * the whole object goes in as one serialized value and comes back as a new copy.
 */
package cn.com.jalmevan.model.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Build implements Serializable, Parcelable {
    /**
     * floorNum is an Integer, not an int, so it is null until set; unboxing it without a check
     * would throw.
     */
    private Integer floorNum;
    private String buildId;
    private String buildName;

    public Integer getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(Integer floorNum) {
        this.floorNum = floorNum;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<Build> CREATOR = new Parcelable.Creator<Build>() {
        @Override
        public Build createFromParcel(Parcel source) {
            return (Build) source.readSerializable();
        }

        @Override
        public Build[] newArray(int size) {
            return new Build[size];
        }
    };
}
