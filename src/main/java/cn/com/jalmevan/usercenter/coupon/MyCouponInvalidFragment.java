/*
 * Runs the history coupon screen, which has a main list of the user's coupons and a second list of
 * third-party coupons, each filled by its own request. onReloadData fires both requests, on first
 * view setup and on every pull-to-refresh. Each successful response clears and refills its
 * fragment-owned list and passes it to its adapter. The main request's end stops the refresh
 * spinner and, through showEndData, picks the success or error page. The third-party request only
 * shows or hides its own list.
 */
package cn.com.jalmevan.usercenter.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.CouponBean;
import cn.com.jalmevan.model.user.CouponThirdBean;
import cn.com.jalmevan.model.user.CouponThirdListBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCouponInvalidFragment extends BaseLodingFragment {
    private RecyclerView mRecyclerView;
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    private MyCouponInvalidAdapter mAdapter;
    /**
     * Backing list for mAdapter, owned here and refilled in place after each successful main load.
     */
    private List<CouponBean> list = new ArrayList<>();
    private RecyclerView mCouponThirdRV;
    private MyCouponThirdToReceiveAdapter mThirdAdapter;
    /**
     * Backing list for mThirdAdapter, refilled in place when the third-party response has entries.
     */
    private List<CouponThirdBean> thirdList = new ArrayList<>();

    @Override
    public void initToolBar() {
        // Skipped when topBanner is null, so the title and back button are set only when a banner
        // exists.
        if (topBanner != null) {
            topBanner.setCentre(null, "历史优惠券", null);
            topBanner.setLeft(R.drawable.common_app_icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
        }
    }

    @Override
    public void onReloadData() {

        // The two requests run independently and in no set order, and either may reach showEndData
        // first.
        load();
        requestThirdCouponData();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_fragment_my_coupon_list;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        cstSwipeRefreshLayout = findViewById(R.id.swipe_fresh_layout);

        cstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        mRecyclerView = findViewById(R.id.rv_my_coupon);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mCouponThirdRV = findViewById(R.id.rv_my_coupon_third);
        mCouponThirdRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        findViewById(R.id.tv_btn_invalid_end).setVisibility(View.VISIBLE);


        // The adapter is built on the same list instance that load() later clears and refills.
        mAdapter = new MyCouponInvalidAdapter(getActivity(), list);
        mRecyclerView.setAdapter(mAdapter);

        cstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });

        mThirdAdapter = new MyCouponThirdToReceiveAdapter(getActivity(), thirdList,2);
        mThirdAdapter.setOnCouponClickListener(new MyCouponThirdToReceiveAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(CouponThirdBean couponThirdBean) {

            }
        });
        mCouponThirdRV.setAdapter(mThirdAdapter);

        // The first load runs only after both adapters and the refresh layout exist, because the
        // response callbacks use all three.
        onReloadData();
    }

    /**
     * 加载数据
     */
    private void load() {
        // onEnd stops the refresh spinner and chooses the page state, passing true so that this
        // request may show the error page.
        request(RequestParemUtils.getPreferential(1), new RequestListner<CouponBean>(CouponBean.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                showEndData(e, true);
                cstSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public boolean onSuccess(List<CouponBean> couponBeanList) throws Exception {

                // Clearing before adding makes a refresh replace the data instead of appending to
                // it; a null response leaves the list empty.
                list.clear();
                if (couponBeanList != null) {
                    list.addAll(couponBeanList);
                }

                mAdapter.setDatas(list);

                return super.onSuccess(couponBeanList);
            }
        });
    }


    /**
     * 获取第三方券列表
     */
    private void requestThirdCouponData() {
        RequestParem preferential = RequestParemUtils.getReceivedCouponThirdList(7);
        IonNetInterface.get().doRequest(preferential, new RequestListner<CouponThirdListBean>(CouponThirdListBean.class) {
            @Override
            public boolean onSuccess(CouponThirdListBean s) throws Exception {
                // A non-empty third-party list shows the second RecyclerView and replaces its
                // data; a null or empty one hides it.
                if (s != null && !NoNullUtils.isEmptyOrNull(s.getList())) {
                    mCouponThirdRV.setVisibility(View.VISIBLE);
                    NoNullUtils.setVisible(mCouponThirdRV, true);
                    thirdList.clear();
                    thirdList.addAll(s.getList());
                    mThirdAdapter.setDatas(thirdList);
                } else {
                    NoNullUtils.setVisible(mCouponThirdRV, false);
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // A failed third-party call hides its list. Passing false to showEndData means
                // this call can only move the page to success, when the main list already has
                // coupons, and never to an error page.
                if (!e.isSuccess()) {
                    NoNullUtils.setVisible(mCouponThirdRV, false);
                }
                showEndData(e, false);

                super.onEnd(e);
            }
        });
    }

    /**
     * 展示数据
     */
    public void showEndData(ResultMessage result, boolean isMainData) {

        // A non-empty main list shows the success view now and again 300 ms later through
        // mHandler. Otherwise, a main call with error code -10005 shows the success view with an
        // empty list, and any other main result shows the error view. A third-party call with an
        // empty main list changes nothing.
        if (!NoNullUtils.isEmptyOrNull(list)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSuccessView();
                }
            }, 300);
            showSuccessView();
        } else if (isMainData && result.getErrorCode() == -10005) {
            showSuccessView();
        } else if (isMainData == true) {
            showOtherErrorView(result);
        }

    }


}
