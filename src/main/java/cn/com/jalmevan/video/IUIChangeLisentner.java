package cn.com.jalmevan.video;

/**
 * What the shared player (MediaManager) tells the view that shows it.
 */
public interface IUIChangeLisentner {
    /**
     * @param state MediaManager.STATE_*
     */
    void onStateChange(int state);

    /**
     * The size of the video frames, not of the view.
     */
    void onVideoSizeChange(int width, int hight);

    /**
     * How much of the video is loaded, 0..100.
     */
    void onBufferingUpdate(int percent);

    /**
     * @param progress 0..100 of the video
     */
    void onProgressChange(int progress, String currentTime, String totalTime);

    /**
     * The video's length as text, used until the player knows it.
     */
    String getTotalTime();
}
