package cn.com.jalmevan.video;

import android.os.Parcelable;

/**
 * A video that the players show: its play tag, address, cover, title, plays and length, and the
 * post it belongs to. It goes to the full-screen player as a Parcelable.
 */
public interface IVideoBean extends Parcelable {
    String getId();

    void setId(String id);

    String getVideoUrl();

    String getCoverUrl();

    String getTitle();

    /**
     * The play count, as text.
     */
    String getViewNum();

    /**
     * The length as the player shows it, e.g. "03:25".
     */
    String getPlayTime();

    /**
     * The post this video belongs to.
     */
    String getPostId();
}
