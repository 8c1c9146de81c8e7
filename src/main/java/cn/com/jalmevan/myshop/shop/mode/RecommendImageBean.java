/*
 * Carries the address of one recommended shop picture, read through getUrl.
 */
package cn.com.jalmevan.myshop.shop.mode;

import java.io.Serializable;

/**
 * A recommended shop picture.
 */
public class RecommendImageBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
