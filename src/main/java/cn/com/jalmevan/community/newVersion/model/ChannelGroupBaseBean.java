/*
 * Serializable and Parcelable record of a channel group with an int id, a name and a long
 * showOrder. Parceling writes the object through writeSerializable, and createFromParcel casts the
 * read object back, so both ends must be this class.
 */
package cn.com.jalmevan.community.newVersion.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A group of channels (a tab of the channel square).
 */
public class ChannelGroupBaseBean implements Serializable, Parcelable {
    private int id;
    private String name;
    /**
     * Ordering key stored as a long. Nothing in this class sorts by it, so any ordering happens
     * wherever the groups are listed.
     */
    private long showOrder;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(long showOrder) {
        this.showOrder = showOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<ChannelGroupBaseBean> CREATOR = new Parcelable.Creator<ChannelGroupBaseBean>() {
        @Override
        public ChannelGroupBaseBean createFromParcel(Parcel source) {
            return (ChannelGroupBaseBean) source.readSerializable();
        }

        @Override
        public ChannelGroupBaseBean[] newArray(int size) {
            return new ChannelGroupBaseBean[size];
        }
    };
}
