/*
 * A video player view that plays muted in its normal window and with sound in fullscreen.
 * onPrepared sets the volume by the current screen mode, entering fullscreen turns sound on, and
 * playOnThisJzvd mutes again. Volume is set through the shared JZMediaManager instance, so it
 * applies to the media interface that manager holds.
 */
package cn.com.jalmevan.myshop.product;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

public class JzvdStdVolumeAfterFullscreen extends JZVideoPlayerStandard {

    public JzvdStdVolumeAfterFullscreen(Context context) {
        // Delegates to the two-argument constructor with no attributes.
        this(context, null);
    }

    public JzvdStdVolumeAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();

        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);//重新打开声音
        } else {
            JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);//关闭声音
        }
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);//重新打开声音

    }

    @Override
    public void playOnThisJzvd() {
        super.playOnThisJzvd();
        JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);//关闭声音
    }

}
