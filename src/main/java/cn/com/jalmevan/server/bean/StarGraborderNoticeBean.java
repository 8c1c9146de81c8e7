package cn.com.jalmevan.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One notice sent to the customer about a delivery order (its title and when it was sent); an
 * order carries these in its transportSmsRecordList.
 */
public class StarGraborderNoticeBean implements Parcelable {
    private String title;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.time);
    }

    /**
     * Reads in the order writeToParcel wrote: title first, then time.
     */
    protected StarGraborderNoticeBean(Parcel in) {
        this.title = in.readString();
        this.time = in.readString();
    }

    /**
     * Android finds this by name, so it must stay public, static and called CREATOR.
     */
    public static final Parcelable.Creator<StarGraborderNoticeBean> CREATOR = new Parcelable.Creator<StarGraborderNoticeBean>() {
        @Override
        public StarGraborderNoticeBean createFromParcel(Parcel source) {
            return new StarGraborderNoticeBean(source);
        }

        @Override
        public StarGraborderNoticeBean[] newArray(int size) {
            return new StarGraborderNoticeBean[size];
        }
    };
}
