/*
 * Shows the coupons a user can claim in two lists: the main list, loaded directly through
 * request() in load(), and a third-party list supplied by MyCouponPresenter through
 * onCouponThirdList. onReloadData starts both loads; it runs on first display, on swipe-to-refresh
 * and after every successful claim. Taps in either adapter call the presenter's claim methods, and
 * the presenter reports back through onCouponGetSuccessful or onCouponGetFailed. Once each reply
 * arrives, showEndData decides between the content view, an empty result and the error view.
 */
package cn.com.jalmevan.usercenter.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.ReceivedCouponEvent;
import cn.com.jalmevan.model.user.CouponThirdBean;
import cn.com.jalmevan.model.user.CouponToReceive;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 可领取的优惠券列表
 */
public class MyCouponToReceiveFragment extends BaseLodingFragment implements IMyCouponConstract.IView {
    private RecyclerView mRecyclerView;
    private RecyclerView mCouponThirdRV;
    private MyCouponToReceiveAdapter mAdapter;
    private MyCouponThirdToReceiveAdapter mThirdAdapter;
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    /**
     * The adapter holds this same list instance, so load() refreshes it by clearing and refilling
     * it in place.
     */
    private List<CouponToReceive> list = new ArrayList<>();

    private List<CouponThirdBean> thirdList = new ArrayList<>();
    private MyCouponPresenter myCouponPresenter;

    /**
     * Starts both loads together; their replies arrive independently, and each one calls
     * showEndData.
     */
    @Override
    public void onReloadData() {
        load();
        myCouponPresenter.receiveCouponThirdList();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.uc_fragment_my_coupon_list;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        cstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.swipe_fresh_layout);
        cstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_my_coupon);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCouponThirdRV = (RecyclerView) findViewById(R.id.rv_my_coupon_third);
        mCouponThirdRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyCouponToReceiveAdapter(getActivity(), list);
        mAdapter.setOnCouponClickListener(new MyCouponToReceiveAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(final CouponToReceive couponForReceived) {
                myCouponPresenter.receiveCoupon(Constant.userId,
                        couponForReceived.getCouponId(),
                        couponForReceived.getCode(),
                        couponForReceived.getBusiness(), couponForReceived.isNew());
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // The third-party adapter gets thirdList and a mode argument of 1; a tap claims by the
        // coupon's activity number.
        mThirdAdapter = new MyCouponThirdToReceiveAdapter(getActivity(), thirdList, 1);
        mThirdAdapter.setOnCouponClickListener(new MyCouponThirdToReceiveAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(CouponThirdBean couponThirdBean) {
                myCouponPresenter.receiveCouponThird(couponThirdBean.getActivityNo());
            }
        });
        mCouponThirdRV.setAdapter(mThirdAdapter);
        // Must be created before the onReloadData call below, which uses the presenter straight
        // away; the click listeners above only read it later, when a tap happens.
        myCouponPresenter = new MyCouponPresenter(this);
        cstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });
        onReloadData();
    }

    private void load() {
        // Fetches the main list for Constant.userId. onEnd runs after the request finishes,
        // updates the page state and always stops the refresh spinner.
        request(RequestParemUtils.getReceiveCouponList(Constant.userId), new BaseFragment.LdingDialogRequestListner<CouponToReceive>(CouponToReceive.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                showEndData(e, true);
                cstSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public boolean onSuccess(List<CouponToReceive> couponBeanList) throws Exception {
                // A null reply empties the list instead of keeping old entries.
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
     * When both lists are empty: a main-list reply with error code -10005 still shows the content
     * view, any other main-list reply shows the error view, and a third-list reply changes
     * nothing. e is read only when isMainData is true, which is why onCouponThirdList can pass
     * null.
     */
    public void showEndData(ResultMessage e, boolean isMainData) {
        if (NoNullUtils.isEmptyOrNull(list) && NoNullUtils.isEmptyOrNull(thirdList)) {
            if (isMainData && e.getErrorCode() == -10005) {
                showSuccessView();
            } else if (isMainData) {
                showOtherErrorView(e);
            }
        } else {
            // With data present, the content view is shown at once and again 300 ms later through
            // mHandler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSuccessView();
                }
            }, 300);
            showSuccessView();
        }
    }


    @Override
    public void onCouponGetSuccessful() {
        AlyToast.show("领取成功");
        // Posts ReceivedCouponEvent so other screens can react to the claim, then reloads both
        // lists so the claimed coupon's state is refreshed.
        EventBus.getDefault().post(new ReceivedCouponEvent());
        onReloadData();
    }

    @Override
    public void onCouponThirdList(List<CouponThirdBean> thirdCouponList) {
        // A non-empty reply replaces thirdList and shows the third-party list; an empty or null
        // reply only hides it.
        if (!NoNullUtils.isEmptyOrNull(thirdCouponList)) {
            thirdList = thirdCouponList;
            mCouponThirdRV.setVisibility(View.VISIBLE);
            mThirdAdapter.setList(thirdList);
        } else {
            mCouponThirdRV.setVisibility(View.GONE);
        }
        showEndData(null, false);
    }

    @Override
    public void onCouponGetFailed(int errorCode, String errorMessage) {
        // Only the server message is shown; the lists are not reloaded after a failed claim.
        AlyToast.show(errorMessage);
    }

}
