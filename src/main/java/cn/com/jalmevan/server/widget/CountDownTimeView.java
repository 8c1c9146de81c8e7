/*
 * Shows a countdown as prefix + remaining whole seconds + suffix. setTime stores the texts and the
 * second count, then posts the count runnable. Each run decrements the count, updates the text and
 * reposts itself a second later until the count reaches 0, and then it notifies the listener.
 * Detaching removes every pending post.
 */
package cn.com.jalmevan.server.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountDownTimeView extends AppCompatTextView {

    private int time;//时间：s
    private Handler mHandler;
    private String preStr, ednStr;
    private OnCountDownListener onCountDownListener;

    public CountDownTimeView(Context context) {
        super(context);
    }

    public CountDownTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置倒计时并开始计时
     *
     * @param lTime  时间：ms
     * @param preStr 前缀文字
     * @param endStr 后缀文字
     */
    public void setTime(long lTime, String preStr, String endStr) {
        this.preStr = preStr;
        this.ednStr = endStr;
        this.time = (int) (lTime / 1000);
        // new Handler() binds to the calling thread's Looper, so setTime must run on a thread that
        // has one.
        if (mHandler == null)
            mHandler = new Handler();
        startCount();
    }

    /**
     * 开始计时
     */
    void startCount() {
        if (mHandler != null) {
            // Removing first stops repeated setTime calls from running two countdown chains at
            // once.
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
            // Decrementing before the first display means 5000 ms shows 4 at once, then reaches 0
            // four seconds later and calls onStop there. Anything under 1000 ms shows -1 and stops
            // at once.
            time--;
            setText(preStr + time + ednStr);
            if (time > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                if (onCountDownListener != null) {
                    onCountDownListener.onStop();
                }
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCount();
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    public interface OnCountDownListener {
        void onStop();
    }
}
