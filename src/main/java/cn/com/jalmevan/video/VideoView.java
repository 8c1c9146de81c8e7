/*
 * Implements a video player view: a TextureView added on demand inside a container, plus top,
 * center and bottom control bars, all driven by the shared MediaManager singleton. playOrPause
 * creates a fresh texture and hands the URL to MediaManager. The manager reports back through the
 * IUIChangeLisentner callbacks, each of which updates the controls, mostly through showToolView.
 * The surface callbacks pass the Surface to the manager and resync the controls with its current
 * state. playTag links this view to the manager's current playback, so release, seek and
 * pause-on-hide act only while the manager is playing this view's tag.
 */
package cn.com.jalmevan.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

/**
 * A view containing a TextureView and playback controls.
 */
public class VideoView extends RelativeLayout implements IUIChangeLisentner,
        TextureView.SurfaceTextureListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {


    /**
     * Used only to hide the controls after a delay. Calling removeCallbacksAndMessages(null)
     * cancels any pending hide.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private MediaManager mediaManager = MediaManager.getInstance();


    private ImageView startButton, backButton;
    private SeekBar progressBar;
    private TextView currentTimeTextView, totalTimeTextView, titleTextView, titleTV;
    private ViewGroup textureViewContainer;
    private ViewGroup topContainer, bottomContainer, centerContainer;
    private ProgressBar bottomProgressBar, loadingProgressBar;
    private ImageView fullscreenButton;
    private ResizeTextureView textureView;
    private ImageView thumbImageView;
    private LinearLayout llNormal;
    private TextView tvNormalPlayNum, tvNormalTime;

    /**
     * Wraps the current SurfaceTexture, and is released and set to null when that texture is
     * destroyed.
     */
    private Surface mSurface;
    private boolean isFullScrren;
    /**
     * Set to "" by setVideo(null), which playOrPause then rejects with the error layout and a
     * toast.
     */
    private String videoUrl;

    public interface InterceptListener {
        /**
         * 是否拦截点击事件
         */
        boolean interceptOnClick(View view);
    }

    /**
     * Consulted first by both the whole-view click and the button clicks. Returning true swallows
     * the click.
     */
    private InterceptListener interceptListener;

    /**
     * 唯一标识
     */
    private String playTag;
    /**
     * Keeps the last non-null bean: setVideo(null) clears only videoUrl and playTag.
     */
    private IVideoBean videoBean;
    /**
     * 当点击横屏显示全屏在切回到竖屏显示的时间，isContinueLastSameVideo为true
     * 此时当该view回到页面关闭时，不应该的暂停和恢复，同时显示开始播放时，不应该开始播放，而应该重新连接
     */
    private boolean isContinueLastSameVideo;
    /**
     * 正在转换为全屏播放，比如此时要播放同一个IVideoBean，但此时view正在变为全屏不一定显示在屏幕上
     * 此时isToFullScrren也为true
     */
    private boolean isToFullScrren;

    public VideoView(Context context) {
        super(context);
        initView(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The buttons share this view's onClick. A tap anywhere else toggles the bars, and the initial
     * showToolView(true, 0) puts the view into the not-yet-played layout with the cover shown.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.mp_video_view, this);

        llNormal = (LinearLayout) findViewById(R.id.llNormal);
        tvNormalPlayNum = (TextView) findViewById(R.id.tvNormalPlayNum);
        tvNormalTime = (TextView) findViewById(R.id.tvNormalTime);
        titleTV = (TextView) findViewById(R.id.titleTV);

        startButton = (ImageView) findViewById(R.id.start);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        progressBar = (SeekBar) findViewById(R.id.progress);
        progressBar.setOnSeekBarChangeListener(this);
        currentTimeTextView = (TextView) findViewById(R.id.current);
        totalTimeTextView = (TextView) findViewById(R.id.total);
        bottomContainer = (ViewGroup) findViewById(R.id.layout_bottom);
        textureViewContainer = (RelativeLayout) findViewById(R.id.surface_container);
        topContainer = (ViewGroup) findViewById(R.id.layout_top);
        centerContainer = (ViewGroup) findViewById(R.id.layout_center);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progressbar);
        titleTextView = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        startButton.setVisibility(VISIBLE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interceptListener != null && interceptListener.interceptOnClick(v)) {
                    return;
                }
                onClickUiToggle();
            }
        });
        showToolView(true, 0);

    }


    /**
     * A brand-new TextureView is created every time, so onSurfaceTextureAvailable fires again and
     * the manager's display is rebound to the new surface.
     */
    private void addSurfaceView() {
        if (textureViewContainer.getChildCount() > 0) {
            textureViewContainer.removeAllViews();
        }
        textureView = new ResizeTextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        LayoutParams layoutParams =
                new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        textureViewContainer.addView(textureView, layoutParams);
    }

    /**
     * A null bean switches to the error layout (state 4).
     */
    public <T extends IVideoBean> void setVideo(T videoBean) {

        if (videoBean == null) {
            this.videoUrl = "";
            this.playTag = "";
            showToolView(true, 4);
            return;
        }
        // If the manager is still playing this view's previous video, it is released first so the
        // old playback does not keep running under the new cover.
        if (this.videoBean != null && mediaManager.isCurrentPlay(playTag)) {
            mediaManager.relase();
            showToolView(true, 0);
        }
        this.playTag = videoBean.getId();

        this.videoBean = videoBean;
        this.videoUrl = videoBean.getVideoUrl();

        titleTextView.setText(videoBean.getTitle());
        titleTextView.setVisibility(GONE);

        LoadImgUtils.loadImageWithThumb(thumbImageView, videoBean.getCoverUrl());
        NoNullUtils.setText(titleTV, videoBean.getTitle());
        NoNullUtils.setText(tvNormalPlayNum, "播放量：" + videoBean.getViewNum());
        NoNullUtils.setText(tvNormalTime, videoBean.getPlayTime());
        NoNullUtils.setText(totalTimeTextView, videoBean.getPlayTime());
        NoNullUtils.setText(currentTimeTextView, "00:00");
    }

    public void setTitleVisible() {
        titleTV.setVisibility(VISIBLE);
        tvNormalPlayNum.setVisibility(GONE);
        titleTextView.setVisibility(GONE);
    }

    /**
     * The manager is released only if this view owns the current playback. The controls are always
     * reset to state 0, whose default branch also removes the texture and zeroes the progress.
     */
    public void relase() {
        if (videoBean != null && mediaManager.isCurrentPlay(playTag)) {
            mediaManager.relase();
            keepOff();
        }
        showToolView(true, 0);
    }

    public void playOrPause() {

        // Runs before any state check, so setVideo(null) or a bean without a URL never reaches the
        // manager.
        if (TextUtils.isEmpty(videoUrl)) {
            showToolView(true, 4);
            AlyToast.show("无效的播放地址");
            return;
        }
        // If the manager reports 0 for this URL and tag, the view shows the loading layout, adds a
        // new texture, claims the tag, and reports the play for a non-empty post id. Every call
        // with a URL then goes to palyOrPause, with this view as the listener.
        if (mediaManager.getState(videoUrl, playTag) == 0) {
            showToolView(true, 1);
            addSurfaceView();
            mediaManager.setPalyTag(playTag);
            if (videoBean != null && !TextUtils.isEmpty(videoBean.getPostId())) {
                playNotifNet(videoBean.getPostId());
            }
        }
        MediaManager.getInstance().palyOrPause(videoUrl, this);
    }

    /**
     * keepOn and keepOff cast the context to Activity, so this view must be created with an
     * Activity context or these throw ClassCastException.
     */
    private void keepOn() {
        ((Activity) getContext()).getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void keepOff() {
        ((Activity) getContext()).getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * The full-screen flag is set first so that the controls synced by continueLastSameVideo
     * already show the back button and hide the thin bottom progress bar.
     */
    public void fullScrren() {
        setIsFullScrren(true);
        continueLastSameVideo();
        MediaManager.getInstance().start();
    }

    /**
     * If the manager already holds this URL with a non-empty tag, the view adopts that tag (also
     * written into the bean) so isCurrentPlay checks match. It then registers as the listener,
     * syncs and auto-hides the controls, and adds a texture to receive the surface. Setting
     * isContinueLastSameVideo keeps onVisibilityChanged from pausing and onDetachedFromWindow from
     * releasing.
     */
    public void continueLastSameVideo() {
        if (videoBean == null) {
            return;
        }
        if (mediaManager.isSameUrl(videoUrl) && !TextUtils.isEmpty(mediaManager.getPalyTag())) {
            //已经保存的同一个VideoView
            isContinueLastSameVideo = true;
            videoBean.setId(mediaManager.getPalyTag());
            playTag = mediaManager.getPalyTag();
            mediaManager.setIUIChangeLisentner(this);
            int state = mediaManager.getState();
            showToolView(true, state);
            delayHide(state);
            addSurfaceView();
        }
    }


    // Surface Listeners

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        mediaManager.setDisplay(mSurface);
        mediaManager.setIUIChangeLisentner(this);
        //同步UI
        int state = mediaManager.getState();
        showToolView(true, state);
        delayHide(state);

        LogUtils.e("VideoView", "   onSurfaceTextureAvailable");

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LogUtils.e("VideoView", "   onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surface.release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Only a non-full-screen view clears the display here. The full-screen activity clears it
        // in onBackPressed instead.
        if (!isFullScrren) {
            mediaManager.setDisplay(null);
        }
        LogUtils.e("VideoView", "   onSurfaceTextureDestroyed");
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    public void setInterceptListener(InterceptListener interceptListener) {
        this.interceptListener = interceptListener;
    }

    @Override
    public void onClick(View v) {

        if (interceptListener != null && interceptListener.interceptOnClick(v)) {
            return;
        }

        int i = v.getId();
        if (i == R.id.start) {
            playOrPause();

        } else if (i == R.id.fullscreen) {
            // The display is detached before either branch so the manager stops drawing into this
            // view's surface.
            mediaManager.setDisplay(null);
            if (isFullScrren) {
                ((Activity) getContext()).finish();

            } else {
                // The flag keeps this view's own hiding during the switch from pausing playback.
                // The bean travels as a Parcelable, and because no "isAutoPlay" extra is added,
                // the activity does not call playOrPause itself.
                isToFullScrren = true;
                Intent intent = new Intent(getContext(), FullScreenVideoActivity.class);
                intent.putExtra("videoBean", videoBean);
                getContext().startActivity(intent);
            }
        } else if (i == R.id.back) {
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public void onStateChange(int state) {
        showToolView(true, state);
    }

    @Override
    public void onVideoSizeChange(int width, int hight) {
        // Size changes that arrive before any texture has been added are dropped.
        if (textureView != null)
            textureView.requestLayout(width, hight);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        progressBar.setSecondaryProgress(percent);

    }

    @Override
    public void onProgressChange(int progress, String currentTime, String totalTime) {
        // Only visible widgets are updated, so hidden bars keep stale values until they are shown
        // again.
        if (progressBar.getVisibility() == VISIBLE) {
            progressBar.setProgress(progress);
            currentTimeTextView.setText(currentTime);
            totalTimeTextView.setText(totalTime);
        }
        if (bottomProgressBar.getVisibility() == VISIBLE) {
            bottomProgressBar.setProgress(progress);
        }
    }

    @Override
    public String getTotalTime() {
        if (videoBean != null) {
            return videoBean.getPlayTime();
        }
        return "";
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user seek, and only while this view owns playback, so programmatic
        // setProgress calls do not loop back into the manager.
        if (fromUser && mediaManager.isCurrentPlay(playTag)) {
            mediaManager.setProgress(progress);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * In state 1 taps are ignored; in state 0 a tap starts playback. Any other state toggles the
     * bars based on the top bar's visibility, cancels any pending hide, and schedules a new one
     * only when showing them.
     */
    private void onClickUiToggle() {
        int state = mediaManager.getState(videoUrl, playTag);
        if (state == 1) {
            return;
        }
        if (state != 0) {
            boolean visable = topContainer.getVisibility() != VISIBLE;
            showToolView(visable, state);
            handler.removeCallbacksAndMessages(null);
            if (visable)
                delayHide(state);
        } else {
            playOrPause();
        }
    }


    /**
     * After 2500 ms this replays the state captured when it was scheduled, including that state's
     * icon and screen flag, with the bars hidden.
     */
    private void delayHide(final int state) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToolView(false, state);
            }
        }, 2500);
    }

    public void setIsFullScrren(boolean isFullScrren) {
        this.isFullScrren = isFullScrren;
        if (isFullScrren) {
            fullscreenButton.setImageResource(R.drawable.mp_shrink);
        }
    }


    /**
     * First applies per-state side effects (start icon, keep-screen-on flag, progress resets),
     * then sets each section's visibility from visable, state and isFullScrren. For example, state
     * 2 with visable false hides the top, center and bottom bars and the cover. It shows the thin
     * bottom progress bar unless the view is full screen.
     */
    private void showToolView(boolean visable, int state) {
        switch (state) {
            case 1:
                break;
            case 2:
                startButton.setImageResource(R.drawable.mp_click_pause_selector);
                keepOn();
                break;
            case 3:
                startButton.setImageResource(R.drawable.mp_click_play_selector);
                keepOff();
                break;
            case 4:
                startButton.setImageResource(R.drawable.mp_click_error_selector);
                keepOff();
                break;
            case 5:
                // State 5 also cancels any pending hide, so the reset controls stay as set here.
                handler.removeCallbacksAndMessages(null);
                startButton.setImageResource(R.drawable.mp_click_play_selector);
                progressBar.setProgress(0);
                bottomProgressBar.setProgress(0);
                currentTimeTextView.setText("00:00");
                keepOff();
                break;
            case 6:
                // This state only schedules a hide while the bars are shown; the visibility
                // settings below still apply.
                if (visable)
                    delayHide(state);
                break;
            // Also covers state 0: it removes the texture, so the next playOrPause must add a new
            // one.
            default:
                handler.removeCallbacksAndMessages(null);
                startButton.setImageResource(R.drawable.mp_click_play_selector);
                if (textureViewContainer.getChildCount() > 0) {
                    textureViewContainer.removeAllViews();
                }
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                bottomProgressBar.setProgress(0);
                break;
        }

        //顶部栏
        setVisable(topContainer, visable);
        //全屏返回按钮
        setVisable(backButton, isFullScrren);

        //中间加载和播放图标
        setVisable(centerContainer, visable);
        setVisable(loadingProgressBar, state == 1);
        setVisable(startButton, state != 1);

        //底部栏
        setVisable(bottomContainer, visable && state != 0);
        setVisable(bottomProgressBar, !visable && !isFullScrren);

        //封面在未播放和播放完成时显示
        setVisable(thumbImageView, state == 0 || state == 5);
        setVisable(llNormal, state == 0);
    }


    private void setVisable(View view, boolean visable) {
        if (view != null) {
            if (visable) {
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Becoming visible means the full-screen switch has finished. Becoming hidden pauses only if
     * this view owns playback and it is neither continuing a shared video nor in the middle of the
     * switch.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            //可见，回到了竖屏页面
            isToFullScrren = false;

        } else {
            //被覆盖，非延续播放且非正在切换全屏时暂停
            if (mediaManager.isCurrentPlay(playTag) && !isContinueLastSameVideo && !isToFullScrren)
                mediaManager.pause();


        }
    }

    /**
     * A view that adopted another view's playback leaves it running on detach; otherwise the
     * playback it owns is released.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isContinueLastSameVideo && mediaManager.isCurrentPlay(playTag)) {
            relase();
        }
    }


    /**
     * Sends a fire-and-forget POST with the login token. The anonymous listener adds no handling,
     * so the outcome is ignored.
     */
    private static void playNotifNet(String postId) {
        RequestParem requestParem = JavaRequestParem.post(UrlAddress.getPlayVideoUrl(postId))
                .put("token", Constant.getLoginToken());
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<String>(String.class) {

        });
    }
}
