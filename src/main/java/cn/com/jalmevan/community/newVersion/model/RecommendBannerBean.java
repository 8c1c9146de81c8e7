package cn.com.jalmevan.community.newVersion.model;

import java.io.Serializable;

/**
 * A recommended banner of the community pages: its picture, keywords and title.
 */
public class RecommendBannerBean implements Serializable {
    private String imagesUrl;
    private String keywords;
    private String title;

    public String getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
