/*
 * Extends the Gson-mapped album name and privacy level with holder, holder_id and content_type, so
 * one object carries all five fields. AlbumInfoBean builds on it.
 */
package cn.com.jalmevan.usercenter.album.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlbumAddBean extends AlbumModifyBean implements Serializable {
    /**
     * AlbumDetailFragment allows editing only when holder is 1, the user id matches the logged-in
     * user and the album type is 103.
     */
    @SerializedName("holder")
    int holder;
    @SerializedName("holder_id")
    String holderId;
    @SerializedName("content_type")
    int contentType;

    public int getHolder() {
        return holder;
    }

    public void setHolder(int holder) {
        this.holder = holder;
    }

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
