/*
 * Keeps one MediaPlayer in a process-wide instance. play first stops any current sound, then
 * prepares a new one asynchronously and starts it once it is ready. The end of playback, a setup
 * error and an explicit stop all go through stop. stop releases the player and fires and clears
 * the finish listener, so a listener fires once per setFinishListener call.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;

/**
 * Plays one sound at a time (a shop's voice introduction), from the cache file that
 * DownloadSoundUtils fetched or else from its address.
 */
public class PlayMusicUtil {

    private static PlayMusicUtil instance;

    private MediaPlayer player;
    private onFinishListener finishListener;

    public interface onFinishListener {
        void finish();
    }

    public static synchronized PlayMusicUtil get() {
        // Creation is lazy and runs under the class lock, so concurrent first calls get the same
        // instance.
        if (instance == null) instance = new PlayMusicUtil();
        return instance;
    }

    /**
     * @return true while a sound plays
     */
    public boolean isOpen() {
        // player is non-null from play until stop, so this is also true while the sound is still
        // preparing.
        return player != null;
    }

    public void setFinishListener(onFinishListener listener) {
        this.finishListener = listener;
    }

    public void play(Context context, String url) {
        // Stopping first releases any earlier sound and fires the current finish listener before
        // the new player is created.
        stop();
        if (context == null || url == null || url.isEmpty()) return;
        File file = DownloadSoundUtils.cacheFile(context.getApplicationContext(), url);
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            // A downloaded copy is preferred; without one, the sound is streamed from its address.
            mp.setDataSource(file.exists() ? file.getPath() : url);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer p) {
                    p.start();
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    // Completion goes through stop, so the player is released and the listener
                    // hears.
                    stop();
                }
            });
            mp.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("play sound: " + e);
            stop();
        }
    }

    /**
     * Stops the sound and tells the finish listener.
     */
    public void stop() {
        if (player == null) return;
        try {
            player.release();
        } catch (RuntimeException e) {
            LogUtils.e("stop sound: " + e);
        }
        player = null;
        if (finishListener != null) {
            onFinishListener l = finishListener;
            // The listener is cleared before it is called, so a listener that calls stop or play
            // again does not fire a second time.
            finishListener = null;
            l.finish();
        }
    }
}
