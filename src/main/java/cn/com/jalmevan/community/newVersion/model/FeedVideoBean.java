/*
 * Video data for a feed that implements the shared IVideoBean interface and is Parcelable by hand.
 * Besides its plain fields, it offers the aliases getCover and getName, which return coverUrl and
 * title, and getPlayTime, which formats the length in seconds as minutes and seconds.
 * writeToParcel and the Parcel constructor move the ten fields one by one, so their order must
 * match on both sides.
 */
package cn.com.jalmevan.community.newVersion.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.video.IVideoBean;

import java.util.Locale;

/**
 * A video of a feed: address, cover, title, length in seconds, plays and size. The older screens
 * read the title as name and the cover as cover.
 */
public class FeedVideoBean implements IVideoBean, Parcelable {
    private String id;
    private String postId;
    private String videoUrl;
    private String coverUrl;
    private String title;
    private long duration;
    private String viewNum;
    private int width;
    private int height;
    /**
     * auditStatus has a getter but no setter, so it is filled only through the Parcel constructor
     * or by code that sets fields directly.
     */
    private int auditStatus;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCover() {
        return coverUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String getPlayTime() {
        // Splits duration into whole minutes and the remaining seconds, each padded to two digits:
        // 125 gives "02:05", and 3725 gives "62:05" because hours are never split out. Locale.US
        // keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.US, "%02d:%02d", duration / 60, duration % 60);
    }

    @Override
    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 2 when the video was not approved, 3 while it is under review.
     */
    public int getAuditStatus() {
        return auditStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in FeedVideoBean(Parcel) exactly. A new field has
        // to go in at the same position in both places, or every later value is read into the
        // wrong field.
        dest.writeString(id);
        dest.writeString(postId);
        dest.writeString(videoUrl);
        dest.writeString(coverUrl);
        dest.writeString(title);
        dest.writeLong(duration);
        dest.writeString(viewNum);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(auditStatus);
    }

    public FeedVideoBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. It is protected, so from outside
     * this class an instance is normally built from a Parcel through CREATOR.
     */
    protected FeedVideoBean(Parcel in) {
        id = in.readString();
        postId = in.readString();
        videoUrl = in.readString();
        coverUrl = in.readString();
        title = in.readString();
        duration = in.readLong();
        viewNum = in.readString();
        width = in.readInt();
        height = in.readInt();
        auditStatus = in.readInt();
    }

    public static final Parcelable.Creator<FeedVideoBean> CREATOR = new Parcelable.Creator<FeedVideoBean>() {
        @Override
        public FeedVideoBean createFromParcel(Parcel source) {
            return new FeedVideoBean(source);
        }

        @Override
        public FeedVideoBean[] newArray(int size) {
            return new FeedVideoBean[size];
        }
    };
}
