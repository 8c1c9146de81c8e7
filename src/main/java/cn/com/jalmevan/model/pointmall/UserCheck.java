/*
 * Holds the result of one user check-in, parsed by Gson from JSON: the user id, the date and time
 * as received, the run of consecutive days and the points given. It is Parcelable, so
 * writeToParcel and the Parcel constructor must keep one shared field order.
 */
package cn.com.jalmevan.model.pointmall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

//签到
public class UserCheck implements Parcelable {
    @SerializedName("uid")//uid（用户ID）
    private String uid ;
    /**
     * Date and time are kept as the raw strings from the JSON; nothing here parses them.
     */
    @SerializedName("check_date")//check_date（签到时间）
    private String checkDate ;
    @SerializedName("check_time")//（签到時間）
    private String checkTime ;
    @SerializedName("continuous_day")//continuous_day（连续天数）
    private int continuousDay ;
    @SerializedName("point")//point（积分）
    private int point;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setContinuousDay(int continuousDay) {
        this.continuousDay = continuousDay;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getUid() {
        return uid;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public int getContinuousDay() {
        return continuousDay;
    }

    public int getPoint() {
        return point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is uid, date, time, consecutive days, point; the Parcel constructor reads in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.checkDate);
        dest.writeString(this.checkTime);
        dest.writeInt(this.continuousDay);
        dest.writeInt(this.point);
    }

    /**
     * Needed alongside the Parcel constructor so that Gson and other code can create an empty
     * instance.
     */
    public UserCheck() {

    }

    /**
     * Reads back in the same order writeToParcel used; changing one side alone mixes up the
     * fields.
     */
    protected UserCheck(Parcel in) {
        this.uid = in.readString();
        this.checkDate = in.readString();
        this.checkTime = in.readString();
        this.continuousDay = in.readInt();
        this.point = in.readInt();
    }

    /**
     * Android finds this public static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<UserCheck> CREATOR = new Creator<UserCheck>() {
        @Override
        public UserCheck createFromParcel(Parcel source) {
            return new UserCheck(source);
        }

        @Override
        public UserCheck[] newArray(int size) {
            return new UserCheck[size];
        }
    };
}
