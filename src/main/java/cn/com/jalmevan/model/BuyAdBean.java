/*
 * Describes one ad tile as three plain strings, an image address and a jump type paired with its
 * parameter, with no checks on any of them.
 */
package cn.com.jalmevan.model;

import java.io.Serializable;

public class BuyAdBean implements Serializable {
    private String imageUrl;
    private String jumpType;
    private String jumpParam;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }
}
