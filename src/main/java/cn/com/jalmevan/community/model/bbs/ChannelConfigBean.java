package cn.com.jalmevan.community.model.bbs;

import java.io.Serializable;

/**
 * The look of a channel's lucky-draw pop-up: its title and big picture.
 */
public class ChannelConfigBean implements Serializable {
    private String title;
    private String cover;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
