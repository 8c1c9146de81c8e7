/*
 * Serializable and Parcelable summary of another feed: its long id, a type and a subtype code, one
 * image address, the author's display name and the text. Parceling writes the whole object with
 * writeSerializable, and the creator casts the read object back, so the Parcel form follows Java
 * serialization of these six fields.
 */
package cn.com.jalmevan.community.newVersion.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The feed that a forwarded feed points to.
 */
public class FeedForWardBean implements Serializable, Parcelable {
    /**
     * A long here, unlike the string ids used elsewhere in these models; it reads 0 until set.
     */
    private long feedId;
    /**
     * feedType and subFeedType are separate int codes, both 0 until set, and nothing here checks
     * that they fit together.
     */
    private int feedType;
    private int subFeedType;
    /**
     * Holds a single image address, not a list.
     */
    private String image;
    private String userName;
    private String content;

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public int getSubFeedType() {
        return subFeedType;
    }

    public void setSubFeedType(int subFeedType) {
        this.subFeedType = subFeedType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<FeedForWardBean> CREATOR = new Parcelable.Creator<FeedForWardBean>() {
        @Override
        public FeedForWardBean createFromParcel(Parcel source) {
            return (FeedForWardBean) source.readSerializable();
        }

        @Override
        public FeedForWardBean[] newArray(int size) {
            return new FeedForWardBean[size];
        }
    };
}
