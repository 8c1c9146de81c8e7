package cn.com.jalmevan.community.model.bbs;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class VideoBean implements Serializable {
    public static final String CREATOR = "CREATOR";
    private String cover;
    private String viewCt;
    private String name;
    private String postId;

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

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
