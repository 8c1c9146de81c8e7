/*
 * Holds one education-experience record and moves it between Android components as a Parcelable.
 * writeToParcel writes the eight fields in a fixed order, and the Parcel constructor reads them
 * back in that same order with matching types, so the two methods must change together. CREATOR is
 * the entry point the framework uses to rebuild instances. toString prints every field for logging
 * and quotes the string fields.
 */
package cn.com.jalmevan.usercenter.ayc.model.eduExp;

import android.os.Parcel;
import android.os.Parcelable;

public class EduExpInfoBean implements Parcelable{
    private int edu_exp_id;
    private long blog_id;
    private String school_name;
    private String major;
    private String degree;
    private String job_reward;
    private long start_time;
    private long end_time;

    @Override
    public String toString() {
        return "EduExpInfoBean{" +
                "edu_exp_id=" + edu_exp_id +
                ", blog_id=" + blog_id +
                ", school_name='" + school_name + '\'' +
                ", major='" + major + '\'' +
                ", degree='" + degree + '\'' +
                ", job_reward='" + job_reward + '\'' +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                '}';
    }

    public int getEdu_exp_id() {
        return edu_exp_id;
    }

    public void setEdu_exp_id(int edu_exp_id) {
        this.edu_exp_id = edu_exp_id;
    }

    public long getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(long blog_id) {
        this.blog_id = blog_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getJob_reward() {
        return job_reward;
    }

    public void setJob_reward(String job_reward) {
        this.job_reward = job_reward;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order and types written here (an int, a long, four strings, two longs) are the wire
     * format. Adding, removing or reordering a field without the same change in the Parcel
     * constructor makes every later read pick up the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.edu_exp_id);
        dest.writeLong(this.blog_id);
        dest.writeString(this.school_name);
        dest.writeString(this.major);
        dest.writeString(this.degree);
        dest.writeString(this.job_reward);
        dest.writeLong(this.start_time);
        dest.writeLong(this.end_time);
    }

    public EduExpInfoBean() {
    }

    /**
     * Mirrors writeToParcel step for step; readString returns null wherever writeString wrote
     * null, so missing strings survive the round trip.
     */
    protected EduExpInfoBean(Parcel in) {
        this.edu_exp_id = in.readInt();
        this.blog_id = in.readLong();
        this.school_name = in.readString();
        this.major = in.readString();
        this.degree = in.readString();
        this.job_reward = in.readString();
        this.start_time = in.readLong();
        this.end_time = in.readLong();
    }

    /**
     * Parcel reads such as createTypedArrayList use this to rebuild instances; newArray only
     * allocates an array of the given size with null slots.
     */
    public static final Creator<EduExpInfoBean> CREATOR = new Creator<EduExpInfoBean>() {
        @Override
        public EduExpInfoBean createFromParcel(Parcel source) {
            return new EduExpInfoBean(source);
        }

        @Override
        public EduExpInfoBean[] newArray(int size) {
            return new EduExpInfoBean[size];
        }
    };
}
