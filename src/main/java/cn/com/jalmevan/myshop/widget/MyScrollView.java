/*
 * A ScrollView that, after each scroll change, passes the new vertical offset to a single
 * listener. The listener is set through setOnScrollListener, and the offset comes from
 * onScrollChanged.
 */
package cn.com.jalmevan.myshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener how far it is scrolled.
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    /**
     * Only one listener is kept: setting another replaces it, and setting null turns reporting
     * off.
     */
    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, the change is handled by the base class only; otherwise only t,
        // the new vertical offset in pixels, is passed on, and the horizontal values are dropped.
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }
}
