/*
 * Holds the push notification settings and passes them through Parcel. No field carries
 * @SerializedName, so any JSON mapping uses the snake_case field names as written. writeToParcel
 * and the Parcel constructor handle the list first, then the two switches as bytes, then the two
 * quiet-time ints, and both must keep that order.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息推送设置
 */
public class PushConfigModifyBean implements Parcelable {
   private List<Integer> exclude_jump_types;//  排除的跳转类型
   private boolean push_on;//  消息推送总开关
   private boolean quiet_on;//   防打扰开关
   private int quiet_start_time;// 防打扰开始时间
   private int quiet_end_time;// 防打扰结束时间

    public List<Integer> getExclude_jump_types() {
        return exclude_jump_types;
    }

    public void setExclude_jump_types(List<Integer> exclude_jump_types) {
        this.exclude_jump_types = exclude_jump_types;
    }

    public boolean isPush_on() {
        return push_on;
    }

    public void setPush_on(boolean push_on) {
        this.push_on = push_on;
    }

    public int getQuiet_end_time() {
        return quiet_end_time;
    }

    public void setQuiet_end_time(int quiet_end_time) {
        this.quiet_end_time = quiet_end_time;
    }

    public boolean isQuiet_on() {
        return quiet_on;
    }

    public void setQuiet_on(boolean quiet_on) {
        this.quiet_on = quiet_on;
    }

    public int getQuiet_start_time() {
        return quiet_start_time;
    }

    public void setQuiet_start_time(int quiet_start_time) {
        this.quiet_start_time = quiet_start_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each element's type along with its value, and readList in the
        // constructor uses that tag to rebuild the Integers.
        dest.writeList(this.exclude_jump_types);
        // Each boolean is written as one byte, 1 or 0, and the constructor treats any non-zero
        // byte as true.
        dest.writeByte(this.push_on ? (byte) 1 : (byte) 0);
        dest.writeByte(this.quiet_on ? (byte) 1 : (byte) 0);
        dest.writeInt(this.quiet_start_time);
        dest.writeInt(this.quiet_end_time);
    }

    public PushConfigModifyBean() {
    }

    protected PushConfigModifyBean(Parcel in) {
        // Allocating a fresh ArrayList before reading means a restored object always has a list
        // reference of its own.
        this.exclude_jump_types = new ArrayList<Integer>();
        in.readList(this.exclude_jump_types, List.class.getClassLoader());
        this.push_on = in.readByte() != 0;
        this.quiet_on = in.readByte() != 0;
        this.quiet_start_time = in.readInt();
        this.quiet_end_time = in.readInt();
    }

    /**
     * The framework reads this static field by name when restoring settings objects or arrays of
     * them from a parcel.
     */
    public static final Parcelable.Creator<PushConfigModifyBean> CREATOR = new Parcelable.Creator<PushConfigModifyBean>() {
        @Override
        public PushConfigModifyBean createFromParcel(Parcel source) {
            return new PushConfigModifyBean(source);
        }

        @Override
        public PushConfigModifyBean[] newArray(int size) {
            return new PushConfigModifyBean[size];
        }
    };
}
