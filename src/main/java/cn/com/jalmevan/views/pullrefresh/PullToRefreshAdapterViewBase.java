/*
 * Adapts the pull checks to an AbsListView and passes adapter, click and scroll setters through to
 * the wrapped list. A pull from the start is allowed only when the first row is visible and not
 * scrolled above the list's top padding. A pull from the end is allowed only when the last row is
 * visible and fits inside the list's height. An empty list allows pulls in either direction.
 */
package cn.com.jalmevan.views.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * The pull-to-refresh frame of a list: pulls count at the list's first and last rows.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mRefreshableView.setOnScrollListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // With no rows there is nothing to scroll, so a pull is allowed right away.
        if (mRefreshableView.getCount() == 0) {
            return true;
        }
        View first = mRefreshableView.getChildAt(0);
        // A null first child (no rows laid out yet) counts as being at the top.
        return mRefreshableView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= mRefreshableView.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        int count = mRefreshableView.getCount();
        if (count == 0) {
            return true;
        }
        int lastVisible = mRefreshableView.getLastVisiblePosition();
        // The last attached child is the lowest row on screen.
        View last = mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1);
        // Example: 20 rows with row 19 visible and its bottom at 800 in an 800 px list passes; a
        // bottom at 810 means the row is cut off and fails.
        return lastVisible >= count - 1 && (last == null || last.getBottom() <= mRefreshableView.getHeight());
    }
}
