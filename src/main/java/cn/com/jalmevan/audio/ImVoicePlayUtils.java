/*
 * Plays the system key-click sound effect through AudioManager as the sent-message cue; the
 * singleton holds no state, and nothing plays when the audio service is not available.
 */
package cn.com.jalmevan.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * The short sound played when a voice message has been sent.
 */
public class ImVoicePlayUtils {
    private static ImVoicePlayUtils instance;

    public static synchronized ImVoicePlayUtils getInstance() {
        if (instance == null) {
            instance = new ImVoicePlayUtils();
        }
        return instance;
    }

    public void play(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }
}
