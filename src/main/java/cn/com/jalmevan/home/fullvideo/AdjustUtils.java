/*
 * Wraps the system music-stream volume and screen brightness behind a single shared instance. Both
 * getInstance methods return the same object and only fill static state: the AudioManager from the
 * application context, and the ContentResolver and Window from the first non-null Activity while
 * neither is stored yet. Every other method returns early, or returns a fixed fallback, when the
 * state it needs is still null. Callers should therefore fetch the instance through the getter
 * that matches the feature they use.
 */
package cn.com.jalmevan.home.fullvideo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.com.jalmevan.JalmevanApp;

public class AdjustUtils {
    private static ContentResolver mContentResolver;
    private static Window mWindow;
    private static AudioManager mAudioManager;
    private final static AdjustUtils mUtils = new AdjustUtils();

    public static AdjustUtils getInstanceForSound() {
        if (mAudioManager == null) {
            Context context = JalmevanApp.getInstance();
            if (context != null) {
                mAudioManager = (AudioManager) (context.getSystemService(Context.AUDIO_SERVICE));
            }
        }
        return mUtils;
    }

    public static AdjustUtils getInstanceForBright(Activity context) {
        // Once stored, the resolver and window are kept, so later calls with another Activity
        // still act on the first one's window.
        if (mContentResolver == null && mWindow == null && context != null) {
            mContentResolver = context.getContentResolver();
            mWindow = context.getWindow();
        }
        return mUtils;
    }

    //调节音量
    public void adjustVolum(int v) {
        if (mAudioManager == null) {
            return;
        }
        // Clamps to the range 0 to max before setting, so with a maximum of 15, a request of 20
        // sets 15 and -1 sets 0. Flag 0 shows no volume UI.
        if (v > getMaxVolume()) {
            v = getMaxVolume();
        }
        if (v < 0) {
            v = 0;
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
    }

    //调大
    public void adjustRaise() {
        if (mAudioManager == null) {
            return;
        }
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
    }

    //调小
    public void adjustLower() {
        if (mAudioManager == null) {
            return;
        }
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
    }

    //获取最大音量
    public int getMaxVolume() {
        if (mAudioManager == null) {
            return 10;
        }
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取最大音量
    }

    //获取当前音量
    public int getCurrerntVolume() {
        if (mAudioManager == null) {
            return 5;
        }
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前音量
    }


    public boolean onAdjustVolum(int keyCode, KeyEvent event, OnAdjustVolumListener listener) {
        // Only reports the level the key would lead to (current plus or minus one, or 0 for mute)
        // and never changes the volume itself. Other keys are ignored. Returning false always
        // leaves the key unhandled.
        if (listener != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP://音量增大
                    listener.onResult(getCurrerntVolume() + 1);
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN://音量减小
                    listener.onResult(getCurrerntVolume() - 1);
                    break;
                case KeyEvent.KEYCODE_VOLUME_MUTE:
                    listener.onResult(0);
                    break;
            }
        }
        return false;
    }

    //获取当前的亮度
    public int getCurrentBright() {
        if (mContentResolver == null) {
            return 127;
        }
        try {
            return android.provider.Settings.System.getInt(mContentResolver,
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return 127;
        }
    }

    //调节亮度
    public void adjustBright(int progress) {
        if (mContentResolver == null || mWindow == null) {
            return;
        }
        int Brightness = progress;
        // 确保亮度最少为20
        if (Brightness < 20) {
            Brightness = 20;
        }
        // Writes the floored value to the system brightness setting and to this window, scaled by
        // 255. Progress 10 is raised to 20, giving 20/255, about 0.078. Only the lower bound is
        // enforced.
        android.provider.Settings.System.putInt(mContentResolver,
                android.provider.Settings.System.SCREEN_BRIGHTNESS, Brightness);

        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        float mBrightness = (float) Brightness / (float) getMaxBright();
        attributes.screenBrightness = mBrightness;
        mWindow.setAttributes(attributes);
    }

    //获取系统最大的亮度
    public int getMaxBright() {
        return 255;
    }


    interface OnAdjustVolumListener {
        void onResult(int newVolum);
    }

}
