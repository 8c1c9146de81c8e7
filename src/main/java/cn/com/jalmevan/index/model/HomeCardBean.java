/*
 * Holds one card's fields behind getters and setters. Six of the getters implement ISlideModel, so
 * a card can be handed to code that takes that interface. The jump type and jump data are reached
 * only through this class.
 */
package cn.com.jalmevan.index.model;

import cn.com.jalmevan.widget.autoslideview.ISlideModel;

import java.io.Serializable;
import java.util.List;

/**
 * A picture card of the home page (promotion slides, two-picture block): its picture and where a
 * tap on it leads.
 */
public class HomeCardBean implements Serializable, ISlideModel {
    /**
     * adId reads 0 and every other field reads null until set.
     */
    private int adId;
    private String title;
    private String imgUrl;
    private String backImgUrl;
    /**
     * getExtraImgUrls returns this same list and setExtraImgUrls keeps the caller's list, with no
     * copy either way, so changing that list later changes the card; it is null until set.
     */
    private List<String> extraImgUrls;
    private String type;
    private String jumpType;
    private String jumpData;

    @Override
    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String getBackImgUrl() {
        return backImgUrl;
    }

    public void setBackImgUrl(String backImgUrl) {
        this.backImgUrl = backImgUrl;
    }

    @Override
    public List<String> getExtraImgUrls() {
        return extraImgUrls;
    }

    public void setExtraImgUrls(List<String> extraImgUrls) {
        this.extraImgUrls = extraImgUrls;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpData() {
        return jumpData;
    }

    public void setJumpData(String jumpData) {
        this.jumpData = jumpData;
    }
}
