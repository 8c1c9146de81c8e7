/*
 * Turns a list of strings into single-line grey text views inside a ViewFlipper. A self-reposting
 * Runnable on a main-thread Handler calls showNext every 3 seconds. start and stop only post and
 * remove that Runnable, and detaching from the window stops it.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows the texts of an IAutoFlip one at a time, moving on every few seconds while started.
 */
public class AutoFlipTextView extends ViewFlipper {
    private static final long INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AutoFlipTextView(Context context) {
        super(context);
    }

    public AutoFlipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initNews(IAutoFlip data) {
        initNews(data == null ? null : data.getAutoContent());
    }

    public void initNews(List<String> contents) {
        // Old texts are removed first, so a null list or a null IAutoFlip leaves the flipper
        // empty.
        removeAllViews();
        if (contents == null) {
            return;
        }
        for (String content : contents) {
            // Null and empty strings are skipped: ["a", "", "b"] gives two views.
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            TextView textView = new TextView(getContext());
            textView.setText(content);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            addView(textView);
        }
    }

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            // With zero or one child nothing moves, but the Runnable keeps rescheduling itself.
            // Texts added later then start flipping without another start call.
            if (getChildCount() > 1) {
                showNext();
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public void start() {
        // Removing first keeps repeated start calls from running two loops that would flip twice
        // as often.
        handler.removeCallbacks(flip);
        handler.postDelayed(flip, INTERVAL);
    }

    public void stop() {
        handler.removeCallbacks(flip);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before detach keeps the Handler from holding this view and flipping it while it
        // is off screen.
        stop();
        super.onDetachedFromWindow();
    }
}
