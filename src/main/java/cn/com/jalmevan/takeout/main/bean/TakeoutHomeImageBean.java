package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutHomeImageBean implements Serializable {
    /**
     * image is null until set, so check it before loading it.
     */
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
