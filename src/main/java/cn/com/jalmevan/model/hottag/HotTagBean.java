/*
 * Holds one hot tag's keywords as a single string, stored and returned unchanged.
 */
package cn.com.jalmevan.model.hottag;

import java.io.Serializable;

public class HotTagBean implements Serializable {
    private String keywords;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
