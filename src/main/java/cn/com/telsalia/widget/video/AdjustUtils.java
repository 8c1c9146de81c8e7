/*
 * Reads and sets the music stream volume and the screen brightness through the audio manager,
 * content resolver and window taken from an activity. When the activity is null these stay null,
 * and every method then does nothing or returns a fixed default instead of failing. Brightness is
 * written both to the system setting and to the window's own attributes.
 */
package cn.com.telsalia.widget.video;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class AdjustUtils {

    private Window mWindow;

    private AudioManager mAudioManager;

    private ContentResolver mContentResolver;

    public AdjustUtils(Activity activity) {
        if (activity != null) {
            mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            mContentResolver = activity.getContentResolver();
            this.mWindow = activity.getWindow();
        }
    }

    /**
     * Clamps the requested level to the range 0 through the stream maximum before setting it, so
     * with a maximum of 15 a request of 20 becomes 15 and -3 becomes 0; flag 0 changes the level
     * without showing the system volume panel.
     */
    public void adjustVolum(int num) {
        if (null == mAudioManager) {
            return;
        }
        if (num > getMaxVolume()) {
            num = getMaxVolume();
        }
        if (num < 0) {
            num = 0;
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, num, 0);
    }

    /**
     * Moves the music stream up one step and plays a feedback sound; adjustLower does the same
     * downward.
     */
    public void adjustRaise() {
        if (null == mAudioManager) {
            return;
        }
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
    }

    public void adjustLower() {
        if (null == mAudioManager) {
            return;
        }
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
    }

    public int getMaxVolume() {
        if (null == mAudioManager) {
            return 10;
        }
        int maxVolume = mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        return maxVolume;
    }

    public int getCurrerntVolume() {
        if (null == mAudioManager) {
            return 5;
        }
        int currentVolume = mAudioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);

        return currentVolume;
    }

    /**
     * Falls back to 127 when there is no content resolver or the brightness setting is missing.
     */
    public int getCurrentBright() {
        if (null == mContentResolver) {
            return 127;
        }
        int currentBright = 127;
        try {
            currentBright = android.provider.Settings.System.getInt(
                    mContentResolver,
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return currentBright;
    }

    public void adjustBright(int nowbright) {
        if (null == mContentResolver || null == mWindow) {
            return;
        }
        // Only a lower bound is enforced, so a request of 5 is raised to 20, while values above
        // 255 pass through unchanged.
        if (nowbright < 20) {
            nowbright = 20;
        }
        Settings.System.putInt(mContentResolver,
                Settings.System.SCREEN_BRIGHTNESS, nowbright);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // The window takes brightness as a fraction of 255, so 127 becomes about 0.498; this
        // overrides the system level for this window only.
        lp.screenBrightness = (float) (nowbright) / (float) 255;
        mWindow.setAttributes(lp);
    }

    public int getMaxBright() {
        return 255;
    }
}
