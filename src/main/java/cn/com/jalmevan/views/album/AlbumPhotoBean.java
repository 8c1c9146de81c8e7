/*
 * Holds the fields describing one gallery photo: its id, name, path, size text, orientation, pixel
 * size, whether it is local, and whether the user has chosen it. It is Serializable, so it can be
 * stored in an Intent or Bundle extra.
 */
package cn.com.jalmevan.views.album;

import java.io.Serializable;

/**
 * A photo of the device's gallery as the album screens list it.
 */
public class AlbumPhotoBean implements Serializable {
    private String photoID;
    private String photoName;
    private String photoPath;
    /**
     * Size kept as text, not as a number.
     */
    private String photoSize;
    private int orientation;
    private int width;
    private int height;
    /**
     * The flag is stored exactly as the code that builds the bean sets it.
     */
    private boolean localPhoto;
    /**
     * The album grid reads this to decide whether a cell shows its tick.
     */
    private boolean choose;

    public String getPhotoID() {
        return photoID;
    }

    public void setPhotoID(String photoID) {
        this.photoID = photoID;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoSize() {
        return photoSize;
    }

    public void setPhotoSize(String photoSize) {
        this.photoSize = photoSize;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isLocalPhoto() {
        return localPhoto;
    }

    public void setLocalPhoto(boolean localPhoto) {
        this.localPhoto = localPhoto;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
