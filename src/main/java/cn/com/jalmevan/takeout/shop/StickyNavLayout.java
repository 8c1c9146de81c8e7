/*
 * Measures every child except the last as a stack of top cards, and the last as a pager exactly
 * the layout's given height. The whole layout then scrolls by up to the cards' total height. Once
 * the finger passes touchSlop, moves that can still scroll the cards are consumed by the layout
 * after one CANCEL to the children. The first move it cannot use hands the gesture back with a
 * synthetic DOWN.
 */
package cn.com.jalmevan.takeout.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * The shop's order page: cards on top (VIP, check-in, group-buy) and the goods pager below, which
 * keeps the whole height; a drag up scrolls the cards away before the goods list scrolls, a drag
 * down brings them back.
 */
public class StickyNavLayout extends LinearLayout {
    private final int touchSlop;
    private int topHeight;
    private float lastY;
    private float downY;
    private boolean dragging;
    /**
     * True while the layout has taken the drag from the children.
     */
    private boolean consuming;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        topHeight = 0;
        // Stops before the last child, which is the pager. Hidden cards are skipped and add no
        // height.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            topHeight += child.getMeasuredHeight();
        }
        if (getChildCount() > 0) {
            View pager = getChildAt(getChildCount() - 1);
            // Set before super.onMeasure so LinearLayout measures the pager at the full given
            // height. For example, 1600 given with cards of 300 and 200 gives topHeight 500, a
            // 2100 layout and a scroll range of 0..500.
            pager.getLayoutParams().height = height;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + topHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = y;
                dragging = false;
                consuming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - y;
                lastY = y;
                if (!dragging && Math.abs(downY - y) > touchSlop) {
                    dragging = true;
                }
                // A downward drag pulls the cards back whenever any of them is scrolled away.
                // Where the goods list stands is not checked.
                if (dragging && ((dy > 0 && getScrollY() < topHeight) || (dy < 0 && getScrollY() > 0))) {
                    if (!consuming) {
                        consuming = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // A positive dy is an upward move, and scrollTo clamps the step to
                    // 0..topHeight.
                    scrollBy(0, (int) dy);
                    return true;
                }
                if (consuming) {
                    consuming = false;
                    // The synthetic DOWN restarts the children's gesture at the current point,
                    // because they were cancelled when the layout took over.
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
        super.scrollTo(x, Math.max(0, Math.min(topHeight, y)));
    }
}
