/*
 * Holds one project-experience entry (ids, name, role, description, what was gained, start and end
 * times) together with a list of comments and a count. It can be passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a Parcel carries no field names. CREATOR is what the platform calls to rebuild
 * single instances and arrays.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.projectExp;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.community.model.comment.CommentInfoBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectExpInfoBean implements Parcelable {
    //项目经验,gain学到了什么,role自己的角色



    /**
     * project_id : 项目ID
     * project_name : 项目名称
     * role : 自己的定位
     */
    private String gain;
    /**
     * May be null; writeTypedList then writes a null marker that createTypedArrayList reads back
     * as null, not as an empty list.
     */
    private List<CommentInfoBean> list;
    /**
     * Ties this field to the JSON key "count" when Gson maps the object.
     */
    @SerializedName("count")
    private int count;

    public String getGain() {
        return gain;
    }

    public void setGain(String gain) {
        this.gain = gain;
    }

    public List<CommentInfoBean> getList() {
        return list;
    }

    public void setList(List<CommentInfoBean> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int project_id;
    private long blog_id;
    private String project_name;
    private String role;
    private String desc;
    /**
     * Both times are plain longs, and no unit or epoch is fixed by this class; they are copied
     * through parceling unchanged.
     */
    private long start_time;
    private long end_time;

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public long getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(long blog_id) {
        this.blog_id = blog_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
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

    public ProjectExpInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is project id, blog id, name, role, desc, gain, start, end, comment list,
        // count. The Parcel constructor reads in exactly this order, so a new field must be
        // inserted at the same position in both methods.
        dest.writeInt(this.project_id);
        dest.writeLong(this.blog_id);
        dest.writeString(this.project_name);
        dest.writeString(this.role);
        dest.writeString(this.desc);
        dest.writeString(this.gain);
        dest.writeLong(this.start_time);
        dest.writeLong(this.end_time);
        dest.writeTypedList(this.list);
        dest.writeInt(this.count);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; if the orders differ, every later
     * value is shifted onto the wrong field.
     */
    protected ProjectExpInfoBean(Parcel in) {
        this.project_id = in.readInt();
        this.blog_id = in.readLong();
        this.project_name = in.readString();
        this.role = in.readString();
        this.desc = in.readString();
        this.gain = in.readString();
        this.start_time = in.readLong();
        this.end_time = in.readLong();
        // Each comment is rebuilt through CommentInfoBean.CREATOR, so that element type has to
        // stay Parcelable.
        this.list = in.createTypedArrayList(CommentInfoBean.CREATOR);
        this.count = in.readInt();
    }

    public static final Creator<ProjectExpInfoBean> CREATOR = new Creator<ProjectExpInfoBean>() {
        @Override
        public ProjectExpInfoBean createFromParcel(Parcel source) {
            return new ProjectExpInfoBean(source);
        }

        @Override
        public ProjectExpInfoBean[] newArray(int size) {
            return new ProjectExpInfoBean[size];
        }
    };
}
