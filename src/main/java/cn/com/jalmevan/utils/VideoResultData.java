package cn.com.jalmevan.utils;

import java.io.Serializable;

/**
 * An uploaded video as the server answers it: its address, cover picture, length and size, and
 * an error code (0 when the upload went through).
 */
public class VideoResultData implements Serializable {

    /**
     * Only width and height can be set here. The other fields come only as the server answered
     * them.
     */
    private String url;
    private String cover;
    private long duration;
    private int width;
    private int height;
    private int error;

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public long getDuration() {
        return duration;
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

    public int getError() {
        return error;
    }
}
