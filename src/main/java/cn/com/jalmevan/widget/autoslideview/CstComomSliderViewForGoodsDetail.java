/*
 * Replaces the slider's adapter with one whose pages are ImageViews scaled with FIT_CENTER, each
 * loading its item's image URL through LoadImgUtils.
 */
package cn.com.jalmevan.widget.autoslideview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.utils.LoadImgUtils;

/**
 * Slide view of a goods detail: each image is shown whole (fit centre) rather than cropped.
 */
public class CstComomSliderViewForGoodsDetail<T extends ISlideModel> extends CstComomSliderView<T> {

    public CstComomSliderViewForGoodsDetail(Context context) {
        super(context);
    }

    public CstComomSliderViewForGoodsDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CstComomSliderViewForGoodsDetail(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public CstAutoSlideBaseView<T>.CstAutoSlideViewAdapter getAdapter() {
        // Each call builds a new adapter instance rather than returning a stored one.
        return new DetailAdapter();
    }

    class DetailAdapter extends CstAutoSlideBaseView<T>.CstAutoSlideViewAdapter {
        @Override
        protected View getView(int position) {
            // A fresh ImageView is made for every page. An item that is null, or that has an empty
            // URL, leaves it blank.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            T item = getItem(position);
            if (item != null && !TextUtils.isEmpty(item.getImgUrl())) {
                LoadImgUtils.loadImage(imageView, item.getImgUrl());
            }
            return imageView;
        }
    }
}
