/*
 * Carries a red-bag promotion as two sets of title, text and picture: one for showing it and one
 * for sharing it. It also holds a link and a count. Each field is set and read directly with no
 * checks, so an unset string stays null and the count stays 0.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class RedBagBean implements Serializable {
    /**
     * The show fields and the share fields below are separate. A caller can therefore give display
     * and sharing different text and pictures.
     */
    private String showTitle;
    private String showContent;
    private String showPic;
    private String shareTitle;
    private String shareContent;
    private String sharePic;
    private String url;
    /**
     * An int, so an absent value reads as 0, not null.
     */
    private int bonusNum;

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public String getShowPic() {
        return showPic;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getBonusNum() {
        return bonusNum;
    }

    public void setBonusNum(int bonusNum) {
        this.bonusNum = bonusNum;
    }
}
