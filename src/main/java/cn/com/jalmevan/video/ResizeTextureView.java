/*
 * Sizes the video texture to the video's aspect ratio. A caller passes the video's pixel size to
 * requestLayout(int, int), and onMeasure then shrinks one side of the room the parent offers.
 */
package cn.com.jalmevan.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView that keeps the video's width to height: it fits the largest such box into the
 * room it is given.
 */
public class ResizeTextureView extends TextureView {
    private int videoWidth;
    private int videoHeight;

    public ResizeTextureView(Context context) {
        super(context);
    }

    public ResizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A zero width or height leaves onMeasure with the full room it is given.
     */
    public void requestLayout(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Cross-multiplying compares the ratios without floats: a 1920x1080 video in 1080x1920
            // room has 1920*1920 > 1080*1080, so height becomes 1080*1080/1920 = 607.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
