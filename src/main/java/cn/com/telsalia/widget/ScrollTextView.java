package cn.com.telsalia.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line notice board: it shows its texts one after another (a new one every three seconds
 * while scrolling), and a tap calls the listener of the text shown.
 */
public class ScrollTextView extends AppCompatTextView {
    private static final long INTERVAL = 3000;

    public interface OnScrollClickListener {
        void onClick();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> texts = new ArrayList<>();
    private final List<OnScrollClickListener> listeners = new ArrayList<>();
    private int current;
    private boolean scrolling;

    /**
     * It posts itself again even with no texts, so it runs until stopTextScroll.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!texts.isEmpty()) {
                show((current + 1) % texts.size());
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A one-line board; longer texts are cut rather than wrapped.
        setSingleLine(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener at the index of the shown text answers. A missing or null one
                // ignores the tap.
                if (current < listeners.size() && listeners.get(current) != null) {
                    listeners.get(current).onClick();
                }
            }
        });
    }

    /**
     * The texts and, at the same indexes, their listeners.
     */
    public void setTextContent(List<String> texts, List<OnScrollClickListener> listeners) {
        this.texts.clear();
        this.listeners.clear();
        if (texts != null) this.texts.addAll(texts);
        if (listeners != null) this.listeners.addAll(listeners);
        // Starts again at the first text but leaves the timer as it is.
        show(0);
    }

    private void show(int index) {
        current = index;
        // With no texts the board shows an empty string.
        setText(index < texts.size() ? texts.get(index) : "");
    }

    public void startTextScroll() {
        // The flag keeps a second call from posting another chain that would switch texts twice as
        // often.
        if (!scrolling) {
            scrolling = true;
            handler.postDelayed(next, INTERVAL);
        }
    }

    public void stopTextScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // After a reattach the board stays still until startTextScroll is called again.
        stopTextScroll();
        super.onDetachedFromWindow();
    }
}
