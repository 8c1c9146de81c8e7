/*
 * Drives one MediaPlayer through a small state machine shared by every video view. palyOrPause is
 * the entry point: it prepares a new url, or pauses or resumes the one held, and prepareAsync ends
 * in onPrepared, which starts playback. Every stored state change goes through setState, which
 * tells the current listener and starts or stops a progress loop on the main thread. Only the
 * listener passed last hears callbacks; relase clears url, tag and state so that no view counts as
 * the owner.
 */
package cn.com.jalmevan.video;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import java.util.Locale;

/**
 * The one video player of the app. Every VideoView competes for it: the play tag says which view
 * owns it, and that view gets its state, size, buffering and progress through
 * IUIChangeLisentner.
 */
public class MediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnInfoListener {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_ERROR = 4;
    public static final int STATE_COMPLETE = 5;
    /**
     * Only onInfo sends this, straight to the listener; setState never stores it, so getState does
     * not return it.
     */
    public static final int STATE_BUFFERING_END = 6;

    private static final long PROGRESS_MS = 500;

    /**
     * Built eagerly; the public field and getInstance give the same object.
     */
    public static final MediaManager instance = new MediaManager();

    /**
     * Bound to the main looper, so the progress task and its reposts run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private String url;
    private String palyTag;
    private int state = STATE_NORMAL;
    private Surface surface;
    private IUIChangeLisentner lisentner;

    /**
     * Reports progress and reposts itself every PROGRESS_MS while playing: position 30000 of
     * 120000 ms gives 25, "00:30", "02:00"; with no known duration it reports 0 and takes the
     * total from the listener.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING && mediaPlayer != null && lisentner != null) {
                int duration = mediaPlayer.getDuration();
                int position = mediaPlayer.getCurrentPosition();
                // The long product keeps position * 100 from overflowing int on long videos.
                int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
                lisentner.onProgressChange(progress, formatTime(position),
                        duration > 0 ? formatTime(duration) : lisentner.getTotalTime());
            }
            // The loop ends on its own once the state leaves PLAYING; setState also removes it.
            if (state == STATE_PLAYING) {
                handler.postDelayed(this, PROGRESS_MS);
            }
        }
    };

    public static MediaManager getInstance() {
        return instance;
    }

    public String getPalyTag() {
        return palyTag;
    }

    public void setPalyTag(String palyTag) {
        this.palyTag = palyTag;
    }

    public void setIUIChangeLisentner(IUIChangeLisentner lisentner) {
        this.lisentner = lisentner;
    }

    public int getState() {
        return state;
    }

    /**
     * The state of the video at url as the view with tag sees it: STATE_NORMAL unless that view owns
     * the player and the player holds that video.
     */
    public int getState(String url, String tag) {
        return isSameUrl(url) && isCurrentPlay(tag) ? state : STATE_NORMAL;
    }

    public boolean isCurrentPlay(String tag) {
        // A null or empty tag never matches, even when no tag is held.
        return !TextUtils.isEmpty(tag) && TextUtils.equals(tag, palyTag);
    }

    public boolean isSameUrl(String url) {
        return !TextUtils.isEmpty(url) && TextUtils.equals(url, this.url);
    }

    /**
     * The surface is kept so that a player made later in prepare gets it; an IllegalStateException
     * from a player that refuses it is swallowed.
     */
    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    /**
     * Starts the video at url for the view (loading it first when it is not the one held), or
     * pauses or resumes it when it is.
     */
    public void palyOrPause(String url, IUIChangeLisentner lisentner) {
        // Swapped in first so that the state changes this call causes reach the calling view.
        this.lisentner = lisentner;
        // A new url, idle or error leads to a fresh prepare; the same url while preparing matches
        // no branch, so a tap during loading does nothing.
        if (!isSameUrl(url) || state == STATE_NORMAL || state == STATE_ERROR) {
            prepare(url);
        } else if (state == STATE_PLAYING) {
            pause();
        } else if (state == STATE_PAUSE || state == STATE_COMPLETE || state == STATE_BUFFERING_END) {
            start();
        }
    }

    private void prepare(String url) {
        // The old player and its progress loop go before a new one is made, so at most one player
        // exists.
        releasePlayer();
        this.url = url;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnInfoListener(this);
        try {
            mediaPlayer.setDataSource(url);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            // PREPARING is reported before prepareAsync, so the view shows loading before
            // onPrepared can fire.
            setState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    public void start() {
        // From COMPLETE, MediaPlayer.start plays again from the beginning.
        if (mediaPlayer != null && (state == STATE_PAUSE || state == STATE_COMPLETE || state == STATE_BUFFERING_END)) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSE);
        }
    }

    /**
     * Seeks to progress (0..100) of the video.
     */
    public void setProgress(int progress) {
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            // Duration 200000 ms at progress 25 seeks to 50000; the long cast keeps the product
            // from overflowing.
            mediaPlayer.seekTo((int) (mediaPlayer.getDuration() * (long) progress / 100));
        }
    }

    /**
     * Stops the video and frees the player; the next view starts from the beginning.
     */
    public void relase() {
        // Clearing the tag makes isCurrentPlay false for every view; the listener is kept, so the
        // last view hears STATE_NORMAL.
        releasePlayer();
        url = null;
        palyTag = null;
        setState(STATE_NORMAL);
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int state) {
        this.state = state;
        if (lisentner != null) {
            lisentner.onStateChange(state);
        }
        handler.removeCallbacks(progressTask);
        // handler.post runs the first progress report on the next main-loop turn instead of after
        // PROGRESS_MS.
        if (state == STATE_PLAYING) {
            handler.post(progressTask);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the source is ready; there is no prepared-but-paused state.
        mp.start();
        setState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(STATE_COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        setState(STATE_ERROR);
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (lisentner != null) {
            lisentner.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (lisentner != null) {
            lisentner.onVideoSizeChange(width, height);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The stored state stays PLAYING; only the listener hears that buffering ended.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && state == STATE_PLAYING && lisentner != null) {
            lisentner.onStateChange(STATE_BUFFERING_END);
        }
        return false;
    }

    private static String formatTime(int ms) {
        // 125000 ms gives "02:05"; minutes are not wrapped into hours, so 3725000 ms gives
        // "62:05".
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
