/*
 * Base for the brand home screen. It finds a swipe-refresh view, a recycler list and a search text
 * view, lets the subclass set up the list through initView, and then starts a first load at once.
 * Scrolling the list more than 100 pixels shrinks the search view by copying its height into its
 * width, and scrolling back restores full width. A touch listener turns swipe-refresh on only at
 * the top of the list, and onLoadFinish re-enables it there and hides the spinner. Both the
 * refresh gesture and the automatic first load call onReloadData.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.OnReloadListener;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.LogUtils;

public abstract class BrandIndexBaseFragment extends BaseLodingFragment implements OnReloadListener {
    /**
     * The list position last seen by the touch listener. It starts at Top, so onLoadFinish
     * re-enables refresh even if the user has never dragged.
     */
    private State state = State.Top;

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView mainListView;
    protected TextView mSearchTV;
    /**
     * The top edge in pixels of the first attached child, relative to the list; it goes negative
     * as content scrolls up.
     */
    private int topPosition=0;

    /**
     * Records which search view form is shown: 0 means full width and 1 means shrunk. Layout
     * params change only when this flips, not on every scroll event.
     */
    private int status=0;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.brand_index_base_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.base_pull_any_view_fragment_srf);
        mainListView = (RecyclerView) findViewById(R.id.lv_brand_listview);
        mSearchTV= (TextView) findViewById(R.id.tv_brand_search);
        mainListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.d("jelly","dx = "+dx+"///dy = "+dy);
                int childCount = recyclerView.getChildCount();
                if (childCount>0) {
                    // Example: a first child top of -150 while status is 0 shrinks the view and
                    // sets status to 1. A later top of -80 while status is 1 restores full width.
                    // Values between these trigger nothing new.
                    if (recyclerView.getChildAt(0)!=null) {
                        //获取第一个item的top高度，距离recyclerView顶部的距离
                        topPosition = recyclerView.getChildAt(0).getTop();
                        if (topPosition<-100&&status==0) {
                            status=1;
                            ViewGroup.LayoutParams layoutParams = mSearchTV.getLayoutParams();
                            // Copies the height param into the width. A fixed height therefore
                            // makes the view square; a MATCH_PARENT or WRAP_CONTENT height copies
                            // that mode instead.
                            layoutParams.width = layoutParams.height;
                            mSearchTV.setLayoutParams(layoutParams);
                        } else if (topPosition>=-100&&status==1) {
                            status=0;
                            ViewGroup.LayoutParams params = mSearchTV.getLayoutParams();
                            params.width=ViewGroup.LayoutParams.MATCH_PARENT;
                            mSearchTV.setLayoutParams(params);
                        }
                    }
                }
            }
        });
        // If either view is missing from the layout, no listeners are attached, initView is not
        // called and no first load starts.
        if (refreshLayout != null && mainListView != null) {
            if (getRefreshEnable()) {
                refreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
                // The refresh colours and listener are set only when the subclass allows refresh.
                // The enabled flag below is still set from the same method.
                refreshLayout.setOnRefreshListener(onRefreshListener);
            }
            // The touch listener is attached whether or not refresh is allowed.
            mainListView.setOnTouchListener(onTouchListener);

            refreshLayout.setEnabled(getRefreshEnable());
            initView();

            // Runs after initView, so the subclass has set up the list before the first data
            // request.
            onAutoRefresh();
        }
    }

    /**
     * Called once, after the views are found and the refresh setup is done, and before the first
     * load.
     */
    protected abstract void initView();


    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            onReloadData();
        }
    };
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();

            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // 获取手势滚动的滚动高度
                    int scrollY = view.getScrollY();
                    // 获取控件的高度
                    int height = view.getHeight();

                    // An empty list has no first child; its measured height is then taken as 0.
                    View firstChild = mainListView.getChildAt(0);
                    int scrollViewMeasuredHeight = firstChild != null ? firstChild.getMeasuredHeight() : 0;

                    // A scrollY of 0 counts as the top and enables pulling to refresh. Bottom
                    // means scrollY plus the view height equals the first child's measured height.
                    // Any other position disables refresh.
                    if (scrollY == 0) {
                        // “顶部”
                        state = State.Top;
                        if (refreshLayout != null) {
                            refreshLayout.setEnabled(true);
                        }
                    } else if (scrollY + height == scrollViewMeasuredHeight) {
                        // "底部"
                        state = State.Bottom;
                        if (refreshLayout != null) {
                            refreshLayout.setEnabled(false);
                        }
                    } else {
                        state = State.None;
                        if (refreshLayout != null) {
                            refreshLayout.setEnabled(false);
                        }
                    }
                    break;
            }

            // Returning false leaves the touch event unconsumed, so the list still scrolls
            // normally.
            return false;
        }
    };

    protected boolean getRefreshEnable() {
        return true;
    }

    protected void onAutoRefresh() {
        // Does nothing while a refresh is already showing, so a second load is not started on top
        // of one in progress.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            if (getRefreshEnable()) {
                // The spinner is posted to the view's queue, not set directly. onReloadData runs
                // even when refresh is disabled; only the spinner is skipped then.
                refreshLayout.post(tureRunnable);
            }
            onReloadData();
        }
    }

    /**
     * Subclasses call this when a load ends. Refresh is re-enabled only if the last seen position
     * was Top, so a finished load does not allow pulling mid-list.
     */
    protected void onLoadFinish() {
        if (refreshLayout != null) {
            if (State.Top == state) {
                refreshLayout.setEnabled(true);
            }
            if (refreshLayout.isRefreshing()) {
            }

            // Because this is posted to the same queue as tureRunnable, a spinner that was queued
            // to show earlier is always turned off after it, not before.
            refreshLayout.post(falseRunnable);
        }
    }

    private Runnable tureRunnable = new Runnable() {
        @Override
        public void run() {
            refreshLayout.setRefreshing(true);
        }
    };
    private Runnable falseRunnable = new Runnable() {
        @Override
        public void run() {
            refreshLayout.setRefreshing(false);
        }
    };

    /**
     * The three positions the touch listener can record: top, bottom, or somewhere between.
     */
    private enum State {
        Top,// 顶部
        Bottom,// 底部
        None
    }
}
