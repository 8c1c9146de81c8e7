/*
 * Holds a group of the channel square with its id, name and channel list. Unlike the other beans
 * it parcels field by field. The constructor that takes a Parcel must read id, name and channels
 * in exactly the order writeToParcel writes them, and each channel relies on ChannelInfoBean's own
 * CREATOR.
 */
package cn.com.jalmevan.community.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of channels of the channel square: its id, name and channels.
 */
public class ChannelGroupInfoBean implements Parcelable {
    private String id;
    private String name;
    /**
     * The list starts empty, so getChannels on a new bean returns an empty list, not null. It can
     * still become null through setChannels(null) or by unparcelling a null list.
     */
    private List<ChannelInfoBean> channels = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChannelInfoBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelInfoBean> channels) {
        this.channels = channels;
    }

    public ChannelGroupInfoBean() {
    }

    protected ChannelGroupInfoBean(Parcel in) {
        // The read order must stay id, name, channels; changing only one side makes later fields
        // read the wrong bytes.
        id = in.readString();
        name = in.readString();
        // Each element is rebuilt through ChannelInfoBean.CREATOR. A list written as null comes
        // back as null, not empty.
        channels = in.createTypedArrayList(ChannelInfoBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // Each channel is written through its own writeToParcel, and a null list is written as a
        // null marker.
        dest.writeTypedList(channels);
    }

    public static final Parcelable.Creator<ChannelGroupInfoBean> CREATOR = new Parcelable.Creator<ChannelGroupInfoBean>() {
        @Override
        public ChannelGroupInfoBean createFromParcel(Parcel source) {
            return new ChannelGroupInfoBean(source);
        }

        @Override
        public ChannelGroupInfoBean[] newArray(int size) {
            return new ChannelGroupInfoBean[size];
        }
    };
}
