/*
 * Slider whose adapter builds an image page per item, or a CstBannerVideoPlayer with the item's
 * image as its cover for a page that isVideo marks. The videoPlayer field is the player that play,
 * onPause and onDestory act on: getView creates or reuses it, and setPrimaryItem points it at the
 * player of the page shown. play stops auto sliding before setting the video; nothing here
 * restarts it.
 */
package cn.com.jalmevan.widget.autoslideview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.video.CstBannerVideoPlayer;

/**
 * Goods slides where the video slide (if any) is a video player showing the item's image as cover;
 * play starts the video there. While the video plays the slides do not move on.
 */
public class CstAdComomSliderView<T extends ISlideModel> extends CstADSlideBaseView<T> {
    private CstBannerVideoPlayer videoPlayer;

    public CstAdComomSliderView(Context context) {
        super(context);
    }

    public CstAdComomSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CstAdComomSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public CstAutoSlideBaseView<T>.CstAutoSlideViewAdapter getAdapter() {
        // A new adapter on every call; the base class asks for one in setData.
        return new AdAdapter();
    }

    @Override
    protected int getImageHeight() {
        // Pages fill the pager in both directions.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getImageWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void play(String url) {
        if (videoPlayer != null && !TextUtils.isEmpty(url)) {
            // Auto sliding stops first so the video page is not moved away while it plays.
            stopAutoPlay();
            videoPlayer.setUrl(url);
        }
    }

    public void onPause() {
        if (videoPlayer != null) {
            videoPlayer.onPause();
        }
    }

    public void onDestory() {
        // Pending slide callbacks are removed before the player is released.
        stopAutoPlay();
        if (videoPlayer != null) {
            videoPlayer.onDestory();
        }
    }

    class AdAdapter extends CstAutoSlideBaseView<T>.CstAutoSlideViewAdapter {
        @Override
        protected View getView(int position) {
            T item = getItem(position);
            String url = item == null ? null : item.getImgUrl();
            if (isVideo(position)) {
                // A view can have only one parent, so a player already added as a page is not
                // reused; a new one is made.
                if (videoPlayer == null || videoPlayer.getParent() != null) {
                    videoPlayer = new CstBannerVideoPlayer(context);
                }
                videoPlayer.setCoverImage(url);
                return videoPlayer;
            }
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An empty url leaves the page blank.
            if (!TextUtils.isEmpty(url)) {
                LoadImgUtils.loadImage(imageView, url);
            }
            return imageView;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // With two looping items the video page stands twice; play and destroy go to the one
            // shown.
            if (object instanceof CstBannerVideoPlayer) {
                videoPlayer = (CstBannerVideoPlayer) object;
            }
        }
    }
}
