/*
 * Fills an auto-sliding banner, built on CstAutoSlideBaseView, with image URLs. Each slide is as
 * wide as the screen and four thirds of that width tall. The adapter creates an image view per
 * position and loads the URL that getImgUrl returns for it.
 */
package cn.com.jalmevan.alybuy.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;

public class CstMarketSlideView extends CstAutoSlideBaseView<String> {
    public CstMarketSlideView(Context context) {
        super(context);
    }

    public CstMarketSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CstMarketSlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getImageHeight() {
        if(context != null){
            final DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // E.g. a 1080-pixel-wide screen gives 1080*4/3 = 1440. The multiplication runs before
            // the integer division, so only the final remainder is dropped.
            return dm.widthPixels*4/3 ;
        }
        return 0;
    }

    @Override
    protected int getImageWidth() {
        if(context != null){
            final DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.widthPixels  ;
        }
        return 0;
    }

    @Override
    public CstAutoSlideViewAdapter getAdapter() {
        return new MarketSliderViewAdapter();
    }

    public String getImgUrl(int position){
        // Checked first because the modulo below would throw on size 0.
        if(size == 0){
            return null;
        }
        // Positions wrap around the list: with size 3, position 7 maps to 1. A negative position
        // leaves a negative remainder, which the next check turns into null.
        int pos = position % size;

        if(pos > -1 && list != null && list.size() > pos){
            return list.get(pos);
        }
        return null;

    }

    class MarketSliderViewAdapter extends CstAutoSlideViewAdapter {

        @Override
        protected View getView(int position) {
            if(context != null){
                ImageView imageView = new ImageView(context);
                // FIT_XY stretches the image to the slide size without keeping its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                String url = getImgUrl(position);
                if(!TextUtils.isEmpty(url)){
                    LoadImgUtils.loadBitmap(imageView,url);
                }

                return imageView;
            }
            return null;
        }
    }
}
