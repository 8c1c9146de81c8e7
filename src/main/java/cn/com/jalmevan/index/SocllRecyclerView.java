/*
 * Scrolls itself sideways by a fixed step on a repeating posted callback while started, and stops
 * when stop is called or the view leaves its window.
 */
package cn.com.jalmevan.index;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list that scrolls on by itself a little at a time while started, as the sliding
 * shop strip of the home page does.
 */
public class SocllRecyclerView extends RecyclerView {
    private static final long FRAME = 16;
    /**
     * Two pixels every 16 ms frame comes to about 2 × 1000 / 16 = 125 pixels a second.
     */
    private static final int STEP = 2;
    private boolean running;

    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(STEP, 0);
                postDelayed(this, FRAME);
            }
        }
    };

    public SocllRecyclerView(Context context) {
        super(context);
    }

    public SocllRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SocllRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        // The guard stops a second start from posting a second chain of callbacks, which would
        // double the speed.
        if (!running) {
            running = true;
            postDelayed(scroller, FRAME);
        }
    }

    public void stop() {
        running = false;
        // Removing the pending callback means no further step runs after stopping.
        removeCallbacks(scroller);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
