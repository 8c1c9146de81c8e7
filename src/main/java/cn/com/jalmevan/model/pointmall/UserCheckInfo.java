/*
 * Holds the user's last check-in state parsed by Gson from JSON: the last date, the last time, the
 * day count and a today flag. It is Parcelable, and writeToParcel and the Parcel constructor share
 * one field order.
 */
package cn.com.jalmevan.model.pointmall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserCheckInfo implements Parcelable {
    @SerializedName("last_check_date")//签到时间）
    private String lastCheckDate ;
    @SerializedName("last_check_time")//签到时间）
    private String lastCheckTime ;
    /**
     * The day count arrives as a string here, unlike continuousDay in UserCheck, so callers must
     * convert it before doing arithmetic.
     */
    @SerializedName("last_check_days")//（连续天数）
    private String lastCheckDays ;
    @SerializedName("today_check")
    private int todayCheck ;

    public void setLastCheckDate(String lastCheckDate) {
        this.lastCheckDate = lastCheckDate;
    }

    public void setLastCheckTime(String lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public void setLastCheckDays(String lastCheckDays) {
        this.lastCheckDays = lastCheckDays;
    }

    public void setTodayCheck(int todayCheck) {
        this.todayCheck = todayCheck;
    }

    public String getLastCheckDate() {
        return lastCheckDate;
    }

    public String getLastCheckTime() {
        return lastCheckTime;
    }

    public String getLastCheckDays() {
        return lastCheckDays;
    }

    public int getTodayCheck() {
        return todayCheck;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Three strings, then todayCheck as an int; the Parcel constructor reads in exactly this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lastCheckDate);
        dest.writeString(this.lastCheckTime);
        dest.writeString(this.lastCheckDays);
        dest.writeInt(this.todayCheck);
    }

    /**
     * Lets Gson and other code build an empty instance besides the Parcel path.
     */
    public UserCheckInfo() {
    }

    /**
     * Mirrors writeToParcel's order; the two must change together.
     */
    protected UserCheckInfo(Parcel in) {
        this.lastCheckDate = in.readString();
        this.lastCheckTime = in.readString();
        this.lastCheckDays = in.readString();
        this.todayCheck = in.readInt();
    }

    /**
     * Android finds this public static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<UserCheckInfo> CREATOR = new Creator<UserCheckInfo>() {
        @Override
        public UserCheckInfo createFromParcel(Parcel source) {
            return new UserCheckInfo(source);
        }

        @Override
        public UserCheckInfo[] newArray(int size) {
            return new UserCheckInfo[size];
        }
    };
}
