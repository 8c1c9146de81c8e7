/*
 * Holds a channel area's id, name and display order. It crosses a Parcel as one Java-serialized
 * object.
 */
package cn.com.jalmevan.community.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An area (tab) of a school channel.
 */
public class ChannelAreaBean implements Serializable, Parcelable {
    private int id;
    private String name;
    /**
     * showOrder is a long and is only stored here; sorting areas by it is left to callers.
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
        // Serializing the whole object means new fields travel without parcel code changes, as
        // long as they stay serializable.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<ChannelAreaBean> CREATOR = new Parcelable.Creator<ChannelAreaBean>() {
        @Override
        public ChannelAreaBean createFromParcel(Parcel source) {
            // Reads back what writeToParcel wrote and casts it to this type.
            return (ChannelAreaBean) source.readSerializable();
        }

        @Override
        public ChannelAreaBean[] newArray(int size) {
            return new ChannelAreaBean[size];
        }
    };
}
