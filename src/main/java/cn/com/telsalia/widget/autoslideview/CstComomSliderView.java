package cn.com.telsalia.widget.autoslideview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.utils.NoNullUtils;

import java.util.List;

/**
 * 自动轮播的广告图片控件
 */

public class CstComomSliderView<T extends ISlideModel> extends CstAutoSlideBaseView<T> {
    public CstComomSliderView(Context context) {
        super(context);
    }

    public CstComomSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CstComomSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 获取适配器 返回自定义的适配器
     */
    @Override
    public CstAutoSlideBaseView<T>.CstAutoSlideViewAdapter getAdapter() {
        // A new adapter instance is created on every call.
        return new CommonrViewAdapter();
    }

    /**
     * 必须实现的布局内控件适配器
     */
    class CommonrViewAdapter extends CstAutoSlideBaseView<T>.CstAutoSlideViewAdapter {
        @Override
        protected View getView(int position) {
            // Returns null when no context is available, so callers must handle a missing page.
            if (null != context) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                String imgURL;
                // An item with an empty URL leaves the image blank; only a null item goes through
                // loadImgBig with a null URL.
                if (null != getItem(position)) {
                    imgURL = getItem(position).getImgUrl();
                    if (!TextUtils.isEmpty(imgURL)) {
                        // The check only looks at the URL ending, so a "gif" suffix followed by
                        // query parameters loads as a still image.
                        if (imgURL.endsWith("gif")) {
                            LoadImgUtils.loadGif(imageView, imgURL);
                        } else {
                            LoadImgUtils.loadImageAsFitXY(imageView, imgURL);
                        }
                    }
                } else
                    LoadImgUtils.loadImgBig(imageView, null);

                return imageView;
            }
            return null;
        }
    }

    @Override
    protected int getImageHeight() {
        // Both dimensions fill the parent, so FIT_XY stretches each banner to the slider's full
        // area.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getImageWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
