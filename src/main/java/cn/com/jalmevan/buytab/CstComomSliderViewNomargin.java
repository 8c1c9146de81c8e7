/*
 * Auto-sliding banner view whose slides are full-size RoundImageView pages stretched with FIT_XY,
 * with a bottom-centered indicator row. Its adapter loads GIF URLs through LoadImgUtils.loadGif
 * and other URLs through loadImageAsFitXY. Slide statistics go to InvokeOutputUtils under
 * "asa_home_top_banner", once for the first item in setData and again for each position passed to
 * onChanged. Only BannerBean and HomeCardBean items are reported. Exceptions during reporting are
 * printed and swallowed.
 */
package cn.com.jalmevan.buytab;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeCardBean;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.RoundImageView;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;
import cn.com.comlibs.R;

import java.util.List;

public class CstComomSliderViewNomargin<T extends ISlideModel> extends CstAutoSlideBaseView<T> {

    public CstComomSliderViewNomargin(Context context) {
        super(context);
    }

    public CstComomSliderViewNomargin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CstComomSliderViewNomargin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public CstAutoSlideViewAdapter getAdapter() {
        return new CommonrViewAdapter();
    }

    @Override
    protected void addIndeCatorLayout() {
        // The row wraps its content and is centered horizontally at the bottom; its margins come
        // from q dimension resources through DisplayUtils.getQToPx.
        indicatorLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        layoutParams.rightMargin = DisplayUtils.getQToPx(R.dimen.q60);
        layoutParams.bottomMargin = DisplayUtils.getQToPx(R.dimen.q20);
        addView(indicatorLayout, layoutParams);
    }

    @Override
    protected int getImageHeight() {
        // Both image dimensions are MATCH_PARENT, so each slide fills the view.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getImageWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onChanged(int position) {
        super.onChanged(position);

        //  banner 统计
        try{
            // An out-of-range position throws here and is caught below, so nothing is reported for
            // it.
            if (list!=null&&list.get(position)!=null){
                ISlideModel slideModel = list.get(position);
                // The instanceof checks pick which cast to use. A model that is neither type is
                // shown but not reported, and both types send the same event name.
                if (slideModel instanceof BannerBean){
                    InvokeOutputUtils.onEvent(
                            "asa_home_top_banner",
                            ""+((BannerBean)list.get(position)).getAdId(),
                            Constant.schoolId,
                            ((BannerBean)list.get(position)).getType(),
                            getLocationId());
                }
                if (slideModel instanceof HomeCardBean){
                    InvokeOutputUtils.onEvent(
                            "asa_home_top_banner",
                            ""+((HomeCardBean)list.get(position)).getAdId(),
                            Constant.schoolId,
                            ((HomeCardBean)list.get(position)).getType(),
                            getLocationId());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setData(List<T> list) {
        // The base view gets the list before the first item is reported.
        super.setData(list);
        //  banner 统计
        try{

            // A null or empty list sends nothing. Here the ISlideModel getters are called
            // directly, so the two type branches send identical arguments.
            if (!NoNullUtils.isEmptyOrNull(list)&&list.get(0)!=null){
                ISlideModel slideModel = list.get(0);
                if (slideModel instanceof BannerBean){
                    InvokeOutputUtils.onEvent(
                            "asa_home_top_banner",
                            ""+list.get(0).getAdId(),
                            Constant.schoolId,
                            list.get(0).getType(),
                            getLocationId());
                }
                if (slideModel instanceof HomeCardBean){
                    InvokeOutputUtils.onEvent(
                            "asa_home_top_banner",
                            ""+list.get(0).getAdId(),
                            Constant.schoolId,
                            list.get(0).getType(),
                            getLocationId());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    class CommonrViewAdapter extends CstAutoSlideViewAdapter {

        @Override
        protected View getView(int position) {
            // A null context yields a null page with no views built.
            if (context==null){
                return null;
            }

            FrameLayout frameLayout = new FrameLayout(context);

            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

            RoundImageView imageView = new RoundImageView(context);
            // FIT_XY stretches the image to the slide bounds, matching the loadImageAsFitXY call
            // below.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            frameLayout.addView(imageView, layoutParams);

            if (getItem(position) != null) {
                String imageUrl = getItem(position).getImgUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    // This is a case-sensitive suffix check without a dot, so "x.GIF" takes the
                    // static path.
                    if (imageUrl.endsWith("gif")) {
                        LoadImgUtils.loadGif(imageView, imageUrl);
                    } else {
                        LoadImgUtils.loadImageAsFitXY(imageView, imageUrl);
                    }
                }
            } else {
                // A null item still gets a load call, with a null URL.
                LoadImgUtils.loadImgBig(imageView, null);
            }
            // The frame is returned even when the URL was empty and the RoundImageView stays
            // blank.
            return frameLayout;
        }
    }

}
