/*
 * Describes one points change record that Gson fills from JSON and that moves between components
 * as a Parcelable. changeValue is a boxed Integer, so a value missing from the JSON stays null.
 * getChangeValue turns that null into 0, and writeToParcel writes through the getter, so the
 * parcel always holds a plain int.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PointDetailBean implements Parcelable {
    /**
     * The field is boxed, so an absent value can be told apart from zero inside this class;
     * callers only ever see the int from getChangeValue.
     */
    @SerializedName("change_value")
    private Integer changeValue;
    @SerializedName("reason_explain")
    private String reasonExplain;
    @SerializedName("reason_type")
    private int reasonType;
    @SerializedName("about_id")
    private String aboutId;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("overage")
    private String overage;

    public String getAboutId() {
        return aboutId;
    }

    public void setAboutId(String aboutId) {
        this.aboutId = aboutId;
    }

    /**
     * A null value gives 0, so a record whose JSON lacked change_value reports 0, while 5 stays 5
     * and -3 stays -3.
     */
    public int getChangeValue() {
        return changeValue == null ? 0 : changeValue;
    }

    public void setChangeValue(int changeValue) {
        this.changeValue = changeValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOverage() {
        return overage;
    }

    public void setOverage(String overage) {
        this.overage = overage;
    }

    public String getReasonExplain() {
        return reasonExplain;
    }

    public void setReasonExplain(String reasonExplain) {
        this.reasonExplain = reasonExplain;
    }

    public int getReasonType() {
        return reasonType;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Goes through the getter rather than the field because writeInt takes an int, and
        // unboxing a null Integer would throw NullPointerException.
        dest.writeInt(getChangeValue());
        dest.writeString(this.reasonExplain);
        dest.writeInt(this.reasonType);
        dest.writeString(this.aboutId);
        dest.writeString(this.createTime);
        dest.writeString(this.overage);
    }

    public PointDetailBean() {
    }

    protected PointDetailBean(Parcel in) {
        // A null changeValue comes back from the parcel as 0, not null, because only the int was
        // written.
        this.changeValue = in.readInt();
        this.reasonExplain = in.readString();
        this.reasonType = in.readInt();
        this.aboutId = in.readString();
        this.createTime = in.readString();
        this.overage = in.readString();
    }

    /**
     * Android locates this static field by name to rebuild records and arrays of them from a
     * parcel.
     */
    public static final Parcelable.Creator<PointDetailBean> CREATOR = new Parcelable.Creator<PointDetailBean>() {
        @Override
        public PointDetailBean createFromParcel(Parcel source) {
            return new PointDetailBean(source);
        }

        @Override
        public PointDetailBean[] newArray(int size) {
            return new PointDetailBean[size];
        }
    };
}
