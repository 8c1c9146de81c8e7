/*
 * Describes a message image: its source string, its width and height kept as strings, two
 * counters, and a display size cached on the first layout request. getLayoutWidth and
 * getLayoutHeight run setLayoutSize only while their cached value is not positive, so later calls
 * with other bounds return the first result. Width or height strings that are null, empty or not
 * numeric read as 0.
 */
package cn.com.jalmevan.db.modle;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MsgImgBean {
    /**
     * Cached results of setLayoutSize. A value of 0 means not yet computed.
     */
    private float layoutWidth;
    private float layoutHeight;
    String img;
    @SerializedName("height")
    String height;
    @SerializedName("width")
    String width;


    private long uploaded;
    private long total;

    {
        uploaded = 1;
        total = 1;

    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getUploaded() {
        return uploaded;
    }

    public void setUploaded(long uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * Parses the height string. A null, empty or non-numeric value gives 0 instead of throwing.
     */
    public float getHeight() {
        float ret = 0;
        try {
            ret = !TextUtils.isEmpty(height) ? Float.valueOf(height) : 0;
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * Same parsing as getHeight, applied to the width string.
     */
    public float getWidth() {
        float ret = 0;
        try {
            ret = !TextUtils.isEmpty(width) ? Float.valueOf(width) : 0;
        } catch (Exception e) {

        }
        return ret;
    }

    public boolean isLocalRes() {
        // Anything not starting with "http", which also covers "https", counts as local, including
        // a null or empty img.
        return TextUtils.isEmpty(img) || !(img.startsWith("https") || img.startsWith("http"));
    }

    public String getImg() {
        return img;
    }

    /**
     * Fits the image size into the given bounds, keeping the aspect ratio where possible.
     */
    private void setLayoutSize(float maxWidth, float minWidth, float maxHeight, float minHeight) {
        float thisWidth = getWidth();
        float thisHeight = getHeight();
        // An image at or below a minimum on either side is scaled so its longer side reaches that
        // side's minimum. With minHeight 150, a 50x100 image becomes 75x150. A zero height falls
        // back to minWidth for the width.
        if (thisWidth <= minWidth || thisHeight <= minHeight) {
            if (thisWidth > thisHeight) {
                layoutWidth = minWidth;
                layoutHeight = minWidth / thisWidth * thisHeight;
            } else {
                layoutHeight = minHeight;
                layoutWidth = thisHeight > 0 ? minHeight / thisHeight * thisWidth : minWidth;
            }
        }
        // An image within all four bounds keeps its own size, replacing the result above when a
        // side sits exactly on its minimum.
        if (thisWidth >= minWidth && thisWidth <= maxWidth && thisHeight >= minHeight && thisHeight <= maxHeight) {
            layoutWidth = thisWidth;
            layoutHeight = thisHeight;
        }

        // Wide images over maxWidth replace any earlier result. With maxWidth 200 and minHeight
        // 50, a 400x200 image has ratio 2, below the limit of 4, and becomes 200x100.
        if (thisWidth >= thisHeight && thisWidth > maxWidth) {
            // Wide images with a ratio below maxWidth to minHeight keep their aspect at maxWidth;
            // wider ones are clamped to minHeight.
            if (thisWidth / thisHeight < (maxWidth / minHeight)) {
                layoutWidth = maxWidth;
                layoutHeight = maxWidth / thisWidth * thisHeight;
            } else {
                layoutWidth = maxWidth;
                layoutHeight = minHeight;
            }
        }

        // Tall images over maxHeight follow the mirror rule. With maxHeight 300 and minWidth 60, a
        // 200x600 image has ratio 0.33, above 0.2, and becomes 100x300. A 50x600 image falls back
        // to 60x300.
        if (thisWidth < thisHeight && thisHeight > maxHeight) {
            if (thisWidth / thisHeight > minWidth / maxHeight) {
                layoutWidth = thisWidth * (maxHeight / thisHeight);
                layoutHeight = maxHeight;
            } else {
                layoutWidth = minWidth;
                layoutHeight = maxHeight;
            }
        }
    }

    /**
     * Size unknown: both strings are "0", so getWidth and getHeight read 0.
     */
    public MsgImgBean(String img) {
        this.img = img;
        height = "0";
        width = "0";
    }

    public MsgImgBean(String img, int height, int width) {
        this.img = img;
        this.height = String.valueOf(height);
        this.width = String.valueOf(width);
    }


    public MsgImgBean(String img, String height, String width) {
        this.img = img;
        this.height = height;
        this.width = width;
    }

    /**
     * Bounds are used only while layoutWidth is not positive. The same call also fills
     * layoutHeight, so a later getLayoutHeight returns that cached value.
     */
    public float getLayoutWidth(float maxWidth, float minWidth, float maxHeight, float minHeight) {
        if (layoutWidth <= 0) {
            setLayoutSize(maxWidth, minWidth, maxHeight, minHeight);
        }
        return layoutWidth;
    }

    /**
     * Same caching as getLayoutWidth, but tested on layoutHeight.
     */
    public float getLayoutHeight(float maxWidth, float minWidth, float maxHeight, float minHeight) {
        if (layoutHeight <= 0) {
            setLayoutSize(maxWidth, minWidth, maxHeight, minHeight);
        }
        return layoutHeight;
    }
}
