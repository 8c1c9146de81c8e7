/*
 * Holds two integers, count and exist, that Gson fills from JSON keys of the same names;
 * MainDS.getUcAycBlogZanAndCount delivers this type to its listener. Both values are parcelled as
 * ints, count first.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ZanExistCountBean implements Parcelable {

    /**
     * count : 0
     * exist : 0
     */

    @SerializedName("count")
    private int count;
    @SerializedName("exist")
    private int exist;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getExist() {
        return exist;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    /**
     * Both fields stay 0 until a setter or Gson assigns them.
     */
    public ZanExistCountBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeInt(this.exist);
    }

    /**
     * Reads count and then exist, matching writeToParcel; reversing the order on only one side
     * would swap the two values.
     */
    protected ZanExistCountBean(Parcel in) {
        this.count = in.readInt();
        this.exist = in.readInt();
    }

    public static final Parcelable.Creator<ZanExistCountBean> CREATOR = new Parcelable.Creator<ZanExistCountBean>() {
        @Override
        public ZanExistCountBean createFromParcel(Parcel source) {
            return new ZanExistCountBean(source);
        }

        @Override
        public ZanExistCountBean[] newArray(int size) {
            return new ZanExistCountBean[size];
        }
    };
}
