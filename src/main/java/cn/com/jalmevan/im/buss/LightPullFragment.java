/*
 * Shows a paged list in a RecyclerView inside a swipe-refresh layout, with a CstLoadView overlay
 * for the loading, error and no-data states. initView finds the views, wires pull-down refresh and
 * a scroll listener that requests the next page, installs the subclass adapter with a
 * LoadingFooter, and can start the first load. Every load goes through onLoad, where loaStatus
 * decides whether the list is cleared and onLoadBegin runs before onLoadProc; both hooks are empty
 * here. onSuccess takes a fetched page, though nothing in this class calls it; it merges the page
 * into the shared list, treats a page of under 20 items as the end, and updates the footer,
 * spinner and overlay. Swipe enablement is posted to the layout's queue, sometimes after a 200 ms
 * delay, so it is applied after layout settles.
 */
package cn.com.jalmevan.im.buss;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.DataListener;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.widget.loadview.CstLoadView;
import cn.com.jalmevan.widget.pullrecyclerview.CstRecyclerViewOnScrollListener;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.pullrecyclerview.IRecyclerViewPull;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemLongClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerViewStateUtils;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerViewUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持下拉刷新、上拉加载下一页的列表Fragment基类。
 */
public abstract class LightPullFragment<T extends DataListener<K>, K> extends BaseFragment implements
        IRecyclerViewPull<BaseRecyclerViewHolder<K>, T, K> {

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected BaseRecyclerViewAdapter<K> adapter;
    protected List<K> list = new ArrayList<>();
    /**
     * When positive, onRefresh cancels the request with this id through ionNetInterface before
     * reloading.
     */
    private long tag;
    private LoadingFooter footer;
    protected CstLoadView rcyLoadView;
    protected IonNetInterface ionNetInterface;
    protected CstSwipeRefreshLayout swipeRefreshLayout;
    protected RelativeLayout layout_2;
    /**
     * Set when a page comes back empty, null or short. It blocks next-page loading until
     * onPullDownSucess clears it.
     */
    protected boolean isEnd;
    /**
     * TYPE_AUTO_REFRESH and TYPE_FROM_DOWN keep the current list until a successful page replaces
     * it. TYPE_FROM_BEGIN clears the list up front, and TYPE_FROM_UP appends.
     */
    private static int TYPE_AUTO_REFRESH = 3;
    private boolean isRefreshOver;
    protected static int TYPE_FROM_BEGIN = 0;
    protected static int TYPE_FROM_DOWN = 1;
    protected static int TYPE_FROM_UP = 2;
    /**
     * Delay in milliseconds before setSwipeRefreshLayoutEnable() re-checks whether the list is at
     * its top.
     */
    final private int TIME = 200;
    private boolean isFristLoad = true;
    /**
     * Page-size threshold: a page with fewer items marks the end. For example, 15 items sets
     * isEnd, while 20 leaves paging open.
     */
    private int DEFUALT_SIZE = 20;
    /**
     * Current load mode, read by onLoad and isFresh. It is set just before each onLoad call.
     */
    private int loaStatus = TYPE_FROM_BEGIN;
    /**
     * Captured in onSuccess while the refresh spinner is still showing. After a next-page success,
     * it triggers onRefresh so that a pull-down made during paging is not lost.
     */
    private boolean pullDownPending;

    @Override
    protected int getLayoutId() {
        return R.layout.pull_recyclerview_fragment;
    }

    /**
     * Positions outside 0 to getReallyItemCount()-1 are ignored, so passing -1 or a stale index
     * does nothing.
     */
    protected void notifyItemChanged(int itemp) {
        if (adapter != null && itemp > -1 && itemp < adapter.getReallyItemCount()) {
            adapter.notifyItemChangedReally(itemp);
        }
    }

    @Override
    protected void initView(Bundle viewBundle) {
        swipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf);
        layout_2 = (RelativeLayout) findViewById(R.id.pull_layout);
        recyclerView = (RecyclerView) findViewById(R.id.pull_recylerview);
        rcyLoadView = (CstLoadView) findViewById(R.id.pull_resylerview_loadview);
        // If any required view is missing, only a toast is shown, and no adapter, listeners or
        // first load are set up.
        if (recyclerView == null || swipeRefreshLayout == null || rcyLoadView == null) {
            AlyToast.showWarningToast("页面出错");
            return;
        }
        rcyLoadView.setOnReLoadListener(onReloadListener);
        rcyLoadView.setVisible(true, false, false);

        // The footer is built before the adapter so it can be added below. Its error click retries
        // through onPullUpLoadErrorClickListener.
        footer = new LoadingFooter(getActivity(), onPullUpLoadErrorClickListener);
        if (isAutoLoad()) {
            showLodingView();
        } else {
            hideLoadingView();
        }
        if (isPullDown()) {
            // This listener is only added with pull-down, so item and the
            // onScrolled/onScrollStateChanged hooks are only fed in that case.
            recyclerView.addOnScrollListener(onScrollListener);
            swipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
            swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        } else {
            setSwipeRefreshLayoutEnable(false);
        }
        if (isPullUp()) {
            //加载下一页
            recyclerView.addOnScrollListener(new CstRecyclerViewOnScrollListener(swipeRefreshLayout) {
                @Override
                public void onLoadNextPage(View view) {
                    super.onLoadNextPage(view);
                    // A footer already in Loading means a page is in flight, so further scroll
                    // callbacks don't start duplicate requests.
                    if (isPullUping() || !isPullUp()) {
                        return;
                    }
                    if (!isEnd()) {
                        // The footer spinner is shown only when items exist; with an empty list
                        // the overlay covers loading.
                        if (!list.isEmpty()) {
                            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 0, LoadingFooter.State.Loading, null);
                        }

                        // Paging waits while a pull-down refresh is running. Otherwise it switches
                        // to TYPE_FROM_UP and calls onLoad 600 ms later through onLoadRunnable.
                        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing() && !list.isEmpty()) {
                            setRefreshing(false);
                            loaStatus = TYPE_FROM_UP;
                            onDelayLoad(600);
                        }
                    } else {
                        // Skipped once the footer is already End, so reaching the bottom
                        // repeatedly doesn't re-run the end or no-data handling.
                        if (footer != null && LoadingFooter.State.End != footer.getState()) {

                            if (!list.isEmpty()) {
                                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 0, LoadingFooter.State.End, null);
                            } else {
                                onNoData();
                            }
                        }
                    }
                }

                @Override
                public void onLastVisiblePosition(int position) {
                    super.onLastVisiblePosition(position);
                    // The footer animation runs only while the footer is the view at the last
                    // visible position, and pauses when it scrolls off.
                    if (adapter != null && footer != null && isPullUping()) {
                        View fv = adapter.getFooter(position);
                        if (fv != null && footer == fv) {
                            footer.onResumeLoading();
                        } else {
                            footer.onPauseLoading();
                        }
                    }
                    // Re-disables swipe on each callback when pull-down is off, so the layout
                    // can't become pullable.
                    if (!isPullDown()) {
                        setSwipeRefreshLayoutEnable(false);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } else {
            // Without pull-up, the footer starts in End and never requests pages.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 0, LoadingFooter.State.End, null);
        }
        // If the subclass returns no adapter, the footer is never attached and the list stays
        // without an adapter.
        adapter = getAdapter();
        if (adapter != null) {
            // Subclass headers and footers are added before the loading footer. onNoData counts
            // the loading footer as one footer when it looks for extra footers.
            addHeaderFooterView();
            addFooterView(footer);
            adapter.setOnItemClickListener(getOnItemClickListener());
            adapter.setOnItemLongClickListener(getOnItemLongClickListen());
            RecyclerViewUtils.setFooterView(recyclerView, footer);
            recyclerView.setAdapter(adapter);
        }
        layoutManager = getLayoutManager();
        //初始化
        if (layoutManager != null) {
            setHeaderFooterLayout(layoutManager);
            recyclerView.setLayoutManager(layoutManager);
        }
        initRecylerView(recyclerView);
        // The first automatic load uses TYPE_FROM_BEGIN, so the list is cleared before
        // onLoadBegin.
        if (isAutoLoad()) {
            loaStatus = TYPE_FROM_BEGIN;
            onLoad();
        }
    }

    private void setHeaderFooterLayout(final RecyclerView.LayoutManager layoutManager) {

        // In a grid, header and footer rows take the full span, while items take one cell. For
        // example, with 3 spans a header fills the row, and the items sit three per row.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.isHeader(position) || adapter.isFooter(position)) {
                        return ((GridLayoutManager) layoutManager).getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    protected void addHeaderView(View headerView) {
        if (headerView != null) {
            if (adapter != null) {
                adapter.addHeaderView(headerView);
            }
        }
    }

    protected void addFooterView(View view) {
        if (view != null) {
            if (adapter != null) {
                adapter.addFooterView(view);
            }
        }
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // When pull-up is enabled and a page is loading, the gesture does nothing. The
            // delayed-load branch can only be reached when pull-up is disabled but the footer
            // still reports Loading; it reloads after 600 ms with loaStatus unchanged.
            if (!isPullUp() || !isPullUping()) {
                if (isPullUping() && swipeRefreshLayout != null) {
                    onDelayLoad(600);
                    return;
                } else {
                    LightPullFragment.this.onRefresh();
                }
            }
        }
    };

    /**
     * Uses TYPE_AUTO_REFRESH, so the current list stays on screen until onSuccess replaces it.
     */
    protected void onRefresh() {
        if (tag > 0) {
            ionNetInterface.cancel(tag);
        }
        isRefreshOver = false;
        loaStatus = TYPE_AUTO_REFRESH;
        onLoad();
    }

    private boolean isPullDowning() {
        return swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing();
    }

    /**
     * The footer's Loading state serves as the flag for a next-page request in flight.
     */
    private boolean isPullUping() {
        return LoadingFooter.State.Loading == RecyclerViewStateUtils.getFooterViewState(recyclerView);
    }

    protected boolean isEnd() {
        return isEnd;
    }

    /**
     * When true, onAutoPullDown scrolls to the top first, and onScrolled keeps item up to date.
     */
    protected boolean isNeedSmootTopAutoRefresh = true;

    public void onAutoPullDown() {
        // 不在顶部时先滚回顶部，滚动停止后再刷新
        if (isNeedSmootTopAutoRefresh &&
                recyclerView != null &&
                item != 0) {
            isScrollLoad = true;
            recyclerView.smoothScrollToPosition(0);
            return;
        }
        onAutoPullDownReal();
    }

    /**
     * If the overlay isn't showing progress, the spinner is shown and onRefresh runs 600 ms later.
     * Otherwise it reloads immediately, and only if the overlay also reports an exception or
     * no-data state.
     */
    private void onAutoPullDownReal() {
        if (swipeRefreshLayout != null) {
            if (!isLoading()) {
                setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 600);
            } else {
                if (isException() || isNoData()) {
                    showLodingView();
                    loaStatus = TYPE_AUTO_REFRESH;
                    onLoad();
                }
            }
        }
    }

    private boolean isScrollLoad;

    protected RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // This finishes a scroll started by onAutoPullDown once it settles at offset 0.
            // Clearing the flag keeps later idle events from refreshing again.
            if (isScrollLoad
                    && isNeedSmootTopAutoRefresh
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && item == 0
                    ) {
                LightPullFragment.this.onAutoPullDownReal();
                isScrollLoad = false;
            }
            LightPullFragment.this.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (isNeedSmootTopAutoRefresh) {
                // item holds the pixel top of the first attached child, or 0 when there are none,
                // and serves as the at-top test.
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    item = 0;
                } else {
                    int topRowVerticalPosition =
                            recyclerView.getChildAt(0).getTop();
                    item = topRowVerticalPosition;
                }
            }
            LightPullFragment.this.onScrolled(recyclerView, dx, dy);
        }
    };
    protected int item;

    /**
     * These scroll hooks are empty here and are forwarded from onScrollListener, so they only fire
     * when pull-down is enabled.
     */
    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    protected void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    /**
     * These IRecyclerViewPull members return null by default and are not used by this class's own
     * loading path.
     */
    @Override
    public OldBaseRecyclerViewAdapter<BaseRecyclerViewHolder<K>, K> getOldAdapter() {
        return null;
    }

    @Override
    public Class<T> getDataClass() {
        return null;
    }

    @Override
    public RequestParem getRequestParem() {
        return null;
    }

    protected void onLoadOther() {

    }

    protected void onLoadBegin() {

    }

    ;

    protected void onLoadProc() {

    }

    ;

    /**
     * With TYPE_FROM_UP, neither branch matches, so only onLoadProc runs and the list is kept for
     * appending.
     */
    protected void onLoad() {
        if (loaStatus == TYPE_FROM_BEGIN) {
            list.clear();
            onLoadBegin();
        } else if (loaStatus == TYPE_FROM_DOWN
                || loaStatus == TYPE_AUTO_REFRESH) {
            onLoadBegin();
        }
        onLoadProc();
    }

    protected void initRecylerView(RecyclerView recyclerView) {

    }

    protected void addHeaderFooterView() {

    }

    /**
     * Subclasses supply the adapter here. A null result leaves the list without an adapter.
     */
    protected BaseRecyclerViewAdapter<K> getAdapter() {
        return null;
    }

    protected boolean isAutoLoad() {
        return true;
    }

    /**
     * Clears isEnd so that paging can resume after a refresh. onSuccess may set it again right
     * afterwards if the new page is short.
     */
    protected void onPullDownSucess() {
        isEnd = false;
        setRefreshing(false);
    }

    /**
     * A next-page success resets the footer to Normal, then runs a refresh deferred by
     * pullDownPending.
     */
    private void onPullUpSucess() {
        setFooterState(LoadingFooter.State.Normal);
        if (pullDownPending) {
            onRefresh();
        }
    }

    /**
     * Example: a refresh returning 20 items replaces the list and leaves paging open. A following
     * page of 7 is appended, giving 27 items, and sets isEnd with the footer in End. A null result
     * with an empty list shows no data.
     */
    protected void onSuccess(T t) {
        // This must be read before setRefreshing(false) stops the spinner, or the pending
        // pull-down would always read false.
        pullDownPending = isPullDowning();
        setRefreshing(false);
        hideLoadingView();
        if (t == null) {
            if (list.isEmpty()) {
                onNoData();
            }
            return;
        }
        List<K> listt = t.getList();
        // A page without a list counts as the end when items are already shown, and as no data
        // otherwise.
        if (listt == null) {
            if (!list.isEmpty()) {
                if (isFresh()) {
                    onPullDownSucess();
                } else
                    onPullUpSucess();
                isEnd = true;
                setFooterState(LoadingFooter.State.End);
            } else {
                if (isFresh()) {
                    onPullDownSucess();
                } else
                    onPullUpSucess();
                onNoData();
                return;
            }
            return;
        }
        //底部
        if (listt.isEmpty()) {
            isEnd = true;
        }
        // An empty refresh clears the list and shows no data, leaving isEnd set. An empty next
        // page falls to the else branch and appends nothing. It then ends at the footer End or at
        // onNoData.
        if (listt.isEmpty() && isFresh()) {
            if (isFresh()) {
                list.clear();
                notifyDataSetChanged();
                onNoData();
            }
        } else {
            if (isFresh()) {
                list.clear();
            }
            list.addAll(listt);
            notifyDataSetChanged();
            if (isFresh()) {
                onPullDownSucess();
            } else
                onPullUpSucess();
            if (listt.size() < DEFUALT_SIZE) {//表示不能再加载了
                isEnd = true;
            }
            if (isEnd) {
                if (list.isEmpty()) {
                    onNoData();
                } else {
                    setFooterState(LoadingFooter.State.End);
                }
            }
        }
    }

    /**
     * Every mode except TYPE_FROM_UP replaces the list rather than appending.
     */
    private boolean isFresh() {
        return loaStatus == TYPE_AUTO_REFRESH
                || loaStatus == TYPE_FROM_BEGIN
                || loaStatus == TYPE_FROM_DOWN;
    }


    protected void setState(LoadingFooter.State state) {
        setFooterState(state);
    }

    /**
     * After changing the spinner, swipe enablement is re-evaluated TIME ms later.
     */
    private void setRefreshing(final boolean refreshing) {

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
            setSwipeRefreshLayoutEnable();
        }
    }

    /**
     * After the delay, swipe is enabled only if the list is at the top and pull-down is supported.
     * The overload then posts the actual setEnabled call.
     */
    private void setSwipeRefreshLayoutEnable() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (RecyclerViewUtils.isTop(recyclerView)
                            && isPullDown()) {
                        LightPullFragment.this.setSwipeRefreshLayoutEnable(true);
                    } else {
                        LightPullFragment.this.setSwipeRefreshLayoutEnable(false);
                    }
                }
            }, TIME);

        }
    }

    protected void setFooterState(LoadingFooter.State stata) {
        RecyclerViewStateUtils.setFooterViewState(recyclerView, stata);
    }

    protected void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A tap on the footer's error state shows Loading and reloads after 800 ms with loaStatus
     * unchanged, so a failed next page is retried as a next page.
     */
    private LoadingFooter.OnLoadErrorClickListener onPullUpLoadErrorClickListener = new LoadingFooter.OnLoadErrorClickListener() {
        @Override
        public void onClick() {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 0, LoadingFooter.State.Loading, null);
            onDelayLoad(800);
        }
    };

    protected void showRecyclerView() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideRecyclerView() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Across this class, setVisible's three flags select the loading, error and no-data states in
     * that order.
     */
    @Override
    public void showErrorView() {
        if (rcyLoadView != null) {
            rcyLoadView.setVisible(false, true, false);
        }
    }

    /**
     * The list is hidden and swipe disabled while the full-screen progress is shown.
     */
    @Override
    public void showLodingView() {
        if (rcyLoadView != null) {
            rcyLoadView.setVisible(true, false, false);
            setSwipeRefreshLayoutEnable(false);
        }
        hideRecyclerView();
    }

    /**
     * The list is shown only when the overlay exists.
     */
    public void showSucess() {
        if (rcyLoadView != null) {
            rcyLoadView.setVisible(false, false, false);
            if (isPullDown()) {
                setSwipeRefreshLayoutEnable(true);
            }
            showRecyclerView();
        }
    }

    private boolean isLoading() {
        return rcyLoadView != null && rcyLoadView.isProgressbar();
    }

    private boolean isException() {
        return rcyLoadView != null && rcyLoadView.isException();
    }

    private boolean isNoData() {
        return rcyLoadView != null && rcyLoadView.isNoData();
    }

    /**
     * The footer is reset to Normal, and the list's visibility is left unchanged.
     */
    @Override
    public void showNoDataView() {
        if (rcyLoadView != null) {
            rcyLoadView.setVisible(false, false, true);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 0, LoadingFooter.State.Normal, null);
            if (isPullDown()) {
                setSwipeRefreshLayoutEnable(true);
            }
        }
    }

    public void hideLoadingView() {
        if (rcyLoadView != null) {
            rcyLoadView.setVisible(false, false, false);
            setSwipeRefreshLayoutEnable(false);
        }
        showRecyclerView();
    }

    /**
     * Marks the footer End, so this view treats the shown data as complete.
     */
    public void showData() {
        if (rcyLoadView != null) {
            rcyLoadView.setVisible(false, false, false);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 0, LoadingFooter.State.End, null);
            if (isPullDown()) {
                setSwipeRefreshLayoutEnable(true);
            }
        }
        showRecyclerView();
    }

    /**
     * Retry from the overlay shows progress again and reloads after 800 ms.
     */
    private CstLoadView.OnReloadListener onReloadListener = new CstLoadView.OnReloadListener() {
        @Override
        public void reLoad() {
            showLodingView();
            onDelayLoad(800);
        }
    };

    /**
     * Negative delays and a missing overlay are ignored, and no load is scheduled.
     */
    private void onDelayLoad(int time) {
        if (rcyLoadView != null && time >= 0) {
            rcyLoadView.postDelayed(onLoadRunnable, time);
        }
    }

    private Runnable onLoadRunnable = new Runnable() {
        @Override
        public void run() {
            onLoad();
        }
    };

    protected OnRecyclerViewItemLongClickListener<K> getOnItemLongClickListen() {
        return null;
    }

    /**
     * bgk is a color resource id, resolved through the fragment's context.
     */
    public void setNoDataBgColor(int bgk) {
        if (rcyLoadView != null)
            rcyLoadView.setNoDataBackgroundColor(getContext().getResources().getColor(bgk));
    }

    public void setNoData(String msg) {
        if (recyclerView != null) {
            rcyLoadView.setNoDataMsg(msg, -1);
        }
    }

    /**
     * Enabling is refused unless isPullDown() is true, so callers cannot turn on swipe for
     * fragments without pull-down.
     */
    public void setSwipeRefreshLayoutEnable(final boolean enable) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (enable && isPullDown()) {
                        swipeRefreshLayout.setEnabled(enable);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            });

        }
    }

    public boolean isEnable() {
        return swipeRefreshLayout != null && swipeRefreshLayout.isEnabled();
    }

    public boolean isRefreshOver() {
        return isRefreshOver;
    }

    /**
     * position indexes list directly, not adapter positions, so headers are not offset.
     * Out-of-range positions return null.
     */
    public K getItem(int position) {
        if (position > -1
                && list != null
                && list.size() > position) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public void onTopBannerDoubleClick() {
        super.onTopBannerDoubleClick();
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    public void setNoDataBtn(String text, View.OnClickListener onClickListener) {
        if (rcyLoadView != null) {
            rcyLoadView.setNoDataBtn(text, onClickListener);
        }
    }

    /**
     * Needs adapter to be set. The loading footer already counts as one footer, which is why only
     * more than one footer counts as extra.
     */
    protected void onNoData() {
        //有头部或额外的底部时只标记到底，否则显示无数据
        if (adapter.getHeaderViewsCount() > 0 || adapter.getFooterViewsCount() > 1) {
            isEnd = true;
            setFooterState(LoadingFooter.State.End);
        } else {
            showNoDataView();
        }
    }
}
