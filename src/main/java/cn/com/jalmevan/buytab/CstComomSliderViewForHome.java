/*
 * Turns a list of ISlideModel items into auto-sliding banner pages for the home screen, built on
 * CstAutoSlideBaseView. Each page is a rounded image, inset left and right inside a FrameLayout,
 * with the indicator row pinned to the bottom-right corner. Items whose URL ends in "gif" load as
 * animations, other URLs load through loadImageAsFitXY, and null items go to loadImgBig. setData
 * reports the first item and onChanged reports each page shown, as an "asa_home_top_banner" event
 * carrying ad id, school id, type and location id.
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

public class CstComomSliderViewForHome<T extends ISlideModel> extends CstAutoSlideBaseView<T> {

    public CstComomSliderViewForHome(Context context) {
        super(context);
    }

    public CstComomSliderViewForHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CstComomSliderViewForHome(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public CstAutoSlideViewAdapter getAdapter() {
        // Returns a new adapter on every call rather than a cached one.
        return new CommonrViewAdapter();
    }

    @Override
    protected int getImageWidth() {
        // Both sizes are MATCH_PARENT, so each image fills its page.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getImageHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }


    @Override
    protected void addIndeCatorLayout() {
        // Assigns the base class's indicatorLayout field; the dots sit q20 above the bottom and
        // q60 from the right edge.
        indicatorLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.rightMargin = DisplayUtils.getQToPx(R.dimen.q60);
        layoutParams.bottomMargin = DisplayUtils.getQToPx(R.dimen.q20);
        addView(indicatorLayout, layoutParams);
    }

    class CommonrViewAdapter extends CstAutoSlideBaseView<T>.CstAutoSlideViewAdapter {

        @Override
        protected View getView(int position) {

            View view = null;

            // Without a context no page is built and null is returned.
            if (context != null) {
                FrameLayout frameLayout = new FrameLayout(context);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Insets the image q36 on the left and right inside its page.
                params.setMargins(DisplayUtils.getQToPx(R.dimen.q36), 0, DisplayUtils.getQToPx(R.dimen.q36), 0);
                RoundImageView image = new RoundImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                frameLayout.addView(image, params);
                view = frameLayout;
                if ((getItem(position) != null)) {
                    String url = ((ISlideModel) getItem(position)).getImgUrl();

                    if (!TextUtils.isEmpty(url)) {
                        // The suffix test is case-sensitive, so "banner.GIF" goes to
                        // loadImageAsFitXY rather than the animated loader.
                        if (url.endsWith("gif")) {
                            //加载gif
                            LoadImgUtils.loadGif(
                                    image, url);
                        } else {
                            LoadImgUtils.loadImageAsFitXY(image, url);
                        }
                    }
                } else {
                    // A null item calls loadImgBig with a null URL instead of leaving the image
                    // unset.
                    LoadImgUtils.loadImgBig(image, null);
                }

            }


            return view;
        }
    }

    @Override
    protected void onChanged(int currentPosition) {

        // The base class updates first. The BannerBean cast and the list lookup sit inside the
        // try, so a wrong item type or a bad position only skips the event.
        super.onChanged(currentPosition);
        try {
            if (list != null && list.get(currentPosition) != null) {
                InvokeOutputUtils.onEvent("asa_home_top_banner", ((BannerBean) list.get(currentPosition)).getAdId() + "",
                        Constant.schoolId, ((BannerBean) list.get(currentPosition)).getType(),getLocationId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setData(List<T> list) {
        super.setData(list);
        try {
            // Reports only the first item, because later pages are reported by onChanged as they
            // appear.
            if (!NoNullUtils.isEmptyOrNull(list) && list.get(0) != null) {
                InvokeOutputUtils.onEvent("asa_home_top_banner", list.get(0).getAdId() + "",
                        Constant.schoolId, list.get(0).getType(), getLocationId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
