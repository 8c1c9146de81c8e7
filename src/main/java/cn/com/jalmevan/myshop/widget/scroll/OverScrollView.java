/*
 * A ScrollView that stores a top view and a bottom view for subclasses to use. After the base
 * class has handled each scroll change, it passes the change on to one listener. The listener
 * receives the view itself together with the new and old offsets on both axes.
 */
package cn.com.jalmevan.myshop.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView with a top view (a header above the content) and a bottom view, telling a listener
 * of each scroll change.
 */
public class OverScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChange(OverScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * The two views are only stored here; they are protected so that subclasses can reach them,
     * and they stay null until a setter is called.
     */
    protected View topView;
    protected View bottomView;
    /**
     * Only one listener is kept: setting another replaces it, and setting null stops the
     * callbacks.
     */
    private OnScrollChangeListener onScrollChangeListener;

    public OverScrollView(Context context) {
        super(context);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The base class handles the change first; then the listener, if there is one, gets this
        // view and all four values unchanged. For example, a scroll from y 0 to 120 arrives as
        // scrollY 120 and oldScrollY 0.
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
