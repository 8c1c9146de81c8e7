/*
 * Scroll listener for a RecyclerView that sits inside a CstSwipeRefreshLayout. On each scroll step
 * it records the last visible adapter position, enables the refresh layout only when
 * RecyclerViewUtils.isTop reports the list at its top, and passes the position to
 * onLastVisiblePosition. When scrolling settles, it calls onLoadNextPage if the last row is on
 * screen. Both hooks are empty here, for subclasses to fill.
 */
package cn.com.jalmevan.widget.pullrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener of the pull lists: reports the last visible position on every scroll and asks
 * for the next page (onLoadNextPage) when the list comes to rest at its end. The refresh layout is
 * only enabled while the list is at its top.
 */
public class CstRecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
    private final CstSwipeRefreshLayout swipeRefreshLayout;
    private int lastVisibleItemPosition;

    public CstRecyclerViewOnScrollListener(CstSwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        lastVisibleItemPosition = findLastVisiblePosition(recyclerView.getLayoutManager());
        if (swipeRefreshLayout != null) {
            // With refresh disabled away from the top, a downward drag in mid-list scrolls the
            // list and does not start a pull.
            swipeRefreshLayout.setEnabled(RecyclerViewUtils.isTop(recyclerView));
        }
        onLastVisiblePosition(lastVisibleItemPosition);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Example: 20 items with row 19 visible gives 19 >= 19, so a load is requested. An empty
        // list has no children and never loads. Every settle at the end calls the hook again, so
        // it has to ignore repeats while a page is loading.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleItemCount > 0
                && findLastVisiblePosition(layoutManager) >= totalItemCount - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            // One last position per span; the largest of them is taken. With no spans the result
            // stays -1.
            int[] positions = manager.findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : positions) {
                max = Math.max(max, p);
            }
            return max;
        }
        // Any other layout manager gives -1, so the end test fails whenever the list has items.
        return -1;
    }

    /**
     * The list rests at its end.
     */
    public void onLoadNextPage(View view) {
    }

    public void onLastVisiblePosition(int position) {
    }
}
