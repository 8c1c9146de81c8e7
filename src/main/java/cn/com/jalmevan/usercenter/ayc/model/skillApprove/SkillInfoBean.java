/*
 * Holds one skill entry: its skill id, the blog id it belongs to, its name, a like count read from
 * the "up_user_num" key and a list of users. Gson fills it from responses, and Parcelable lets it
 * travel inside FallListRespDataSkill. writeToParcel and the Parcel constructor handle the fields
 * in the same fixed order.
 */
package cn.com.jalmevan.usercenter.ayc.model.skillApprove;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.model.user.UserBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkillInfoBean implements Parcelable{
    @SerializedName("up_user_num")
    private int upUserNum;  //点赞人数
    private int skill_id;
    private long blog_id;
    private String skill_name;
    private List<UserBean> user_beans;

    @Override
    public String toString() {
        // upUserNum and user_beans are left out, so log output shows only the name, blog id and
        // skill id.
        return "SkillInfoBean{" +
                "skill_name='" + skill_name + '\'' +
                ", blog_id=" + blog_id +
                ", skill_id=" + skill_id +
                '}';
    }

    /**
     * Sets only the name; both ids stay 0 and user_beans stays null until their setters run.
     */
    public SkillInfoBean(String skill_name) {
        this.skill_name = skill_name;
    }

    public int getSkill_id() {
        return skill_id;
    }

    public void setSkill_id(int skill_id) {
        this.skill_id = skill_id;
    }

    public long getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(long blog_id) {
        this.blog_id = blog_id;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public void setSkill_name(String skill_name) {
        this.skill_name = skill_name;
    }

    public List<UserBean> getUser_beans() {
        return user_beans;
    }

    public void setUser_beans(List<UserBean> user_beans) {
        this.user_beans = user_beans;
    }

    public SkillInfoBean() {
    }

    public int getUpUserNum() {
        return upUserNum;
    }

    public void setUpUserNum(int upUserNum) {
        this.upUserNum = upUserNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor. Changing one side alone would
        // read ints where the long or the string sits and shift every later field.
        dest.writeInt(this.upUserNum);
        dest.writeInt(this.skill_id);
        dest.writeLong(this.blog_id);
        dest.writeString(this.skill_name);
        // A null user_beans is written as a null marker, and createTypedArrayList returns null for
        // it, so null survives the round trip.
        dest.writeTypedList(this.user_beans);
    }

    protected SkillInfoBean(Parcel in) {
        this.upUserNum = in.readInt();
        this.skill_id = in.readInt();
        this.blog_id = in.readLong();
        this.skill_name = in.readString();
        this.user_beans = in.createTypedArrayList(UserBean.CREATOR);
    }

    /**
     * Required by Parcelable; FallListRespDataSkill passes it to createTypedArrayList to rebuild
     * its entries.
     */
    public static final Parcelable.Creator<SkillInfoBean> CREATOR = new Parcelable.Creator<SkillInfoBean>() {
        @Override
        public SkillInfoBean createFromParcel(Parcel source) {
            return new SkillInfoBean(source);
        }

        @Override
        public SkillInfoBean[] newArray(int size) {
            return new SkillInfoBean[size];
        }
    };
}
