package cn.com.jalmevan.community.model.activities;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class ActivityTypeInfoBean implements Serializable {
    private String images;
    private String introduction;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
