/*
 * Makes the header and the pages scroll as one block by moving this view's own scroll offset
 * between 0 and maxY, which is how much of the header may be hidden. onMeasure makes the view
 * taller than its parent by maxY, so the pages still fill the space when the header is scrolled
 * away. dispatchTouchEvent decides on each move whether the drag scrolls this view or goes to the
 * children, cancelling and restarting the children's gesture at each switch. Scroll changes, from
 * drags or from smoothScrollTo, update the refresh layout's enabled state and notify the scroll
 * listener.
 */
package cn.com.telsalia.widget.headerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A header (the first child) above a pager of pages (the second child). Dragging up first scrolls
 * the header away, down to topOffset px of it; then the current page's content scrolls. Dragging
 * down scrolls the header back once the content is at its top. The refresh layout is only enabled
 * while the header is fully shown and the content is at its top.
 */
public class HeaderViewPager extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public interface OnTochUpListener {
        void onTouchUp(int currentY, int maxY);
    }

    private final HeaderScrollHelper scrollHelper = new HeaderScrollHelper();
    private final Scroller scroller;
    /**
     * Distance in px a finger must move from the down point before a drag scrolls this view.
     */
    private final int touchSlop;
    private int topOffset;
    private int maxY;
    /**
     * lastY gives the step of each move; downY is kept so the touch slop is tested against the
     * whole distance.
     */
    private float lastY;
    private float downY;
    private boolean dragging;
    /**
     * Set while the children have been sent a cancel for the current gesture, so a fresh down can
     * be replayed when the drag is handed back to them.
     */
    private boolean childCancelled;
    private SwipeRefreshLayout swipeRefreshLayout;
    private OnScrollListener onScrollListener;
    private OnTochUpListener onTochUpListener;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer scrollableContainer) {
        scrollHelper.setCurrentScrollableContainer(scrollableContainer);
        updateRefreshEnable();
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        updateRefreshEnable();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnTochUpListener(OnTochUpListener onTochUpListener) {
        this.onTochUpListener = onTochUpListener;
    }

    public int getMaxY() {
        return maxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header != null) {
            // The header gets an unspecified height, so it is measured at its full height whatever
            // the parent allows.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            // Example: a 600px header with topOffset 100 gives maxY 500; a topOffset larger than
            // the header gives 0.
            maxY = Math.max(0, header.getMeasuredHeight() - topOffset);
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a 1000px parent height and maxY 500 make this view 1500px, so after scrolling
        // 500px the pages below the header still reach the bottom.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running smoothScrollTo, so the finger takes over at the
                // current offset.
                scroller.abortAnimation();
                lastY = downY = y;
                dragging = false;
                childCancelled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive when the finger moves up.
                float dy = lastY - y;
                lastY = y;
                if (!dragging && Math.abs(downY - y) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    boolean up = dy > 0;
                    // Upward drags hide the header up to maxY. Downward drags reveal it only while
                    // the current page's content reports that it is at its top.
                    if ((up && getScrollY() < maxY) || (!up && getScrollY() > 0 && scrollHelper.isTop())) {
                        scrollBy(0, (int) dy);
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // The children get a cancel so they drop the gesture instead of scrolling
                        // or clicking as well; returning true keeps this move from them.
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        childCancelled = true;
                        return true;
                    }
                    if (childCancelled) {
                        // Once this view can't scroll further, the children get a synthetic down
                        // at this point, so their scrolling starts from here. For example, a list
                        // takes over as soon as the header is fully hidden.
                        MotionEvent down = MotionEvent.obtain(ev);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.dispatchTouchEvent(down);
                        down.recycle();
                        childCancelled = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onTochUpListener != null) {
                    // Reports the offset at release or cancel; the event still goes on to the
                    // children.
                    onTochUpListener.onTouchUp(getScrollY(), maxY);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps every scroll to 0..maxY, including the scrollBy calls made during drags.
        super.scrollTo(x, Math.max(0, Math.min(maxY, y)));
    }

    public void smoothScrollTo(int x, int y) {
        int target = Math.max(0, Math.min(maxY, y));
        // The Scroller only computes positions. invalidate makes the view redraw, and each redraw
        // calls computeScroll for the next step.
        scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), target - getScrollY());
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // super.scrollTo skips the clamp, which still holds because smoothScrollTo clamps the
            // target.
            super.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, maxY);
        }
        // Every offset change checks refresh again, since refresh may only start when the header
        // is fully shown.
        updateRefreshEnable();
    }

    private void updateRefreshEnable() {
        if (swipeRefreshLayout != null) {
            // Refresh is enabled only at offset 0 with the content at its top, so a downward pull
            // reveals the header before it can start a refresh.
            swipeRefreshLayout.setEnabled(getScrollY() == 0 && scrollHelper.isTop());
        }
    }
}
