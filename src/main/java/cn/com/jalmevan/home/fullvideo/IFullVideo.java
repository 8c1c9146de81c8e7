/*
 * Lists the hooks a full-screen video screen implements: wake lock, home watch, playback resume
 * and pause, and sound toggling.
 */
package cn.com.jalmevan.home.fullvideo;

public interface IFullVideo {
    void wakeLockAcquire();

    void wakeLockRelease();

    void homeWatcherStart();

    void homeWatcherStop();

    void videoViewResume();

    void videoViewResumrFromBackground();

    void videoViewPause();

    void noSound();

    void recoverSound();

    void changStatus(boolean checked);

    boolean isChecked();
}
