/*
 * Holds one video and exposes it through IVideoBean. The interface getters map onto differently
 * named fields: title onto name, cover URL onto cover, view count onto viewCt. It also derives two
 * display strings, a mm:ss play time and an MM-dd day. The object crosses a Parcel as one
 * Java-serialized value.
 */
package cn.com.jalmevan.community.model.bbs;

import android.os.Parcel;
import android.os.Parcelable;
import cn.com.jalmevan.video.IVideoBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A video of a post (older screens): cover, plays, title, address, length in seconds, size, review
 * state (2 refused, 3 under review) and the time it was shown.
 */
public class VideoBean implements IVideoBean, Serializable, Parcelable {
    private String cover;
    /**
     * The view count is a string and is handed out unchanged by both getViewCt and getViewNum.
     */
    private String viewCt;
    private String name;
    private String postId;
    private String id;
    private String videoUrl;
    /**
     * duration is in seconds, and getPlayTime splits it into minutes and seconds.
     */
    private long duration;
    /**
     * width and height are only stored and returned; nothing in this class reads them.
     */
    private int width;
    private int height;
    private int auditStatus;
    private long displayTime;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    /** The address, as the company pages read it. */
    public String getUrl() {
        // getUrl and getVideoUrl return the same field, so setVideoUrl changes both.
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String getCoverUrl() {
        return cover;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getViewNum() {
        return viewCt;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String getPlayTime() {
        // Minutes are not wrapped into hours. For example, 125 seconds gives "02:05" and 3725
        // gives "62:05". A negative duration gives negative parts, because Java's remainder keeps
        // the sign. Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", duration / 60, duration % 60);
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

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    /**
     * The day the video was shown, as MM-dd.
     */
    public String displayTimeStrMD() {
        // displayTime is read as milliseconds since the epoch and formatted in the device's
        // default time zone. A new formatter per call means no formatter state is shared between
        // threads. An unset 0 shows the epoch day, 01-01 in UTC and zones east of it.
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(displayTime));
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getViewCt() {
        return viewCt;
    }

    public void setViewCt(String viewCt) {
        this.viewCt = viewCt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole bean as one serialized value and ignores flags.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<VideoBean> CREATOR = new Parcelable.Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            // The cast matches only values written by writeToParcel above.
            return (VideoBean) source.readSerializable();
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
