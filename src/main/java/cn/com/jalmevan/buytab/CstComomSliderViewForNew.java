/*
 * Auto-sliding banner view that builds one page per item and reports each shown slide to
 * InvokeOutputUtils under the event "asa_home_top_banner". Its overrides give the base slide view
 * an adapter, a bottom-right indicator row and full-size image dimensions. The adapter turns each
 * item into a FrameLayout: items with extra image URLs get a stack of GyroscopeImageView layers,
 * each loaded with a GyroscopeTransFormation sized to that layer, and other items get one plain
 * ImageView. A report is sent once for the first item in setData and again for each position
 * passed to onChanged. Any exception is printed and swallowed, so reporting cannot stop paging.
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
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;
import cn.com.jalmevan.widget.gyroscope.GyroscopeImageView;
import cn.com.jalmevan.widget.gyroscope.GyroscopeTransFormation;
import cn.com.comlibs.R;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * T only has to be an ISlideModel, yet onChanged casts items to BannerBean, so items of other
 * types are shown but not reported from there.
 */
public class CstComomSliderViewForNew<T extends ISlideModel> extends CstAutoSlideBaseView<T> {

    public CstComomSliderViewForNew(Context context) {
        super(context);
    }

    public CstComomSliderViewForNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CstComomSliderViewForNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public CstAutoSlideViewAdapter getAdapter() {
        // A new adapter instance is created on every call rather than cached.
        return new CommonrViewAdapter();
    }

    @Override
    protected void addIndeCatorLayout() {
        // The indicator row wraps its content and is pinned to the bottom-right corner; both
        // margins come from q dimension resources converted by DisplayUtils.getQToPx.
        indicatorLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // -1 is the value of RelativeLayout.TRUE, so this simply turns the rule on.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        layoutParams.rightMargin = DisplayUtils.getQToPx(R.dimen.q60);
        layoutParams.bottomMargin = DisplayUtils.getQToPx(R.dimen.q5);
        addView(indicatorLayout, layoutParams);
    }

    @Override
    protected int getImageHeight() {
        // Both dimensions are MATCH_PARENT, so every slide fills the whole view.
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
            // list.get(position) throws if position is out of range, and the BannerBean cast
            // throws for other models. Both are caught below, so in those cases no event is sent.
            if (list!=null&&list.get(position)!=null){
                InvokeOutputUtils.onEvent(
                        "asa_home_top_banner",
                        ""+((BannerBean)list.get(position)).getAdId(),
                        Constant.schoolId,
                        ((BannerBean)list.get(position)).getType(),
                        getLocationId());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setData(List<T> list) {
        // The base view gets the new list first; only then is the first item reported.
        super.setData(list);
        //  banner 统计
        try{

            // A null or empty list sends nothing. This path calls the ISlideModel getters
            // directly, without a cast.
            if (!NoNullUtils.isEmptyOrNull(list)&&list.get(0)!=null){

                InvokeOutputUtils.onEvent(
                        "asa_home_top_banner",
                        ""+list.get(0).getAdId(),
                        Constant.schoolId,
                        list.get(0).getType(),
                        getLocationId());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    class CommonrViewAdapter extends CstAutoSlideViewAdapter {

        @Override
        protected View getView(int position) {
            // Without a context no views can be built, so the page is null.
            if (context==null){
                return null;
            }
            FrameLayout frameLayout = new FrameLayout(context);
            // One LayoutParams object is shared by all children, so every layer fills the frame.
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

            // Extra image URLs take precedence; getImgUrl is used only when this list is null or
            // empty.
            List<String> lists=getItem(position)!=null?getItem(position).getExtraImgUrls():null;
            if (!NoNullUtils.isEmptyOrNull(lists)){
                for (int i=0;i<lists.size();i++){
                    GyroscopeImageView gyroscopeImageView;
                    int isScan;
                    // Example: with 3 URLs, layer 0 gets mode 0 and isScan 1, layer 1 gets mode 1
                    // and isScan 2, and layer 2 gets mode 0 and isScan 2. A single URL gets mode 1
                    // and isScan 2.
                    if (lists.size()>=2){
                        if (i==0){
                            gyroscopeImageView =new GyroscopeImageView(context,0);
                            isScan=1;
                        }else {
                            gyroscopeImageView =new GyroscopeImageView(context,i%2);
                            isScan=2;
                        }
                    }else {
                        gyroscopeImageView =new GyroscopeImageView(context,1);
                        isScan=2;
                    }

                    // FrameLayout draws later children over earlier ones, so later URLs end up on
                    // top.
                    frameLayout.addView(gyroscopeImageView, layoutParams);
                    // These final copies let the anonymous Runnable capture the view, URL and
                    // isScan value for this iteration.
                    final GyroscopeImageView img=gyroscopeImageView;
                    if (getItem(position)!=null){
                        final String imgUrl=getItem(position).getExtraImgUrls().get(i);
                        final int finalIsScan = isScan;
                        if (!TextUtils.isEmpty(imgUrl)){
                            // The suffix check is case-sensitive and has no dot. A GIF skips the
                            // gyroscope transformation and is loaded through LoadImgUtils.loadGif.
                            if (imgUrl.endsWith("gif")){
                                LoadImgUtils.loadGif(gyroscopeImageView,imgUrl);
                            }else {
                                // Loading is deferred with post so that width and height are read
                                // after the new layer has had a chance to be laid out, not while
                                // its size is still zero.
                                gyroscopeImageView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int imgWidth = img.getWidth();
                                        int imgHeight = img.getHeight();
                                        // The transformation gets the measured layer size and
                                        // isScan, then Picasso loads the result into the same
                                        // layer.
                                        Picasso.with(context)
                                                .load(imgUrl)
                                                .transform(new GyroscopeTransFormation(imgWidth, imgHeight, finalIsScan))
                                                .into(img);

                                    }
                                });

                            }
                        }

                    }else {

                        // With no item, the layer gets a transparent placeholder and error color
                        // and no URL.
                        LoadImgUtils.loadImageHolderError(
                                gyroscopeImageView,
                                null,
                                cn.com.jalmevan.R.color.transparent,
                                cn.com.jalmevan.R.color.transparent);
                    }
                }
            }  else {

                // This is the single-image path, used when the item has no extra URLs.
                ImageView imageView = new ImageView(context);
                frameLayout.addView(imageView, layoutParams);

                if (getItem(position) != null) {
                    String imageUrl = getItem(position).getImgUrl();
                    if (!TextUtils.isEmpty(imageUrl)) {
                        if (imageUrl.endsWith("gif")) {
                            LoadImgUtils.loadGif(imageView, imageUrl);
                        } else {
                            // A static image gets a transparent placeholder and error color, so a
                            // failed load leaves the slide see-through.
                            LoadImgUtils.loadImageHolderError(imageView, imageUrl, cn.com.jalmevan.R.color.transparent, cn.com.jalmevan.R.color.transparent);
                        }
                    }
                } else {
                    // A null item gets only the transparent placeholder.
                    LoadImgUtils.loadImageHolderError(imageView, null, cn.com.jalmevan.R.color.transparent, cn.com.jalmevan.R.color.transparent);
                }
            }

            // The frame is returned even when the URL was empty and nothing was loaded.
            return frameLayout;
        }
    }

}
