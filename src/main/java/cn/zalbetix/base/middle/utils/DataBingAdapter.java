/*
 * Static helpers that bind image URLs, selection state and visibility onto views, with image
 * loading handed to the shared ImageLoader.
 */
package cn.zalbetix.base.middle.utils;

import android.view.View;
import android.widget.ImageView;

import cn.zalbetix.base.common.image.ImageLoader;

/**
 * jetpack 中DataBingAdapter 相关
 */
public class DataBingAdapter {
    public static void loadImage(ImageView img, String url) {
        ImageLoader.getLoader().loadImage(img, url);
    }

    public static void setSelected(View view, boolean isSelected) {
        if (view != null)
            view.setSelected(isSelected);
    }

    public static void setVisibility(View view, boolean visible) {
        // False maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout
        // space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
