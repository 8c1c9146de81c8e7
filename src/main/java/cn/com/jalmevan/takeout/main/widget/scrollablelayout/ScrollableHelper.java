package cn.com.jalmevan.takeout.main.widget.scrollablelayout;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Knows the list of the page that ScrollableLayout shows, and whether that list is at its top (so
 * a drag down may bring the header back).
 */
public class ScrollableHelper {

    /** A page under the header: it tells which of its views scrolls. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    /**
     * Null until a page is set, and then isTop reports true.
     */
    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /** Whether the page's list shows its first item at the top (true without a page). */
    public boolean isTop() {
        View view = getScrollableView();
        if (view == null) {
            return true;
        }
        // These views answer from their content; -1 asks whether they can still move up, so false
        // means the first item is at the top.
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView) {
            return !view.canScrollVertically(-1);
        }
        // Any other view counts as at the top when its own scrollY is 0 or less.
        return view.getScrollY() <= 0;
    }

    /** Lets the page's list scroll on by the given speed once the header is gone. */
    public void smoothScrollBy(int velocityY) {
        // A null or other kind of view ignores the fling, and the velocity is dropped.
        View view = getScrollableView();
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).fling(velocityY);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        }
    }
}
