/*
 * Displays one streamed video inside a layout with a controller bar, center play icon, loading
 * spinner and cover image. loadUrl either loads a new URL or, once playback has started, toggles
 * pause and play. loadAndPlay installs the prepared listener, and the first rendered frame hides
 * the overlays, starts a one-second Timer and sets isPalying. The Timer thread only posts
 * MSG_UPDATE_PLAY_TIME to mHandler, so time and progress views are updated on the handler's
 * thread; MSG_HIDE_CONTROLLER toggles the bar. On completion and in onPause the cover image
 * returns and pending messages and the Timer are dropped.
 */
package cn.com.jalmevan.widget.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import java.util.Timer;
import java.util.TimerTask;

public class CstBannerVideoPlayer extends RelativeLayout implements IPlayType {
    /**
     * Message codes are told apart in the handler callback; removeMessages uses them to cancel
     * only the pending hide.
     */
    private final int MSG_HIDE_CONTROLLER = 0x0a;
    private final int MSG_UPDATE_PLAY_TIME = 0x0b;
    /**
     * 播放时间更新间隔（毫秒）
     */
    int TIME_UPDATE_PLAY_TIME = 1 * 1000;
    /**
     * Every play, pause, seek and position query goes through this view.
     */
    private FocusVideoView videoView;

    /**
     * Only isAutoHideController reads it, and nothing in this class sets it to true, so
     * resetHideTimer returns without scheduling a hide.
     */
    private boolean mAutoHideController = false;
    private CstBannerVideoController controller;
    private ImageView centerPlay;
    private FrameLayout progressBarLayout;
    private ImageView coverImg;
    /**
     * Null whenever no updates are scheduled; the info listener checks for null so a second Timer
     * is not started.
     */
    private Timer updateTimer;

    /**
     * Becomes true at the first rendered frame and false in onPause and onDestory. loadUrl uses it
     * to choose between loading and toggling, and showProgressBar uses it to keep the spinner away
     * during playback.
     */
    private boolean isPalying = false;

    private Handler mHandler;

    /**
     * Runs in the constructor body, after field initializers and the initializer block, so
     * mediaControl and mHandler already exist here.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.cst_banner_video_layout, this);
        videoView = (FocusVideoView) findViewById(R.id.video);
        controller = (CstBannerVideoController) findViewById(R.id.controller);
        controller.setmMediaControl(mediaControl);
        progressBarLayout = (FrameLayout) findViewById(R.id
                .progressbar_layout);
        centerPlay = (ImageView) findViewById(R.id.center_play);
        coverImg = (ImageView) findViewById(R.id.cover_img);
        // Kept for loading the slide animations in showOrHideController.
        this.context = context;
        setOnClickListener(onClickListener);
    }

    public void showProgressBar(boolean isShow) {
        // 在视屏初始化时，取消加载图片
        if (isShow && !isPalying) {
            centerPlay.setVisibility(GONE);
            progressBarLayout.setVisibility(VISIBLE);
        } else {
            progressBarLayout.setVisibility(GONE);
        }
    }

    private CstBannerVideoController.MediaControlImpl mediaControl = new CstBannerVideoController.MediaControlImpl() {
        @Override
        public void onPlayTurn() {
            if (videoView.isPlaying()) {
                pausePlay(true);
            } else {
                gpOnPlay();
            }
        }

        @Override
        public void onProgressTurn(int progressStatus, int progress) {
            // Status 3 keeps the bar on screen by cancelling a pending hide, and 5 restarts the
            // hide countdown. Any other status seeks by percent, so progress 40 of a 120000 ms
            // video seeks to 40*120000/100 = 48000 ms.
            if (progressStatus == 3) {
                // 不隐藏控制栏
                mHandler.removeMessages(MSG_HIDE_CONTROLLER);
            } else if (progressStatus == 5) {
                resetHideTimer();
            } else {
                int seekPosition = progress * videoView.getDuration() / 100;
                videoView.seekTo(seekPosition);
                // Refreshes the time labels at once rather than waiting up to a second for the
                // next Timer tick.
                updatePlayTime();
            }
        }
    };
    private void stopUpdateTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Stops the Timer and cancels the hide, leaving the bar visible, before passing the
            // full duration to the controller. The player is then reset and onPause restores the
            // cover and stops playback.
            stopUpdateTimer();
            stopHideTimer(true);
            // 播放结束
            controller.playFinish(videoView.getDuration());
            mediaPlayer.reset();
            onPause();
        }
    };

    public CstBannerVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public CstBannerVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CstBannerVideoPlayer(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // Only checks the argument: an empty or null value shows a text toast.
            AlyToast.show("视频地址不能为空");
        }
    }

    private void updatePlayTime() {
        //更新播放时间
        int total = videoView.getDuration();
        int curr = videoView.getCurrentPosition();
        // Both values are in milliseconds, as VideoView reports them, and are passed to the
        // controller unconverted.
        controller.setTvTotalTime(total);
        controller.setTvCurrentTime(curr);
    }

    private void updatePlayProgress() {
        int total = videoView.getDuration();
        int curr = videoView.getCurrentPosition();
        int loadProgress = videoView.getBufferPercentage();
        // Percentage of the video played, so 30000 ms of 120000 ms gives 25, shown with the
        // buffered percentage.
        int progress = 100 * curr / total;
        LogUtils.e("hw-----", "progress:" + progress + ",loadProgress:" + loadProgress);
        controller.setProgressBar(progress, loadProgress);
    }

    /**
     * 暂停播放
     */
    public void pausePlay(boolean isShowCtrl) {
        videoView.pause();
        // The controller receives 2 on pause and 1 on start, and the center icon follows the same
        // state.
        controller.setPlayState(2);
        showCenterPlay(true);
    }

    /**
     * 继续播放
     */
    public void gpOnPlay() {
        videoView.start();
        controller.setPlayState(1);
        showCenterPlay(false);
    }

    /**
     * 开始播放
     */
    private void startPlayVideo(int playTime) {
        resetHideTimer();
        // The completion listener is attached before start so the end of the stream always reaches
        // onCompletionListener. The seek only happens for a positive time.
        videoView.setOnCompletionListener(onCompletionListener);
        videoView.start();
        if (playTime > 0) {
            videoView.seekTo(playTime);
        }
        controller.setPlayState(1);
    }

    protected void resetUpdateTime() {
        // Starts with no delay and repeats every TIME_UPDATE_PLAY_TIME ms. The task runs on the
        // Timer's own thread, which is why it only posts a message instead of touching views.
        updateTimer = new Timer();
        updateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //通知主线程，更新播放状态
                mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_TIME);
            }
        }, 0, TIME_UPDATE_PLAY_TIME);
    }

    /**
     * 手动显示或隐藏控制器
     */
    private void showOrHideController() {
        // Hiding slides the bar out and sets GONE in onAnimationEnd, so it stays hidden after the
        // animation ends. Showing sets VISIBLE and clears any running animation before sliding in.
        if (controller.getVisibility() == VISIBLE) {
            //进行隐藏
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.lib_bottom_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    controller.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            controller.startAnimation(animation);
        } else {
            controller.setVisibility(VISIBLE);
            controller.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.lib_bottom_in);
            controller.startAnimation(animation);
        }
    }

    /**
     * 重置隐藏定时器
     */
    private void resetHideTimer() {
        if (!isAutoHideController()) {
            return;
        }
        // Removing first keeps at most one hide pending, so each call restarts the full 4 s delay.
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 4 * 1000);
    }

    /**
     * 停止隐藏定时器
     *
     * @param isShowController 隐藏去除后 是否显示控制条
     */
    private void stopHideTimer(boolean isShowController) {
        // Cancels the pending hide and any animation before setting visibility, so the state
        // chosen here is what remains on screen.
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        controller.clearAnimation();
        controller.setVisibility(isShowController ? View.VISIBLE : View.GONE);
    }

    public boolean isAutoHideController() {
        return mAutoHideController;
    }

    /**
     * 加载并播放
     */
    private void loadAndPlay(String m3u8Url, int localPlayTime) {
        // An empty URL is logged and nothing is loaded. The spinner shows only for a start from
        // the beginning.
        if (TextUtils.isEmpty(m3u8Url)) {
            LogUtils.e("hw---------, video should not be null");
            return;
        }
        showProgressBar(localPlayTime == 0);
        // The prepared listener is set before the URI so it is in place when preparation finishes.
        videoView.setOnPreparedListener(onPreparedListener);
        videoView.setVideoURI(Uri.parse(m3u8Url));
        videoView.setVisibility(VISIBLE);
        startPlayVideo(0);
        setFocusable(true);
    }

    private Context context;

    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // The info listener is attached only once the player is prepared, and it is what
            // detects the first frame.
            if (null == mediaPlayer) {
                return;
            }
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int
                        extra) {
                    // Either info code counts as video having started. Overlays are hidden, the
                    // update Timer is started if none exists, and isPalying is set; true marks the
                    // event handled.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START || what == MediaPlayer
                            .MEDIA_INFO_VIDEO_TRACK_LAGGING) {
                        centerPlay.setVisibility(GONE);
                        progressBarLayout.setVisibility(GONE);
                        coverImg.setVisibility(GONE);
                        if (null == updateTimer) {
                            resetUpdateTime();
                        }
                        isPalying = true;
                        return true;
                    }
                    return false;
                }
            });
        }
    };

    public void loadUrl(String m3u8Ul) {
        // isPalying turns true only at the first frame, so a second call before that reloads the
        // URL instead of toggling.
        if (!isPalying) {
            url = m3u8Ul;
            loadAndPlay(m3u8Ul, 0);//更换url，重头开始播放
        } else {
            onClick();
        }
    }

    private String url = null;

    /**
     * Registered in init; its body is empty, so a click on the layout itself triggers nothing.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    public void onClick() {
        // Toggles on the view's live state, as onPlayTurn does for the controller.
        if (videoView.isPlaying()) {
            pausePlay(true);
        } else {
            gpOnPlay();
        }
    }

    private void showCenterPlay(boolean isShow) {
        if (isShow) {
            centerPlay.setVisibility(VISIBLE);
        } else {
            centerPlay.setVisibility(GONE);
        }
    }

    public void onResume() {

    }

    public void onPause() {
        // pausePlay runs first so the controller and center icon show the paused state before
        // stopPlayback.
        pausePlay(true);
        isPalying = false;
        if (videoView != null) {
            videoView.stopPlayback();
        }
        coverImg.setVisibility(VISIBLE);
        showProgressBar(false);
        stopUpdateTimer();
        centerPlay.setVisibility(VISIBLE);
        // A null token removes every pending message, so an update already queued by the Timer
        // cannot run after playback has stopped.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onDestory() {
        isPalying = false;
        // Same release as onPause, without touching the cover, spinner or controller views.
        stopUpdateTimer();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setCoverImage(String pic) {
        // The picture reference goes, with the cover view, to LoadImgUtils' fit-XY loader.
        LoadImgUtils.loadImageAsFitXY(coverImg, pic);
    }

    {
        // Built in an instance initializer, so it exists before any constructor body runs;
        // Handler(Callback) binds to the Looper of the thread creating the view.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_UPDATE_PLAY_TIME) {
                    updatePlayTime();
                    updatePlayProgress();
                } else if (msg.what == MSG_HIDE_CONTROLLER) {
                    showOrHideController();
                }
                // Returning false lets Handler's own handleMessage run after this callback.
                return false;
            }
        });
    }
}
