/*
 * Specialises the generic auto-slide banner base class: the base drives sliding and item storage,
 * and this subclass supplies the slide size, the placement of the page indicator and the page
 * factory. Each page is a frame holding one rounded image, loaded from the item's image URL. The
 * image is loaded as a GIF or as a fit-to-bounds still image, depending on the URL's ending.
 */
package cn.com.telsalia.transaction.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.telsalia.utils.DisplayUtils;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.widget.RoundImageView;
import cn.com.telsalia.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.telsalia.widget.autoslideview.ISlideModel;
import cn.com.bravenix.R;

public class CstComomSliderViewForHome<T extends ISlideModel> extends CstAutoSlideBaseView<T> {

    public CstComomSliderViewForHome(Context context) {
        super(context);
    }

    public CstComomSliderViewForHome(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public CstComomSliderViewForHome(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CstAutoSlideViewAdapter getAdapter() {
        // A fresh adapter is created on every call, so the base class decides how often pages are
        // rebuilt.
        return new CommonrViewAdapter();
    }

    @Override
    protected int getImageWidth() {
        // MATCH_PARENT for both width and height makes each slide image fill the banner.
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getImageHeight() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void addIndeCatorLayout() {
        // Replaces the inherited indicatorLayout field, so the base class fills this strip with
        // its indicator dots.
        indicatorLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The strip is pinned to the bottom-right corner, inset by the q60 dimension from the
        // right and q20 from the bottom, both converted to pixels.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        params.rightMargin= DisplayUtils.getQToPx(R.dimen.q60);
        params.bottomMargin=DisplayUtils.getQToPx(R.dimen.q20);
        addView(indicatorLayout, params);
    }

    class CommonrViewAdapter extends CstAutoSlideViewAdapter{
        @Override
        protected View getView(int position) {
            // With no context this returns null instead of a page, so callers of getView must
            // accept null.
            if(context!=null) {
                FrameLayout containerLayout=new FrameLayout(context);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Only horizontal margins of q36 on each side are set, so the rounded image is
                // inset from the page edges but keeps the full height.
                params.setMargins(DisplayUtils.getQToPx(R.dimen.q36),0,DisplayUtils.getQToPx(R.dimen.q36),0);
                RoundImageView img = new RoundImageView(context);

                img.setScaleType(ImageView.ScaleType.FIT_XY);
                containerLayout.addView(img,params);
                // Item present with an empty URL: nothing is loaded. Null item: loadImgBig is
                // called with a null URL.
                if(getItem(position)!=null){
                    String url=getItem(position).getImgUrl();
                    if(!TextUtils.isEmpty(url)){
                        // The suffix test is case-sensitive. For example, "a.gif" goes to loadGif,
                        // while "a.GIF" goes to loadImageAsFitXY.
                        if(url.endsWith("gif")){
                            LoadImgUtils.loadGif(img, url);
                        }else{
                            LoadImgUtils.loadImageAsFitXY(img, url);
                        }
                    }
                }else{
                    LoadImgUtils.loadImgBig(img, null);
                }


                return containerLayout;
            }

            return null;
        }
    }

}
