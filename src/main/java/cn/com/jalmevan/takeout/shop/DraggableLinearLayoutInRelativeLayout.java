/*
 * Moves a LinearLayout by translation. onInterceptTouchEvent records the down point and the
 * current translation. It takes the gesture away from the children only after the finger passes
 * the touch slop, so shorter touches still reach them. onTouchEvent then shifts the view by the
 * finger's raw offset from the down point, clamped to the parent's bounds.
 */
package cn.com.jalmevan.takeout.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A floating strip that the user can drag about inside its parent; a tap without a drag still
 * reaches the click listeners.
 */
public class DraggableLinearLayoutInRelativeLayout extends LinearLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DraggableLinearLayoutInRelativeLayout(Context context) {
        this(context, null);
    }

    public DraggableLinearLayoutInRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableLinearLayoutInRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is the system's distance, in pixels, a finger may move before a touch counts as a
        // drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during the drag,
                // and coordinates local to it would shift with it.
                downX = ev.getRawX();
                downY = ev.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                // The flag is reset on each new gesture, so a tap after a drag is not intercepted.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View parent = (View) getParent();
            float x = startX + ev.getRawX() - downX;
            float y = startY + ev.getRawY() - downY;
            if (parent != null) {
                // This keeps the view's edges inside the parent. For example, with left 20 and
                // right 120 in a parent 300 wide, x may range from -20 to 180.
                x = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), x));
                y = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), y));
            }
            setTranslationX(x);
            setTranslationY(y);
            return true;
        }
        // Actions other than a move, such as down and up, get LinearLayout's default handling.
        return super.onTouchEvent(ev);
    }
}
