/*
 * Shows the orders for one status, which the server request gets from the arguments, and lets each
 * row confirm receipt or start payment. Row callbacks go to a MarketOrderHelper built with this
 * fragment as its MarketOrderView. Its pay callback opens the pay dialog, and getRequestParem(int)
 * builds the payment request for the chosen method from the order at mPosition. onRefresh also
 * tells the parent through its listener and posts an event on EventBus.
 */
package cn.com.jalmevan.alybuy.marketorder.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.eventbus.UserCenterNumEvent;
import cn.com.jalmevan.model.pay.PayType;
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

public class MarketOrderListItemFragment extends CstBasePayPullDiaglogFragment<MarketOrderAdapter.ViewHolder, MarketOrderListData, MyOrderBean> implements MarketOrderView {
    private MarketOrderAdapter marketOrderAdapter;
    /**
     * Read from the arguments and passed to RequestParemUtils.getMarketOrder as the list's query
     * status.
     */
    private int mStatus;
    private MarketOrderHelper<MarketOrderListItemFragment> marketOrderHelper;

    private onRefreshListener mOnRefreshListener;

    public static MarketOrderListItemFragment getInstance(int status) {
        MarketOrderListItemFragment mInstance = new MarketOrderListItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", status);
        mInstance.setArguments(bundle);
        return mInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getInt("key-int");

        }
        // The adapter gets the base class's list, and the positions in the adapter callbacks below
        // are indexes into that same list.
        marketOrderAdapter = new MarketOrderAdapter(getActivity(), list);
        marketOrderHelper = new MarketOrderHelper<>(this);
        marketOrderAdapter.setOrderListener(new MarketOrderAdapter.OrderListener() {
            @Override
            public void confirmOrder(int position) {
//                自提
                if (3 == list.get(position).getDeliverWay()) {
                    marketOrderHelper.requestConfirm(list.get(position).getOrderId(), "", 0);
                } else {    //      到付:collectionWay==0
                    if (list.get(position).getCollectionWay() == 0 && list.get(position).getPayway() == 1) {
                        AlyToast.show("筋斗云还未收款，付款后才能确认收货哦！");
                    } else {
                        JumpUtils.toMarketOrderCommentActivity(getActivity(), list.get(position).getOrderId());
                    }
                }
            }

            @Override
            public void pay(int position) {
                // The position is saved because the later pay(List) and getRequestParem(int)
                // callbacks carry no position and read the order at mPosition.
                mPosition = position;
                marketOrderHelper.requestPayWay(list.get(position).getOrderId(), getActivity());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful returns from the comment or detail screens reload the list.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == JumpUtils.REQUEST_ORDER_COMMENT || requestCode == JumpUtils.REQUST_MARKET_DETAIL) {
            onRefresh();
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
                JumpUtils.toOrderDetailsActivity(getActivity(),myOrderBean.getOrderId() , false);
            }
        };
    }

    @Override
    public void afterSale() {

    }

    @Override
    public void confirmOrder() {
        onRefresh();
    }


    @Override
    public void pay(List<PayWayBean> payWayBeanList) {
        showPayDialog(list.get(mPosition).getOrderId(), payWayBeanList);
    }

    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        // A successful payment reloads the list by pull-down, and a failure shows the message it
        // carries.
        if (msg.isSuccess()) {
            onAutoPullDown();
        } else {
            AlyToast.show(msg.getMsg());
        }
    }

    private int mPosition;

    @Override
    public RequestParem getRequestParem(int payWay) {
        // A payWay that matches no case returns null.
        RequestParem requestParem = null;
        String money = list.get(mPosition).getSettleAmount();
        String id = list.get(mPosition).getOrderId();
        switch (payWay) {
            case PayType.TYPE_WALLET:
                requestParem = WalletParemUtils.getWalletBuyPay(id, money);
                break;
            case PayType.TYPE_WEIXIN:
                requestParem = ReqParamUtils.getWeichatPay(money, id);
                break;
            case PayType.TYPE_ALI:
                requestParem = ReqParamUtils.getAliPay(money, id);
                break;
            case PayType.TYPE_ZERO_PAY:
                requestParem = MoneyRequestParemUtils.getPayAyj(UrlAddress.getBuyOrderZeroPay(), id, money);
                break;
        }
        return requestParem;
    }

    @Override
    public void getCoinBalance(BigDecimal balance) {

    }

    @Override
    public int changePayWay() {
        return 2;
    }

    @Override
    public void showPayLoading() {
        showWaitDialog("请稍候...");
    }

    @Override
    public void showPayError(ResultMessage resultMessage) {

    }

    @Override
    public void showPaySuccess() {

    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    public void setOnRefreshListener(onRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    /**
     * Runs the base refresh, lets the parent reload its badges, then posts UserCenterNumEvent(100)
     * on the default EventBus.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
        EventBus.getDefault().post(new UserCenterNumEvent(100));

    }

    /**
     * Implemented by MarketOrderListFragment so that each child refresh reloads the tab badges.
     */
    public interface onRefreshListener {
        void onRefresh();
    }
}
