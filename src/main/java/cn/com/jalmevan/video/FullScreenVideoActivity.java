/*
 * Shows a single video full screen by restoring a VideoView from the "videoBean" intent extra and
 * switching it to full-screen mode, which reattaches to the shared MediaManager's playback of the
 * same URL. It starts playback only when the "isAutoPlay" extra is true. Pausing records the
 * manager's state before pausing it. Resuming or being destroyed restarts playback if that
 * recorded state was 2. Going back clears the manager's display so it stops drawing into this
 * activity's surface.
 */
package cn.com.jalmevan.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import cn.com.comlibs.R;

/**
 * 全屏播放Activity
 */
public class FullScreenVideoActivity extends Activity {


    private VideoView videoView;
    private IVideoBean videoBean;
    private boolean isAutoPlay = false;
    /**
     * Stays 0 until the first onPause, so the onResume that follows onCreate never restarts
     * playback.
     */
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_full_screen_video);
        videoView = (VideoView) findViewById(R.id.video);
        videoBean = getIntent().getParcelableExtra("videoBean");
        isAutoPlay = getIntent().getBooleanExtra("isAutoPlay", false);
        videoView.setVideo(videoBean);
        // fullScrren is called after setVideo because it reads the bean and URL that setVideo
        // stored.
        videoView.fullScrren();
        if (isAutoPlay) {
            videoView.playOrPause();
        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        MediaManager.getInstance()
                .setDisplay(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The state must be read before pause() is called, or the value saved would always reflect
        // the paused player.
        state = MediaManager.getInstance().getState();
        MediaManager.getInstance().pause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reCoverState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reCoverState();

    }

    private void reCoverState() {
        // 暂停前处于播放状态时恢复播放
        if (state == 2) {
            MediaManager.getInstance().start();
        }
    }

}
