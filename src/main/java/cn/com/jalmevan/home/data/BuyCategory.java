/*
 * Serializable home-page category entry holding a title, an image, a target and jump data. Fields
 * start null and are read back only through the plain getters.
 */
package cn.com.jalmevan.home.data;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class BuyCategory implements Serializable {
    private String title;
    private String img;
    private String target;
    /**
     * An opaque string; its meaning depends on the target value.
     */
    private String jumpData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getJumpData() {
        return jumpData;
    }

    public void setJumpData(String jumpData) {
        this.jumpData = jumpData;
    }
}
