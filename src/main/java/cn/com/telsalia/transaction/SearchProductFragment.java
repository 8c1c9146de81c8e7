/*
 * Searches goods by keyword and shows the matches in a paged list with pull-to-refresh. The screen
 * switches between a search-history panel and the result list. initToolBar builds the search box
 * into the top banner. Submitting a key, or tapping a history tag, stores the key in mSearchKey
 * and calls onRefresh. getRequestSingle then sends that key with the login token for each page.
 * onRefresh also saves the key to the local search history, reloads the history tags, hides the
 * history panel and shows the results. Clearing the box switches back to the history panel.
 * Automatic loading is turned off.
 */
package cn.com.telsalia.transaction;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.base.FRouter;
import cn.com.telsalia.rx.BasePullRecyclerViewRxFragment;
import cn.com.telsalia.transaction.model.GoodsCollectListData;
import cn.com.telsalia.transaction.product.ProductListAdapter;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.com.telsalia.transaction.utils.RequestUtils;
import cn.com.telsalia.transaction.utils.TakeoutSavaHistoryUtil;
import cn.com.telsalia.transaction.view.CstSearchView;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.utils.SoftInputUtils;
import cn.com.telsalia.widget.flowviewgroup.FlowSimpleAdapter;
import cn.com.telsalia.widget.flowviewgroup.FlowViewGroup;
import cn.com.telsalia.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.telsalia.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.Single;

import java.util.List;

public class SearchProductFragment extends BasePullRecyclerViewRxFragment<GoodsCollectListData, GoodsDetailBeanEntity> {
    protected CstSearchView mSearchView;
    /**
     * Set by every path that starts a search and read by getRequestSingle on each page request, so
     * it must hold the key before onRefresh runs.
     */
    protected String mSearchKey;
    private LinearLayout layoutHistory;
    private FlowViewGroup flowViewGroup;
    private FlowSimpleAdapter<String> flowSimpleAdapter;
    private ImageView imgDelete;
    private TextView noHistoryHint;
    private ProductListAdapter mAdapter;
    private CstSwipeRefreshLayout pull_resylerview_srf;

    @Override
    protected int getLayoutId() {
        return R.layout.yjj_search_product_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        imgDelete = (ImageView) findViewById(R.id.yjj_imgDelete);
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, the history is read back instead of being assumed empty. The
                // hint and the tags then follow what is actually stored.
                TakeoutSavaHistoryUtil.clearSearchJobHistory(mActivity);
                List<String> datas = TakeoutSavaHistoryUtil.getSearchHistory(mActivity);
                if (NoNullUtils.isEmptyOrNull(datas)) {
                    noHistoryHint.setVisibility(View.VISIBLE);
                } else {
                    noHistoryHint.setVisibility(View.GONE);
                }
                flowSimpleAdapter.setDatas(datas);
                flowViewGroup.updateUI();
            }
        });
        pull_resylerview_srf = (CstSwipeRefreshLayout) findViewById(R.id.yjj_pull_resylerview_srf);
        // The result list stays hidden until the first search; onRefresh makes it visible.
        pull_resylerview_srf.setVisibility(View.GONE);

        layoutHistory = (LinearLayout) findViewById(R.id.yjj_layoutHistory);

        flowViewGroup = (FlowViewGroup) findViewById(R.id.yjj_searchTag);
        noHistoryHint = (TextView) findViewById(R.id.yjj_tv_no_data);
        // The adapter starts with the history stored at creation time. Later changes reach it
        // through setDatas followed by flowViewGroup.updateUI.
        flowSimpleAdapter = new FlowSimpleAdapter<String>(TakeoutSavaHistoryUtil.getSearchHistory(mActivity), mActivity, R.layout.yjj_search_tag) {
            @Override
            public void onBindView(ViewGroup parent, View itemView, final String data, int pos) {
                final TextView tag = (TextView) itemView.findViewById(R.id.yjj_tvTag);
                tag.setText(data);
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tag tap copies the tag text into the search box and runs the same
                        // refresh as a typed search, which saves that key to history again.
                        mSearchKey = tag.getText().toString();
                        mSearchView.setText(mSearchKey);
                        onRefresh();
                    }
                });
            }
        };
        flowViewGroup.setAdapter(flowSimpleAdapter);
    }

    @Override
    public void initToolBar() {
        // Without a top banner, mSearchView stays null; the delayed task below checks for that
        // before using it.
        if (topBanner != null) {
            mSearchView = new CstSearchView(getActivity());
            mSearchView.setClearButtonImage(R.drawable.takeout_icon_search_delete);
            mSearchView.setLayoutBackground(R.drawable.bbs_gray_radius_50_bg);
            topBanner.setCustomedTopBanner(mSearchView);
            mSearchView.setISearchListener(new CstSearchView.ISearchListener() {
                @Override
                public void onClear() {
                    // Clearing empties the key, brings back the history panel, hides the results
                    // and reopens the keyboard for new input.
                    mSearchKey = "";
                    layoutHistory.setVisibility(View.VISIBLE);
                    flowViewGroup.setVisibility(View.VISIBLE);
                    pull_resylerview_srf.setVisibility(View.GONE);
                    SoftInputUtils.openSoftInput(mActivity);
                }

                @Override
                public void onSearch(String key) {
                    SoftInputUtils.closedSoftInput(mActivity);
                    // An empty key starts no search and only shows a toast; the keyboard has
                    // already been closed either way.
                    if (!TextUtils.isEmpty(key)) {
                        mSearchKey = key;
                        SearchProductFragment.this.onRefresh();
                    } else {
                        AlyToast.show("请输入搜索内容~");
                    }
                }

                @Override
                public void onCancle() {
                    SoftInputUtils.closedSoftInput(mActivity);
                    // Cancel closes the keyboard before leaving the fragment.
                    finishFragment();
                }
            });
            mSearchView.setHint("搜索名称");
        }
        // After 500 ms the edit text takes focus and the keyboard is closed. The cursor is then in
        // the box, but the keyboard stays down.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSearchView == null) {
                    return;
                }
                mSearchView.getEditText().requestFocus();
                SoftInputUtils.closedSoftInput(mActivity);
            }
        }, 500);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public Class<GoodsCollectListData> getDataClass() {
        return GoodsCollectListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<GoodsDetailBeanEntity> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<GoodsDetailBeanEntity>() {
            @Override
            public void onClick(int i, GoodsDetailBeanEntity goodsDetailBeanEntity) {
                // The detail route receives the store code as a string and the goods code as a
                // long.
                FRouter.getInstance().build("/yjjtransaction/productDetail")
                        .withString("key-string", goodsDetailBeanEntity.getStoreCode())
                        .withLong("key-long", goodsDetailBeanEntity.getGdCode())
                        .navigation(mActivity);
            }
        };
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public BaseRecyclerViewAdapter<GoodsDetailBeanEntity> getAdapter() {
        // The new adapter is kept in mAdapter as well as being returned.
        mAdapter = new ProductListAdapter(mActivity, list);

        return mAdapter;
    }

    @Override
    protected void onRefresh() {
        // super.onRefresh runs first. Then the key is saved and the history reloaded, so the new
        // key is already among the tags when the history panel comes back.
        super.onRefresh();
        SoftInputUtils.closedSoftInput(mActivity);
        TakeoutSavaHistoryUtil.saveTakeoutSearchHistory(mActivity, mSearchKey);
        List<String> datas = TakeoutSavaHistoryUtil.getSearchHistory(mActivity);
        flowSimpleAdapter.setDatas(datas);
        // The hint is shown only when the history list is null or empty after reloading.
        if (NoNullUtils.isEmptyOrNull(datas)) {
            noHistoryHint.setVisibility(View.VISIBLE);
        } else {
            noHistoryHint.setVisibility(View.GONE);
        }
        flowViewGroup.updateUI();
        layoutHistory.setVisibility(View.GONE);
        flowViewGroup.setVisibility(View.GONE);
        pull_resylerview_srf.setVisibility(View.VISIBLE);

    }

    @Override
    public Single<GoodsCollectListData> getRequestSingle(int pageNo, int pageSize, String nt) {
        // The nt argument is not used; pages differ only in pageNo and pageSize.
        return RequestUtils.getGoodsListByKey(YijinjingCoreConstant.getLoginToken(), mSearchKey, pageNo, pageSize);
    }

    @Override
    protected boolean isAutoLoad() {
        // Returns false, so the first load is left to onRefresh, which this class calls only once
        // a key has been set.
        return false;
    }
}
