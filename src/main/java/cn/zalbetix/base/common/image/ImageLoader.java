package cn.zalbetix.base.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads images (urls or file paths, resources, bitmaps) into views through Glide. getLoader
 * gives a fresh loader per call, so a placeholder set on it applies to that one load only.
 */
public class ImageLoader {

    private int placeholder;

    public static ImageLoader getLoader() {
        // Each call makes a new loader, so a placeholder set on it does not carry over to other
        // loads.
        return new ImageLoader();
    }

    /**
     * Shown while loading and when the load fails.
     */
    public ImageLoader setPlaceholder(int placeholderResId) {
        this.placeholder = placeholderResId;
        return this;
    }

    public void loadImage(ImageView view, String url) {
        loadImage(view, url, false);
    }

    /**
     * @param centerCrop scale the picture to fill the view, cutting off what overflows
     */
    public void loadImage(ImageView view, String url, boolean centerCrop) {
        if (view == null) {
            return;
        }
        // Glide.with(view) ties the load to the lifecycle of the page that holds the view.
        RequestBuilder<Drawable> request = Glide.with(view).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (centerCrop) {
            request = request.centerCrop();
        }
        // into(view) cancels the request the view had before, which matters when views are reused.
        request.into(view);
    }

    public void loadImage(ImageView view, int resId) {
        if (view != null) {
            // The placeholder is not used for resource and bitmap loads.
            Glide.with(view).load(resId).into(view);
        }
    }

    public void loadImage(ImageView view, Bitmap bitmap) {
        if (view != null) {
            Glide.with(view).load(bitmap).into(view);
        }
    }

    /**
     * Loads the picture as a bitmap; the call back gets either the bitmap or "not found".
     */
    public void loadAsBitmap(Context context, String url, final LoadBitmapCallBack callBack) {
        // Using the application context means the load is not cancelled when the page closes, so
        // the call back can arrive after the page is gone. context must not be null.
        Glide.with(context.getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callBack != null) {
                    callBack.onBitmapLoaded(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callBack != null) {
                    callBack.onBitmapNoFound();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
