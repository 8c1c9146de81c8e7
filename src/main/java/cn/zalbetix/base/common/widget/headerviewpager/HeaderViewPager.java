/*
 * Turns vertical drags into scrolling of the whole layout, clamped to 0 … maxY, until the header
 * has gone as far as it may; past that, touches go on to the children. onMeasure works out maxY
 * from the header's height. The intercept and touch handlers share downY, lastY and dragging
 * across one gesture, and scrollTo clamps every scroll, including those made by scrollBy. A
 * downward drag brings the header back only when HeaderScrollHelper reports the page set by
 * setCurrentScrollableContainer at its top.
 */
package cn.zalbetix.base.common.widget.headerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that scrolls away (up to the top offset) before
 * the current page (setCurrentScrollableContainer) scrolls, and comes back once that page is at
 * its top again. The listener hears the header's scroll (0 … maxY).
 */
public class HeaderViewPager extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    /**
     * Pixels a finger must move from the down point before a drag is taken from the children.
     */
    private final int touchSlop;
    private HeaderScrollHelper.ScrollableContainer container;
    private OnScrollListener onScrollListener;
    private int topOffset;
    /**
     * Farthest the layout may scroll: header height less topOffset, never below 0; set in
     * onMeasure.
     */
    private int maxY;
    private float downY;
    /**
     * Follows the finger so each move scrolls by the step since the one before, not since the down
     * point.
     */
    private float lastY;
    /**
     * True once this layout owns the gesture; reset on down, up and cancel.
     */
    private boolean dragging;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        this.container = container;
    }

    /**
     * Height of the header that stays when it has scrolled away.
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        // maxY depends on the offset and is only recomputed in onMeasure.
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header != null) {
            // An unspecified height lets the header report its full height whatever space the
            // parent gives.
            measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxY = Math.max(0, header.getMeasuredHeight() - topOffset);
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Children are laid out in the visible height plus maxY. For example, a 300 px header with
        // topOffset 100 gives maxY 200; in a 1000 px view the children get 1200 px, so the pages
        // below the header have 900 px, exactly what is visible once the header has scrolled away.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
        // Reports only the given height, so the extra maxY lies below the visible edge and scrolls
        // into view.
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // downY stays fixed for the slop test, while lastY moves with the drag.
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    boolean up = dy < 0;
                    // Upward drags are taken while the header can still leave; downward ones only
                    // while it is partly gone and the page cannot scroll further up itself.
                    // Otherwise the children keep the gesture for their own content.
                    if ((up && getScrollY() < maxY) || (!up && getScrollY() > 0 && HeaderScrollHelper.isTop(container))) {
                        dragging = true;
                        // Restarting from the current point keeps the slop distance out of the
                        // first scroll step.
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            // A move that reaches this view without interception, as when no child took the down,
            // gets the same slop test here so a drag can still start.
            onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging) {
            // Finger moving up scrolls the content up: from y 500 to 470 gives scrollBy(0, 30).
            scrollBy(0, (int) (lastY - ev.getY()));
            lastY = ev.getY();
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        // Answering true to a down keeps the rest of the gesture coming here when no child took
        // it.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll is kept within the header's range. With maxY 200 and scrollY 190, a 30 px
        // step asks for 220 and stops at 200.
        super.scrollTo(x, Math.max(0, Math.min(maxY, y)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // t is already clamped, so the listener always sees 0 … maxY.
            onScrollListener.onScroll(t, maxY);
        }
    }
}
