/*
 * Carries the inputs for one share action: title, content, image, url and imageData strings, two
 * boolean switches and an int hidePlatforms. Every field starts null, false or 0 until set, and
 * nothing here enforces which fields go together.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class ShareContent implements Serializable {
    private String title;
    private String content;
    private String image;
    private String url;
    /**
     * Both booleans default to false, so an unset ShareContent asks for neither behavior.
     */
    private boolean shareToFresh;
    private boolean justImage;
    /**
     * An int holding a caller-defined value that defaults to 0. No code here interprets it.
     */
    private int hidePlatforms;
    private String imageData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShareToFresh() {
        return shareToFresh;
    }

    public void setShareToFresh(boolean shareToFresh) {
        this.shareToFresh = shareToFresh;
    }

    public boolean isJustImage() {
        return justImage;
    }

    public void setJustImage(boolean justImage) {
        this.justImage = justImage;
    }

    public int getHidePlatforms() {
        return hidePlatforms;
    }

    public void setHidePlatforms(int hidePlatforms) {
        this.hidePlatforms = hidePlatforms;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }
}
