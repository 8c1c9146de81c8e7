/*
 * Carries a notification payload of three strings that Gson fills from the JSON keys ref_id,
 * jump_type and data, and that Android can pass between components as a Parcelable.
 */
package cn.com.jalmevan.community.model.merge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotifyBean implements Parcelable {

    @SerializedName("ref_id")
    private String refId;
    @SerializedName("jump_type")
    private String jumpType;
    @SerializedName("data")
    private String data;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Writes the fields in the order refId, jumpType, data; the Parcel constructor reads them back
     * in that same order, so any added field must go in the same position on both sides or later
     * values shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.refId);
        dest.writeString(this.jumpType);
        dest.writeString(this.data);
    }

    public NotifyBean() {
    }

    protected NotifyBean(Parcel in) {
        this.refId = in.readString();
        this.jumpType = in.readString();
        this.data = in.readString();
    }

    /**
     * Android calls this CREATOR to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<NotifyBean> CREATOR = new Parcelable.Creator<NotifyBean>() {
        @Override
        public NotifyBean createFromParcel(Parcel source) {
            return new NotifyBean(source);
        }

        @Override
        public NotifyBean[] newArray(int size) {
            return new NotifyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
