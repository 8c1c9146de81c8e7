/*
 * Holds every field of a new post as plain properties, with no validation or defaults beyond
 * Java's zero and null. Callers fill it through the setters before it is sent. type and title have
 * setters but no getters, so once set they cannot be read back through this class. Under Java
 * serialization the three lists must be serializable too.
 */
package cn.com.jalmevan.community.model.bbs;

import java.io.Serializable;
import java.util.List;

/**
 * A new post sent to the server.
 */
public class PostAddBean implements Serializable {
    /**
     * The string ids are stored as given. A null or empty id reaches the server unchanged.
     */
    private String userId;
    private String holderRefId;
    private String rawRefId;
    private String channelId;
    private String content;
    /**
     * images, tags and classIds each keep the caller's list reference, so editing a list after
     * setting it changes the post.
     */
    private List<String> images;
    private List<String> tags;
    private List<String> classIds;
    private String addr;
    /**
     * lat and lng are strings, passed through without parsing or range checks.
     */
    private String lat;
    private String lng;
    /**
     * hidden, the two sync flags and blogPhoto are ints that read 0 until set, so an unset flag is
     * sent as 0.
     */
    private int hidden;
    private int syncUserFeed;
    private int syncUserSpace;
    private int blogPhoto;
    /**
     * albumId is independent of blogPhoto; setting one does not set or clear the other.
     */
    private String albumId;
    /**
     * type and title can only be written from outside; there is no getter for either.
     */
    private int type;
    private String title;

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

    public String getRawRefId() {
        return rawRefId;
    }

    public void setRawRefId(String rawRefId) {
        this.rawRefId = rawRefId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getClassIds() {
        return classIds;
    }

    public void setClassIds(List<String> classIds) {
        this.classIds = classIds;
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

    public int getBlogPhoto() {
        return blogPhoto;
    }

    public void setBlogPhoto(int blogPhoto) {
        this.blogPhoto = blogPhoto;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
