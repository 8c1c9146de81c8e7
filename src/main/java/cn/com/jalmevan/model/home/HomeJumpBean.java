/*
 * Describes one jump entry: title, subtitle, image, a jump type and its parameters as a JSON
 * string, plus three fields prefixed cst.
 */
package cn.com.jalmevan.model.home;

import java.io.Serializable;

public class HomeJumpBean implements Serializable {
    private String subtitle;
    /** Marks the closing entry the client adds after the server's entries. */
    private boolean cst;
    private String title;
    private String cstSubTitle;
    private String image;
    private String cstChannelNum;
    private String jumpType;
    /**
     * jumpParamsJson is kept as raw text; nothing here parses it, so malformed JSON is only
     * noticed by whoever reads it.
     */
    private String jumpParamsJson;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCstSubTitle() {
        return cstSubTitle;
    }

    public void setCstSubTitle(String cstSubTitle) {
        this.cstSubTitle = cstSubTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCstChannelNum() {
        return cstChannelNum;
    }

    public void setCstChannelNum(String cstChannelNum) {
        this.cstChannelNum = cstChannelNum;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpParamsJson() {
        return jumpParamsJson;
    }

    public void setJumpParamsJson(String jumpParamsJson) {
        this.jumpParamsJson = jumpParamsJson;
    }

    /**
     * No setter exists for cst, so this class offers no way to change it; a new instance reports
     * false.
     */
    public boolean isCst() {
        return cst;
    }
}
