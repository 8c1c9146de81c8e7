/*
 * Shows a paged list of breakfast orders for one status and lets the user pay an unpaid order from
 * it. The status arrives through getInstance's arguments and is passed to the list request; paging
 * starts at page 0, with both pull directions on. Paying first fetches the pay ways for the order
 * and then opens the base class's pay dialog. The order id is kept so that
 * getRequestParem(payType) builds the repay request for that same order. Refreshes also notify an
 * optional listener, which the host uses to update its counts.
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.alybuy.breakfast.adapter.BreakfastOrderListAdapter;
import cn.com.jalmevan.alybuy.breakfast.bean.BreakfastOrderListBean;
import cn.com.jalmevan.alybuy.breakfast.bean.BreakfastOrderListWrapperData3;
import cn.com.jalmevan.alybuy.breakfast.bean.PaywayBean;
import cn.com.jalmevan.alybuy.breakfast.utils.BreakfastRequestParamsUtils;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.pay.CstBasePayPullDiaglogFragment;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.math.BigDecimal;
import java.util.List;

/**
 * 具体的订单列表
 */

public class BreakfastOrderListItemFragment extends CstBasePayPullDiaglogFragment<BreakfastOrderListAdapter.ViewHolder,
        BreakfastOrderListWrapperData3, BreakfastOrderListBean> implements BreakfastOrderListAdapter.OnPayListener {

    private static final String KEY_STATUS = "KEY_STATUS";
    /**
     * Status code sent with the list request; defaults to STATUS_ALL.
     */
    private int mStatus;
    private String mOrderId;

    /**
     * The status goes into the fragment arguments, so it is still there when the fragment is
     * recreated.
     */
    public static BreakfastOrderListItemFragment getInstance(int status) {
        BreakfastOrderListItemFragment instance = new BreakfastOrderListItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATUS, status);
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Falls back to STATUS_ALL when there are no arguments or no status key.
        mStatus = BreakfastOrderListFragment.STATUS_ALL;
        if (bundle != null){
            mStatus = bundle.getInt(KEY_STATUS,  BreakfastOrderListFragment.STATUS_ALL);
        }
    }

    @Override
    public RequestParem getRequestParem() {
        return BreakfastRequestParamsUtils.getOrderListRequestParem(mStatus);
    }

    @Override
    public OldBaseRecyclerViewAdapter<BreakfastOrderListAdapter.ViewHolder, BreakfastOrderListBean> getOldAdapter() {
        // Passes this fragment to the adapter and also sets it as the pay listener, so an order's
        // pay action reaches onPay.
        return new BreakfastOrderListAdapter(getActivity(), list, this,requestTag)
                .setOnPayListener(this);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public Class<BreakfastOrderListWrapperData3> getDataClass() {
        return BreakfastOrderListWrapperData3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<BreakfastOrderListBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<BreakfastOrderListBean>() {
            @Override
            public void onClick(int position, BreakfastOrderListBean data) {
                // Opens the order detail for the tapped order.
                JumpUtils.toBreakfastOrderDetailActivity(getActivity(), data.getOrderId());
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail request code refreshes the list; other codes do nothing.
        switch (requestCode) {
            case JumpUtils.REQUEST_CODE_DETAIL:
                onRefresh();
        }
    }

    public void couponReferesh() {
        onRefresh();
    }




    public interface onRefreshListener {
        void onRefresh();
    }

    private onRefreshListener mOnRefreshListener;

    public void setOnRefreshListener(onRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    @Override
    public void onPay(final String orderId) {

        showWaitDialog("查询中...");
        mOrderId = orderId;

        NetInterfaceFactory.getNetInterface()

                .doRequest(BreakfastRequestParamsUtils.getPaywayList(orderId), new RequestListner<PaywayBean>(requestTag, PaywayBean.class) {
                    @Override
                    public boolean onSuccess(List<PaywayBean> t) throws Exception {
                        showPayDialog(orderId, t);
                        return super.onSuccess(t);
                    }

                    @Override
                    public void onEnd(ResultMessage result) {
                        dismissWaitDialog();
                        if (!result.isSuccess()) {
                            AlyToast.show(result.getMessage());
                        }
                        super.onEnd(result);
                    }
                });
    }

    @Override
    public void showPaySuccess() {
        LogUtils.d("订单列表 showPaySuccess");
        dismissWaitDialog();
    }

    @Override
    public void showPayError(ResultMessage result) {
        // Shows the failure detail and closes the wait dialog.
        AlyToast.show(result.getDetailMsg());
        LogUtils.d("订单列表支付失败 如果没有支付宝/微信客户端 这里会被调用 ");
        dismissWaitDialog();
    }

    @Override
    public void showPayLoading() {
        LogUtils.d("订单列表正在支付");


    }

    @Override
    protected void onHandlePayMsg(PayResultMsg payResultMsg) {
        LogUtils.d("订单列表onHandlePayMsg：支付不管是被取消了 还是成功了 都会回调这里 刷新界面" + payResultMsg);
        onRefresh();
    }

    @Override
    public RequestParem getRequestParem(int payType) {
        return BreakfastRequestParamsUtils.getRepayOrder(mOrderId, payType);
    }

    @Override
    public void getCoinBalance(BigDecimal balance) {

    }

    @Override
    protected int getFirstPageNo() {
        return 0;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
