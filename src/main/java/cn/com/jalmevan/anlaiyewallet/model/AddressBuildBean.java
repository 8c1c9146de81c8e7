/*
 * Holds one campus address as building, floor and room, each an int id paired with a display name,
 * mapped to snake_case JSON keys through Gson's SerializedName. It can pass between Android
 * components as a Parcelable. getBuildAndRoome joins the non-empty names into one bracketed label.
 */
package cn.com.jalmevan.anlaiyewallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 校园邮地址，楼宇，楼层，房间
 */
public class AddressBuildBean  implements Serializable, Parcelable {
    @SerializedName("build_id")
    private int buildId;
    @SerializedName("build_name")
    private String buildName;
    @SerializedName("floor_id")
    private int floorId;
    @SerializedName("floor_name")
    private String floorName;
    @SerializedName("room_id")
    private int roomId;
    @SerializedName("room_name")
    private String roomName;

    public AddressBuildBean(int buildId, String buildName, int floorId, String floorName, int roomId, String roomName) {
        this.buildId = buildId;
        this.buildName = buildName;
        this.floorId = floorId;
        this.floorName = floorName;
        this.roomId = roomId;
        this.roomName = roomName;
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them (int, String, int,
     * String, int, String); any mismatch shifts every later value.
     */
    protected AddressBuildBean(Parcel in) {
        buildId = in.readInt();
        buildName = in.readString();
        floorId = in.readInt();
        floorName = in.readString();
        roomId = in.readInt();
        roomName = in.readString();
    }

    /**
     * Android looks this static field up by name to rebuild instances from a Parcel; without it,
     * unparcelling fails.
     */
    public static final Creator<AddressBuildBean> CREATOR = new Creator<AddressBuildBean>() {
        @Override
        public AddressBuildBean createFromParcel(Parcel in) {
            return new AddressBuildBean(in);
        }

        @Override
        public AddressBuildBean[] newArray(int size) {
            return new AddressBuildBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor, so a new field must go in
        // at the same position in both.
        dest.writeInt(buildId);
        dest.writeString(buildName);
        dest.writeInt(floorId);
        dest.writeString(floorName);
        dest.writeInt(roomId);
        dest.writeString(roomName);
    }

    public int getBuildId() {
        return buildId;
    }

    public void setBuildId(int buildId) {
        this.buildId = buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public int getFloorId() {
        return floorId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Returns an empty string whenever buildName is empty, even if floor and room are set.
     * Otherwise floor and room are each appended after a dash only when they are not empty.
     * Building A, floor 3 and room 301 give 【A-3-301】; with the floor empty the result is 【A-301】.
     */
    public String getBuildAndRoome() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!NoNullUtils.isEmpty(buildName)) {
            stringBuilder.append("【");
            stringBuilder.append(buildName);
            if (!NoNullUtils.isEmpty(floorName)) {
                stringBuilder.append("-").append(floorName);
            }
            if (!NoNullUtils.isEmpty(roomName)) {
                stringBuilder.append("-").append(roomName);
            }
            stringBuilder .append("】");
        }
        return stringBuilder.toString();
    }

    @Override
    public String toString() {
        return "AddressBuildBean{" +
                "buildId=" + buildId +
                ", buildName='" + buildName + '\'' +
                ", floorId=" + floorId +
                ", floorName='" + floorName + '\'' +
                ", roomId=" + roomId +
                ", roomName='" + roomName + '\'' +
                '}';
    }
}
