/*
 * Lists the user's coupon-package purchase records, 30 per page, with pull-down refresh and
 * pull-up loading through the base class. Each row shows the package name, amount paid and a
 * status tip. Rows with order status 0 show pay and cancel controls: pay opens the pay screen for
 * that order, and cancel sends a cancel request and reloads the list on success. The list also
 * reloads when an activity result arrives with request code 5002 and RESULT_OK.
 */
package cn.com.jalmevan.usercenter.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.usercenter.coupon.model.CouponPackageRecordBean;
import cn.com.jalmevan.usercenter.coupon.model.CouponPackageRecordListData;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * The first type argument is the response class named by getDataClass; the second is the row bean
 * cast in bindData.
 */
public class MyCouponPackageRecordListFragment extends BasePullRecyclerViewFragment<CouponPackageRecordListData, CouponPackageRecordBean> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolBar() {
        // The toolbar is set only when topBanner exists; its back button calls finishAll.
        if (topBanner != null) {
            topBanner.setCentre(null, "购券记录", null);
            topBanner.setLeft(R.drawable.common_app_icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
        }
    }

    @Override
    protected void initRecylerView(RecyclerView rcyView) {
        super.initRecylerView(rcyView);
    }

    @Override
    protected void onNoData() {
        super.onNoData();
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        // No whole-row click handler; each row's actions come from its own pay and cancel buttons.
        return null;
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
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected int getPageSize() {
        return 30;
    }

    @Override
    public void setNoData(String text) {
        if (recyclerView != null) {
            // Shows the text with the no-data picture, a dark gray text colour and 20dp of padding
            // between picture and text, converted to pixels.
            rcyLoadView.setNoDataMsg(text, R.drawable.app_pic_no_data);
            rcyLoadView.getNoData().setTextColor(Color.parseColor("#4a4a4a"));
            rcyLoadView.getNoData().setCompoundDrawablePadding(DisplayUtils.dip2px(20));
        }
    }


    @Override
    public RequestParem getRequestParem() {
        // The list response is read into the class that getDataClass returns.
        return RequestParemUtils.getCouponPackageRecordList();
    }

    @Override
    public Class getDataClass() {
        return CouponPackageRecordListData.class;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // A single view type: getViewType returns 0 for every position.
        return new BaseRecyclerViewAdapter(mActivity, list) {
            @Override
            protected BaseRecyclerViewHolder getViewHolder(Context mContext, ViewGroup parent, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(mContext, MyCouponPackageRecordListFragment.this.mInflater.inflate(R.layout.takeout_item_coupon_package_record, parent, false)) {
                    @Override
                    public void bindData(int position, final Object item) {

                        // Clears the row background and shows the top divider only on the first
                        // row.
                        getItemView().setBackgroundDrawable(null);
                        setVisible(R.id.top_divider, position == 0);
                        final CouponPackageRecordBean bean = (CouponPackageRecordBean) item;

                        // For example, promotion "P", 5 coupons and amount 10 give "P-5张10元优惠券".
                        setText(R.id.tvCouponName, bean.getPromotionName()
                                + "-" + bean.getCouponNum() + "张" + bean.getCouponAmount() + "元优惠券");
                        setText(R.id.tvCouponPackagePrice, bean.getPaymentAmount());
                        setText(R.id.tvStatus, bean.getOrderStatusTips());

                        // Both branches set the visibility of layout_pay and tv_time and the
                        // status colour, because a recycled row would otherwise keep the previous
                        // row's state. Status 0 shows the pay area, an auto-cancel hint built from
                        // the order date and a red status; any other status shows the creation
                        // time in gray.
                        if (bean.getOrderStatus() == 0) {
                            setVisible(R.id.layout_pay, true);
                            setVisible(R.id.tv_time, false);
                            setText(R.id.tvPayHint, bean.getOrderDate() + "自动取消");
                            setTextColor(R.id.tvStatus, Color.parseColor("#ff4a61"));
                        } else {
                            setVisible(R.id.layout_pay, false);
                            setVisible(R.id.tv_time, true);
                            setText(R.id.tv_time, bean.getCreatedAt());
                            setTextColor(R.id.tvStatus, Color.parseColor("#666666"));

                        }

                        // The handlers are set again on every bind so they use this row's bean,
                        // not a bean from an earlier use of the recycled view.
                        setOnClickListener(R.id.tvPay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
//                                支付
                                TakeoutJumpUtils.toTakeoutPayFragment(MyCouponPackageRecordListFragment.this.mActivity,bean.getOrderId(),false,1);
                            }
                        });

                        setOnClickListener(R.id.tvCancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
//                                取消
                                cancelOrder(bean.getOrderId());
                            }
                        });
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                return 0;
            }
        };
    }

    /**
     * Shows a wait dialog while the request runs. On success it shows a toast and reloads the list
     * from the top, so the cancelled row shows its new status. onEnd always closes the dialog and
     * shows the server message on failure.
     */
    private void cancelOrder(String mOrderId) {
        RequestParem param = TakeoutRequestParamUtils.getTakeOutCancelOrder(mOrderId);
        IonNetInterface.get().doRequest(param, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(String orderAlreadyCancelBean) throws Exception {
                AlyToast.show("取消订单成功！");
                onAutoPullDownReal();
                return super.onSuccess(orderAlreadyCancelBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored. Of the results that succeed, only request code 5002
        // triggers a reload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if(requestCode == 5002){
            onAutoPullDownReal();
        }
    }
}
