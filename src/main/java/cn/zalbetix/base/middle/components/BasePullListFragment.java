package cn.zalbetix.base.middle.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.R;
import cn.zalbetix.base.middle.mvp.PageStatus;
import cn.zalbetix.base.middle.net.NetworkConfig;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list page. Pages come from getRequestSingle(nt): the first with initPageNt(), each next
 * one (asked for when the list is scrolled to its end) with the page number after the last
 * answer's. The rows are in dataList and drawn by the adapter (getItemLayoutId, bindItemData),
 * followed by the footer (loading / no more). The list is the RecyclerView with id baseRV of
 * the page's layout (getLayoutId), or a plain one.
 */
public abstract class BasePullListFragment<T extends BaseListBean<S>, S> extends BasePullFragment {

    /**
     * Rows of every page loaded so far; a refresh clears it only when page one arrives.
     */
    protected List<S> dataList = new ArrayList<>();
    /**
     * From the last answer. When it is 0 or less, hasMore falls back to comparing with the page
     * size.
     */
    protected int total;

    private CommonAdapter<S> defaultAdapter;
    private CommonAdapter<S> adapter;
    private BasePullFooter footer;
    /**
     * Page number after the last answer's, as text; null until the first page arrives.
     */
    private String nextNt;
    /**
     * Blocks loadMore while any request, refresh or load-more, is running.
     */
    private boolean loading;
    /**
     * False until an answer says more remain, so no load-more runs before the first page.
     */
    private boolean hasMore;

    protected abstract Single<T> getRequestSingle(String nt);

    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindItemData(CommonViewHolder<S> holder, int position, S s);

    /**
     * Paging token of the first page.
     */
    protected String initPageNt() {
        // Tokens are page numbers as text; onLoaded parses them when the answer has no page
        // number.
        return "1";
    }

    @Override
    protected int getContentLayoutId() {
        // Without getLayoutId the page is just a RecyclerView (see createRefreshContent).
        return 0;
    }

    @Override
    protected View createRefreshContent(LayoutInflater inflater, ViewGroup parent) {
        // A custom layout needs a RecyclerView with id baseRV to get the list wiring in initView.
        if (getLayoutId() != 0) {
            return super.createRefreshContent(inflater, parent);
        }
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // The id lets initView find it like a list from a layout.
        recyclerView.setId(R.id.baseRV);
        return recyclerView;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RecyclerView baseRV = findViewById(R.id.baseRV);
        if (baseRV != null) {
            initRecyclerView(baseRV);
            baseRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Fires on each downward scroll at the end of the list. Repeats are dropped by
                    // loadMore while loading is set.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
        // Runs even when there is no list.
        initOther();
    }

    /**
     * Called when the page's views are set up, before the first load.
     */
    protected void initOther() {
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected void initRecyclerView(RecyclerView baseRV) {
        baseRV.setLayoutManager(getLayoutManager());
        adapter = getAdapter();
        adapter.setList(dataList);
        adapter.addFooterView(getFooter());
        baseRV.setAdapter(adapter);
    }

    /**
     * The adapter of the rows; by default one drawing getItemLayoutId with bindItemData.
     */
    protected CommonAdapter<S> getAdapter() {
        // Cached, so every call returns the same adapter.
        if (defaultAdapter == null) {
            defaultAdapter = new CommonAdapter<S>(getContext()) {
                @Override
                public int getLayoutIdByType(int viewType) {
                    return getItemLayoutId(viewType);
                }

                @Override
                public void bindData(CommonViewHolder<S> holder, int position, S data) {
                    bindItemData(holder, position, data);
                }
            };
        }
        return defaultAdapter;
    }

    protected BasePullFooter getFooter() {
        if (footer == null) {
            footer = new BasePullFooter(getContext());
        }
        return footer;
    }

    /**
     * Redraws the rows after dataList changed.
     */
    protected void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws every row now on screen as well (their views are bound again).
     */
    protected void notifyItemChangedReally() {
        if (adapter != null) {
            // Covers every adapter position, so each bound view is bound again.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    @Override
    public void refresh() {
        refresh(false);
    }

    /**
     * Loads the first page again.
     *
     * @param showLoading shows the loading state (over an empty list) or the pull spinner
     */
    public void refresh(boolean showLoading) {
        if (showLoading) {
            // With rows on screen, the spinner shows instead of the cover.
            if (dataList.isEmpty()) {
                showStatusView(PageStatus.STATUS_LOADING_REFRESH);
            } else if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        }
        // Always restarts from initPageNt(), even while a load-more runs.
        load(initPageNt(), true);
    }

    public void refreshWithLoading() {
        refresh(true);
    }

    private void loadMore() {
        if (!loading && hasMore) {
            load(nextNt, false);
        }
    }

    private void load(final String nt, final boolean isRefresh) {
        loading = true;
        if (!isRefresh) {
            // Refreshes leave the footer alone; a load-more shows "loading" in it.
            getFooter().setState(BasePullFooter.STATE_LOADING);
        }
        getRequestSingle(nt).compose(this.<T>toBindLifecycle()).subscribe(new BaseNetSingleObserver<T>() {
            @Override
            public void onSuccess(T result) {
                // Cleared before the handlers run, so they may start another load.
                loading = false;
                onLoaded(result, nt, isRefresh);
            }

            @Override
            public void onException(ResultException e) {
                loading = false;
                onFailed(e, isRefresh);
            }
        });
    }

    private void onLoaded(T result, String nt, boolean isRefresh) {
        if (isRefresh) {
            // Cleared only when the answer arrives, so old rows stay visible during a refresh.
            dataList.clear();
        }
        if (result.getList() != null) {
            dataList.addAll(result.getList());
        }
        total = result.getTotal();
        // The answer's page number when positive, else the token's. A non-numeric token counts as
        // 0, so the next is "1". Token "3" with pageNo 0 gives nextNt "4".
        int pageNo = result.getPageNo() > 0 ? result.getPageNo() : parsePage(nt);
        nextNt = String.valueOf(pageNo + 1);
        // More remain when this page had rows and either total says so (20 of 45 loaded) or,
        // without a total, the page was full (10 rows at pageSize 10).
        hasMore = result.getList() != null && !result.getList().isEmpty()
                && (total > 0 ? dataList.size() < total : result.getPageSize() > 0 && result.getList().size() >= result.getPageSize());
        notifyDataSetChanged();
        if (isRefresh) {
            finishRefresh();
            onRefreshComplete(result, null);
        }
        if (dataList.isEmpty()) {
            if (showSuccessWithNoData()) {
                showStatusView(PageStatus.STATUS_SUCCESS);
                getFooter().setState(BasePullFooter.STATE_EMPTY);
            } else {
                loadEmpty();
            }
        } else {
            loadSuccess(result);
            // HIDE stays until the next load-more sets LOADING.
            getFooter().setState(hasMore ? BasePullFooter.STATE_HIDE : BasePullFooter.STATE_END);
        }
    }

    private void onFailed(ResultException e, boolean isRefresh) {
        if (isRefresh) {
            finishRefresh();
            onRefreshComplete(null, e);
            // "No data" on a refresh counts as an empty list, not an error.
            if (NetworkConfig.ERROR_NO_DATA.equals(e.getCode())) {
                dataList.clear();
                notifyDataSetChanged();
                if (showSuccessWithNoData()) {
                    showStatusView(PageStatus.STATUS_SUCCESS);
                    getFooter().setState(BasePullFooter.STATE_EMPTY);
                } else {
                    loadEmpty();
                }
                return;
            }
        }
        // With rows shown, a failure becomes a toast and the footer's failed text, and the rows
        // stay. hasMore and nextNt are unchanged, so scrolling again retries the same page.
        if (dataList.isEmpty()) {
            showStatusView(NetworkConfig.ERROR_NO_NET.equals(e.getCode()) ? PageStatus.STATUS_ERROR_NET : PageStatus.STATUS_ERROR_SERVER);
        } else {
            ToastUtils.showShortToast(e.getMessage());
            getFooter().setState(BasePullFooter.STATE_ERROR);
        }
    }

    private static int parsePage(String nt) {
        try {
            // Any unparsable token, null included, gives 0.
            return Integer.parseInt(nt);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * After a first page arrived (result null and e set when it failed).
     */
    protected void onRefreshComplete(T result, ResultException e) {
    }

    /**
     * A page with rows arrived.
     */
    protected void loadSuccess(T result) {
        showStatusView(PageStatus.STATUS_SUCCESS);
    }

    /**
     * The list is empty; shows the "no data" state.
     */
    protected void loadEmpty() {
        showStatusView(PageStatus.STATUS_ERROR_NO_DATA);
    }

    /**
     * Whether an empty list still shows the page (with the footer's empty view) instead of the
     * "no data" state.
     */
    protected boolean showSuccessWithNoData() {
        return false;
    }

    @Override
    public void showStatusView(PageStatus status) {
        super.showStatusView(status);
        // STATUS_END set from outside also puts "no more" in the footer.
        if (status == PageStatus.STATUS_END) {
            getFooter().setState(BasePullFooter.STATE_END);
        }
    }
}
