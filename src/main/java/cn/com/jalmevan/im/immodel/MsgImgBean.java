/*
 * Describes an image in a message: its source string, its pixel size kept as strings, upload
 * counters, and a display box. getLayoutWidth and getLayoutHeight fill the box through
 * setLayoutSize on first use and cache it in layoutWidth and layoutHeight. While the cached value
 * stays positive, later calls return it even if they pass different limits. isLocalRes separates
 * http(s) sources from everything else.
 */
package cn.com.jalmevan.im.immodel;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MsgImgBean {
    String img;

    @SerializedName("height")
    String height;

    @SerializedName("width")
    String width;

    /**
     * Both counters start at 1, so an image that never reports progress shows uploaded equal to
     * total.
     */
    private long uploaded = 1;
    private long total = 1;


    /**
     * The cached display box stays 0 until setLayoutSize runs.
     */
    private float layoutWidth, layoutHeight;

    /**
     * A size of "0" by "0" makes setLayoutSize fall back to the minimum box.
     */
    public MsgImgBean(String url) {
        img = url;
        height = "0";
        width = "0";
    }

    public MsgImgBean(String url, int height, int width) {
        img = url;
        this.height = String.valueOf(height);
        this.width = String.valueOf(width);
    }
    public MsgImgBean(String url, String height, String width){
        img = url;
        this.height = height;
        this.width = width;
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
     * A null, empty or unparsable height gives 0. For example, "abc" gives 0 and "12.5" gives
     * 12.5. getWidth follows the same rule.
     */
    public float getHeight() {
        float h = 0;
        try {
            if (!TextUtils.isEmpty(height))
                h = Float.valueOf(height);
        } catch (Exception e) {
        }
        return h;
    }
    public float getWidth() {
        float w = 0;
        try {
            if (!TextUtils.isEmpty(width))
                w = Float.valueOf(width);
        } catch (Exception e) {
        }
        return w;
    }

    public boolean isLocalRes() {

        // A null or empty img counts as local, and so does any string that does not start with
        // "http". That test also covers "https".
        return TextUtils.isEmpty(img) || !(img.startsWith("https") || img.startsWith("http"));

    }

    public String getImg() {
        return img;
    }


    /**
     * Later branches overwrite earlier ones, so the oversize rules win over the small-image rule.
     * Zero width and height give the min box. Example: 800x400 with max 300x300 and min
     * 100x100 gives 800/400=2 < 3, true, so 300x150.
     */
    private void setLayoutSize(float maxWidth, float minWidth, float maxHeight, float minHeight) {
        float w = getWidth();
        float h = getHeight();

        // An image under either minimum is scaled up to the minimum. With a 100x100 minimum, 50x20
        // becomes 100x40 and 20x50 becomes 40x100. An h of 0 falls back to minWidth so the code
        // never divides by zero.
        if (w <= minWidth || h <= minHeight) {
            if (w > h) {
                layoutWidth = minWidth;
                layoutHeight = minWidth / w * h;
            } else {
                layoutHeight = minHeight;
                layoutWidth = h > 0 ? minHeight / h * w : minWidth;
            }
        }
        // An image that fits inside the limits keeps its own size. A 100x100 image also matches
        // the rule above, and this rule overrides it.
        if (w >= minWidth && w <= maxWidth && h >= minHeight && h <= maxHeight) {
            layoutWidth = w;
            layoutHeight = h;
        }
        // If h is 0 here, w/h is Infinity, so the box becomes maxWidth by minHeight. Example:
        // 1000x100 with max width 300 and min height 100 gives 10, which is not below 3, so the
        // box is 300x100.
        if (w >= h && w > maxWidth) {
            if (w / h < maxWidth / minHeight) {
                layoutWidth = maxWidth;
                layoutHeight = maxWidth / w * h;
            } else {
                layoutWidth = maxWidth;
                layoutHeight = minHeight;
            }

        }
        // Example: 100x1000 with min width 100 and max height 300 gives 0.1, which is not above
        // 0.33, so the box is 100x300. An image of 200x400 gives 0.5, so it scales to 150x300.
        if (w < h && h > maxHeight) {
            if (w / h > minWidth / maxHeight) {
                layoutHeight = maxHeight;
                layoutWidth = w * (maxHeight / h);
            } else {
                layoutHeight = maxHeight;
                layoutWidth = minWidth;
            }
        }
    }


    /**
     * The layout is recomputed only while the cached width is 0 or negative.
     */
    public float getLayoutWidth(float maxWidth, float minWidth, float maxHeight, float minHeight) {
        if (layoutWidth <= 0) {
            setLayoutSize(maxWidth, minWidth, maxHeight, minHeight);
        }
        return layoutWidth;
    }

    public float getLayoutHeight(float maxWidth, float minWidth, float maxHeight, float minHeight) {
        if (layoutHeight <= 0) {
            setLayoutSize(maxWidth, minWidth, maxHeight, minHeight);
        }
        return layoutHeight;
    }
}
