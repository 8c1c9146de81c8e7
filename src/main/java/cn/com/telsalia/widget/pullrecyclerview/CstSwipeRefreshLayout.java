package cn.com.telsalia.widget.pullrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-down refresh layout of the lists: a pull past the trigger reports onRefresh to the
 * listener and shows the spinner until setRefreshing(false).
 */
public class CstSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * The constructors only pass through, so all behaviour is SwipeRefreshLayout's.
     */
    public CstSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CstSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
