/*
 * Small carrier for a school id and name together with mp, filled by Gson and passed as a Parcel
 * or through Java serialization. The three strings go into a parcel in the order mp, schoolId,
 * schoolName. Both the Parcel constructor and readFromParcel read them back in that same order.
 */
package cn.com.jalmevan.model.shcool;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimpleSchoolBean implements Serializable,Parcelable {
    @SerializedName("mp")
    private String mp;
    @SerializedName("school_id")
    private String schoolId;
    @SerializedName("school_name")
    private String schoolName;

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mp);
        dest.writeString(this.schoolId);
        dest.writeString(this.schoolName);
    }

    /**
     * Refills an existing instance instead of creating a new one. The parcel must be positioned at
     * data written by writeToParcel, otherwise the fields shift.
     */
    public void readFromParcel(Parcel source) {
        this.mp = source.readString();
        this.schoolId = source.readString();
        this.schoolName = source.readString();
    }

    public SimpleSchoolBean() {
    }

    protected SimpleSchoolBean(Parcel in) {
        this.mp = in.readString();
        this.schoolId = in.readString();
        this.schoolName = in.readString();
    }

    /**
     * Android looks up this CREATOR to rebuild instances, and it goes through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SimpleSchoolBean> CREATOR = new Parcelable.Creator<SimpleSchoolBean>() {
        @Override
        public SimpleSchoolBean createFromParcel(Parcel source) {
            return new SimpleSchoolBean(source);
        }

        @Override
        public SimpleSchoolBean[] newArray(int size) {
            return new SimpleSchoolBean[size];
        }
    };
}
