/*
 * Lists the orders of one status in a pull-to-refresh list and drives paying and confirming
 * receipt from its rows. The status comes from the fragment arguments and goes into every list
 * request. Row buttons go through MoonOrderHelper, which calls back confirmOrder or payOrder.
 * Payment is keyed on mPosition: payOrder on a row stores it, the helper fetches pay methods,
 * showPayDialog opens, and getRequestParem(payType) builds the request for that row's order. Each
 * refresh also notifies the parent's listener and posts a UserCenterNumEvent.
 */
package cn.com.jalmevan.alybuy.moonorder;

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
import cn.com.jalmevan.model.user.MoonOrderList;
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

public class MoonOrderItemFragment extends CstBasePayPullDiaglogFragment<MoonOrderAdapter.ViewHolder, MoonOrderListData, MoonOrderList> implements MoonOrderView {
    private MoonOrderHelper<MoonOrderItemFragment> moonOrderHelper;
    private int mStatus;
    /**
     * MoonOrderFragment sets this each time this tab is selected; it stays null for an instance
     * used on its own.
     */
    private onRefreshListener mOnRefreshListener;

    public static MoonOrderItemFragment getInstance(int status) {
        MoonOrderItemFragment instance = new MoonOrderItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", status);
        instance.setArguments(bundle);
        return instance;
    }

    private MoonOrderAdapter mMoonOrderAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        // Falls back to STATUS_ALL when the arguments or the "key-int" key are missing.
        mStatus = MoonOrderFragment.STATUS_ALL;
        if (argument != null) {
            mStatus = argument.getInt("key-int", MoonOrderFragment.STATUS_ALL);
        }

        moonOrderHelper = new MoonOrderHelper<>(this);
        // The adapter shares the inherited list, so the positions from its callbacks index
        // straight into list.
        mMoonOrderAdapter = new MoonOrderAdapter(getActivity(), list);
        mMoonOrderAdapter.setOrderListener(new MoonOrderAdapter.OrderListener() {
            @Override
            public void confirmOrder(int position) {
                moonOrderHelper.requestConfirm(getActivity(), list.get(position).getOrderId());
            }

            @Override
            public void payOrder(int position) {
                // Saved before the pay-way request because payOrder and getRequestParem later read
                // the order at this position.
                mPosition = position;
                moonOrderHelper.requestPayWay();
            }
        });

    }

    @Override
    public OldBaseRecyclerViewAdapter<MoonOrderAdapter.ViewHolder, MoonOrderList> getOldAdapter() {
        return mMoonOrderAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        // mStatus is a code from MoonOrderFragment's mStatusList; for example, 10 is the to-pay
        // tab.
        return RequestParemUtils.getMoonOrderList(mStatus);
    }

    @Override
    public Class<MoonOrderListData> getDataClass() {
        return MoonOrderListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<MoonOrderList> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<MoonOrderList>() {
            @Override
            public void onClick(int position, MoonOrderList moonOrderList) {
                // Opens the detail screen with the order id and settle amount. A RESULT_OK result
                // for REQUEST_MOON_DETAIL triggers a refresh in onActivityResult.
                JumpUtils.toMoonOrderDetailActivity(getActivity(), moonOrderList.getOrderId(), moonOrderList.getSettleAmount(), false);
            }
        };
    }

    @Override
    public void confirmOrder() {
        // The helper calls this after a confirm or a cancel succeeds; it reloads the list and,
        // through onRefresh, the parent's badge counts.
        onRefresh();
    }

    @Override
    public void payOrder(List<PayWayBean> data) {
        showPayDialog(list.get(mPosition).getOrderId(), data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK together with REQUEST_MOON_DETAIL causes a refresh; every other result is
        // ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case JumpUtils.REQUEST_MOON_DETAIL:
                        onRefresh();
                        break;

                }
                break;
        }
    }

    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        // A successful payment starts an automatic pull-down refresh, and a failed one shows its
        // message as a toast.
        if (msg.isSuccess()) {
            onAutoPullDown();
        } else {
            AlyToast.show(msg.getMsg());
        }
    }

    private int mPosition;

    @Override
    public RequestParem getRequestParem(int payType) {
        RequestParem certificateParem = null;
        String accountPayAmount = list.get(mPosition).getSettleAmount();
        String orderId = list.get(mPosition).getOrderId();
        // The amount and order id come from the row saved in mPosition. The wallet builder takes
        // them as (orderId, amount), while the others take (amount, orderId). Any pay type not
        // listed returns null.
        switch (payType) {
            case PayType.TYPE_ALI:
                certificateParem = ReqParamUtils.getMoonAliPay(accountPayAmount, orderId);
                break;
            case PayType.TYPE_WALLET:
                certificateParem = WalletParemUtils.getWalletMoonPay(orderId, accountPayAmount);
                break;
            case PayType.TYPE_WEIXIN:
                certificateParem = ReqParamUtils.getMoonWeichatPay(accountPayAmount, orderId);
                break;
            case PayType.TYPE_ZERO_PAY:
                certificateParem = MoneyRequestParemUtils.getPayAyj(UrlAddress.getMoonOrderZeroPay(), orderId, accountPayAmount);
                break;
        }
        return certificateParem;
    }

    @Override
    public void showPayLoading() {
        showWaitDialog("请稍候...");
    }

    @Override
    public boolean isPullDown() {
        // Both pull-down and pull-up are enabled for this list.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    /**
     * 下拉刷新监听
     */
    public interface onRefreshListener {
        void onRefresh();
    }

    @Override
    public void showPaySuccess() {

    }

    public void setOnRefreshListener(onRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }

    @Override
    public void showPayError(ResultMessage msg) {

    }

    @Override
    protected void onRefresh() {
        // After the base refresh, the parent's listener reloads its tab badges, and a
        // UserCenterNumEvent carrying 101 is posted on the default EventBus for other subscribers.
        super.onRefresh();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
        EventBus.getDefault().post(new UserCenterNumEvent(101));
    }

    @Override
    public void getCoinBalance(BigDecimal data) {
    }
}
