/*
 * Holds the JSON "list" array of channel groups and lets it pass between Android components as a
 * Parcelable. writeToParcel writes that single list, the Parcel constructor reads it back in the
 * same order, and CREATOR builds instances through that constructor.
 */
package cn.com.jalmevan.community.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChannelGroupInfoList implements Parcelable {
    public static final Creator<ChannelGroupInfoList> CREATOR = new Creator<ChannelGroupInfoList>() {
        @Override
        public ChannelGroupInfoList createFromParcel(Parcel source) {
            return new ChannelGroupInfoList(source);
        }

        @Override
        public ChannelGroupInfoList[] newArray(int size) {
            return new ChannelGroupInfoList[size];
        }
    };
    @SerializedName("list")
    private List<ChannelGroupInfoBean> list;

    public List<ChannelGroupInfoBean> getList() {
        return list;
    }

    public void setList(List<ChannelGroupInfoBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.list);
    }

    public ChannelGroupInfoList() {
    }

    protected ChannelGroupInfoList(Parcel in) {
        this.list = new ArrayList<ChannelGroupInfoBean>();
        // readList only adds into an existing list, so a fresh ArrayList is made first; the
        // element class loader lets it rebuild ChannelGroupInfoBean objects.
        in.readList(this.list, ChannelGroupInfoBean.class.getClassLoader());
    }


}
