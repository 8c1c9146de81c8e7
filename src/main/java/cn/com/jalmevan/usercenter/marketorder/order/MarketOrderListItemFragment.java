/*
 * Lists supermarket orders of one status in a list that can be pulled down or up, and lets the
 * user confirm receipt or pay for an order. The status from getInstance builds the list request.
 * The fragment passes itself to MarketOrderHelper and implements MarketOrderView, whose
 * confirmOrder reloads the list and whose pay opens the pay dialog. Paying stores the tapped row
 * in mPosition; the pay dialog and the per-pay-way request read that row, so pay(position) must
 * come first. Each refresh also notifies the parent tab screen and posts a user-centre count
 * event.
 */
package cn.com.jalmevan.usercenter.marketorder.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.eventbus.UserCenterNumEvent;
import cn.com.jalmevan.model.user.MyOrderBean;
import cn.com.jalmevan.model.user.PayWayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.pay.CstBasePayPullDiaglogFragment;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarketOrderListItemFragment extends CstBasePayPullDiaglogFragment<MarketOrderAdapter.ViewHolder,
        MarketOrderListData,
        MyOrderBean> implements MarketOrderView {
    private MarketOrderAdapter marketOrderAdapter;
    private MarketOrderHelper<MarketOrderListItemFragment> marketOrderHelper;
    private int mStatus;
    /**
     * Row of the order whose pay button was tapped last; read by pay(List) and
     * getRequestParem(int).
     */
    private int mPosition;
    /**
     * Set by the parent screen; onRefresh calls it so the parent can reload its badge counts.
     */
    private onRefreshListener mOnRefreshListener;

    public static MarketOrderListItemFragment getInstance(int status) {
        MarketOrderListItemFragment fragment = new MarketOrderListItemFragment();
        Bundle args = new Bundle();
        args.putInt("key-int", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mStatus = arguments.getInt("key-int");
        }
        // The adapter is built over the inherited list, the same list the button callbacks index
        // by position.
        marketOrderAdapter = new MarketOrderAdapter(getActivity(), list);
        marketOrderHelper = new MarketOrderHelper<MarketOrderListItemFragment>(this);
        marketOrderAdapter.setOrderListener(new MarketOrderAdapter.OrderListener() {
            @Override
            public void confirmOrder(int position) {
                // Delivery way 3 confirms directly. Otherwise an order with collection way 0 and
                // pay way 1 is stopped with a toast, and any other opens the comment screen.
                if (3 == list.get(position).getDeliverWay()) {
                    marketOrderHelper.requestConfirm(list.get(position).getOrderId(), "", 0);
                } else {
                    if (list.get(position).getCollectionWay() == 0 && list.get(position).getPayway() == 1) {
                        AlyToast.show("筋斗云还未收款，付款后才能确认收货哦！");
                        return;
                    }
                    JumpUtils.toMarketOrderCommentActivity(getActivity(), list.get(position).getOrderId());
                }
            }

            @Override
            public void pay(int position) {
                // Kept so the pay dialog and the payment request use this order once the pay ways
                // arrive.
                mPosition = position;
                marketOrderHelper.requestPayWay(list.get(position).getOrderId(), getActivity());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results count; request codes 206 and 144 reload the list.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 206:
            case 144:
                onRefresh();
                break;
        }
    }

    @Override
    public OldBaseRecyclerViewAdapter<MarketOrderAdapter.ViewHolder, MyOrderBean> getOldAdapter() {
        return marketOrderAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        // The tab's status code selects which orders the list request fetches.
        return RequestParemUtils.getMarketOrder(mStatus);
    }

    @Override
    public Class<MarketOrderListData> getDataClass() {
        return MarketOrderListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<MyOrderBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<MyOrderBean>() {
            @Override
            public void onClick(int position, MyOrderBean myOrderBean) {
                JumpUtils.toOrderDetailsActivity(getActivity(), myOrderBean.getOrderId(), false);
            }
        };
    }

    @Override
    public void confirmOrder() {
        onRefresh();
    }

    @Override
    public void pay(List<PayWayBean> payWayBeanList) {
        // Uses the order saved in mPosition by the adapter's pay callback.
        showPayDialog(list.get(mPosition).getOrderId(), payWayBeanList);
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
    public void showPayLoading() {
        showWaitDialog("请稍候...");
    }

    @Override
    public void showPayError(ResultMessage e) {

    }

    @Override
    public void showPaySuccess() {

    }

    @Override
    public int changePayWay() {
        return 2;
    }

    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        // A successful payment pulls the list down to reload it; a failure shows the returned
        // message.
        if (msg.isSuccess()) {
            onAutoPullDown();
        } else {
            AlyToast.show(msg.getMsg());
        }
    }

    /**
     * Builds the request from the saved order's settle amount and id: 5 uses getAliPay, 3
     * getWeichatPay, 8 getWalletBuyPay, and 6 getPayAyj with the buy-order zero-pay address. Any
     * other way returns null.
     */
    @Override
    public RequestParem getRequestParem(int payWay) {
        RequestParem par = null;
        String sumMoney = list.get(mPosition).getSettleAmount();
        String orderId = list.get(mPosition).getOrderId();
        switch (payWay) {
            case 5:
                par = ReqParamUtils.getAliPay(sumMoney, orderId);
                break;
            case 3:
                par = ReqParamUtils.getWeichatPay(sumMoney, orderId);
                break;
            case 8:
                par = WalletParemUtils.getWalletBuyPay(orderId, sumMoney);
                break;
            case 6:
                par = MoneyRequestParemUtils.getPayAyj(UrlAddress.getBuyOrderZeroPay(), orderId, sumMoney);
                break;
        }
        return par;
    }

    @Override
    public void getCoinBalance(BigDecimal balance) {

    }

    public void setOnRefreshListener(onRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
        // 发送刷新个人中心数据
        EventBus.getDefault().post(new UserCenterNumEvent(100));
    }

    /**
     * Callback fired on each refresh of this list.
     */
    public interface onRefreshListener {
        void onRefresh();
    }
}
