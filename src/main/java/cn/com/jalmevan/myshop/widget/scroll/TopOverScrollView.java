/*
 * Extends OverScrollView so that touches landing on the inherited topView are refused before
 * normal dispatch, and reports each new vertical scroll offset to an optional listener.
 * dispatchTouchEvent tests the raw screen point against topView's on-screen rectangle.
 * onScrollChanged forwards the new offset after the superclass has handled the change.
 */
package cn.com.jalmevan.myshop.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class TopOverScrollView extends OverScrollView {
    private String TAG = "NeScroll";

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
    private OnScrollListener listener;

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public TopOverScrollView(Context context) {
        super(context);
    }

    public TopOverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor installs the logging listener, so views built with the other two
        // constructors log nothing.
        setOnScrollChangeListener(new OverScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(OverScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.d(TAG, "onScrollChange: " + scrollY);
            }
        });
    }

    public TopOverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int rawX = (int) ev.getRawX();    //获取触摸的X坐标
        int rawY = (int) ev.getRawY();    //获取触摸的Y坐标
        // touches on the top view are not handled by this scroll view
        if (isTouchPointInView(topView, rawX, rawY)) {
            // Returning false without calling super keeps the event from this view and its
            // children, and reports it as unhandled to the parent.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Edges are inclusive and use measured sizes. For example, a view at screen position (0, 200)
     * that measures 1080 by 300 matches any y from 200 to 500. A null view never matches.
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // t is the new vertical scroll offset, and the listener receives it only after the
        // superclass has run.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(t);
        }
    }

}
