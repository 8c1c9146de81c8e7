/*
 * Base for a swipe-to-refresh list that pages through server data with a next token instead of
 * page numbers. A refresh clears the token, and requestData sends the subclass's parameters plus
 * the token and a page size of 20. One shared listener then replaces the list on a refresh or
 * appends to it on a load-more. Whether a response counts as a refresh is fixed when the request
 * starts, from whether the token was empty. When a request ends, the footer state is set from the
 * error code, a failed refresh empties the list, and loadOver stops the spinner and re-enables
 * pulling.
 */
package cn.com.jalmevan.home311;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.LodingFooterViewModel;
import cn.com.jalmevan.adapter.OnLoadMoreLisentner;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.adapter.ViewModle;
import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.main.BaseTabFragment;
import cn.com.jalmevan.model.DataListener;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.List;

public abstract class BaseRefreshFragment<T extends DataListener<K>, U extends ViewModle<K>, K> extends BaseTabFragment
        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreLisentner {

    private static final int PAGE_SIZE = 20;


    protected LodingFooterViewModel lodingFooterViewModel;
    private U refreshAndLoadViewModel;
    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;

    private int currentSize = 0;//当前请求的size
    private String nt;//服务器分页nextToken
    private PullListIntercept pullListIntercept;

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    protected abstract RequestParem createBaseRequestParem();

    protected abstract U createRefreshAndLoadableViewModel();

    protected abstract RecyclerViewAdapter createAdapter(U refreshAndLoadViewModel, LodingFooterViewModel lodingFooterViewModel);

    protected LodingFooterViewModel createFooterViewModel() {
        return new LodingFooterViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_home311;
    }

    public BaseRefreshFragment() {
        super();
        pullListIntercept = new PullListIntercept();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(createLayoutManager());
        // View model, footer and adapter are created in this order because createAdapter takes the
        // first two.
        refreshAndLoadViewModel = createRefreshAndLoadableViewModel();

        lodingFooterViewModel = createFooterViewModel();

        lodingFooterViewModel.setOnLoadMoreLisentner(this);

        RecyclerViewAdapter adapter = createAdapter(refreshAndLoadViewModel, lodingFooterViewModel);

        recyclerView.setAdapter(adapter);

        // Posted to the layout's message queue, so the first load starts after initView has
        // returned.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
    }

    @Override
    protected void onChangeResume() {

    }

    @Override
    protected void onChangePause() {

    }

    @Override
    public void onRefresh() {
        nt = null;//刷新加载nt清空
        currentSize = 0;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Pulling is blocked while a page loads; loadOver turns it back on.
        swipeRefreshLayout.setEnabled(false);
        requestData();
    }

    /**
     * The field is built while the object is constructed, so getDataClass() runs inside the base
     * constructor before subclass fields are set; overrides should return a constant such as a
     * class literal.
     */
    private RequestListner<T> requestListner = new RequestListner<T>(getDataClass()) {

        boolean refrsh;
        // Starts true and is changed only by successful responses, so after a failure the footer
        // uses the last known value.
        boolean haveNextPage = true;

        @Override
        public void onStart() {
            super.onStart();
            // Captured here because onSuccess overwrites nt. Example: a refresh starts with nt
            // null, so refrsh stays true in onEnd even after the response has set nt to the next
            // token.
            refrsh = isRefreshLoad();

        }


        @Override
        public void onEnd(ResultMessage e) {
            super.onEnd(e);

            // Any code not listed here sets footer state 3.
            switch (e.getErrorCode()) {


                case -10000:
                    if (haveNextPage) {
                        lodingFooterViewModel.setState(5);
                    } else {
                        lodingFooterViewModel.setState(2);
                    }
                    break;
                case -10005:
                    //当前忽略
                    lodingFooterViewModel.setState(2);
                    break;

                default:
                    lodingFooterViewModel.setState(3);
                    break;
            }

            // A failed refresh empties the list and leaves the token empty, so the next load
            // starts from the first page. A failed load-more keeps the items already loaded.
            if (!e.isSuccess()) {
                if (refrsh) {
                    refreshAndLoadViewModel.clear();
                    currentSize = refreshAndLoadViewModel.getSize();//当前请求到的条数
                    nt = null;
                }
            }
            loadOver(refrsh, e.isSuccess());
        }

        @Override
        public boolean onSuccess(T dataList) throws Exception {
            List<K> list = dataList.getList();
            if (list == null || list.isEmpty()) {
                // An empty page is raised as NoDataException instead of being applied, so it
                // leaves the list as it was.
                throw new NoDataException();
            }
            if (refrsh) {
                refreshAndLoadViewModel.setDataList(list);
            } else {
                refreshAndLoadViewModel.addAll(list);
            }
            currentSize = refreshAndLoadViewModel.getSize();//当前请求到的条数
            nt = dataList.getNextNt();//设置下笔nt
            // Example: with 40 items held and a total of 45, another page remains; at 45 of 45
            // none does.
            haveNextPage = haveNextPage(dataList);

            return true;
        }
    };


    private void requestData() {

        RequestParem param = createBaseRequestParem();
        // The token is sent only when set, so a refresh asks for the first page.
        if (!TextUtils.isEmpty(nt)) {
            param.put("nt", nt);
        }
        param.put("pageSize", PAGE_SIZE);
        param.setInterceptNet(pullListIntercept);
        mNetInterface.doRequest(param, requestListner);
    }


    private boolean isRefreshLoad() {

        return TextUtils.isEmpty(nt);
    }

    private boolean haveNextPage(T dataList) {

        return currentSize < dataList.getTotal();
    }


    protected abstract Class<T> getDataClass();


    protected void loadOver(boolean refresh, boolean suceess) {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);

    }


    public void autoRefresh() {

        scrollToTop();
        // setRefreshing(true) only shows the spinner and does not call the listener, so onRefresh
        // is called directly; because it is virtual, a subclass override runs.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    protected void scrollToTop() {
        if (recyclerView == null) {
            return;
        }

        // Only a LinearLayoutManager or a subclass of it is scrolled; any other manager leaves the
        // list where it is.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            //如果已经在顶部，则直接scrollTo
            if (llm.findFirstVisibleItemPosition() == 0) {
                recyclerView.scrollToPosition(0);
                return;
            }

            //lastVisibleitem > 5 ，则先跳到>5,再给滚获得顶部
            if (llm.findLastVisibleItemPosition() > 5) {

                // Example: with the last visible item at 30, the list jumps to item 5 and then
                // scrolls smoothly the short way to 0 instead of animating past every item.
                recyclerView.scrollToPosition(5);
                recyclerView.smoothScrollToPosition(0);

            } else if (llm.getItemCount() > 0) {

                // An empty list gets no scroll call.
                recyclerView.smoothScrollToPosition(0);
            }

        }
    }


}
