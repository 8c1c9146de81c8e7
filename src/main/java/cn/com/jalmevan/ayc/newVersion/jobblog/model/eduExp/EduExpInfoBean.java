/*
 * Carries one education-history entry of a resume, with plain accessors, a toString that prints
 * every field for logging, and Parcelable support. The Parcelable methods write and read the eight
 * fields in one fixed order so the bean can be put in an Intent or Bundle and rebuilt on the other
 * side.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description:教育经历信息
 */
public class EduExpInfoBean implements Parcelable {
    private int edu_exp_id;
    private long blog_id;
    private String school_name;
    private String major;
    private String degree;
    private String job_reward;
    /**
     * Both times are stored and parcelled as longs; this class does not convert or check them, so
     * an end before the start passes through unchanged.
     */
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
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is int, long, four strings, then two longs, and the Parcel constructor must
        // read in exactly this order; swapping two lines would shift every later field, for
        // example turning major into school_name.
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
     * Reads the fields back in the order writeToParcel wrote them; any string that was null when
     * written comes back as null.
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
     * Android calls createFromParcel when unpacking a single bean; newArray returns a typed array
     * of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<EduExpInfoBean> CREATOR = new Parcelable.Creator<EduExpInfoBean>() {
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
