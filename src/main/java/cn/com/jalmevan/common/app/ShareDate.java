/*
 * Plain bean of share content: title, text, link, site name and address, a share type, and an
 * image as a bitmap, a file path or an address. Jackson skips any JSON key that has no matching
 * property instead of failing. The fields line up with the arguments of ShareSdkManager's
 * shareToWeixin and shareToQzone.
 */
package cn.com.jalmevan.common.app;

import android.graphics.Bitmap;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareDate implements Serializable {
    /**
     * The picture held in memory, next to imagePath for a local file and imageUrl for an address.
     */
    private Bitmap imageData;
    private String imagePath;
    private String imageUrl;
    /**
     * A primitive int, so it reads 0 when the data never sets it.
     */
    private int shareType;
    private String shareUrl;
    private String site;
    private String siteUrl;
    private String text;
    private String title;

    public Bitmap getImageData() {
        return imageData;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
