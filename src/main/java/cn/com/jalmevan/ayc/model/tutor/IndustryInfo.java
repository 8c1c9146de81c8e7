/*
 * A trade with its id and name, made Parcelable so it can be carried in an Intent or Bundle.
 */
package cn.com.jalmevan.ayc.model.tutor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A trade a mentor works in (picked on the mentor form).
 */
public class IndustryInfo implements Parcelable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel and the Parcel constructor must use the same order, id then name; if they
        // differ, the values are read into the wrong fields.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public IndustryInfo() {
    }

    protected IndustryInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * Android looks up this CREATOR field to rebuild an IndustryInfo from a Parcel through the
     * protected constructor.
     */
    public static final Parcelable.Creator<IndustryInfo> CREATOR = new Parcelable.Creator<IndustryInfo>() {
        @Override
        public IndustryInfo createFromParcel(Parcel source) {
            return new IndustryInfo(source);
        }

        @Override
        public IndustryInfo[] newArray(int size) {
            return new IndustryInfo[size];
        }
    };
}
