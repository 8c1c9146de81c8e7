/*
 * Holds a school id, sender name, building name and id, and two lists of weekday slots. The data
 * is read from JSON through the Gson names and passed between screens as a Parcelable. The time
 * list and the direction list share the nested TimeListBean type. Writing and reading a parcel
 * must keep the same order: four strings, then the time list, then the direction list. Nested
 * entries follow int, string, string, int.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CloudManageBean implements Parcelable {

    @SerializedName("school_id")
    private String schoolId;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("build_name")
    private String buildName;
    @SerializedName("build_id")
    private String buildId;
    @SerializedName("time_list")
    private List<TimeListBean> timeList;
    @SerializedName("direction_list")
    private List<TimeListBean> directionList;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    public List<TimeListBean> getDirectionList() {
        return directionList;
    }

    public void setDirectionList(List<TimeListBean> directionList) {
        this.directionList = directionList;
    }

    /**
     * One weekday entry with start and end times as strings and an integer work type. It has no
     * no-arg constructor, so building one takes all four values or a parcel.
     */
    static class TimeListBean implements Parcelable{

        @SerializedName("weekday")
        private int weekday;
        @SerializedName("start_time")
        private String startTime;
        @SerializedName("end_time")
        private String endTime;
        @SerializedName("work_type")
        private int workType;

        public TimeListBean(int weekday, String startTime, String endTime, int workType) {
            this.weekday = weekday;
            this.startTime = startTime;
            this.endTime = endTime;
            this.workType = workType;
        }

        public int getWeekday() {
            return weekday;
        }

        public void setWeekday(int weekday) {
            this.weekday = weekday;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getWorkType() {
            return workType;
        }

        public void setWorkType(int workType) {
            this.workType = workType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the parcel constructor below: int, string, string, int.
            dest.writeInt(this.weekday);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            dest.writeInt(this.workType);
        }

        protected TimeListBean(Parcel in) {
            this.weekday = in.readInt();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.workType = in.readInt();
        }

        public static final Creator<TimeListBean> CREATOR = new Creator<TimeListBean>() {
            @Override
            public TimeListBean createFromParcel(Parcel source) {
                return new TimeListBean(source);
            }

            @Override
            public TimeListBean[] newArray(int size) {
                return new TimeListBean[size];
            }
        };
    }

    /**
     * Returns the same static creator that Android uses to rebuild this bean from a parcel.
     */
    public static Creator<CloudManageBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Empty bean for Gson or callers to fill through the setters.
     */
    public CloudManageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.schoolId);
        dest.writeString(this.senderName);
        dest.writeString(this.buildName);
        dest.writeString(this.buildId);
        // writeTypedList records a null list as length -1, which createTypedArrayList reads back
        // as null. So a null list stays null and an empty list comes back empty.
        dest.writeTypedList(this.timeList);
        dest.writeTypedList(this.directionList);
    }

    protected CloudManageBean(Parcel in) {
        this.schoolId = in.readString();
        this.senderName = in.readString();
        this.buildName = in.readString();
        this.buildId = in.readString();
        // Reads back in write order; both lists use TimeListBean.CREATOR to rebuild each entry.
        this.timeList = in.createTypedArrayList(TimeListBean.CREATOR);
        this.directionList = in.createTypedArrayList(TimeListBean.CREATOR);
    }

    public static final Creator<CloudManageBean> CREATOR = new Creator<CloudManageBean>() {
        @Override
        public CloudManageBean createFromParcel(Parcel source) {
            return new CloudManageBean(source);
        }

        @Override
        public CloudManageBean[] newArray(int size) {
            return new CloudManageBean[size];
        }
    };
}
