package cn.com.jalmevan.widget.gyroscope;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales a banner layer's picture to the layer's size (width and height in px): the picture keeps
 * its proportions and fills the width, cut to the height.
 */
public class GyroscopeTransFormation implements Transformation {
    private final int width;
    private final int height;
    private final int isScan;

    public GyroscopeTransFormation(int width, int height, int isScan) {
        this.width = width;
        this.height = height;
        this.isScan = isScan;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if (width <= 0 || height <= 0 || source.getWidth() <= 0) {
            return source;
        }
        // The height keeps the source's proportions at the new width, and is at least 1 px. For
        // example, a 1000x500 source at width 400 gives 200.
        int scaledHeight = Math.max(1, source.getHeight() * width / source.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, scaledHeight, true);
        // Taller pictures keep their top height px. Shorter ones are not stretched, so the result
        // can be less tall than height.
        Bitmap result = scaledHeight > height ? Bitmap.createBitmap(scaled, 0, 0, width, height) : scaled;
        if (scaled != result) {
            scaled.recycle();
        }
        // Picasso requires the source to be recycled when a different bitmap is returned.
        // createScaledBitmap can return the source itself when the size already matches.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Picasso caches by this key, so every field that changes the output must be part of it.
        return "gyroscope-" + width + "x" + height + "-" + isScan;
    }
}
