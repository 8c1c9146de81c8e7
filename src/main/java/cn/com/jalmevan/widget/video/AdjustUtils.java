/*
 * Adjusts the music stream volume and the current window's brightness for the Activity given to
 * the constructor. The constructor caches an AudioManager, ContentResolver and Window, and a null
 * Activity leaves all three null. In that case each method returns early or reports a fixed
 * default: 10 for maximum volume, 5 for current volume and 127 for brightness. Brightness is read
 * from the system setting, but written only to this window's layout parameters.
 */
package cn.com.jalmevan.widget.video;

import android.app.Activity;
import android.content.ContentResolver;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class AdjustUtils {
    private AudioManager mAudioManager;
    private ContentResolver mContentResolver;
    private Window mWindow;
    public AdjustUtils(Activity activity){
        if(activity != null){
            mAudioManager = (AudioManager)activity.getSystemService(activity.AUDIO_SERVICE);
            mContentResolver = activity.getContentResolver();
            mWindow = activity.getWindow();
        }
    }
    /**
     * Clamps into 0..getMaxVolume before setting; with a maximum of 15, a request of 20 becomes 15
     * and -3 becomes 0. Flags of 0 request no volume panel and no sound.
     */
    public void adjustVolum(int volum){
        if(mAudioManager == null) return;
        if(volum>getMaxVolume()) volum = getMaxVolume();
        if(volum<0) volum=0;
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,volum,0);
    }

    public void adjustRaise(){
        if(mAudioManager == null) return;
        // Moves the music stream by one step in the platform's own increments, and FLAG_PLAY_SOUND
        // plays the feedback tone.
        int flags = AudioManager.FLAG_PLAY_SOUND;
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, flags);
    }

    public void adjustLower(){
        if(mAudioManager == null) return;
        int flags = AudioManager.FLAG_PLAY_SOUND;
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, flags);
    }

    public int getMaxVolume() {
        if(mAudioManager == null) return 10;
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getCurrerntVolume() {
        if(mAudioManager == null) return 5;
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Reads the system brightness setting on its 0..255 scale; a missing setting is printed and
     * 127, about mid-scale, is returned instead.
     */
    public int getCurrentBright() {
        if(mContentResolver == null) return 127;
        try {
            return Settings.System.getInt(mContentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return 127;
    }

    public int getMaxBright(){
        // Fixed to the top of that 0..255 scale, matching the divisor adjustBright uses.
        return 255;
    }

    public void adjustBright(int brightness) {
        if(mContentResolver == null) return;
        if(mWindow == null) return;
        // Values below 20 are raised to 20. For example, 5 gives 20/255 ≈ 0.078 and 128 gives
        // 128/255 ≈ 0.502 as the window's brightness fraction.
        if(brightness<20) brightness = 20;
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        attributes.screenBrightness = brightness / 255.0f;
        // Only this window changes; the system brightness setting read by getCurrentBright is left
        // as it was.
        mWindow.setAttributes(attributes);
    }

}
