/*
 * Holds one image entry: id, url, thumbUrl and name strings, each null until set, with no check
 * that thumbUrl and url match.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class SystemImageBean implements Serializable {
    private String id;
    private String url;
    private String thumbUrl;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
