/*
 * Plays one video whose address is passed through getInstance as the "videoUrl" argument. onCreate
 * reads the address, initView sets up the player, loads its thumbnail from the same address and
 * clicks it to begin. Pausing the fragment releases every player, and visibility changes pause or
 * resume play through static calls on the player class.
 */
package cn.com.jalmevan.myshop.product;

import android.os.Bundle;

import cn.com.jalmevan.myshop.R;
import cn.jzvd.JZVideoPlayer;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.debug.LogUtils;
import cn.zalbetix.base.middle.components.BaseHintFragment;

public class VideoFragment extends BaseHintFragment {

    private JzvdStdVolumeAfterFullscreen jzvdStd;
    private String videoUrl;

    public VideoFragment() {
    }


    /**
     * Stores the address in the arguments bundle, which Android keeps when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static VideoFragment getInstance(String videoUrl) {
        VideoFragment videoFragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.videoUrl = getArguments().getString("videoUrl");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hideTopBar();
        jzvdStd = findViewById(R.id.videoplayer);
        jzvdStd.setUp(this.videoUrl, 0);
        ImageLoader.getLoader().loadImage(jzvdStd.thumbImageView, this.videoUrl);
        // Simulates the tap the player would otherwise wait for, so play begins without user
        // action.
        jzvdStd.performClick();

    }

    @Override
    public void onResume() {
        LogUtils.d("VideoFragment", "onResume");

        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtils.d("VideoFragment", "onPause");

        super.onPause();
        // Releases all players, not only this fragment's, after the base pause runs.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.d("VideoFragment", "isVisibleToUser" + isVisibleToUser);


        super.setUserVisibleHint(isVisibleToUser);

        // The visibility hint can arrive before initView, while jzvdStd is still null; the check
        // skips the player calls then.
        if (jzvdStd != null) {
            if (!isVisibleToUser) {
                JzvdStdVolumeAfterFullscreen.goOnPlayOnPause();
            } else {
                JzvdStdVolumeAfterFullscreen.goOnPlayOnResume();
            }
        }
    }


}
