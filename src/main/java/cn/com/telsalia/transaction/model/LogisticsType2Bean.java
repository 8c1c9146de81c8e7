/*
 * Holds one tracking step from a second logistics format: the step text comes from the JSON key
 * "context" and its time is kept as a raw string from "ftime". Both strings are parceled in that
 * order. writeToParcel, readFromParcel and the Parcel constructor must keep that order.
 * LogisticsType2InfoBean rebuilds lists of these steps through CREATOR.
 */
package cn.com.telsalia.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LogisticsType2Bean implements Serializable, Parcelable {
    @SerializedName("context")
    private String context;
    @SerializedName("ftime")
    private String ftime;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getFtime() {
        return ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The time is written as the same unparsed string that Gson read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.context);
        dest.writeString(this.ftime);
    }

    public void readFromParcel(Parcel source) {
        this.context = source.readString();
        this.ftime = source.readString();
    }

    public LogisticsType2Bean() {
    }

    protected LogisticsType2Bean(Parcel in) {
        this.context = in.readString();
        this.ftime = in.readString();
    }

    /**
     * Passed to createTypedArrayList by LogisticsType2InfoBean when it reads its processes list.
     */
    public static final Parcelable.Creator<LogisticsType2Bean> CREATOR = new Parcelable.Creator<LogisticsType2Bean>() {
        @Override
        public LogisticsType2Bean createFromParcel(Parcel source) {
            return new LogisticsType2Bean(source);
        }

        @Override
        public LogisticsType2Bean[] newArray(int size) {
            return new LogisticsType2Bean[size];
        }
    };
}
