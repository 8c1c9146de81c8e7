/*
 * A deprecated abstract fragment base that shows a list in a swipe-refresh layout, with a load
 * view covering it, and fills the list page by page from network requests. initView finds the
 * views, builds the loading footer, adapter and layout manager, adds the scroll listeners, and
 * then loads the first page if auto load is on. onLoad adds paging values (page number, page size,
 * nt cursor) to the request and sends it through IonNetInterface. The shared requestListner passes
 * each reply to onSuccess or onFailure and then to the end-of-request steps. Refresh, load-more
 * and failure rollback all read and write the same paging state: pageNo, currentNt, lastNt,
 * befRefPageNo, isEnd and list.
 */
package cn.com.jalmevan.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.DataListener;
import cn.com.jalmevan.model.SpecialDataListener;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.GetViewParamsUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NetworkUtils;
import cn.com.jalmevan.utils.NoNullUtils;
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
 * 一次网络请求就是一次刷新，要返回数据。
 * 
 * 
 * 此类已经废弃
 */
@Deprecated
public abstract
class OldBasePullRecyclerViewFragment<M extends OldBaseRecyclerViewHolder, T extends DataListener<K>, K> extends
        BaseFragment implements IRecyclerViewPull<M, T, K>
{

    /**
     * 当前下拉刷新之前的页数，如果为上拉，则是-1;<br/>
     * （如果当前为下拉刷新，如果当前刷新失败了则恢复页数）
     */
    private int       befRefPageNo;
    /**
     * The cursor for the next request, sent as both "nt" and "from". initPageNo sets it to an
     * empty string for a first-page load. onSuccess moves it forward to the reply's next nt, and
     * failure handling restores it from lastNt.
     */
    protected String  currentNt;
    /**
     * Built by initFooter in initView, then added to the adapter as its last footer. Its state
     * (Loading, End, Error, Normal) is how this class tells whether a load-more is running.
     */
    private LoadingFooter footer;
    /**
     * Kept from getLayoutManager in initView. A null value leaves the RecyclerView's layout
     * manager unset.
     */
    protected RecyclerView.LayoutManager    layoutManager;
    /**
     * lastNt由currentNt赋值<br/>
     * （如果当前为下拉刷新，失败了，则恢复currentNt）
     */
    protected String                        lastNt;
    /** 上一次加载成功后的页数 */
    protected int                           lastPageNo;
    /**
     * Supplied by getOldAdapter in initView. When it is null, no headers, footers or click
     * listeners are attached and the RecyclerView gets no adapter.
     */
    protected OldBaseRecyclerViewAdapter<M, K> adapter;
    /**
     * The sum of the measured heights of every header added through addHeaderView. It only ever
     * grows. onGoodsInMarketFragmentMiddle uses it as the load view's top margin.
     */
    private int                             headerHeight;
    /**
     * Holds the items of every page loaded so far. It is created in the constructor, so it is
     * never null. A successful first-page load clears it, and every later page is appended.
     */
    protected List<K>                       list;
    /**
     * Set once the source has no more pages: an empty page, an empty next cursor, a short page, or
     * reaching the total. Load-more then switches to the End footer instead of requesting again.
     */
    protected boolean                       isEnd;
    /** 本次请求已经结束。 */
    private boolean isRefreshOver;

    /**
     * 滚动到顶部后是否需要刷新数据
     */
    private boolean isScrollLoad;
    /**
     * 记录第一个子View的top
     */
    protected int item;


    /**
     * 从0开始或者从1开始 <br/>
     * {@link #FIRST_PAGENO} {@link #pageNo}
     */
    protected int          FIRST_PAGENO = 0;
    /**
     * The view found under R.id.pull_layout, kept for subclasses.
     */
    protected RelativeLayout layout_2;
    /**
     * The page number the next request will send. Each successful page increments it after the
     * response is used. onRefresh resets it to FIRST_PAGENO, and a failed refresh restores it from
     * befRefPageNo.
     */
    protected int            pageNo       = 0;
    protected CstLoadView                   rcyLoadView;

    protected RecyclerView                  recyclerView;
    protected int                           total;
    protected CstSwipeRefreshLayout         swipeRefreshLayout;
    /**
     * The delay in milliseconds before setSwipeRefreshLayoutEnable() checks whether the list sits
     * at its top.
     */
    private final int                       TIME         = 200;
    protected IonNetInterface ionNetInterface;
    /**
     * True until the first request's onEnd has run. Until then, setState shows no generic failure
     * toast for a null result.
     */
    private boolean isFristLoad;
    /**
     * The timestamp that the previous onRefresh set as the listener's tag. When it is positive,
     * the next onRefresh passes it to cancel first.
     */
    private long              tag;
    /**
     * Taken from replies that implement SpecialDataListener. It is sent as "lastQueryId" only when
     * above zero, so the starting value of 0 keeps it out of the first request.
     */
    private Long              lastQueryId;


    /**
     * Sets up the list and network interface here, so that both exist before initView or any
     * listener uses them.
     */
    public OldBasePullRecyclerViewFragment()
    {
        super();
        list = new ArrayList<>();
        ionNetInterface = IonNetInterface.get();
        isFristLoad = true;
        lastQueryId = 0L;
    }

    /**
     * 获得pull_recyclerview_fragment，子类如果想使用不同的布局文件，那么重写此方法。
     * 
     * @return
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.pull_recyclerview_fragment;
    }

    /**
     * 获得页面size 默认PAGE_SIZE
     *
     * @return
     */
    protected int getPageSize()
    {
        return UrlAddress.PAGE_SIZE;
    }

    /**
     * Ignores indexes outside 0 to getReallyItemCount()-1, so a stale position cannot reach the
     * adapter. A null adapter makes the call do nothing.
     */
    protected void notifyItemChanged(int i)
    {

        if (adapter == null)
        {
            return;
        }
        if (i > -1 && i < adapter.getReallyItemCount())
        {
            adapter.notifyItemChangedReally(i);
        }

    }

    /**
     * Runs the setup in a fixed order: find the views, build the footer, reset the paging state,
     * wire refresh and load-more, attach the adapter and layout manager, fix the first page
     * number, and then start the first load. Subclass hooks (addHeaderFooterView, initRecylerView)
     * are called in the middle of this order, so they can rely on the adapter already existing.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void initView(final Bundle savedInstanceState)
    {

        // Any layout returned by getLayoutId must contain these ids, because they are looked up by
        // fixed ids.
        swipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf);
        layout_2 = (RelativeLayout) findViewById(R.id.pull_layout);
        recyclerView = (RecyclerView) findViewById(R.id.pull_recylerview);
        rcyLoadView = (CstLoadView) findViewById(R.id.pull_resylerview_loadview);

        // If any of the three core views is missing, a warning toast is shown and setup stops
        // here. No adapter, listeners or first load are set up after that.
        if (recyclerView == null || swipeRefreshLayout == null || rcyLoadView == null)
        {
            AlyToast.showWarningToast("页面出错");
            return;
        }

        rcyLoadView.setOnReLoadListener(onReloadListener);
        // Starts with the load view in its loading state. The flag order matches showLodingView:
        // loading, error, no-data.
        rcyLoadView.setVisible(true, false, false);


        footer = initFooter();

        // Sets befRefPageNo to -1, lastNt, currentNt and pageNo to their first-page values. pageNo
        // is set again from getFirstPageNo further down.
        initBefRefPageNo();
        initPageNo();

        // With auto load on, the list stays hidden behind the loading view until the first reply
        // arrives.
        if (isAutoLoad())
        {
            showLodingView();
        } else
        {
            hideLoadingView();
        }


        // 设置下拉刷新进度的背景
        if (isPullDown())
        {
            // This listener records the first child's top into item, which onAutoPullDown reads.
            // It is added only when pull-down is on, so otherwise item stays 0.
            recyclerView.addOnScrollListener(onScrollListener);
            swipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
            swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        } else
        {
            setSwipeRefreshLayoutEnable(false);
        }

        if (isPullUp())
        {

            // Handles load-more when the list reaches its bottom. The footer shows End, Loading or
            // no-data, and a next-page load is scheduled on a delay.
            recyclerView.addOnScrollListener(new CstRecyclerViewOnScrollListener(swipeRefreshLayout)
            {
                @Override
                public void onLoadNextPage(View view)
                {
                    super.onLoadNextPage(view);
                    // Skips the gesture while a load-more is already running (the footer is
                    // Loading) or when pull-up is off.
                    if (!isPullUping() && isPullUp())
                    {
                        // In page-number mode (isNtRequest false) this branch always runs. In nt
                        // mode it runs only when isEnd is set or the cursor is empty. A non-empty
                        // cursor in nt mode goes straight to loading.
                        if (isEnd() || NoNullUtils.isEmpty(currentNt) || !isNtRequest())
                        {
                            // 处理分页问题，用总页数处理。
                            if (isEnd() || list.size() < getPageSize())
                            {

                                if (footer != null)
                                {
                                    // Sets End only once. If the list is empty, it shows no-data
                                    // handling instead of an End footer.
                                    if (LoadingFooter.State.End != footer.getState())
                                    {

                                        if (!list.isEmpty())
                                        {
                                            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView,
                                                    getPageSize(), LoadingFooter.State.End, null);
                                        } else
                                        {
                                            onNoData();
                                        }
                                    }
                                }


                            } else
                            {
                                // Here the list holds at least one full page and isEnd is false,
                                // so another page is requested.
                                if (!list.isEmpty())
                                {
                                    RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView,
                                            getPageSize(), LoadingFooter.State.Loading, null);
                                }

                                if (swipeRefreshLayout != null)
                                {
                                    // Loads only when no pull-down refresh is showing and the list
                                    // has items. setRefreshing(false) also queues a check of
                                    // whether swipe should be enabled. The onLoad itself runs 600
                                    // ms later through onLoadRunnable.
                                    if (!swipeRefreshLayout.isRefreshing() && !list.isEmpty())
                                    {
                                        // 设置正在刷新的状态
                                        setRefreshing(false);
                                        onDelayLoad(600);
                                    }
                                }
                            }

                        } else
                        {
                            if (!list.isEmpty())
                            {
                                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView,
                                        getPageSize(), LoadingFooter.State.Loading, null);
                            }

                            if (swipeRefreshLayout != null)
                            {
                                if (!swipeRefreshLayout.isRefreshing() && !list.isEmpty())
                                {
                                    // 设置正在刷新的状态
                                    setRefreshing(false);
                                    onDelayLoad(600);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onLastVisiblePosition(int position)
                {
                    super.onLastVisiblePosition(position);
                    // While a load-more runs, the footer animates only when it is the item at the
                    // last visible position, and pauses otherwise.
                    if (adapter != null && footer != null && isPullUping())
                    {
                        View v = adapter.getFooter(position);
                        if (v != null && footer == v)
                        {
                            footer.onResumeLoading();
                        } else
                        {
                            footer.onPauseLoading();
                        }
                    }
                    // 不支持下拉时禁用下拉刷新
                    if (!isPullDown())
                    {
                        setSwipeRefreshLayoutEnable(false);
                    }

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } else
        {
            // With pull-up off, the footer is put straight into End, so no load-more is offered.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, getPageSize(), LoadingFooter.State.End,
                    null);
        }

        // Everything below that touches the adapter is skipped when it is null.
        adapter = getOldAdapter();

        if (adapter != null)
        {
            // The hook runs first, so the loading footer is added after any footers the subclass
            // adds.
            addHeaderFooterView();

            addFooterView(footer);

            adapter.setOnItemClickListener(getOnItemClickListener());
            adapter.setOnItemLongClickListener(getOnItemLongClickListen());

            RecyclerViewUtils.setFooterView(recyclerView, footer);

            recyclerView.setAdapter(adapter);
        }
        /**
         * 如果LayoutManager为空，则不设置
         */

        layoutManager = getLayoutManager();

        if (layoutManager != null)
        {
            setHeaderFooterLayout(layoutManager);

            recyclerView.setLayoutManager(layoutManager);
        }
        // A hook called after the adapter and layout manager are in place.
        initRecylerView(recyclerView);

        // 记录第一页的页数
        pageNo = FIRST_PAGENO = getFirstPageNo();
        // Both values are empty strings at this point, so the first request sends an empty nt.
        currentNt = lastNt;

        if (isAutoLoad())
        {
            // The first load uses the first-page values set above. onSuccess sees pageNo ==
            // FIRST_PAGENO and treats the reply as a refresh.
            onLoad("isAutoLoad");
        }


    }


    /**
     * For a grid, header and footer positions take the full span count and items take one cell.
     * For example, with 3 spans a header fills a row of 3 cells.
     */
    private void setHeaderFooterLayout(final RecyclerView.LayoutManager layoutManager)
    {
        if(layoutManager instanceof GridLayoutManager){
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
            {
                @Override
                public int getSpanSize(int position)
                {
                    if (adapter.isHeader(position) || adapter.isFooter(position))
                        return ((GridLayoutManager) layoutManager).getSpanCount();
                    return 1;
                }
            });

        }
    }
    /**
     * A hook that runs once in initView after the adapter and layout manager are set. The default
     * does nothing.
     */
    protected void initRecylerView(RecyclerView recyclerView)
    {
    }

    /**
     * 添加到adapter，并累加view测量的高度
     * 
     * @param view
     */
    protected void addHeaderView(View view)
    {
        // Null views are ignored. Without an adapter the view is neither added nor counted, so
        // this must be called after getOldAdapter has run, for example from addHeaderFooterView.
        if (view == null)
        {
            return;
        }
        if (adapter != null)
        {
            adapter.addHeaderView(view);
            headerHeight += GetViewParamsUtils.getViewWidthOrHeight(view, false);
        }

    }

    /**
     * 添加到adapter
     * 
     * @param view
     */
    protected void addFooterView(View view)
    {
        // Null views are ignored, and nothing is added while the adapter is null.
        if (view == null)
        {
            return;
        }
        if (adapter != null)
        {
            adapter.addFooterView(view);
        }

    }

    /**
     * 功能描述:初始化数据
     *
     */
    protected void onRefresh()
    {
        // Cancels the previous refresh's request by tag, if a tag exists, before a new tag is set.
        if (tag > 0)
        {
            ionNetInterface.cancel(tag);
        }

        // Stores the current time as both the listener's tag and the tag field in one step. onLoad
        // below then sets the listener's tag to the request URL.
        requestListner.setTag(tag = System.currentTimeMillis());
        isRefreshOver = false;
        // Saves the page in use before the reset. A value other than -1 marks a pull-down in
        // progress, and onPullDownFailure restores it if the request fails.
        befRefPageNo = pageNo;
        // Resets currentNt to empty and pageNo to FIRST_PAGENO, so the load below fetches the
        // first page.
        initPageNo();

        onLoad("onRefresh");

        onLoadOther();
    }


    /**
     * A hook run right after each refresh's onLoad. It does nothing by default.
     */
    protected void onLoadOther()
    {
    }

    /**
     * Reports whether the swipe layout is showing its refresh indicator. It is false when the
     * layout is absent.
     */
    private boolean isPullDowning()
    {
        if (swipeRefreshLayout != null)
        {
            return swipeRefreshLayout.isRefreshing();
        } else
        {
            return false;
        }
    }

    /**
     * A load-more counts as running exactly while the footer state is Loading.
     */
    private boolean isPullUping()
    {
        if (LoadingFooter.State.Loading == RecyclerViewStateUtils.getFooterViewState(recyclerView))
        {
            return true;
        } else
        {
            return false;
        }

    }

    private boolean isEnd()
    {
        return isEnd;
    }

    /**
     * 自动下拉刷新
     * 
     */
    public void onAutoPullDown()
    {

        // When the list is not at its top (the first child's top is not 0), it scrolls smoothly to
        // position 0 and sets isScrollLoad. The scroll listener then calls onAutoPullDownReal once
        // scrolling is idle at the top.
        if (isNeedSmootTopAutoRefresh)
        {
            if (recyclerView != null && item != 0)
            {

                isScrollLoad = true;
                recyclerView.smoothScrollToPosition(0);
                return;
            }
        }

        onAutoPullDownReal();

    }

    /**
     * 如果在第一条，则直接刷新，不滚动到顶部刷新
     */
    protected void onAutoPullDownReal()
    {
        // Does nothing without a swipe layout. Otherwise there are two paths. If the load view is
        // not showing progress, the refresh indicator shows and onRefresh runs 600 ms later. If it
        // is showing an error or no-data, the loading view is shown and onLoad runs at once,
        // without resetting the page.
        if (swipeRefreshLayout != null)
        {

            if (!isLoading())
            {
                // 设置正在刷新的状态
                setRefreshing(true);


                swipeRefreshLayout.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        onRefresh();
                    }
                }, 600);


            } else if (isException() || isNoData())
            {
                showLodingView();
                onLoad("onAutoPullDownReal");
            }
        }

    }

    /**
     * The from argument names the caller and is not read here. No request is made, and so no
     * listener callback follows, when the params are null or their URL is empty.
     */
    protected void onLoad(String from)
    {

        RequestParem requestParem = getRequestParem();

        if (requestParem == null)
        {
            return;
        }

        // Paging keys are added only when pull-up is on, so a page without pull-up sends its
        // params unchanged.
        if (isPullUp())
        {
            handlerRequestParem(requestParem);
        }


        // Any interceptor already set on the params is kept. PullListIntercept is attached only
        // when there is none.
        if (requestParem.getInterceptNet() == null)
        {
            requestParem.setInterceptNet(new PullListIntercept());
        }

        if(TextUtils.isEmpty(requestParem.getUrl())){
            return;
        }
        // The listener's tag becomes the request URL, replacing any time-based tag set by
        // onRefresh.
        requestListner.setTag(requestParem.getUrl());

        ionNetInterface.doRequest(requestParem, requestListner);
    }

    /**
     * Writes the same page number under four key names and the page size under three, plus the
     * cursor under "nt" and "from", and the size again as the number "ps". For example, pageNo 2
     * with a page size of 20 gives page, pageNum, currentPage and pageNo all "2", and page_size,
     * pagesize and pageSize all "20".
     */
    protected void handlerRequestParem(RequestParem requestParem)
    {
        String pageNoStr = pageNo + "";
        requestParem.put("page", pageNoStr);
        requestParem.put("pageNum", pageNoStr);
        requestParem.put("currentPage", pageNoStr);
        requestParem.put("pageNo", pageNoStr);

        int pageSize = getPageSize();

        String pageSizeStr = pageSize + "";

        requestParem.put("page_size", pageSizeStr);
        requestParem.put("pagesize", pageSizeStr);
        requestParem.put("pageSize", pageSizeStr);

        requestParem.put("nt", currentNt);
        requestParem.put("from", currentNt);
        requestParem.put("ps", pageSize);

        if (lastQueryId != null && lastQueryId > 0)
        {
            requestParem.put("lastQueryId", lastQueryId);
        }

    }

    /**
     * A hook called from the listener's onStart. It does nothing by default.
     */
    public void onRequestStart()
    {
    }

    /**
     * This is created during field initialization of this base class, before any subclass fields
     * are set. getDataClass() must therefore not depend on subclass instance fields.
     */
    private RequestListner<T> requestListner = new RequestListner<T>(getDataClass())
    {

        @Override
        public void onStart()
        {
            OldBasePullRecyclerViewFragment.this.onRequestStart();
        }

        @Override
        public void onEnd(ResultMessage result)
        {
            // Runs for both success and failure. The refresh indicator stops first, then failure
            // handling runs, then onLoadOver receives whether the list is empty, and only then is
            // the request marked over.
            super.onEnd(result);

            // 设置正在刷新的状态
            OldBasePullRecyclerViewFragment.this.setRefreshing(false);

            // 请求失败
            if (!result.isSuccess())
            {
                OldBasePullRecyclerViewFragment.this.onFailure(result);
            }

            OldBasePullRecyclerViewFragment.this.onLoadOver(list.isEmpty());

            isRefreshOver = true;

            if (isFristLoad)
            {
                isFristLoad = false;
            }
        }

        @Override
        public boolean onSuccess(T data) throws Exception
        {
            // Hands the parsed data to the fragment's onSuccess and always reports it as handled.
            OldBasePullRecyclerViewFragment.this.onSuccess(data);
            return true;
        }
    };

    /**
     * 功能描述：加载结束
     *
     * @param isEmpty 是否为空
     */
    protected void onLoadOver(boolean isEmpty)
    {
    }


    /**
     * page下拉刷新页面内的碎片刷新 方法 Title:onFailure Description:子类可根据自己情况重写此方法
     *
     * @param result
     */
    protected void onFailure(ResultMessage result)
    {

        // Restores the cursor and shows the error state: a full error view when the list is empty,
        // or an Error footer over existing items. befRefPageNo and lastNt then decide which
        // rollback runs.
        if (result != null && !result.isSuccess())
        {
            // 下拉刷新，上拉刷新状态重置
            currentNt = lastNt;

            if (list.isEmpty())
            {
                // 显示错误界面
                showErrorView();
                setState(LoadingFooter.State.Error, result);
            } else
            {
                // 显示有数据的界面
                setState(LoadingFooter.State.Error, result);
                hideLoadingView();
            }

            // befRefPageNo is -1 except between onRefresh and the end of that refresh. Together
            // with an empty lastNt, this marks the failed request as a load-more.
            if (-1 == befRefPageNo && TextUtils.isEmpty(lastNt))
            {
                // 上拉加载失败
                onPullUpFailure();
            } else
            {
                // 下拉刷新失败
                onPullDownFailure();
            }
        }

        // If the adapter has at least one header, the load view is hidden again, so the headers
        // stay visible even after showErrorView.
        if (adapter != null && adapter.getHeaderViewsCount() >= 1)
        {
            // 隐藏加载的界面
            hideLoadingView();
        }


    }

    /**
     * Shows the no-data view when the page is a goods page, or when there are no headers and at
     * most one footer (the loading footer). Otherwise it marks the end and shows the End footer
     * below the headers. For example, with one header the footer shows End and the overlay stays
     * hidden.
     */
    protected void onNoData()
    {
        // 商品页面或者没有Header/额外Footer时，显示没有数据的界面
        if (isGoodsInMarketFragment() || (adapter.getHeaderViewsCount() <= 0 && adapter.getFooterViewsCount() <= 1))
        {
            // 显示没有数据的界面
            showNoDataView();
        } else
        {
            isEnd = true;
            setFooterState(LoadingFooter.State.End);
        }
    }

    /**
     * 功能描述：如果是下拉刷新，则还原 void
     */
    private void onPullDownFailure()
    {
        // Returns to the page in use before onRefresh reset it. For example, if pageNo was 4, the
        // refresh set it to 1, and the refresh then fails, the next load-more continues from 4.
        pageNo = befRefPageNo;
        currentNt = lastNt;

        // 下拉刷新，上拉刷新状态重置
        initBefRefPageNo();
    }

    /**
     * 功能描述： <br/>
     * 这货是真正的上拉刷新 void
     */
    private void onPullUpFailure()
    {
        // A load-more failure leaves pageNo alone, because pageNo only moves on success. Only the
        // cursor needs restoring.
        currentNt = lastNt;

    }

    /**
     * page下拉刷新页面内的碎片刷新 方法 Title:onSuccess Description:子类可根据自己情况重写此方法
     *
     * @param data
     */
    protected void onSuccess(T data)
    {
        //刷新页码
        initBefRefPageNo();
        // Clears befRefPageNo back to -1 and lastNt to empty before the reply is read, so the next
        // failure counts as a load-more unless a new refresh starts.
        hideLoadingView();

        if (data != null)
        {
            // Only replies of this type update lastQueryId. Other replies keep the previous value.
            if (data instanceof SpecialDataListener)
            {
                lastQueryId = ((SpecialDataListener) data).getLastQueryId();
            }


            List<K> results = data.getList();
            if (results != null)
            {

                // Page-number mode: the end is judged from empty pages, short pages or the reply's
                // total.
                if (!isNtRequest())
                {

                    if (results.isEmpty())
                    {//当前页面没有数据，表示后面也没数据了
                        isEnd = true;
                    }

                    //判断是否是第一页
                    boolean isFirstPage = pageNo == FIRST_PAGENO;

                    // An empty first page empties the list and shows no-data handling. An empty
                    // later page still goes through the else branch and increments pageNo.
                    if (results.isEmpty() && isFirstPage)
                    {//没有更多的数据，仅且是第一页没有数据时，则显示NoData界面
                        list.clear();
                        notifyDataSetChanged();
                        onNoData();
                    } else
                    {
                        if (isFirstPage)
                        {//  刷新
                            list.clear();
                        }

                        // Saves the cursor used for this page, then moves on to the next cursor
                        // and the next page. With FIRST_PAGENO 1, the first success leaves pageNo
                        // and lastPageNo at 2.
                        lastNt = currentNt;

                        currentNt = data.getNextNt();

                        lastPageNo = ++pageNo;

                        list.addAll(results);

                        //刷新数据
                        notifyDataSetChanged();

                        if (isFirstPage)
                        {//表示是下拉刷新
                            onPullDownSucess();
                        } else
                        {//表示是上拉刷新
                            onPullUpSucess();
                        }

                        // A total of 0 means the reply gave no total, so the page counts are added
                        // up and a short page ends the list. For example, with a page size of 20,
                        // a page of 15 sets isEnd. Otherwise the reply's total is used: with a
                        // total of 45, pages of 20, 20 and 5 give a list of 45, which sets isEnd.
                        if (data.getTotal() == 0)
                        {
                            total += results.size();
                            if (results.size() < getPageSize())
                            {
                                isEnd = true;
                            }
                        } else
                        {
                            total = data.getTotal();
                            if (list.size() >= total)
                            {
                                isEnd = true;
                            }
                        }

                        // At the end, a non-empty list shows the End footer, an empty one gets
                        // no-data handling, and the onLoadLast hook runs either way.
                        if (isEnd)
                        {
                            if (list.isEmpty())
                            {
                                onNoData();
                            } else
                            {
                                setFooterState(LoadingFooter.State.End);
                            }
                            onLoadLast();
                        }
                    }
                } else
                {

                    // Cursor mode: an empty next cursor is the only signal that no more pages
                    // follow.
                    String next = data.getNextNt();

                    if (NoNullUtils.isEmpty(next))
                    {//没有下一页的nt，表示后面也没数据了
                        isEnd = true;
                    }

                    //判断是否是第一页
                    boolean isFirstPage = pageNo == FIRST_PAGENO;

                    // In nt mode, an empty first page shows the no-data view. A first page with
                    // rows but no next cursor is shown and marks the end.
                    if (results.isEmpty() && isFirstPage)
                    {//没有更多的数据，仅且是第一页时，则显示NoData界面
                        list.clear();
                        notifyDataSetChanged();
                        onNoData();
                    } else
                    {
                        if (isFirstPage)
                        {//  刷新
                            list.clear();
                        }

                        // Keeps the cursor that produced this page so failure handling can restore
                        // it, then moves on to the reply's next cursor.
                        lastNt = currentNt;
                        lastPageNo = ++pageNo;
                        currentNt = next;
                        list.addAll(results);

                        //刷新数据
                        notifyDataSetChanged();

                        if (isFirstPage)
                        {//表示是下拉刷新
                            onPullDownSucess();
                        } else
                        {//表示是上拉刷新
                            onPullUpSucess();
                        }

                        if (isEnd)
                        {
                            if (list.isEmpty())
                            {
                                onNoData();
                            } else
                            {
                                setFooterState(LoadingFooter.State.End);
                            }
                            onLoadLast();
                        }
                    }
                }
            } else
            {
                //没更多的数据了

                //判断是否是第一页
                boolean isFirstPage = pageNo == FIRST_PAGENO;

                // A null result list is treated as the last page. The pull-down or pull-up success
                // step still runs, so the indicators reset.
                if (!list.isEmpty())
                {
                    if (isFirstPage)
                    {
                        onPullDownSucess();
                    } else
                    {
                        onPullUpSucess();
                    }
                    isEnd = true;
                    setFooterState(LoadingFooter.State.End);
                } else
                {//列表为空
                    if (isFirstPage)
                    {
                        onPullDownSucess();
                    } else
                    {
                        onPullUpSucess();
                    }
                    onNoData();
                }
            }
        } else
        {
            // A null reply changes nothing if items are already shown. With an empty list, it gets
            // no-data handling.
            if (list.isEmpty())
            {
                onNoData();
            }
        }
    }

    /**
     * A hook run each time onSuccess finds the last page. It does nothing by default.
     */
    protected void onLoadLast()
    {

    }

    /**
     * When false, onAutoPullDown refreshes in place without scrolling, and the scroll listener
     * stops tracking item.
     */
    protected boolean isNeedSmootTopAutoRefresh=true;

    /************** recyclerview 的滚动函数 */


    /**
     * 下拉刷新
     */
    private     SwipeRefreshLayout.OnRefreshListener    onRefreshListener     = new SwipeRefreshLayout.OnRefreshListener()
                                                                              {

                                                                                  @Override
                                                                                  public void onRefresh()
                                                                                  {

                                                                                      // A swipe is ignored while a load-more runs (pull-up
                                                                                      // on), or when onPullDownClickCst returns true.
                                                                                      // Otherwise it starts a full onRefresh.
                                                                                      if (isPullUp())
                                                                                      {

                                                                                          if (isPullUping() || onPullDownClickCst())
                                                                                          {
                                                                                              return;
                                                                                          }
                                                                                      } else
                                                                                      {
                                                                                          if (onPullDownClickCst())
                                                                                          {
                                                                                              return;
                                                                                          }
                                                                                      }
                                                                                      OldBasePullRecyclerViewFragment.this.onRefresh();
                                                                                  }
                                                                              };
    protected RecyclerView.OnScrollListener         onScrollListener      = new RecyclerView.OnScrollListener()
                                                                              {

                                                                                  @Override
                                                                                  public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                                                                                  {
                                                                                      super.onScrollStateChanged(recyclerView,
                                                                                                                 newState);

                                                                                      // Finishes a scroll-then-refresh that onAutoPullDown
                                                                                      // started. Once scrolling is idle and the first
                                                                                      // child's top is 0, the refresh runs and the flag
                                                                                      // clears, so it fires only once.
                                                                                      if (isScrollLoad && isNeedSmootTopAutoRefresh)
                                                                                      {
                                                                                          if (newState == RecyclerView.SCROLL_STATE_IDLE)
                                                                                          {

                                                                                              if (item == 0)
                                                                                              {
                                                                                                  onAutoPullDownReal();
                                                                                                  isScrollLoad = false;
                                                                                              }

                                                                                          }

                                                                                      }

                                                                                      OldBasePullRecyclerViewFragment.this.onScrollStateChanged(
                                                                                              recyclerView, newState);

                                                                                  }

                                                                                  @Override
                                                                                  public void onScrolled(RecyclerView recyclerView, int dx,
                                                                                                         int dy)
                                                                                  {
                                                                                      super.onScrolled(recyclerView, dx, dy);

                                                                                      // Records the first visible child's top on every
                                                                                      // scroll, or 0 for an empty list. onAutoPullDown
                                                                                      // reads it to decide whether a scroll to the top
                                                                                      // comes first.
                                                                                      if (isNeedSmootTopAutoRefresh)
                                                                                      {
                                                                                          if (recyclerView != null && recyclerView.getChildCount() != 0)
                                                                                          {

                                                                                              View c = recyclerView.getChildAt(0);

                                                                                              int j = c.getTop();
                                                                                              item = j;
                                                                                          } else
                                                                                          {
                                                                                              item = 0;

                                                                                          }
                                                                                      }

                                                                                      OldBasePullRecyclerViewFragment.this.onScrolled(
                                                                                              recyclerView, dx, dy);
                                                                                  }
                                                                              };
    /** 重新加载 */
    private     CstLoadView.OnReloadListener            onReloadListener      = new CstLoadView.OnReloadListener()
                                                                              {

                                                                                  // Retry from the load view's error or no-data state.
                                                                                  // It shows the loading view and calls onLoad after
                                                                                  // 800 ms with the current paging values.
                                                                                  @Override
                                                                                  public void reLoad()
                                                                                  {
                                                                                      // 显示正在加载的界面
                                                                                      showLodingView();
                                                                                      onDelayLoad(800);
                                                                                  }
                                                                              };
    /**
     * Retry from the footer's error state. It sets the footer back to Loading and calls onLoad
     * after 800 ms for the same page.
     */
    public      LoadingFooter.OnLoadErrorClickListener  onPullUpLoadErrorClickListener
                                                                          = new LoadingFooter.OnLoadErrorClickListener()
                                                                          {
                                                                              @Override
                                                                              public void onClick()
                                                                              {
                                                                                  RecyclerViewStateUtils.setFooterViewState(getActivity(),
                                                                                          recyclerView, getPageSize(), LoadingFooter.State.Loading,
                                                                                          null);
                                                                                  onDelayLoad(800);
                                                                              }
                                                                          };
    /**
     * One shared runnable that every onDelayLoad post uses, each calling onLoad with the current
     * state.
     */
    private     Runnable                                onLoadRunnable        = new Runnable()
                                                                              {

                                                                                  @Override
                                                                                  public void run()
                                                                                  {
                                                                                      onLoad("onLoadRunnable");
                                                                                  }
                                                                              };

    /**************** recyclerview 函数结束 ******************************/

    /**
     * 上拉刷新的时候框架调用方法 page下拉刷新页面内的碎片刷新 方法 Title:onPullUpSucess
     */
    private void onPullUpSucess()
    {
        // Sets the footer back to Normal after a page is appended. If the swipe indicator is still
        // showing, for example from a swipe that came during the load-more, a full refresh starts
        // now.
        setFooterState(LoadingFooter.State.Normal);

        if (isPullDowning())
        {
            onRefresh();
        }
    }

    /**
     * 下拉刷新的时候框架调用方法 page下拉刷新页面内的碎片刷新 方法 Title:onPullDownSucess
     * Description:子类可根据自己情况重写此方法
     */
    protected void onPullDownSucess()
    {
        // Clears isEnd and stops the swipe indicator. If the footer is still Loading, another page
        // is requested at once with the new paging values.
        isEnd = false;
        setRefreshing(false);

        if (isPullUping())
        {
            onLoad("onPullDownSucess");
        }
    }


    /**
     * Sets the footer state. A toast is shown only for Error, and only when isToastErr,
     * pullDownFailureToast and needTipError all return true and the activity is alive. Without a
     * network, a network-error string is shown instead of the result's message.
     */
    protected void setState(LoadingFooter.State state, ResultMessage result)
    {
        setFooterState(state);
        if (isToastErr() && pullDownFailureToast() && state == LoadingFooter.State.Error)
        {
            if (getActivity() != null && !getActivity().isFinishing())
            {
                if (needTipError())
                {
                    if (NetworkUtils.isNetwork())
                    {
                        if (result != null)
                        {
                            AlyToast.showWarningToast(result.getMessage());
                        } else if (!isFristLoad)
                        {
                            AlyToast.showWarningToast("刷新失败");
                        }
                    } else
                    {
                        AlyToast.showWarningToast(getString(R.string.app_network_exception));
                    }

                }
            }
        }

    }

    protected boolean needTipError()
    {
        return true;
    }

    protected boolean pullDownFailureToast()
    {
        return true;
    }

    /**
     * Besides setting the indicator, it queues a check of whether swipe should stay enabled.
     */
    protected void setRefreshing(final boolean b)
    {
        if (swipeRefreshLayout != null)
        {
            swipeRefreshLayout.setRefreshing(b);
            setSwipeRefreshLayoutEnable();


        }

    }

    /**
     * 功能描述：设置是否能下拉刷新 void
     */
    private void setSwipeRefreshLayoutEnable()
    {
        // 200 ms later, swipe is enabled only if the list is at its top and pull-down is
        // supported. Otherwise it is disabled.
        if (swipeRefreshLayout != null)
        {
            swipeRefreshLayout.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    boolean isRecyclerViewTop = RecyclerViewUtils.isTop(recyclerView);
                    LogUtils.d("setSwipeRefreshLayoutEnable", "isTop:" + isRecyclerViewTop);
                    if (isRecyclerViewTop && isPullDown())
                    {
                        setSwipeRefreshLayoutEnable(true);
                    } else
                    {
                        setSwipeRefreshLayoutEnable(false);
                    }
                }
            }, TIME);

        }

    }


    /**
     * 设置脚部文件状态
     *
     * @param state
     */
    protected void setFooterState(LoadingFooter.State state)
    {
        // Uses the two-argument overload, which takes no activity or page size, unlike the calls
        // elsewhere in this class.
        RecyclerViewStateUtils.setFooterViewState(recyclerView, state);
    }


    /**
     * 刷新数据 Title:notifyDataSetChanged
     * Description:
     */
    protected void notifyDataSetChanged()
    {
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    protected void showRecyclerView()
    {
        // 显示内容
        if (recyclerView != null)
        {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideRecyclerView()
    {
        // 隐藏列表
        if (recyclerView != null)
        {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView()
    {// 显示错误视图

        if (rcyLoadView != null)
        {
            rcyLoadView.setVisible(false, true, false);
        }
    }

    /**
     * While loading shows, swipe is disabled and the list is hidden, so the user cannot start a
     * second refresh over it.
     */
    @Override
    public void showLodingView()
    {// 显示正在加载视图

        if (rcyLoadView != null)
        {
            rcyLoadView.setVisible(true, false, false);

            // 禁用下拉刷新
            setSwipeRefreshLayoutEnable(false);
        }
        hideRecyclerView();
    }

    /**
     * Clears the load view, enables swipe when pull-down is on, and shows the list. All of this is
     * skipped if the load view is missing.
     */
    public void showSucess()
    {// 显示成功并且隐藏

        if (rcyLoadView != null)
        {
            // 不显示任何视图
            rcyLoadView.setVisible(false, false, false);
            if (isPullDown())
            {
                // 启用下拉刷新
                setSwipeRefreshLayoutEnable(true);
            }

            // 显示内容
            showRecyclerView();
        }
    }

    /**
     * True while the load view shows its progress state. onAutoPullDownReal uses it to avoid
     * starting a refresh on top of an initial load.
     */
    private boolean isLoading()
    {
        return rcyLoadView != null && rcyLoadView.isProgressbar();
    }

    private boolean isException()
    {
        return rcyLoadView != null && rcyLoadView.isException();
    }

    private boolean isNoData()
    {
        return rcyLoadView != null && rcyLoadView.isNoData();
    }

    /**
     * The default false selects page-number mode in onSuccess and load-more. Returning true
     * switches both to the nt cursor.
     */
    protected boolean isNtRequest()
    {
        return false;
    }

    /**
     * Besides showing the no-data state, it resets the footer to Normal and re-enables swipe when
     * pull-down is on, so the user can pull to try again.
     */
    @Override
    public void showNoDataView()
    {// 显示数据为空的界面

        if (rcyLoadView != null)
        {
            rcyLoadView.setVisible(false, false, true);

            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, getPageSize(),
                    LoadingFooter.State.Normal, null);

            if (isPullDown())
            {
                // 启用下拉刷新
                setSwipeRefreshLayoutEnable(true);
            }

        }


    }

    /**
     * Clears every load view state and shows the list.
     */
    public void hideLoadingView()
    {
        // 不显示任何视图
        if (rcyLoadView != null)
        {
            rcyLoadView.setVisible(false, false, false);
        }
        // 显示内容
        showRecyclerView();
    }

    /**
     * 显示数据界面已经加载完毕
     */
    public void showData()
    {
        // 不显示任何视图
        if (rcyLoadView != null)
        {
            rcyLoadView.setVisible(false, false, false);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, getPageSize(),
                    LoadingFooter.State.End, null);

            if (isPullDown())
            {
                // 启用下拉刷新
                setSwipeRefreshLayoutEnable(true);
            }
        }
        // 显示内容
        showRecyclerView();
    }


    protected void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
    }

    protected void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {

    }

    /**
     * 初始化页码,全部置为第一页.
     * 
     */
    private void initPageNo()
    {
        // An empty cursor together with pageNo == FIRST_PAGENO is what makes the next onSuccess
        // treat the reply as a first page.
        currentNt = "";
        pageNo = FIRST_PAGENO;
    }

    /**
     * 重置之前的pageNo
     * 
     */
    private void initBefRefPageNo()
    {
        // -1 means no refresh is waiting for a rollback.
        befRefPageNo = -1;
        lastNt = "";
    }

    /**
     * 初始化页面.都置为第一页
     * 
     */
    protected void initPage()
    {
        initBefRefPageNo();
        initPageNo();
    }

    /**
     * 延迟执行加载函数
     * 
     */
    private void onDelayLoad(int time)
    {

        // Negative delays are ignored, and nothing is posted without a load view, because the
        // runnable is posted on it.
        if (rcyLoadView != null)
        {
            if (time >= 0)
            {
                rcyLoadView.postDelayed(onLoadRunnable, time);
            }
        }
    }

    protected void onGoodsInMarketFragmentMiddle()
    {
        // Moves the load view below the headers by setting its top margin to their total measured
        // height. It does nothing before any header has been counted.
        if (headerHeight > 0)
        {
            if (rcyLoadView != null)
            {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rcyLoadView.getLayoutParams();
                if (params != null)
                {
                    params.topMargin = headerHeight;
                }
            }
        }
    }

    protected void onGoodsInMarketFragmentNomral()
    {
        if (rcyLoadView != null)
        {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rcyLoadView.getLayoutParams();
            if (params != null)
            {
                params.topMargin = 0;
            }
        }
    }

    protected void onGoodsInMarketFragmentMiddle(int topMargin)
    {
        if (rcyLoadView != null)
        {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rcyLoadView.getLayoutParams();
            if (params != null)
            {
                params.topMargin = topMargin;
            }
        }
    }

    protected boolean isGoodsInMarketFragment()
    {
        return false;
    }

    public void setNoDataBgColor(int bg)
    {
        if (rcyLoadView != null)
        {
            // bg is a color resource id, resolved to a color through the fragment's resources.
            rcyLoadView.setNoDataBackgroundColor(getContext().getResources().getColor(bg));
        }
    }

    public void setNoData(String no)
    {
        if (rcyLoadView != null)
        {
            // Passes -1 as the drawable argument.
            rcyLoadView.setNoDataMsg(no, -1);
        }
    }

    public void setNoData(String no, int drawable)
    {
        if (rcyLoadView != null)
        {
            rcyLoadView.setNoDataMsg(no, drawable);
        }
    }

    public void setSwipeRefreshLayoutEnable(final boolean isEnable)
    {
        if (swipeRefreshLayout != null)
        {
            // Posted to the swipe layout's queue rather than applied at once. Enabling takes
            // effect only when isPullDown is true, and any other request disables swipe.
            swipeRefreshLayout.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (isEnable && isPullDown())
                    {
                        swipeRefreshLayout.setEnabled(true);
                    } else
                    {
                        swipeRefreshLayout.setEnabled(false);
                    }

                }
            });

        }

    }

    public boolean isEnable()
    {
        return swipeRefreshLayout != null && swipeRefreshLayout.isEnabled();
    }

    /**
     * False from each onRefresh until that request's onEnd runs.
     */
    public boolean isRefreshOver()
    {
        return isRefreshOver;
    }

    public K getItem(int i)
    {
        // Returns null for negative or out-of-range indexes instead of throwing.
        if (i > -1 && list != null && list.size() > i)
        {
            return list.get(i);
        }
        return null;
    }

    protected int getFirstPageNo()
    {
        // Read once in initView to set FIRST_PAGENO and the starting pageNo. A subclass whose
        // server counts from 0 returns 0.
        return 1;
    }

    public LoadingFooter getFooter()
    {
        return footer;
    }


    /**
     * 默认创建LoadingFooter
     */
    public LoadingFooter initFooter()
    {
        // The default footer uses onPullUpLoadErrorClickListener, so tapping its error state
        // retries the same page.
        return new LoadingFooter(getActivity(), onPullUpLoadErrorClickListener);
    }

    protected boolean onPullDownClickCst()
    {

        // Returning true swallows the swipe gesture before onRefresh runs.
        return false;
    }

    protected boolean isToastErr()
    {
        return true;
    }

    @Override
    public void onTopBannerDoubleClick()
    {
        super.onTopBannerDoubleClick();
        if (recyclerView != null)
        {
            // Works only with LinearLayoutManager and its subclasses. When the last visible
            // position is past 5, it jumps to 5 first, so the smooth scroll to 0 covers at most a
            // few rows. For example, with position 30 visible it jumps to 5 and then animates to
            // 0.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
            {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (layoutManager.findFirstVisibleItemPosition() == 0)
                {
                    recyclerView.scrollToPosition(0);
                } else
                {
                    if (layoutManager.findLastVisibleItemPosition() > 5)
                    {
                        recyclerView.scrollToPosition(5);
                        recyclerView.smoothScrollToPosition(0);
                    } else
                    {
                        if (list.size() > 0)
                        {
                            recyclerView.smoothScrollToPosition(0);
                        }
                    }
                }
            }
        }
    }

    public void setNoDataBtn(String text, android.view.View.OnClickListener onClickListener)
    {
        if (rcyLoadView != null)
        {
            rcyLoadView.setNoDataBtn(text, onClickListener);
        }
    }

    /**
     * A hook called once in initView after the adapter exists and before the loading footer is
     * added. It is the place to call addHeaderView and addFooterView.
     */
    protected void addHeaderFooterView()
    {
    }

    /**
     * Read twice in initView: once to choose the loading view or the list, and once to decide
     * whether to send the first request.
     */
    protected boolean isAutoLoad()
    {
        return true;
    }

    /**
     * Pull-up for the next page is on unless a page turns it off.
     */
    @Override
    public boolean isPullUp()
    {
        // Besides the setup in initView, onLoad reads this on every request to decide whether the
        // paging keys are added.
        return true;
    }

    /**
     * Pull-down refresh is on unless a page turns it off.
     */
    @Override
    public boolean isPullDown()
    {
        // Also checked each time swipe enablement is updated, so returning false keeps the swipe
        // layout disabled.
        return true;
    }

    protected OnRecyclerViewItemLongClickListener<K> getOnItemLongClickListen()
    {
        // The default null is passed to the adapter unchanged.
        return null;
    }



}
