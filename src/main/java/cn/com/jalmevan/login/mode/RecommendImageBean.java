package cn.com.jalmevan.login.mode;

import java.io.Serializable;

/**
 * A picture the server offers to choose (default avatars, profile backgrounds): its address.
 */
public class RecommendImageBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
