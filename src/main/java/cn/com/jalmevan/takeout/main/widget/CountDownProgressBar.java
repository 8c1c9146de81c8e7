/*
 * Draws a countdown as a ring arc with a seconds label. setDuration fixes an end time on the
 * uptime clock and posts a ticker every 100 ms. Each tick recomputes the time left from that end
 * time instead of subtracting a step, so late ticks do not drift, and then redraws. When the time
 * left reaches 0, the listener is cleared and then called, so it fires at most once per
 * setDuration. Detaching from the window drops any pending tick.
 */
package cn.com.jalmevan.takeout.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that empties as a countdown runs, with the seconds left in the middle; calls its listener
 * once when the time is up.
 */
public class CountDownProgressBar extends View {
    /**
     * This is the tick period in milliseconds. The ring shrinks on each tick, while the label
     * changes only once a second.
     */
    private static final long TICK = 100;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * maxValue starts at 1 and is kept at least 1, so the sweep in onDraw never divides by zero.
     */
    private int maxValue = 1;
    private long endTime;
    private long left;
    private OnFinishListener onFinishListener;

    public interface OnFinishListener {
        void onFinish();
    }

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // The value is clamped at 0, so a late tick never draws a negative arc.
            left = Math.max(0, endTime - SystemClock.uptimeMillis());
            invalidate();
            if (left > 0) {
                postDelayed(this, TICK);
            } else if (onFinishListener != null) {
                OnFinishListener listener = onFinishListener;
                // The listener is cleared before it is called, so a listener that starts a new
                // countdown keeps its new listener.
                onFinishListener = null;
                listener.onFinish();
            }
        }
    };

    public CountDownProgressBar(Context context) {
        this(context, null);
    }

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8);
        ringPaint.setColor(Color.parseColor("#FFDF00"));
        textPaint.setColor(Color.parseColor("#212121"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36);
    }

    /** The whole time in milliseconds, which a full ring stands for. */
    public void setMaxValue(int maxValue) {
        // For example, 0 or -5 become 1.
        this.maxValue = Math.max(1, maxValue);
    }

    /** Starts counting down the given milliseconds. */
    public void setDuration(int millis, OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
        endTime = SystemClock.uptimeMillis() + millis;
        left = millis;
        // This drops any tick left from an earlier countdown, so two tickers never run at once.
        removeCallbacks(ticker);
        postDelayed(ticker, TICK);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = ringPaint.getStrokeWidth();
        oval.set(pad, pad, getWidth() - pad, getHeight() - pad);
        // The arc starts at the top (-90°) and sweeps clockwise. For example, 4500 ms left of a
        // max of 10000 sweeps 162°.
        canvas.drawArc(oval, -90, 360f * left / maxValue, false, ringPaint);
        // The seconds are rounded up: 4500 ms shows 5s, 1 ms shows 1s, and only 0 shows 0s. The
        // baseline is lowered by a third of the text size so the label sits near the middle.
        canvas.drawText((left + 999) / 1000 + "s", getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
    }
}
