package cn.com.jalmevan.widget.pullrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;

/**
 * The pull-down refresh layout of the lists: a pull past the trigger reports onRefresh to the
 * listener and shows the spinner until setRefreshing(false). The list may sit in a wrapper
 * (pull_recyclerview_fragment), so a pull refreshes only once the list itself is at its top.
 */
public class CstSwipeRefreshLayout extends SwipeRefreshLayout {

    public CstSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CstSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // The list is looked up by id anywhere below this layout, so a wrapped list still decides.
        // -1 asks whether it can scroll up. Without that view the default check is used.
        View list = findViewById(R.id.pull_recylerview);
        return list != null ? list.canScrollVertically(-1) : super.canChildScrollUp();
    }
}
