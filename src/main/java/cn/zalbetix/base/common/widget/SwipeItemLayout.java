/*
 * Lets a row slide left over its action views as the finger drags it, then animates the row fully
 * open or fully closed on release. Only the last child moves, through translationX; the others
 * stay laid out at the right edge beneath it. onInterceptTouchEvent claims the gesture once the
 * finger passes the touch slop, and onTouchEvent then tracks each move and decides on release. The
 * opened flag changes only when an animation ends, and the delegate hears of openings, closings
 * and the start of an opening drag.
 */
package cn.zalbetix.base.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Row that slides left to show the actions behind it. The last child is the row's face; the
 * children before it are the actions, laid out at the right edge under it. A left swipe past
 * half the actions' width opens it; tapping or swiping back closes it.
 */
public class SwipeItemLayout extends FrameLayout {

    public interface SwipeItemLayoutDelegate {
        void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout);

        void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout);

        void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout);
    }

    /**
     * Distance in pixels that a finger must move sideways before the row takes the gesture away
     * from its children.
     */
    private final int touchSlop;
    private SwipeItemLayoutDelegate delegate;
    /**
     * downX is where the gesture started and is used for the slop test; lastX is the previous
     * event's X, so each move shifts the face only by the change since then.
     */
    private float downX;
    private float lastX;
    private boolean dragging;
    private boolean opened;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(SwipeItemLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Children are drawn in order, so the last one covers the actions. Returns null when the
     * layout is empty.
     */
    private View face() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /**
     * Width of the actions behind the face.
     */
    private int actionWidth() {
        // Adds up the measured widths of every child except the last. With zero or one child the
        // sum is 0, so the face cannot move. For example, actions of 80 and 100 px give 180.
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super, so these positions replace FrameLayout's. Actions are placed leftward
        // from the right edge, starting with the one just before the face: with width 400 and
        // actions of 80 (index 0) and 100 (index 1), index 1 spans 300–400 and index 0 spans
        // 220–300.
        int x = right - left;
        for (int i = getChildCount() - 2; i >= 0; i--) {
            View action = getChildAt(i);
            action.layout(x - action.getMeasuredWidth(), 0, x, action.getMeasuredHeight());
            x -= action.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down event itself is still passed to the children, so taps on the face keep
            // working until a drag is detected.
            downX = lastX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            // Once the row has claimed a horizontal drag, this stops the parent, such as a
            // scrolling list, from taking the gesture back.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Fires only while the row is closed. It fires at most once per drag, because after
            // this returns true the rest of the gesture goes to onTouchEvent.
            if (!opened && delegate != null) {
                delegate.onSwipeItemLayoutStartOpen(this);
            }
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View face = face();
        if (face == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Returning true keeps the rest of the gesture coming here when no child took the
                // down.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                lastX = ev.getX();
                // The offset is clamped to the range from minus actionWidth to 0. With 180 px of
                // actions, an offset of -150 plus dx -50 stops at -180, and -20 plus dx +200 stops
                // at 0.
                float tx = Math.max(-actionWidth(), Math.min(0, face.getTranslationX() + dx));
                face.setTranslationX(tx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release without a drag on an open row closes it, so a tap closes the row.
                // Otherwise the row snaps by the halfway rule: with 180 px of actions, a 100 px
                // reveal opens it and an 80 px reveal closes it.
                if (!dragging && opened) {
                    closeWithAnim();
                } else if (-face.getTranslationX() > actionWidth() / 2f) {
                    openWithAnim();
                } else {
                    closeWithAnim();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void openWithAnim() {
        animateTo(-actionWidth(), true);
    }

    public void closeWithAnim() {
        animateTo(0, false);
    }

    private void animateTo(int target, final boolean open) {
        View face = face();
        if (face == null) {
            return;
        }
        // Animates for 200 ms. The flag is updated only in the end action, and the delegate is
        // told only when the state really changes, so closing a row that is already closed is
        // silent.
        face.animate().translationX(target).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                boolean changed = opened != open;
                opened = open;
                if (changed && delegate != null) {
                    if (open) {
                        delegate.onSwipeItemLayoutOpened(SwipeItemLayout.this);
                    } else {
                        delegate.onSwipeItemLayoutClosed(SwipeItemLayout.this);
                    }
                }
            }
        }).start();
    }
}
