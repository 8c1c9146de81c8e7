package cn.com.telsalia.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that counts down once a second from the max time (seconds): while counting it is
 * disabled and the listener gets each second; at the end, or on onStopCountDown, it shows the start
 * text again and is enabled.
 */
public class CstCountDownTextView extends AppCompatTextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int maxTime = 60;
    private int currentTime;
    private boolean counting;
    private String startText;
    private OnCountDownListener onCountDownListener;

    public interface OnCountDownListener {
        void onStart();

        void onCountDowning(int currentTime);

        void onStop();
    }

    public CstCountDownTextView(Context context) {
        super(context);
    }

    public CstCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CstCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public void setStartText(String startText) {
        this.startText = startText;
        if (!counting) {
            setText(startText);
        }
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    public boolean isCounting() {
        return counting;
    }

    public void onStartCountDown() {
        // Drops a pending tick, so a restart never runs two chains that count twice as fast.
        handler.removeCallbacks(tick);
        counting = true;
        currentTime = maxTime;
        setEnabled(false);
        if (onCountDownListener != null) {
            onCountDownListener.onStart();
        }
        // Posted at once, so the first second shows without a delay. With maxTime 60 the view
        // shows 60 down to 1, and the 61st tick, about 60 s later, stops it. With maxTime 0 or
        // less, onStart is followed by onStop at once.
        handler.post(tick);
    }

    public void onStopCountDown() {
        handler.removeCallbacks(tick);
        boolean wasCounting = counting;
        counting = false;
        setEnabled(true);
        if (startText != null) {
            setText(startText);
        }
        // onStop fires only when a count was running, so repeated stops notify once.
        if (wasCounting && onCountDownListener != null) {
            onCountDownListener.onStop();
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (currentTime > 0) {
                if (onCountDownListener != null) {
                    // With a listener set the view leaves its text alone, and the listener has to
                    // show the seconds.
                    onCountDownListener.onCountDowning(currentTime);
                } else {
                    setText(currentTime + "s");
                }
                currentTime--;
                handler.postDelayed(this, 1000);
            } else {
                onStopCountDown();
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks so the main handler no longer holds the detached view.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
