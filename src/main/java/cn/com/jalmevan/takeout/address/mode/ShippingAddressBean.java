package cn.com.jalmevan.takeout.address.mode;

import android.os.Parcel;
import android.os.Parcelable;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.io.Serializable;

/**
 * A delivery address of the user: who receives (name, gender, phone, the phone also encrypted),
 * where (the map point and its address, the dorm building, floor and room, the detail), whether it
 * is the default one, and whether it lies in the delivery area of the shop being ordered from.
 */
public class ShippingAddressBean implements Serializable, Parcelable {
    private String id;
    private String addressee;
    private String gender;
    private String mp;
    private String mpEncryption;
    private String poiAddress;
    private String detail;
    private int buildId;
    private String buildName;
    private int floorId;
    private String floorName;
    private int roomId;
    private String roomName;
    private String lat;
    private String lon;
    /**
     * A string, so compare it with "1" as text, not as a number.
     */
    private String isDefault;
    /**
     * Starts true, so an address read without this key counts as inside the delivery area.
     */
    private boolean conformMode = true;
    private boolean limitFloor;

    public String getId() {
        return id;
    }

    public String getAddressee() {
        return addressee;
    }

    /** The name as the user typed it, for editing. */
    public String getRealAddressee() {
        // Returns the same field as getAddressee.
        return addressee;
    }

    /** "男" or "女". */
    public String getGender() {
        return gender;
    }

    /** The phone as shown (masked when it came encrypted). */
    public String getMp() {
        return mp;
    }

    public String getMpEncryption() {
        return mpEncryption;
    }

    /** The whole phone number: the decrypted one when it came encrypted. */
    public String getRealMp() {
        // The encrypted phone takes precedence over mp whenever it is present.
        if (!NoNullUtils.isEmpty(mpEncryption)) {
            try {
                return AES128Utils.decrypt(mpEncryption);
            } catch (Exception e) {
                // A failed decrypt gives an empty string, not the masked mp.
                return "";
            }
        }
        // With no encrypted phone, mp is returned as stored.
        return mp;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public String getDetail() {
        return detail;
    }

    public int getBuildId() {
        return buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public int getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    /** "1" for the default address, "0" for the others. */
    public String getIsDefault() {
        return isDefault;
    }

    /**
     * The only setter; every other field is set only when the object is built or read.
     */
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /** Whether the address lies where the shop of the order delivers. */
    public boolean isConformMode() {
        return conformMode;
    }

    /** Whether the school's buildings are picked down to the floor and room. */
    public boolean isLimitFloor() {
        return limitFloor;
    }

    /** The dorm part, e.g. "【3号楼-2层-201】"; empty without a building. */
    public String getBuildAndRoom() {
        StringBuilder sb = new StringBuilder();
        // Floor and room are added only inside a building, e.g. building "3号楼" and room "201" with
        // no floor give "【3号楼-201】"; without a building, floor and room are dropped even if set.
        if (!NoNullUtils.isEmpty(buildName)) {
            sb.append("【").append(buildName);
            if (!NoNullUtils.isEmpty(floorName)) {
                sb.append("-").append(floorName);
            }
            if (!NoNullUtils.isEmpty(roomName)) {
                sb.append("-").append(roomName);
            }
            sb.append("】");
        }
        return sb.toString();
    }

    /** The dorm part and the detail, as the checkout shows them after the map address. */
    public String getDetailAndBuild() {
        // A null detail counts as empty, so an address with neither a building nor a detail gives
        // "".
        return getBuildAndRoom() + (detail == null ? "" : detail);
    }

    /** The map address, the dorm part and the detail, as the address list shows them. */
    public String getDetailAndBuildNormal() {
        // A null poiAddress counts as empty and is not written as "null".
        return (poiAddress == null ? "" : poiAddress) + getDetailAndBuild();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object as Serializable; CREATOR reads it back the same way, so every
        // field must stay serializable.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<ShippingAddressBean> CREATOR = new Parcelable.Creator<ShippingAddressBean>() {
        @Override
        public ShippingAddressBean createFromParcel(Parcel source) {
            // The cast holds only because writeToParcel wrote a ShippingAddressBean.
            return (ShippingAddressBean) source.readSerializable();
        }

        @Override
        public ShippingAddressBean[] newArray(int size) {
            return new ShippingAddressBean[size];
        }
    };
}
