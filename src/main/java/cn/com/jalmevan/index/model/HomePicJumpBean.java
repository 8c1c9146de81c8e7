/*
 * Holds a picture URL, a jump type, jump parameters and a height behind plain getters and setters.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HomePicJumpBean implements Serializable {
    private String url;
    private String jumpType;
    private String jumpParams;
    /**
     * height is an int that reads 0 until set, so a caller that sizes a view by it gets 0 when it
     * was never set.
     */
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpParams() {
        return jumpParams;
    }

    public void setJumpParams(String jumpParams) {
        this.jumpParams = jumpParams;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
