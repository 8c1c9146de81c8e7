/*
 * A ListView that is its own scroll listener: each scroll callback goes on to the optional anim
 * scroll listener, and onScroll also decides whether to ask the load-more listener for more rows.
 * The mLoading flag joins the two sides. It is set when a load is asked for and cleared only by
 * onLoadMoreComplete, so callers must call that after each load or no further load is asked for.
 */
package cn.com.jalmevan.kj.com.jalmevan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks for more rows when scrolled to its end (when auto load is on) and hands its
 * scrolling on to a listener.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnAnimScrollListener {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnAnimScrollListener mScrollListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mCanRefresh = true;
    private boolean mAutoLoadMore;
    private boolean mLoading;

    public CustomListView(Context context) {
        super(context);
        // Registers the list as its own scroll listener; an outside listener is set through
        // setOnAnimScrollListener instead.
        super.setOnScrollListener(this);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public void setOnAnimScrollListener(OnAnimScrollListener listener) {
        mScrollListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void onLoadMoreComplete() {
        mLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // A load is asked for only when auto load is on, no load is running and the last row is in
        // view. For example, first 10, visible 5 and total 15 give 15 >= 15, so it asks once. An
        // empty list (total 0) never asks.
        if (mAutoLoadMore && !mLoading && mLoadMoreListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            mLoading = true;
            mLoadMoreListener.onLoadMore();
        }
    }
}
