/*
 * Keeps one header view drawn over the top of the list, outside the normal children. The view is
 * taken from the header update listener when that listener is set. It is measured, laid out at the
 * list's top-left corner, and painted after the rows in dispatchDraw. The list registers itself as
 * its own scroll listener, so on every scroll over a non-empty list it asks the listener to refill
 * the header for the group of the first visible row, then measures it again. A scroll listener set
 * from outside is kept and called after that work.
 */
package cn.com.jalmevan.widget.pinned;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * Expandable list that keeps the header of the group at its top pinned above the rows; the header
 * view and its content come from the header update listener (usually the adapter).
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        /**
         * The pinned header view, made once.
         */
        View getPinnedHeader();

        /**
         * Fills the header for the group; -1 when no group is at the top.
         */
        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    private View mHeaderView;
    private OnHeaderUpdateListener mHeaderUpdateListener;
    private OnScrollListener mScrollListener;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        // Goes through super, because the override below only stores an outside listener; calling
        // it here would never register this list with AbsListView.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stored, not registered. onScroll and onScrollStateChanged forward to it.
        mScrollListener = l;
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        // getPinnedHeader is called only here, so replacing the listener also replaces the header
        // view, and null removes both.
        mHeaderView = listener == null ? null : listener.getPinnedHeader();
        requestRefreshHeader();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // Gives the header a size in each measure pass, even before requestRefreshHeader has
            // run with a known width.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows so that it covers them. An empty list, or a header that is not
        // VISIBLE, draws no header.
        if (mHeaderView != null && mHeaderView.getVisibility() == VISIBLE && getChildCount() > 0) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    public void requestRefreshHeader() {
        if (mHeaderView == null || mHeaderUpdateListener == null) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        // Turns the flat position of the first visible row into its packed position, then takes
        // its group index.
        int groupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        mHeaderUpdateListener.updatePinnedHeader(mHeaderView, groupPos);
        // Exact list width with unspecified height, so the header spans the list and takes the
        // height its content needs.
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Empty lists skip the refresh, but the outside listener is still called.
        if (totalItemCount > 0) {
            requestRefreshHeader();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
