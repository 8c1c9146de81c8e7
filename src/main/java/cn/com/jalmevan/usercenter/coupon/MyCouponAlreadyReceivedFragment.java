/*
 * Shows the user's received coupons as three stacked lists: the main coupon list, coupon packages,
 * and third-party coupons, each filled by its own network request. onReloadData starts all three
 * at once. It is called by initSuccessView, pull-to-refresh, a ReceivedCouponEvent from the event
 * bus, and MyCouponFragment after an exchange or merge. Each request's end callback goes through
 * showEndData, which picks the success view or the error view by checking the shared list and
 * packageList fields. Taps on a package and on the invalid-coupon entry open other coupon pages.
 */
package cn.com.jalmevan.usercenter.coupon;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.ReceivedCouponEvent;
import cn.com.jalmevan.model.user.CouponBean;
import cn.com.jalmevan.model.user.CouponThirdBean;
import cn.com.jalmevan.model.user.CouponThirdListBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.usercenter.coupon.model.CouponPackageBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的优惠券-已领取-Fragment
 */

public class MyCouponAlreadyReceivedFragment extends BaseLodingFragment {

    private RecyclerView couponPackageRV;
    private RecyclerView mRecyclerView, mCouponThirdRV;
    private MyCouponAlreadyReceivedAdapter mAdapter;
    /**
     * Backs mAdapter; load clears and refills this same instance on each success, and showEndData
     * reads it to tell whether anything is on screen.
     */
    private List<CouponBean> list = new ArrayList<>();
    /**
     * Backs mThirdAdapter; refilled only when the third-party request returns a non-empty list.
     */
    private List<CouponThirdBean> thirdList = new ArrayList<>();
    private MyCouponThirdToReceiveAdapter mThirdAdapter;
    private MyCouponPackageAdapter myCouponPackageAdapter;
    /**
     * Set by the first non-empty package response, so later reloads do not log the
     * "asa_coupon_bag" events again for this fragment instance.
     */
    private boolean isASACommit;
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    private TextView mInvalidCouponTV;
    /**
     * Stays null until the first package response, then holds the response list itself.
     */
    private List<CouponPackageBean> packageList;

    @Override
    public void onReloadData() {
        // The three requests run without waiting on each other and can finish in any order, so
        // each end callback re-checks the screen state through showEndData.
        load();
        requestPackageData();
        requestThirdCouponData();//第三方优惠券
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_fragment_my_coupon_list;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        cstSwipeRefreshLayout = ((CstSwipeRefreshLayout) findViewById(R.id.swipe_fresh_layout));
        cstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_my_coupon);
        mInvalidCouponTV = (TextView) findViewById(R.id.tv_btn_invalid_coupon);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mCouponThirdRV = (RecyclerView) findViewById(R.id.rv_my_coupon_third);
        mCouponThirdRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter shares the list instance that load later clears and refills.
        mAdapter = new MyCouponAlreadyReceivedAdapter(getActivity(), list);
        mRecyclerView.setAdapter(mAdapter);
        cstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });
        couponPackageRV = (RecyclerView) findViewById(R.id.rv_coupon_package);
        couponPackageRV.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with no data; requestPackageData fills it and switches the list's visibility.
        couponPackageRV.setAdapter(myCouponPackageAdapter = new MyCouponPackageAdapter(mActivity, null));

        myCouponPackageAdapter.setOnCouponClickListener(new MyCouponPackageAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(CouponPackageBean bean) {
                // Logs the click with the package id and school id, then opens that package's
                // page.
                InvokeOutputUtils.onEvent("click_coupon_bag", bean.getPackageId() + "", Constant.schoolId);
                TakeoutJumpUtils.toMyCouponPackageFragment(mActivity, bean.getPackageId());
            }
        });

        myCouponPackageAdapter.setOnItemClickListener(new OnItemClickListener<CouponPackageBean>() {
            @Override
            public void onItemClick(ViewGroup adapterView, View view, CouponPackageBean bean, int i) {
                // The row click logs the same event but opens the package page with id 0 instead
                // of the bean's id.
                InvokeOutputUtils.onEvent("click_coupon_bag", bean.getPackageId() + "", Constant.schoolId);
                TakeoutJumpUtils.toMyCouponPackageFragment(mActivity, 0L);
            }

            @Override
            public boolean onItemLongClick(ViewGroup adapterView, View view, CouponPackageBean bean, int i) {
                return false;
            }
        });

        mInvalidCouponTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakeoutJumpUtils.toMyCouponInvalidFragment(mActivity);
            }
        });
        mInvalidCouponTV.setVisibility(View.VISIBLE);

        mThirdAdapter = new MyCouponThirdToReceiveAdapter(getActivity(), this.thirdList, 0);
        mThirdAdapter.setOnCouponClickListener(new MyCouponThirdToReceiveAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(CouponThirdBean bean) {
            }
        });
        mCouponThirdRV.setAdapter(mThirdAdapter);
        // Loading starts only after every view and adapter is set, because the request callbacks
        // write straight into them.
        onReloadData();//获取网络数据
    }

    private void load() {
        // Fetches the main coupon list through the base fragment's request helper; the other two
        // requests go straight to IonNetInterface.
        request(RequestParemUtils.getPreferential(0), new RequestListner<CouponBean>(CouponBean.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Only this request passes isMainData as true, so only its outcome can switch to
                // the error view; the refresh spinner stops whether it succeeded or failed.
                showEndData(resultMessage, true);
                cstSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public boolean onSuccess(List<CouponBean> data) throws Exception {
                // Clearing first makes a reload replace the list instead of appending to it; a
                // null response leaves it empty.
                MyCouponAlreadyReceivedFragment.this.list.clear();
                if (data != null) {
                    MyCouponAlreadyReceivedFragment.this.list.addAll(data);
                }
                mAdapter.setDatas(MyCouponAlreadyReceivedFragment.this.list);

                return super.onSuccess(data);
            }
        });
    }

    /**
     * While both the main list and the package list are empty, only main-list results change the
     * view: error code -10005 still shows the success view, any other main result shows the error
     * view, and package or third-party results do nothing. Once either list has data, the success
     * view is shown at once and again 300 ms later through mHandler. Third-party coupons are not
     * counted. Example: two packages arrive while the main list is empty, so the package callback
     * shows the success view.
     */
    public void showEndData(ResultMessage resultMessage, boolean isMainData) {
        if (NoNullUtils.isEmptyOrNull(list) && NoNullUtils.isEmptyOrNull(packageList)) {
            if (isMainData && resultMessage.getErrorCode() == -10005) {
                showSuccessView();
            } else if (isMainData) {
                showOtherErrorView(resultMessage);
            }
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSuccessView();
                }
            }, 300);
            showSuccessView();
        }
    }

    private void requestPackageData() {
        RequestParem pragram = RequestParemUtils.getCouponPackageList(null, 3);
        IonNetInterface.get().doRequest(pragram, new RequestListner<CouponPackageBean>(CouponPackageBean.class) {
            @Override
            public boolean onSuccess(List<CouponPackageBean> dataList) throws Exception {
                // The response replaces packageList and goes to the adapter even when null or
                // empty; visibility follows from it.
                packageList = dataList;
                myCouponPackageAdapter.setDatas(packageList);
                if (!NoNullUtils.isEmptyOrNull(packageList)) {
                    couponPackageRV.setVisibility(View.VISIBLE);
                    if (!isASACommit) {
                        isASACommit = true;
                        // Logs one event per non-null package, at most once per fragment instance
                        // because of isASACommit.
                        for (CouponPackageBean packageBean : packageList) {
                            if (packageBean != null) {
                                InvokeOutputUtils.onEvent("asa_coupon_bag", packageBean.getPackageId() + "", Constant.schoolId);
                            }
                        }
                    }
                    // With packages shown above it, the main list hides its top divider; with
                    // none, the divider returns.
                    mAdapter.setTopDividerHide(true);
                } else {
                    couponPackageRV.setVisibility(View.GONE);
                    mAdapter.setTopDividerHide(false);
                }
                return super.onSuccess(dataList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Passes isMainData as false, so package results alone never show the error view.
                showEndData(resultMessage, false);
                super.onEnd(resultMessage);
            }
        });
    }

    private void requestThirdCouponData() {
        RequestParem pragram = RequestParemUtils.getReceivedCouponThirdList(1);
        IonNetInterface.get().doRequest(pragram, new RequestListner<CouponThirdListBean>(CouponThirdListBean.class) {
            @Override
            public boolean onSuccess(CouponThirdListBean result) throws Exception {
                // The list is shown only when the response holds a non-empty list; otherwise it is
                // hidden.
                if (result != null && !NoNullUtils.isEmptyOrNull(result.getList())) {
                    mCouponThirdRV.setVisibility(View.VISIBLE);
                    NoNullUtils.setVisible(mCouponThirdRV, true);
                    thirdList.clear();
                    thirdList.addAll(result.getList());
                    mThirdAdapter.setDatas(thirdList);
                } else {
                    NoNullUtils.setVisible(mCouponThirdRV, false);
                }
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // A failed request also hides the third-party list.
                if (!resultMessage.isSuccess()) {
                    NoNullUtils.setVisible(mCouponThirdRV, false);
                }
                showEndData(resultMessage, false);
                super.onEnd(resultMessage);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(ReceivedCouponEvent event) {
        // Any ReceivedCouponEvent posted on the bus reloads all three lists on the main thread.
        onReloadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // This unregister pairs with the register in onCreate; without it the bus would keep a
        // reference to the destroyed fragment.
        super.onDestroy();
        //注销订阅者
        EventBus.getDefault().unregister(this);
    }
}
