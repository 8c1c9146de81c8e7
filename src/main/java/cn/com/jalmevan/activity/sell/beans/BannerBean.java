/*
 * Pairs a banner image string with a url string, both filled by Jackson from the JSON keys "img"
 * and "url"; other keys are ignored and missing ones stay null.
 */
package cn.com.jalmevan.activity.sell.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerBean implements Serializable {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
