/*
 * Holds one work-experience entry, with its comments and comment count, so it can be passed
 * between Android components as a Parcelable. @SerializedName ties count to the JSON key "count".
 * writeToParcel and the Parcel constructor must stay in step, because a Parcel stores no field
 * names and is read back strictly by position. CREATOR is how the platform rebuilds instances, and
 * the nested comment list is rebuilt through CommentInfoBean's own creator.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.community.model.comment.CommentInfoBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkExpInfoBean implements Parcelable {


    private int work_exp_id;
    private long blog_id;
    private String company_name;
    private String job_title;
    private String desc;
    private long start_time;
    private long end_time;
    /**
     * Written with writeTypedList and read with createTypedArrayList, so each comment is flattened
     * through its own Parcelable code and a null list comes back as null.
     */
    private   List<CommentInfoBean> list;
    @SerializedName("count")
    private int count;//评论数

    @Override
    public String toString() {
        return "WorkExpInfoBean{" +
                "work_exp_id=" + work_exp_id +
                ", blog_id=" + blog_id +
                ", company_name='" + company_name + '\'' +
                ", job_title='" + job_title + '\'' +
                ", desc='" + desc + '\'' +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                '}';
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CommentInfoBean> getList() {
        return list;
    }

    public void setList(List<CommentInfoBean> list) {
        this.list = list;
    }

    public int getWork_exp_id() {
        return work_exp_id;
    }

    public void setWork_exp_id(int work_exp_id) {
        this.work_exp_id = work_exp_id;
    }

    public long getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(long blog_id) {
        this.blog_id = blog_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    /**
     * Public no-argument constructor, so an empty bean can be built and then filled through the
     * setters.
     */
    public WorkExpInfoBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.work_exp_id);
        dest.writeLong(this.blog_id);
        dest.writeString(this.company_name);
        dest.writeString(this.job_title);
        dest.writeString(this.desc);
        dest.writeLong(this.start_time);
        dest.writeLong(this.end_time);

        dest.writeTypedList(this.list);
        dest.writeInt(this.count);

    }

    /**
     * Reads fields back in exactly writeToParcel's order and is called from CREATOR.
     */
    protected WorkExpInfoBean(Parcel in) {
        this.work_exp_id = in.readInt();
        this.blog_id = in.readLong();
        this.company_name = in.readString();
        this.job_title = in.readString();
        this.desc = in.readString();
        this.start_time = in.readLong();
        this.end_time = in.readLong();

        this.list = in.createTypedArrayList(CommentInfoBean.CREATOR);
        this.count = in.readInt();

    }

    public static final Creator<WorkExpInfoBean> CREATOR = new Creator<WorkExpInfoBean>() {
        @Override
        public WorkExpInfoBean createFromParcel(Parcel source) {
            return new WorkExpInfoBean(source);
        }

        @Override
        public WorkExpInfoBean[] newArray(int size) {
            return new WorkExpInfoBean[size];
        }
    };
}
