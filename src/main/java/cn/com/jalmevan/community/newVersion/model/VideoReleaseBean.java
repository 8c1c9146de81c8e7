package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * A video of a new post: its id (none before upload), address, cover, length and size.
 */
public class VideoReleaseBean implements Serializable {
    private String videoId;
    private String url;
    private String cover;
    private long duration;
    private int width;
    private int height;

    public VideoReleaseBean(String videoId, String url, String cover, long duration, int width, int height) {
        this.videoId = videoId;
        this.url = url;
        this.cover = cover;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }
}
