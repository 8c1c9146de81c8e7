/*
 * Holds one icon entry of the takeout home page as Gson maps it from snake_case JSON keys, with
 * every value, ids and statuses included, kept as a String. The same object feeds two views: it
 * implements TakeoutAdView.ITakeoutAdBean and ISlideModel, so an ad view and a slide view can show
 * it without a separate model. The interface methods that read record fields send show_icon to
 * both image getters, show_name to the title, and the app jump type and params straight through;
 * the remaining interface methods return null or 0. Being Serializable, an entry can be put into a
 * Bundle or Intent as it is.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.takeout.main.widget.TakeoutAdView;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Function ：外卖首页图标
 */

public class TakeoutTagBean implements Serializable,TakeoutAdView.ITakeoutAdBean,ISlideModel {

    @SerializedName("id")
    private String id;

    @SerializedName("show_name")
    private String showName;

    @SerializedName("show_icon")
    private String showIcon;

    @SerializedName("show_status")
    private String showStatus;

    @SerializedName("jump_target")
    private String jumpTarget;

    @SerializedName("school_id")
    private String schoolId;

    @SerializedName("school_name")
    private String schoolName;

    @SerializedName("jump_type")
    private String jumpType;

    @SerializedName("display_type")
    private String displayType;

    /**
     * Timestamps are kept as the server's strings; no parsing or time zone handling takes place in
     * this class.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("app_jump_type")
    private String appJumpType;
    @SerializedName("app_jump_params")
    private String appJumpParams;
    //外卖广告

    @Override
    public String getImage() {
        // getImage and getImgUrl both return showIcon, so changing the icon field changes the
        // picture in both views.
        return showIcon;
    }

    @Override
    public String getAPPJumpType() {
        // Returns the value read from app_jump_type, which is separate from jumpType read from
        // jump_type; the interfaces expose only the app_ pair.
        return appJumpType;
    }

    @Override
    public String getAPPJumpParams() {
        return appJumpParams;
    }

    @Override
    public String getImgUrl() {
        return showIcon;
    }

    @Override
    public String getTitle() {
        // The slide and ad title is the show_name text.
        return showName;
    }

    @Override
    public String getType() {
        return null;
    }

    @Override
    public int getAdId() {
        return 0;
    }

    @Override
    public List<String> getExtraImgUrls() {
        return null;
    }

    //轮播

    @Override
    public String getBackImgUrl() {
        return null;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowIcon() {
        return showIcon;
    }

    public void setShowIcon(String showIcon) {
        this.showIcon = showIcon;
    }

    /**
     * show_status stays a raw String; nothing in this class interprets it.
     */
    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getJumpTarget() {
        return jumpTarget;
    }

    public void setJumpTarget(String jumpTarget) {
        this.jumpTarget = jumpTarget;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getAppJumpType() {
        return appJumpType;
    }

    public void setAppJumpType(String appJumpType) {
        this.appJumpType = appJumpType;
    }

    public String getAppJumpParams() {
        return appJumpParams;
    }

    public void setAppJumpParams(String appJumpParams) {
        this.appJumpParams = appJumpParams;
    }
}
