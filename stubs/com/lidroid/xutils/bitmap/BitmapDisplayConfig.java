// Stand-in for xUtils 2: how BitmapUtils shows an image: the placeholder while it loads, the
// bitmap format it decodes to and the largest size it decodes (0: the screen's).
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * No failure image or animation, unlike xUtils 2's BitmapDisplayConfig.
 */
public class BitmapDisplayConfig {
    private Drawable loadingDrawable;
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
    private int maxWidth;
    private int maxHeight;

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public void setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
