/*
 * Supplies a SwipeMenuListView as the view the pull-to-refresh base wraps, so rows keep their
 * slide-out menus while the whole list refreshes on pull.
 */
package cn.com.jalmevan.kj.com.jalmevan.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview.SwipeMenuListView;
import cn.com.jalmevan.views.pullrefresh.PullToRefreshAdapterViewBase;

/**
 * A {@link SwipeMenuListView} that refreshes on pull.
 */
public class PullToRefreshMenuListView extends PullToRefreshAdapterViewBase<SwipeMenuListView> {

    public PullToRefreshMenuListView(Context context) {
        super(context);
    }

    public PullToRefreshMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        // Only the context is passed on; the layout attributes given to this view do not reach the
        // inner list.
        return new SwipeMenuListView(context);
    }
}
