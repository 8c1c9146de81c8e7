/*
 * Shows elapsed time as HH:MM:SS, either fixed or counting up once a second. Both setTime
 * overloads turn milliseconds into whole seconds and show a fixed text for a day or more.
 * Otherwise status 5, or isStartTime false, shows the value once. Any other case posts the count
 * runnable, which adds a second, redraws and reposts itself until stopCount or a detach removes
 * it.
 */
package cn.com.jalmevan.server.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountTimeView extends AppCompatTextView {

    private int time;//时间：s
    private Handler mHandler;

    public CountTimeView(Context context) {
        super(context);
    }

    public CountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置时间：超过一天只显示文字，状态为5时只显示时间，否则开始计时
     *
     * @param lTime 时间：ms
     */
    public void setTime(long lTime, int status) {
        this.time = (int) (lTime / 1000);
        if (mHandler == null)
            mHandler = new Handler();
        // 86,400 s is 24 hours, the first value that gets the fixed text, and no count is started
        // in that case.
        if (time / 3600 >= 24) {
            setText("超过一天");
            return;
        }

        if (status == 5) {
            setText(parseTime(this.time));
        } else {
            startCount();
        }
    }

    /**
     * Same flow as the status overload, with false taking the place of status 5.
     */
    public void setTime(long lTime, boolean isStartTime) {
        this.time = (int) (lTime / 1000);
        if (mHandler == null)
            mHandler = new Handler();
        if (time / 3600 >= 24) {
            setText("超过一天");
            return;
        }

        if (!isStartTime) {
            setText(parseTime(this.time));
        } else {
            startCount();
        }
    }

    /**
     * 开始计时
     */
    void startCount() {
        if (mHandler != null) {
            mHandler.removeCallbacks(count);
            mHandler.post(count);
        }
    }

    /**
     * 停止计时
     */
    void stopCount() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private Runnable count = new Runnable() {
        @Override
        public void run() {
            // Incremented before display, so a start of 59 s first shows 00:01:00.
            time++;
            setText(parseTime(time));
            mHandler.postDelayed(this, 1000);
        }
    };

    private String parseTime(int s) {
        // Hours are not wrapped at 24. For example, 3725 s gives 1, 2 and 5, shown as 01:02:05,
        // and a running count keeps going past a day.
        int h = s / 3600;
        int m = (s % 3600) / 60;
        int se = s % 60;
        return showTime(h) + ":" + showTime(m) + ":" + showTime(se);
    }

    private String showTime(int i) {
        if (i < 10) {
            return 0 + "" + i;
        }
        return i + "";
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCount();
    }
}
