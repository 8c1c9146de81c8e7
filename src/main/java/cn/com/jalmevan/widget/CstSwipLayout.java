/*
 * Lets the user drag the last child sideways over the first, uncovering at most the first child's
 * width. onInterceptTouchEvent records the down point and takes the gesture once the horizontal
 * move passes the touch slop. onTouchEvent then moves the content with the finger, clamped between
 * minus the menu width and 0, and on release snaps it open or closed. downX, startTranslation and
 * dragging are shared by both methods within one gesture.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose content (the last child) slides left to show the menu under it (the first child,
 * at the right end); close() slides it back.
 */
public class CstSwipLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float startTranslation;
    private boolean dragging;

    public CstSwipLayout(Context context) {
        this(context, null);
    }

    public CstSwipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int menuWidth() {
        // With a single child there is no menu, so the width is 0 and the content cannot move.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public void open() {
        View content = content();
        if (content != null) {
            content.animate().translationX(-menuWidth()).setDuration(150).start();
        }
    }

    public void close() {
        View content = content();
        if (content != null) {
            content.animate().translationX(0).setDuration(150).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Starting from the current offset lets a drag on an already open row continue
                // from where it is.
                startTranslation = content() == null ? 0 : content().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Stops a scrolling parent from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = content.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                // The finger's travel is added to the start offset: with a 200 px menu, opened at
                // -200 and moved 50 px right, t is -150; the clamp keeps it within -200 to 0.
                float t = startTranslation + ev.getX() - downX;
                content.setTranslationX(Math.max(-menuWidth(), Math.min(0, t)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opens only after a real drag past half the menu (below -100 for 200 px); a tap
                // or a shorter drag closes.
                if (dragging && content.getTranslationX() < -menuWidth() / 2f) {
                    open();
                } else {
                    close();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
