/*
 * Notice text with an int switch taken from notice_open, read from JSON and passable as a
 * Parcelable.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EarthNoticeBean implements Parcelable {
    @SerializedName("notice")
    private String notice;
    /**
     * Raw int; this class does not decide which values mean open.
     */
    @SerializedName("notice_open")
    private int noticeOpen;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getNoticeOpen() {
        return noticeOpen;
    }

    public void setNoticeOpen(int noticeOpen) {
        this.noticeOpen = noticeOpen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * String, then int. The Parcel constructor reads them in that same order, or the values would
     * be misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.notice);
        dest.writeInt(this.noticeOpen);
    }

    public EarthNoticeBean() {
    }

    protected EarthNoticeBean(Parcel in) {
        this.notice = in.readString();
        this.noticeOpen = in.readInt();
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel.
     */
    public static final Creator<EarthNoticeBean> CREATOR = new Creator<EarthNoticeBean>() {
        @Override
        public EarthNoticeBean createFromParcel(Parcel source) {
            return new EarthNoticeBean(source);
        }

        @Override
        public EarthNoticeBean[] newArray(int size) {
            return new EarthNoticeBean[size];
        }
    };
}
