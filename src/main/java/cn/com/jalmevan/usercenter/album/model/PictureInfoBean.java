package cn.com.jalmevan.usercenter.album.model;

import java.io.Serializable;

/**
 * A picture of an album or a chat: its address and id, and whether it is picked on screen.
 */
public class PictureInfoBean implements Serializable {
    private String url;
    private String pictureId;
    private boolean selected;

    public PictureInfoBean() {
    }

    public PictureInfoBean(String url, String pictureId) {
        this.url = url;
        this.pictureId = pictureId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPictureId() {
        return pictureId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
