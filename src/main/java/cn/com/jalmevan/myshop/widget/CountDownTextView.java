/*
 * A text view that counts down, driven by messages on a `Handler`. `onStartCountDown` disables the
 * view and sends the first message. Each message either shows "N秒", schedules the next message
 * after `interval` and decrements `currentTime`, or, once `currentTime` reaches zero, resets
 * through `initState`. The listener gets `onStart`, then `onCountDowning` on every tick, then
 * `onStop`.
 */
package cn.com.jalmevan.myshop.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountDownTextView extends AppCompatTextView{

    private final int SEND_CODE = 1;

    private int maxTime = 60;

    private int interval = 1000;

    private int currentTime = 60;

    private String startText = "获取验证码";

    private OnCountDownListener onCountDownListener;

    /**
     * The no-argument `Handler` binds to the looper of the thread that constructs the view, so the
     * ticks and the text updates run on that thread.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == SEND_CODE){
                // Example: with currentTime 60, the ticks show 60秒 down to 1秒, and the next
                // message finds 0 and stops.
                if(currentTime <= 0){
                    stopCountDown();
                    setText(startText);
                    if(onCountDownListener != null){
                        onCountDownListener.onStop();
                    }
                }else {
                    startCountDown();
                    // The decrement comes after the display, so each tick shows the value before
                    // it is reduced.
                    currentTime --;
                }
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }


    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }


    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }


    public int getMaxTime() {
        return maxTime;
    }


    public void setMaxTime(int maxTime) {
        // Also resets the current value, so the next countdown starts from the new maximum.
        this.setCurrentTime(maxTime);
        this.maxTime = maxTime;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        // Takes seconds but stores milliseconds, and `getInterval` returns milliseconds. Example:
        // `setInterval(2)` stores 2000.
        this.interval = interval * 1000;
    }

    public String getStartText() {
        return startText;
    }

    public void setStartText(String startText) {
        this.startText = startText;
    }

    public void onStartCountDown(){
        this.setEnabled(false);
        // Without this check a second start would launch a parallel chain of ticks, making the
        // countdown run twice as fast.
        if(!handler.hasMessages(SEND_CODE))
            handler.sendEmptyMessage(SEND_CODE);

        if(onCountDownListener != null){
            onCountDownListener.onStart();
        }
    }

    public void onStopCountDown() {
        stopCountDown();
    }

    private void stopCountDown() {
        initState();
    }

    private void startCountDown() {
        setText(currentTime+"秒");
        handler.sendEmptyMessageDelayed(SEND_CODE, interval);
        if(onCountDownListener != null){
            onCountDownListener.onCountDowning(currentTime);
        }
    }

    public void initState(){
        // Removing the pending message breaks the self-rescheduling chain before the view is
        // re-enabled.
        handler.removeMessages(SEND_CODE);
        currentTime = maxTime;
        setEnabled(true);
        setText(startText);
    }

    public interface OnCountDownListener{
        void onStart();

        void onCountDowning(int currentTime);

        void onStop();
    }
}
