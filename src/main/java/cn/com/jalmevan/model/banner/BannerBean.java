/*
 * Holds one banner ad: its ids, type, picture, background colour, frequency, data string, title
 * and the tracking URLs in countConfig. It also serves as a slide through ISlideModel. As a slide
 * only the picture is read; the other fields stay for whatever code handles the banner itself.
 */
package cn.com.jalmevan.model.banner;

import cn.com.jalmevan.widget.autoslideview.ISlideModel;

import java.io.Serializable;
import java.util.List;

public class BannerBean implements Serializable, ISlideModel {
    /**
     * The id is kept both as this int and as the string adIdStr, and nothing in this class keeps
     * them equal.
     */
    private int adId;
    private String type;
    /**
     * Each entry pairs an exposure URL with a click URL, and the list may hold several pairs or be
     * null. AdCountUrl must stay Serializable for BannerBean itself to serialize.
     */
    private List<AdCountUrl> countConfig;
    private String imageUrl;
    private String bgColor;
    private int frequency;
    private String adIdStr;
    private String data;
    private String title;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<AdCountUrl> getCountConfig() {
        return countConfig;
    }

    public void setCountConfig(List<AdCountUrl> countConfig) {
        this.countConfig = countConfig;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * As a slide: the picture is imageUrl; a banner has no background or extra pictures.
     */
    @Override
    public String getImgUrl() {
        return imageUrl;
    }

    @Override
    public String getBackImgUrl() {
        return null;
    }

    @Override
    public List<String> getExtraImgUrls() {
        return null;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getAdIdStr() {
        return adIdStr;
    }

    public void setAdIdStr(String adIdStr) {
        this.adIdStr = adIdStr;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * AdCountUrl exposes only getters, so code outside this class can read its two URLs but not
     * set them.
     */
    public static class AdCountUrl implements Serializable {
        private String exposureUrl;
        private String clickUrl;

        /** Called when the banner is shown. */
        public String getExposureUrl() {
            return exposureUrl;
        }

        /** Called when the banner is tapped. */
        public String getClickUrl() {
            return clickUrl;
        }
    }
}
