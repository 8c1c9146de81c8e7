/*
 * Describes one goods category tag. It mixes fields read from JSON (tag_id, tag_name,
 * is_special_tag, title, icon_url) with local state: a selection flag, list positions, a cached
 * list of goods for the tag and whether that cache is complete, a buy count, and a buy-again mode.
 * The title getter falls back to the tag name, so callers can use getTitle() for display.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;
import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TakeoutGoodsCategoryBean {
    @SerializedName("tag_id")
    private String tagId;
    @SerializedName("tag_name")
    private String tagName;

    /**
     * Local fields start as not selected, position 0 and an empty goods list when built through
     * either constructor.
     */
    private boolean cstSelected = false;

    private int tagPositon = 0;
    @SerializedName("is_special_tag")
    private int isSpecialTag;
    private int tagLastPositon = 0;
    private boolean isLocalDataComplete = false;
    /**
     * getLocalGoodsBeanList returns this same list, so callers add goods in place.
     * isLocalDataComplete is a separate flag that nothing here sets from the list's contents.
     */
    private List<TakeoutGoodsFinalBean> localGoodsBeanList = new ArrayList<>();
    //标题字段，为空时使用tagName
    @SerializedName("title")
    private String title;
    @SerializedName("icon_url")
    private String iconUrl;
    private int type;
    //顾客端自定义字段
    private int cstBuyCount;
    private int isCstBuyAgainMode;


    /**
     * The tagCode argument becomes tagId; isCstBuyAgainMode stays 0.
     */
    public TakeoutGoodsCategoryBean(String tagCode, String tagName) {
        this.tagId = tagCode;
        this.tagName = tagName;
    }

    /**
     * Same as the two-argument constructor, plus the buy-again mode value.
     */
    public TakeoutGoodsCategoryBean(String tagCode, String tagName, int isCstBuyAgainMode) {
        this.tagId = tagCode;
        this.tagName = tagName;
        this.isCstBuyAgainMode = isCstBuyAgainMode;
    }


    public boolean isLocalDataComplete() {
        return isLocalDataComplete;
    }

    public void setLocalDataComplete(boolean localDataComplete) {
        isLocalDataComplete = localDataComplete;
    }

    public List<TakeoutGoodsFinalBean> getLocalGoodsBeanList() {
        return localGoodsBeanList;
    }

    /**
     * Replacing the list drops the one held before; passing null makes getLocalGoodsBeanList
     * return null.
     */
    public void setLocalGoodsBeanList(List<TakeoutGoodsFinalBean> localGoodsBeanList) {
        this.localGoodsBeanList = localGoodsBeanList;
    }

    public int getCstBuyCount() {
        return cstBuyCount;
    }

    public void setCstBuyCount(int cstBuyCount) {
        this.cstBuyCount = cstBuyCount;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isCstSelected() {
        return cstSelected;
    }

    public void setCstSelected(boolean cstSelected) {
        this.cstSelected = cstSelected;
    }

    public int getTagPositon() {
        return tagPositon;
    }

    public void setTagPositon(int tagPositon) {
        this.tagPositon = tagPositon;
    }

    public int getIsSpecialTag() {
        return isSpecialTag;
    }

    public int getTagLastPositon() {
        return tagLastPositon;
    }

    public void setTagLastPositon(int tagLastPositon) {
        this.tagLastPositon = tagLastPositon;
    }

    public void setIsSpecialTag(int isSpecialTag) {
        this.isSpecialTag = isSpecialTag;
    }

    /**
     * Returns title unless NoNullUtils.isEmpty judges it empty, in which case it returns tagName.
     * The stored title is left unchanged, so setTitle(null) brings back the fallback.
     */
    public String getTitle() {
        return NoNullUtils.isEmpty(title) ? tagName : title;
    }

    public int getIsCstBuyAgainMode() {
        return isCstBuyAgainMode;
    }

    public void setIsCstBuyAgainMode(int isCstBuyAgainMode) {
        this.isCstBuyAgainMode = isCstBuyAgainMode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
