/*
 * Inflates a banner video control bar with a seek bar, a play/pause button and labels for the
 * current and total time, and forwards user input to the MediaControlImpl listener set through
 * setmMediaControl. A seek bar drag is reported as a start code, then a seek code for each
 * user-driven change, then a stop code; button clicks become onPlayTurn. The player pushes its
 * state back through setProgressBar, the time setters, setPlayState and playFinish, which only
 * update the views.
 */
package cn.com.telsalia.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.bravenix.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CstBannerVideoController extends FrameLayout implements IPlayType, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Event codes passed as the first argument of onProgressTurn; the drag start and stop events
     * always send a progress of 0.
     */
    private static class MediaType {
        private static final int SEEK_TO = 4;
        private static final int START_DRAG = 3;
        private static final int STOP_DRAG = 5;
    }

    private ImageView centerPlay;
    private RelativeLayout controllerLayout;

    private ImageView ivPause;

    private SeekBar seekBar;

    private TextView tvCurrentTime, tvTime, tvTotalTime;

    private ImageView ivPlay;

    private MediaControlImpl mediaControl;

    public CstBannerVideoController(Context context) {
        super(context);
        init(context);
    }

    public CstBannerVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CstBannerVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor runs this, so the child views and listeners exist before any setter is
     * called.
     */
    private void init(Context context) {
        inflate(context, R.layout.cst_banner_video_controller, this);

        seekBar = (SeekBar) findViewById(R.id.yjj_media_controller_progress);
        controllerLayout = (RelativeLayout) findViewById(R.id.yjj_click_layout);
        tvCurrentTime = (TextView) findViewById(R.id.yjj_current_time);
        tvTotalTime = (TextView) findViewById(R.id.yjj_total_time);
        ivPlay = (ImageView) findViewById(R.id.yjj_pause);
        seekBar.setOnSeekBarChangeListener(this);
        ivPlay.setOnClickListener(this);
    }

    public void setmMediaControl(MediaControlImpl mControl) {
        mediaControl = mControl;
    }

    /**
     * 进度改变的时候回调，仅处理用户拖动引起的改变
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, as in setProgressBar or playFinish, arrives with fromUser false
        // and is not forwarded, so the player's own updates never trigger a seek.
        if (fromUser && mediaControl != null) {
            mediaControl.onProgressTurn(MediaType.SEEK_TO, progress);
        }
    }

    /**
     * 手指开始拖动Seek的时候回调
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (null != mediaControl) {
            mediaControl.onProgressTurn(MediaType.START_DRAG, 0);
        }
    }

    /**
     * 手指停止拖动Seek的时候回调
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (null != mediaControl) {
            mediaControl.onProgressTurn(MediaType.STOP_DRAG, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the play button registers this click listener, so its id is the one case handled.
        int i = v.getId();
        if (i == R.id.yjj_pause) {
            mediaControl.onPlayTurn();

        }

    }

    public interface MediaControlImpl {
        /**
         * 播放暂停事件的监听
         */
        void onPlayTurn();

        /**
         * 拖动进度条事件的监听
         */
        void onProgressTurn(int what, int progress);
    }

    public void setPlayState(int state) {
        // A state of 2 shows the play icon and any other value shows the pause icon; playFinish
        // passes 2.
        ivPlay.setImageResource(state == 2 ? R.drawable.video_play : R.drawable.video_pause);
    }

    public void setTvTotalTime(long duration) {
        tvTotalTime.setText("/" + getPlayTime(duration));
    }

    public void setTvCurrentTime(long through) {
        tvCurrentTime.setText(getPlayTime(through));
    }

    /**
     * 得到播放时间转化的格式: mm:ss
     */
    private String getPlayTime(long millis) {
        return millis > 0 ? formatPlayTime(millis) : "00:00";
    }

    /**
     * The value is formatted as a Date in the default time zone and only minutes and seconds are
     * printed. In a zone offset by whole hours, 65000 ms shows 01:05, and the minutes wrap every
     * hour, so 3725000 ms shows 02:05.
     */
    private String formatPlayTime(long millis) {
        String pattern = "mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date dateTime = new Date(millis);
        return formatter.format(dateTime);
    }

    /**
     * bufferProgress  已经缓冲多少
     * progress  已经播放了多少
     *
     * @param progress       进度
     * @param bufferProgress 缓存
     */
    public void setProgressBar(int progress, int bufferProgress) {
        // Both values are clamped to the range 0 through 100, so -5 becomes 0 and 130 becomes 100;
        // the secondary progress draws the buffered part.
        progress = progress < 0 ? 0 : progress;
        progress = progress > 100 ? 100 : progress;
        bufferProgress = bufferProgress < 0 ? 0 : bufferProgress;
        bufferProgress = bufferProgress > 100 ? 100 : bufferProgress;
        seekBar.setProgress(progress);
        seekBar.setSecondaryProgress(bufferProgress);

    }

    /**
     * Resets the bar to the start: the progress and current time go to zero, the total time shows
     * the given duration, and the button switches to the play icon.
     */
    public void playFinish(int duration) {
        seekBar.setProgress(0);
        setTvCurrentTime(0);
        setTvTotalTime(duration);
        setPlayState(2);
    }

}
