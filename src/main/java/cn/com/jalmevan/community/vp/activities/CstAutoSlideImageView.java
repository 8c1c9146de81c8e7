/*
 * Image carousel of URL strings on top of CstAutoSlideBaseView. The adapter builds a new full-size
 * FIT_XY ImageView per page and loads its URL through LoadImgUtils. setData stops auto-play when
 * there are zero or one images. getCount reports a single page for lists of zero or one items, so
 * a lone image does not loop.
 */
package cn.com.jalmevan.community.vp.activities;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;

import java.util.List;

public class CstAutoSlideImageView extends CstAutoSlideBaseView<String> {
    public CstAutoSlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CstAutoSlideBaseView<String>.CstAutoSlideViewAdapter getAdapter() {
        return new CommonrViewAdapter();
    }

    @Override
    public void setData(List<String> data) {
        super.setData(data);

        // Checked after the base class has stored the data, so the stop is not overridden by the
        // base setData.
        if (data == null || data.size() <= 1) {
            stopAutoPlay();
        }
    }

    @Override
    protected int getImageWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getImageHeight() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    private class CommonrViewAdapter extends CstAutoSlideBaseView<String>.CstAutoSlideViewAdapter {
        private CommonrViewAdapter() {
            super();
        }

        @Override
        protected View getView(int position) {

            // Without a context no page view can be built, and null is returned.
            if (context != null) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Object item = getItem(position);
                // A null item is still passed to the loader as a null URL, while an empty URL
                // string skips loading and leaves the ImageView blank.
                if (item != null) {
                    String url = (String) item;
                    if (!TextUtils.isEmpty(url)) {
                        LoadImgUtils.loadImageDeepZoom(imageView, url);
                    }
                } else {
                    LoadImgUtils.loadImageDeepZoom(imageView, null);
                }
                return imageView;
            } else {
                return null;
            }
        }


        /**
         * A null list or one with more than one item uses the base count; lists of size 0 or 1
         * report 1.
         */
        @Override
        public int getCount() {
            // a single image is shown without looping
            return list == null || list.size() > 1 ? super.getCount() : 1;
        }
    }

}
