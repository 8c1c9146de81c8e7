/*
 * Holds a notice as two texts and two image addresses, all strings passed through their getters
 * and setters unchanged.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutHomeNoticeBean implements Serializable {
    /**
     * content and allContent are stored apart and neither is derived from the other, so a caller
     * that shows both must set both.
     */
    private String content;
    private String allContent;
    /**
     * Both image fields are addresses as text; no loading or checking happens here.
     */
    private String bgImageUrl;
    private String rightImageUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAllContent() {
        return allContent;
    }

    public void setAllContent(String allContent) {
        this.allContent = allContent;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public String getRightImageUrl() {
        return rightImageUrl;
    }

    public void setRightImageUrl(String rightImageUrl) {
        this.rightImageUrl = rightImageUrl;
    }
}
