/*
 * Plays a full-screen video with the music stream muted at start, then lets the user bring sound
 * back through a checkbox shown in a popup once the video is prepared. Lifecycle callbacks drive
 * the IFullVideo hooks. Resume acquires the wake lock, seeks back to the position saved on a home
 * press, starts playback and watches the home key; pause reverses these steps. The volume field
 * keeps the level to restore, and both forwarded volume keys and checkbox changes move it. When
 * playback ends, sound is restored and the main activity opens.
 */
package cn.com.jalmevan.home.fullvideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;

public class FullVideoFragment extends BaseFragment implements HomeWatcher.OnHomePressedListener, MediaPlayer.OnCompletionListener, IFullVideo, MediaPlayer.OnPreparedListener, CompoundButton.OnCheckedChangeListener, AdjustUtils.OnAdjustVolumListener {
    /**
     * -1 means no saved position. onHomePressed sets it, and the next resume seeks there and
     * resets it.
     */
    private int position = -1;
    private VideoView videoView;
    private HomeWatcher homeWatcher;
    private PowerManager.WakeLock wakeLock;
    private CheckBox sound;
    private int volume;
    private PopupWindow popupWindow;


    @Override
    public void initToolBar() {

        super.initToolBar();
        removeTopbanner();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.full_video_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        videoView = (VideoView) findViewById(R.id.full_video);
        if (videoView == null) {
            return;
        }

        // Saves the current volume into volume before muting, so recoverSound can bring it back.
        noSound();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoView.setLayoutParams(layoutParams);

        videoView.setZOrderOnTop(true);
        videoView.setOnPreparedListener(this);

        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // The lock is not reference counted, so one release drops it however many times onResume
        // acquired it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "full_video");
        wakeLock.setReferenceCounted(false);
        videoView.setOnCompletionListener(this);
        homeWatcher = new HomeWatcher(getActivity());
        homeWatcher.setOnHomePressedListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        wakeLockAcquire();
        videoViewResumrFromBackground();
        videoViewResume();
        homeWatcherStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        wakeLockRelease();
        videoViewPause();
        homeWatcherStop();
    }

    @Override
    public void onHomePressed() {
        if (videoView != null) {
            position = videoView.getCurrentPosition();
        }

    }

    @Override
    public void onHomeLongPressed() {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        recoverSound();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", 0);
        JumpUtils.toMainActivity(getActivity(), bundle);
    }


    @Override
    public void wakeLockAcquire() {
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    @Override
    public void wakeLockRelease() {
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    public void homeWatcherStart() {
        if (homeWatcher != null) {
            homeWatcher.startWatch();
        }
    }

    @Override
    public void homeWatcherStop() {
        if (homeWatcher != null) {
            homeWatcher.stopWatch();
        }
    }

    @Override
    public void videoViewResume() {
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void videoViewResumrFromBackground() {
        // Seeks only when a home press saved a position, then clears it so later resumes just
        // continue playback.
        if (videoView != null && -1 != position) {
            videoView.seekTo(position);
            position = -1;
        }
    }

    @Override
    public void videoViewPause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void noSound() {
        volume = AdjustUtils.getInstanceForSound().getCurrerntVolume();
        AdjustUtils.getInstanceForSound().adjustVolum(0);
    }

    @Override
    public void recoverSound() {
        AdjustUtils.getInstanceForSound().adjustVolum(volume);
    }

    @Override
    public void changStatus(boolean checked) {
        if (sound != null) {
            sound.setChecked(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return sound != null && sound.isChecked();
    }


    /**
     * Builds the checkbox and popup only the first time, pinned to the top right of the root view.
     * It is offset by half of dip2px(30) horizontally and the full value vertically. The box
     * starts unchecked, matching the muted start.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (sound == null) {
            try {
                sound = new CheckBox(getActivity());
                sound.setBackgroundDrawable(null);
                sound.setButtonDrawable(R.drawable.full_video_sound_bg);
                sound.setOnCheckedChangeListener(this);
                popupWindow = new PopupWindow(sound, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int dip2px = DisplayUtils.dip2px(30);
                popupWindow.showAtLocation((View) findViewById(R.id.full_video_root), Gravity.RIGHT | Gravity.TOP, dip2px / 2, dip2px);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            recoverSound();
        } else {
            noSound();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return AdjustUtils.getInstanceForSound().onAdjustVolum(keyCode, event, this);
    }

    /**
     * Called with the level a volume key would produce. A positive level while unchecked only
     * ticks the box, which fires onCheckedChanged and restores the saved volume, without storing
     * the new level. For example, when muted at volume 0, pressing volume up gives 1 and restores
     * the earlier level. A level of 0 or less unticks a ticked box, which mutes, and then the
     * level itself is stored.
     */
    @Override
    public void onResult(int newVolum) {
        if (newVolum > 0) {
            if (!isChecked()) {
                changStatus(true);
                return;
            }
        } else {
            if (isChecked()) {
                changStatus(false);
            }
        }
        volume = newVolum;
    }

    /**
     * Dismisses the popup and restores the stored volume even when playback did not finish.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        recoverSound();
    }
}
