/*
 * Shows the user's coupon packages in a header above a pull-to-refresh list of takeout shops, with
 * a second header list of unpaid package purchase records. The host fragment pushes package data
 * in through setCouponPackageBeanList, which takes shop ids from the first package, sets the
 * header hints and, on refresh, starts a pull-down whose parameters come from getRequestParem.
 * Shops are fetched only while there are shop ids and at most one package; otherwise the shop list
 * is emptied without a request. setFirstPop can open one package's option dialog a single time.
 * Unpaid records are re-fetched by requestToPayOrder on resume, in onLoadOther and after a
 * successful result for request code 5002.
 */
package cn.com.jalmevan.usercenter.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.TakeoutShopListNewAdapter;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopListData;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.usercenter.coupon.model.CouponPackageBean;
import cn.com.jalmevan.usercenter.coupon.model.CouponPackageRecordBean;
import cn.com.jalmevan.usercenter.coupon.model.CouponPackageRecordListBean;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class MyCouponPackageChildFragment extends BasePullRecyclerViewFragment<TakeoutShopListData, TakeoutShopBean> {

    private TextView hintView;
    private LinearLayout hintLayout;
    private TextView hintDescTV;
    private View viewDivide;
    private MyCouponPackageAdapter myCouponPackageAdapter;
    /**
     * Shop ids of the first package; getRequestParem reads them. A null or empty package list
     * leaves the previous ids in place.
     */
    private List<Integer> shopIds;
    private List<CouponPackageBean> couponPackageBeanList;
    private TakeoutShopListNewAdapter mAdapter;
    /**
     * Set by the first setFirstPop call, which also latches packageId; later calls do not
     * overwrite the field.
     */
    private boolean isFirstPop = false;
    /**
     * Guards the first-pop dialog so it is attempted at most once per fragment instance.
     */
    private boolean isFirstPopDisplayed = false;
    private OnRefreshListener onRefreshListener;
    private RecyclerView mOrderRV;
    private CommonAdapter orderAdapter;
    private TextView useTitleTV;
    /**
     * Package rule shown by the description dialog; assigned only for a single package with a
     * positive validity period.
     */
    private String rule;
    private long packageId;
    private View mHeaderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
    }

    @Override
    protected void onNoData() {
        super.onNoData();
    }

    /**
     * Needs addHeaderFooterView to have run first, because that method creates
     * myCouponPackageAdapter and the hint views used here.
     */
    public void setCouponPackageBeanList(List<CouponPackageBean> couponPackageBeanList, boolean isRefresh) {
        // With more than one package the adapter shows its "to see" entry and the use title is
        // hidden; with exactly one, the reverse.
        if (!NoNullUtils.isEmptyOrNull(couponPackageBeanList) && (couponPackageBeanList.get(0) != null)) {
            shopIds = couponPackageBeanList.get(0).getPackageShop();
            if (couponPackageBeanList.size() > 1) {
                myCouponPackageAdapter.setShowToSee(true);
                NoNullUtils.setVisible(useTitleTV, false);

            } else {
                myCouponPackageAdapter.setShowToSee(false);
                NoNullUtils.setVisible(useTitleTV, true);
            }
        }

        this.couponPackageBeanList = couponPackageBeanList;
        myCouponPackageAdapter.setDatas(couponPackageBeanList);
        // Hint rules: exactly one package with ttl above 0 shows the validity text, description
        // and divider (ttl 7 gives "7天内有效"). One package with no ttl shows only the description.
        // Zero or several packages hide all three.
        if (!NoNullUtils.isEmptyOrNull(couponPackageBeanList) && couponPackageBeanList.size() == 1) {
            if (couponPackageBeanList.get(0) != null && couponPackageBeanList.get(0).getPackageTtl() > 0) {
                NoNullUtils.setVisible(hintView, true);
                NoNullUtils.setVisible(hintDescTV, true);
                NoNullUtils.setVisible(viewDivide, true);
                NoNullUtils.setText(hintView, couponPackageBeanList.get(0).getPackageTtl() + "天内有效");
                rule = couponPackageBeanList.get(0).getPackageRule();
            } else {
                NoNullUtils.setVisible(hintView, false);
                NoNullUtils.setVisible(hintDescTV, true);
                NoNullUtils.setVisible(viewDivide, false);
            }
        } else {
            NoNullUtils.setVisible(hintView, false);
            NoNullUtils.setVisible(hintDescTV, false);
            NoNullUtils.setVisible(viewDivide, false);
        }

        // The base auto pull-down reloads the shop list through getRequestParem, so the shop list
        // follows the new shopIds and package count.
        if (isRefresh) {
            onAutoPullDownReal();
        }
    }

    /**
     * The packageId parameter, not the field, drives the check below. A value of 0 or a package
     * list that is still null skips the dialog without using up the attempt.
     */
    public void setFirstPop(long packageId) {
        if (!isFirstPop) {
            isFirstPop = true;
            this.packageId = packageId;
        }
        // isFirstPopDisplayed is set before the loop, so the attempt is spent even if no package
        // matches. A package matches only when its id equals packageId and its status is 1.
        if (isFirstPop && packageId > 0 && null!=couponPackageBeanList && !isFirstPopDisplayed) {
            isFirstPopDisplayed = true;
            for (CouponPackageBean bean : couponPackageBeanList) {
                if (bean.getPackageId() == packageId && bean.getPackageStatus() == 1) {
                    MyCouponPackageOptionFragment fragment = MyCouponPackageOptionFragment.newInstance(bean);
                    fragment.setOnToSeeClickListener(
                            new MyCouponPackageOptionFragment.OnToSeeClickListener() {
                                @Override
                                public void onToSeeClick(CouponPackageBean couponPackageBean) {
                                    // With several packages, opens a shop list page for that
                                    // package's shop ids. With one, the shops are already listed
                                    // here, so it scrolls to position 1, the row after the header.
                                    if (!NoNullUtils.isEmptyOrNull(couponPackageBeanList) && couponPackageBeanList.size() > 1) {
                                        TakeoutJumpUtils.toTakeoutShopListPackageFragment(getActivity(), couponPackageBean.getPackageShop(), "超值购券");
                                    }
                                    else {
                                        recyclerView.scrollToPosition(1);
                                    }
                                }
                            });
                    fragment.show(getActivity().getFragmentManager(), "option");
                }
            }
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public void setNoData(String msg) {
        if (recyclerView != null) {
            rcyLoadView.setNoDataMsg(msg, R.drawable.app_pic_no_data);
            rcyLoadView.getNoData().setTextColor(Color.parseColor("#4a4a4a"));
            rcyLoadView.getNoData().setCompoundDrawablePadding(DisplayUtils.dip2px(20.0F));
        }
    }

    @Override
    public RequestParem getRequestParem() {
        if (NoNullUtils.isEmptyOrNull(shopIds) || (!NoNullUtils.isEmptyOrNull(couponPackageBeanList) && couponPackageBeanList.size() > 1)) {
            showSucess();
            if (mAdapter != null && list != null) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            swipeRefreshLayout.setRefreshing(false);
            return null;
        } else {
            return RequestParemUtils.getCouponPackageShopList(shopIds);
        }
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        mHeaderView = mInflater.inflate(R.layout.takeout_header_coupon_package, null, false);
        hintView = mHeaderView.findViewById(R.id.tv_top_hint);
        hintLayout = mHeaderView.findViewById(R.id.layout_hint);
        hintDescTV = mHeaderView.findViewById(R.id.tv_hint_desc);
        viewDivide = mHeaderView.findViewById(R.id.view_divide);
        useTitleTV = mHeaderView.findViewById(R.id.useTitle);
        hintDescTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows whatever rule was last stored, which stays null until a single package
                // with a positive ttl has arrived.
                MyCouponPackageDescFragment.newInstance(rule).show(getActivity().getFragmentManager(), "option");
            }
        });
        RecyclerView view = mHeaderView.findViewById(R.id.rv_coupon_package);
        view.setLayoutManager(new LinearLayoutManager(mActivity));
        view.setAdapter(myCouponPackageAdapter = new MyCouponPackageAdapter(mActivity, null));
        myCouponPackageAdapter.setOnCouponClickListener(new MyCouponPackageAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(final CouponPackageBean couponPackageBean) {
                MyCouponPackageOptionFragment fragment = MyCouponPackageOptionFragment.newInstance(couponPackageBean);
                fragment.setOnToSeeClickListener(
                        new MyCouponPackageOptionFragment.OnToSeeClickListener() {
                            @Override
                            public void onToSeeClick(CouponPackageBean selectedBean) {
                                if (!NoNullUtils.isEmptyOrNull(couponPackageBeanList) && couponPackageBeanList.size() > 1) {
                                    TakeoutJumpUtils.toTakeoutShopListPackageFragment(getActivity(), couponPackageBean.getPackageShop(), "超值购券");
                                }
                                else {
                                    recyclerView.scrollToPosition(1);
                                }
                            }
                        });
                fragment.show(getActivity().getFragmentManager(), "option");
                // Records a click event with the package id and the current school id after the
                // dialog is shown.
                InvokeOutputUtils.onEvent("click_coupon_bag_index", "" + couponPackageBean.getPackageId(), Constant.schoolId);
            }
        });

        mOrderRV = mHeaderView.findViewById(R.id.rv_coupon_order);
        mOrderRV.setLayoutManager(new LinearLayoutManager(mActivity));
        mOrderRV.setAdapter(
                orderAdapter = new CommonAdapter<CouponPackageRecordBean>(mActivity,
                        R.layout.takeout_item_coupon_package_record_topay, null) {
                    @Override
                    public void convert(ViewHolder holder, CouponPackageRecordBean o) {
                        holder.getItemView().setBackgroundResource(R.color.transparent);
                        // Only the first record row shows the top divider. The text is built like
                        // "Promo-3张5元优惠券" for promotion "Promo", 3 coupons, amount 5.
                        holder.setVisible(R.id.top_divider, holder.getAdapterPosition() == 0);
                        holder.setText(R.id.tv_desc,
                                o.getPromotionName() + "-" + o.getCouponNum() + "张" + o.getCouponAmount() + "元优惠券"
                        );
                    }
                });

        orderAdapter.setOnItemClickListener(new OnItemClickListener<CouponPackageRecordBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CouponPackageRecordBean o, int position) {
                // Every record row opens the full purchase record list; the clicked record itself
                // is not used.
                TakeoutJumpUtils.toMyCouponPackageRecordListFragment(mActivity);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CouponPackageRecordBean o, int position) {
                return false;
            }
        });

        // Explicit RecyclerView layout params make the header span the full width and wrap its
        // height.
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        addHeaderView(mHeaderView);
    }

    @Override
    public Class getDataClass() {
        return TakeoutShopListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<TakeoutShopBean>() {
            @Override
            public void onClick(int pos, TakeoutShopBean bean) {
                TakeoutJumpUtils.toTakeoutShopFragmentNew(mActivity, bean.getId(), bean.getShopName(), "asa_merc_shop_listForGoods_category");
            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter is kept in mAdapter so that getRequestParem and onResume can refresh it. The
        // shop rows come from the shared base list.
        return mAdapter = new TakeoutShopListNewAdapter(mActivity, list, 16, 0);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    protected int getPageSize() {
        // Thirty shops are requested per page.
        return 30;
    }

    @Override
    protected void onLoadOther() {
        super.onLoadOther();
        // Besides the base behaviour, this also re-fetches the unpaid records.
        requestToPayOrder();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the shop rows and re-fetches unpaid records so returning to this screen shows
        // the current state.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        requestToPayOrder();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean onPullDownClickCst() {
        // A pull-down is forwarded to the host, which reloads the packages and then refreshes this
        // list through setCouponPackageBeanList.
        if (onRefreshListener != null) {
            onRefreshListener.onPullDown();
        }
        return true;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * The record list is shown only for a non-empty result. An empty or null body and any failed
     * request, via onEnd, hide it.
     */
    public void requestToPayOrder() {
        request(RequestParemUtils.getCouponPackageRecordToPayList(), new RequestListner<CouponPackageRecordListBean>(CouponPackageRecordListBean.class) {
            @Override
            public boolean onSuccess(CouponPackageRecordListBean couponPackageRecordListBean) throws Exception {
                if (couponPackageRecordListBean != null && !NoNullUtils.isEmptyOrNull(couponPackageRecordListBean.getList())) {
                    mOrderRV.setVisibility(View.VISIBLE);
                    orderAdapter.setDatas(couponPackageRecordListBean.getList());
                }
                else {
                    mOrderRV.setVisibility(View.GONE);
                }
                return super.onSuccess(couponPackageRecordListBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (!e.isSuccess()) {
                    mOrderRV.setVisibility(View.GONE);
                }
                super.onEnd(e);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // For request code 5002 the unpaid records are refreshed and the record list is
            // opened; control then reaches default, which only breaks.
            case 5002: {
                requestToPayOrder();
                TakeoutJumpUtils.toMyCouponPackageRecordListFragment(mActivity);
            }
            default:
                break;
        }
    }

    /**
     * Lets the host fragment react when the user pulls the shop list down.
     */
    public interface OnRefreshListener {
        void onPullDown();
    }
}
