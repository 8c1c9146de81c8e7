/*
 * Holds the fields of a lucky-draw post as plain getters and setters, with no checks or derived
 * values. The caller fills each field from the source post before sending. The bean is
 * serializable as long as its images list is.
 */
package cn.com.jalmevan.community.model.bbs;

import java.io.Serializable;
import java.util.List;

/**
 * A lucky-draw post sent to a channel, copied from the post it stands for.
 */
public class ChannelGoodLuckBean implements Serializable {
    /**
     * postId, userId and holderRefId are opaque strings, and nothing here checks them for null or
     * empty.
     */
    private String postId;
    private String userId;
    private String holderRefId;
    private String title;
    private String content;
    /**
     * setImages stores the caller's list itself, so changing that list afterwards changes this
     * bean.
     */
    private List<String> images;
    private String addr;
    /**
     * lat and lng are strings, so they pass through unparsed and unchecked.
     */
    private String lat;
    private String lng;
    /**
     * The int fields read 0 until they are set, so leaving hidden or either sync field unset sends
     * 0.
     */
    private int type;
    private int hidden;
    /**
     * syncUserFeed and syncUserSpace are separate ints, so each can be set independently of the
     * other and of hidden.
     */
    private int syncUserFeed;
    private int syncUserSpace;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHolderRefId() {
        return holderRefId;
    }

    public void setHolderRefId(String holderRefId) {
        this.holderRefId = holderRefId;
    }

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

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public int getSyncUserFeed() {
        return syncUserFeed;
    }

    public void setSyncUserFeed(int syncUserFeed) {
        this.syncUserFeed = syncUserFeed;
    }

    public int getSyncUserSpace() {
        return syncUserSpace;
    }

    public void setSyncUserSpace(int syncUserSpace) {
        this.syncUserSpace = syncUserSpace;
    }
}
