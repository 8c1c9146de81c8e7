/*
 * Keeps one MediaPlayer for the whole app, so only one voice message sounds at a time. startPlay
 * first stops whatever is loaded, then prepares the new file synchronously and starts it. The end
 * of playback, a setup failure, clear and the next startPlay all go through stopPlayer. stopPlayer
 * releases the player, clears the path, posts the stop event for that path and calls the listener.
 * startPlay, isPlaying and stopPlayer lock the instance, so a stop cannot run halfway through a
 * start.
 */
package cn.com.jalmevan.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays one voice message at a time; when a message ends or is stopped its play animation is told
 * to stop (AudioEvent TYPE_STOP_ANIMA with its path) and the listener hears onStop.
 */
public class AudioPlayerManager {
    private static AudioPlayerManager instance;
    private MediaPlayer mediaPlayer;
    private String currentPlayPath;
    private AudioListener audioListener;

    public interface AudioListener {
        void onStop();
    }

    public static synchronized AudioPlayerManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayerManager();
        }
        return instance;
    }

    public void setAudioListener(AudioListener audioListener) {
        this.audioListener = audioListener;
    }

    public synchronized void startPlay(String path) {
        stopPlayer();
        // Stored before setup so that, if setDataSource or prepare throws, the stopPlayer in the
        // catch still posts the stop event for this path.
        currentPlayPath = path;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayer();
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlayer();
        }
    }

    public synchronized boolean isPlaying() {
        try {
            // A released or broken player can throw from isPlaying; that counts as not playing.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public String getCurrentPlayPath() {
        return currentPlayPath;
    }

    public synchronized void stopPlayer() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            // stop throws when the player never reached the prepared state, as after a failed
            // setDataSource; the player is still released below.
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mediaPlayer.release();
        mediaPlayer = null;
        // The path is read before it is cleared so the event names the message that ended;
        // afterwards getCurrentPlayPath gives null.
        String path = currentPlayPath;
        currentPlayPath = null;
        EventBus.getDefault().post(AudioEvent.getStopAnima(path));
        if (audioListener != null) {
            audioListener.onStop();
        }
    }

    /**
     * MODE_IN_CALL plays through the earpiece, MODE_NORMAL through the speaker.
     */
    public void setAudioMode(int mode, Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(mode);
            audioManager.setSpeakerphoneOn(mode == AudioManager.MODE_NORMAL);
        }
    }

    public void clear() {
        stopPlayer();
        audioListener = null;
    }
}
