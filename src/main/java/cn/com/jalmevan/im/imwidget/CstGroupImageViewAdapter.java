package cn.com.jalmevan.im.imwidget;

import android.content.Context;
import android.widget.ImageView;

/**
 * Says how CstGroupImageView shows its items: the image view made for each cell
 * (generateImageView, a centre-cropped ImageView unless overridden) and how an item's picture goes
 * into it (onDisplayImage).
 */
public abstract class CstGroupImageViewAdapter<T> {

    /**
     * Called for each cell on every setImagesData, on the view that generateImageView made just
     * before.
     */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /**
     * Override to style the cells; every cell is made here.
     */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
