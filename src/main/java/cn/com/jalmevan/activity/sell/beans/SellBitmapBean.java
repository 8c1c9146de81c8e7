/*
 * Groups a Bitmap with its width, height, orientation, name and a local flag, with a setter for
 * each and a Jackson annotation that skips unknown keys.
 */
package cn.com.jalmevan.activity.sell.beans;

import android.graphics.Bitmap;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SellBitmapBean implements Serializable {
    private Bitmap bitmap;
    private int height;
    /**
     * local starts false, and width, height and orientation start at 0, until a setter or the JSON
     * changes them.
     */
    private boolean local;
    private String name;
    private int orientation;
    /**
     * width and height are plain ints set separately; nothing in this class reads them from the
     * bitmap, so they can differ from the bitmap's own size.
     */
    private int width;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

}
