/*
 * Makes a vertical LinearLayout scroll itself by the height of its first child before the inner
 * content takes the drag. onMeasure sets maxY to that child's height and makes the layout that
 * much taller. dispatchTouchEvent decides, move by move, whether the layout or its children
 * consume the drag, and scrollTo clamps the offset to 0..maxY. The listener sees every scroll
 * change with the current offset and maxY.
 */
package cn.com.jalmevan.takeout.main.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header (the first child) above tabs and pages: a drag up first scrolls the header away, then
 * the page's list; a drag down brings the header back once the list is at its top.
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    /**
     * During a downward drag, the layout reads only isTop() from this helper. Callers reach it
     * through getHelper.
     */
    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    private int maxY;
    private float lastY;
    private float downY;
    private boolean dragging;
    /**
     * True while this layout owns the drag and the children have been sent a CANCEL.
     */
    private boolean childCancelled;
    private OnScrollListener onScrollListener;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public int getMaxY() {
        return maxY;
    }

    public boolean isSticked() {
        // True once the header is fully scrolled off. scrollTo never goes past maxY, so this
        // amounts to the offset being exactly maxY.
        return getScrollY() >= maxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header != null) {
            // The header is measured with unlimited height, so it takes its natural size whatever
            // the parent allows.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = header.getMeasuredHeight();
        }
        // The layout gets the parent's height plus the header's height, so the remaining children
        // still fill the screen after scrolling by maxY. For example, 1600 given and a 400 header
        // make the layout 2000 tall, with a scroll range of 0..400.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts fresh: nothing is consumed until the finger passes
                // touchSlop.
                lastY = downY = y;
                dragging = false;
                childCancelled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dy means the finger moved up. For example, lastY 500 and y 480 give dy
                // 20, which scrolls the header up by 20.
                float dy = lastY - y;
                lastY = y;
                // Slop is measured from the down point, not from the last move, so a slow drag
                // still starts.
                if (!dragging && Math.abs(downY - y) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    boolean up = dy > 0;
                    // Upward drags scroll the layout until the header is gone. Downward drags
                    // bring the header back only while the helper reports isTop(), so the inner
                    // content scrolls first.
                    if ((up && getScrollY() < maxY) || (!up && getScrollY() > 0 && helper.isTop())) {
                        scrollBy(0, (int) dy);
                        // Children get exactly one CANCEL per takeover, so whatever is under the
                        // finger stops tracking the touch.
                        if (!childCancelled) {
                            childCancelled = true;
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        return true;
                    }
                }
                // When the layout stops taking the drag, a synthetic DOWN lets the children start
                // a new gesture from this point. The real MOVE then follows through super.
                if (childCancelled) {
                    childCancelled = false;
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.dispatchTouchEvent(down);
                    down.recycle();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps the offset. View.scrollBy goes through scrollTo, so a drag step bigger than the
        // remaining range stops at 0 or maxY.
        super.scrollTo(x, Math.max(0, Math.min(maxY, y)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Reports the new offset t; t equal to maxY means the header is fully hidden.
            onScrollListener.onScroll(t, maxY);
        }
    }
}
