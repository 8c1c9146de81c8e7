/*
 * A PagerSnapHelper attached in the constructor makes each fling or drag end on one item. When
 * scrolling stops, a scroll listener asks the helper which item it snapped to. If that item
 * differs from currentPosition, the listener updates it and tells each page listener, in the order
 * they were added. smoothScrollToPosition updates and notifies at once, so the idle callback at
 * the end of that scroll finds the same position and stays silent. currentPosition is the only
 * shared state and starts at 0.
 */
package cn.com.jalmevan.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler view that pages: after a fling or drag it settles on one whole item, and the page
 * listeners hear the page it settled on.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void onPageChanged(int oldPosition, int newPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangedListener> listeners = new ArrayList<>();
    /**
     * Starts at 0, so settling on the first item sends no change.
     */
    private int currentPosition;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Without a layout manager no snap view can be found, so nothing is reported.
                if (newState == SCROLL_STATE_IDLE && getLayoutManager() != null) {
                    View snap = snapHelper.findSnapView(getLayoutManager());
                    if (snap != null) {
                        int position = getLayoutManager().getPosition(snap);
                        // Only a real change notifies; settling again on the same page is silent.
                        if (position != currentPosition) {
                            // The old value is kept before currentPosition is overwritten, so
                            // listeners get both positions.
                            int old = currentPosition;
                            currentPosition = position;
                            for (OnPageChangedListener l : listeners) {
                                l.onPageChanged(old, position);
                            }
                        }
                    }
                }
            }
        });
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // The new position is recorded and announced when the scroll starts, not when it ends, so
        // callers see currentPosition at the target straight away.
        super.smoothScrollToPosition(position);
        if (position != currentPosition) {
            int old = currentPosition;
            currentPosition = position;
            for (OnPageChangedListener l : listeners) {
                l.onPageChanged(old, position);
            }
        }
    }
}
