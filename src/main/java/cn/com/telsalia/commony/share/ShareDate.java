/*
 * Carries the content of one share as a Serializable bean; the text and link fields have setters,
 * while shareType, justImage and imageData are only read here.
 */
package cn.com.telsalia.commony.share;

/**
 * What one share sends: title, text, link, picture, and the kind of share.
 */
public class ShareDate implements java.io.Serializable {
    private String title;
    private String text;
    private String shareUrl;
    private String imageUrl;
    private String imagePath;
    private String site;
    private String siteUrl;
    /**
     * Read-only here, and 0 when never set.
     */
    private int shareType;
    /**
     * Read-only here, and false when never set.
     */
    private boolean justImage;
    /**
     * Marked transient, so Java serialization skips the bitmap: a deserialized copy has imageData
     * null, leaving imageUrl and imagePath as the ways to reach the picture.
     */
    private transient android.graphics.Bitmap imageData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public boolean isJustImage() {
        return justImage;
    }

    public android.graphics.Bitmap getImageData() {
        return imageData;
    }
}
