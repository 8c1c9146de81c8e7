/*
 * Full album record read by the detail screen. It adds id, background, picture count, type, update
 * time and a selection flag to the inherited name, privacy and holder fields. AlbumDetailFragment
 * parses it from a JSON extra and serializes it again for the photo-management screen.
 */
package cn.com.jalmevan.usercenter.album.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlbumInfoBean extends AlbumAddBean implements Serializable {
    /**
     * May arrive with an "album_" prefix, which AlbumDetailFragment strips before using the id in
     * requests.
     */
    @SerializedName("album_id")
    String albumId;
    @SerializedName("album_bg")
    String albumBg;
    /**
     * Unlike the snake_case keys around it, this key is camelCase, so the JSON must use exactly
     * "pictureNum".
     */
    @SerializedName("pictureNum")
    long pictureNum;
    @SerializedName("album_type")
    int albumType;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumBg() {
        return albumBg;
    }

    public void setAlbumBg(String albumBg) {
        this.albumBg = albumBg;
    }

    public long getPictureNum() {
        return pictureNum;
    }

    public void setPictureNum(long pictureNum) {
        this.pictureNum = pictureNum;
    }

    public int getAlbumType() {
        return albumType;
    }

    public void setAlbumType(int albumType) {
        this.albumType = albumType;
    }

    long updateTime;
    /**
     * A UI selection flag; Gson still writes it under "isSelected" when the bean is serialized,
     * because it is not transient.
     */
    private boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
