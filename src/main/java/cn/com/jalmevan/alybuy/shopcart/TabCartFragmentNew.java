/*
 * Cart tab that lists recommended goods in a two-column grid, with TabCartFragmentHeader added as
 * a header holding the cart fragments. Both pull gestures are off, and swipe refresh is disabled
 * again after each result or failure. Tapping an item opens that goods' detail page. onCall runs
 * the header's init again.
 */
package cn.com.jalmevan.alybuy.shopcart;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.dao.DetailsGoodsInfoBean;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.model.goods.DetailsGoodsInfoBeanData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyleViewGridDivider;

/**
 * 底部购物车
 **/
public class TabCartFragmentNew extends OldBasePullRecyclerViewFragment<RecommendAdapterNew.ViewHolder,
        DetailsGoodsInfoBeanData, DetailsGoodsInfoBean> implements IBeanTypes {
    /**
     * Created on the first addHeaderFooterView and reused after that, so onCall does nothing to
     * the header until that method has run.
     */
    private TabCartFragmentHeader tabCartFragmentHeader;

    @Override
    public OldBaseRecyclerViewAdapter<RecommendAdapterNew.ViewHolder, DetailsGoodsInfoBean> getOldAdapter() {
        // The adapter is given the base class's list.
        return new RecommendAdapterNew(getActivity(), list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        // Turned off right after base setup, and again in onPullDownSucess and onFailure.
        swipeRefreshLayout.setEnabled(false);

    }

    @Override
    public RequestParem getRequestParem() {
        // Requests recommended goods; the response is parsed as DetailsGoodsInfoBeanData, as
        // getDataClass says.
        return ReqParamUtils.getRecommendGoods();
    }

    @Override
    public Class<DetailsGoodsInfoBeanData> getDataClass() {
        return DetailsGoodsInfoBeanData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<DetailsGoodsInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<DetailsGoodsInfoBean>() {
            @Override
            public void onClick(int position, DetailsGoodsInfoBean bean) {
                if (bean != null) {
                    // Passes the goods id with a fixed "-100" as the third argument. A null bean
                    // does nothing.
                    JumpUtils.toGoodsDetailsActivity(TabCartFragmentNew.this.getActivity(), bean.getGoodsId(), "-100");
                }
            }
        };
    }

    @Override
    protected void addHeaderFooterView() {
        if (tabCartFragmentHeader == null) {
            // The header is built with the base class's mFragmentManager and mHandler, so its
            // delayed fragment swaps run on that handler.
            tabCartFragmentHeader = new TabCartFragmentHeader(getActivity(), mFragmentManager, mHandler);
        }
        if (tabCartFragmentHeader != null) {
            addHeaderView(tabCartFragmentHeader.getHeader());
        }
        if (tabCartFragmentHeader != null) {
            // init runs after the header view is added, so its visibility toggles reach views that
            // already exist.
            tabCartFragmentHeader.init();
        }
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.app_main_gray));
            recyclerView.addItemDecoration(new RecyleViewGridDivider(20));
            // The list background and the no-data background are both app_main_gray.
            setNoDataBgColor(R.color.app_main_gray);
        }
    }

    @Override
    protected void onPullDownSucess() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onFailure(ResultMessage resultMessage) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCall(Object data) {
        super.onCall(data);
        // Each call reapplies the visibility from the current total, starts a new sort, and
        // replaces containers 0 to 3 again a second later.
        if (isAdded()) {
            if (tabCartFragmentHeader != null) {
                tabCartFragmentHeader.init();
            }
        }
    }

    @Override
    public boolean isPullDown() {
        return false;
    }

    @Override
    public boolean isPullUp() {
        return false;
    }

}
