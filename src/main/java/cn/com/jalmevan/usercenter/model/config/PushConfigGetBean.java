/*
 * Holds push settings parsed by Gson: a list of excluded jump types, a string-keyed switch map,
 * push and quiet flags, and quiet start and end integers. Per-channel checks look up fixed keys in
 * the switch map and treat only the value 1 as on. Parceling writes the list, then the map as a
 * count plus key/value pairs, then the flags and times, and the Parcel constructor reads them back
 * in exactly that order, so a new field must go into both at the same position.
 */
package cn.com.jalmevan.usercenter.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushConfigGetBean implements Parcelable {

    /**
     * The only keys the is*On checks read; other keys from the server stay in the map but have no
     * accessor.
     */
    public static final String KEY_ALL = "all";
    public static final String KEY_SNS = "sns";
    public static final String KEY_DELIVERY = "delivery";
    public static final String KEY_BRAND = "pinpaiguan_kefu";

    @SerializedName("exclude_jump_types")
    private List<Integer> jumpType;

    @SerializedName("switchs")
    private Map<String, Integer> switchs;

    @SerializedName("push_on")
    private boolean pushOn;

    @SerializedName("quiet_on")
    private boolean quietOn;

    @SerializedName("quiet_start_time")
    private int quietStartTime;

    @SerializedName("quiet_end_time")
    private int quietEndTime;

    /**
     * A missing map or a missing key both count as off, since get returns null for an absent key.
     */
    public boolean isAllOn() {
        return switchs != null && Integer.valueOf(1).equals(switchs.get(KEY_ALL));
    }

    public boolean isSnsOn() {
        // Comparing through Integer.valueOf(1).equals avoids unboxing a null lookup; a stored 0 or
        // 2 both count as off.
        return switchs != null && Integer.valueOf(1).equals(switchs.get(KEY_SNS));
    }

    public boolean isDeliveryOn() {
        return switchs != null && Integer.valueOf(1).equals(switchs.get(KEY_DELIVERY));
    }

    public boolean isBrandOn() {
        return switchs != null && Integer.valueOf(1).equals(switchs.get(KEY_BRAND));
    }

    public PushConfigGetBean() {
    }

    public List<Integer> getJumpType() {
        return jumpType;
    }

    public void setJumpType(List<Integer> jumpType) {
        this.jumpType = jumpType;
    }

    public Map<String, Integer> getSwitchs() {
        return switchs;
    }

    public void setSwitchs(Map<String, Integer> switchs) {
        this.switchs = switchs;
    }

    public boolean isPushOn() {
        return pushOn;
    }

    public void setPushOn(boolean pushOn) {
        this.pushOn = pushOn;
    }

    public boolean isQuietOn() {
        return quietOn;
    }

    public void setQuietOn(boolean quietOn) {
        this.quietOn = quietOn;
    }

    public int getQuietStartTime() {
        return quietStartTime;
    }

    public void setQuietStartTime(int quietStartTime) {
        this.quietStartTime = quietStartTime;
    }

    public int getQuietEndTime() {
        return quietEndTime;
    }

    public void setQuietEndTime(int quietEndTime) {
        this.quietEndTime = quietEndTime;
    }

    //begin of Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the switch count, then key/value pairs; a null switchs map is written as an
        // empty one.
        dest.writeList(this.jumpType);
        dest.writeInt(this.switchs == null ? 0 : this.switchs.size());
        if (this.switchs != null) {
            for (Map.Entry<String, Integer> entry : this.switchs.entrySet()) {
                dest.writeString(entry.getKey());
                // writeValue records the Integer with its type, so readValue can return it,
                // including a null value.
                dest.writeValue(entry.getValue());
            }
        }
        // Booleans travel as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.pushOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.quietOn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.quietStartTime);
        dest.writeInt(this.quietEndTime);
    }

    protected PushConfigGetBean(Parcel in) {
        // Fresh collections are always built here, so a map that was null when written comes back
        // as an empty HashMap, because the writer sent a count of 0.
        this.jumpType = new ArrayList<Integer>();
        in.readList(this.jumpType, Integer.class.getClassLoader());
        int switchsSize = in.readInt();
        // The map's initial capacity is set from the pair count the writer recorded.
        this.switchs = new HashMap<String, Integer>(switchsSize);
        for (int i = 0; i < switchsSize; i++) {
            String key = in.readString();
            // The cast holds because writeToParcel only puts Integer values or null here.
            Integer value = (Integer) in.readValue(Integer.class.getClassLoader());
            this.switchs.put(key, value);
        }
        this.pushOn = in.readByte() != 0;
        this.quietOn = in.readByte() != 0;
        this.quietStartTime = in.readInt();
        this.quietEndTime = in.readInt();
    }

    /**
     * Android calls this to rebuild the bean through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<PushConfigGetBean> CREATOR = new Parcelable.Creator<PushConfigGetBean>() {
        @Override
        public PushConfigGetBean createFromParcel(Parcel source) {
            return new PushConfigGetBean(source);
        }

        @Override
        public PushConfigGetBean[] newArray(int size) {
            return new PushConfigGetBean[size];
        }
    };
    //end of Parcelable
}
