/*
 * Shows one status-filtered page of orders, with pull-down and pull-up loading supplied by the
 * base class, and drives payment through the base pay dialog. Row buttons go to MoonOrderHelper,
 * whose callbacks come back as confirmOrder, which refreshes, and payOrder, which opens the pay
 * dialog for the row saved in mPosition. Every refresh also notifies the parent tab host and posts
 * a UserCenterNumEvent on the default EventBus.
 */
package cn.com.jalmevan.usercenter.moonorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.eventbus.UserCenterNumEvent;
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
    private int mStatus;
    /**
     * Row index of the last pay tap. payOrder and getRequestParem(int) read it later and act on
     * whatever row sits at that index when they run.
     */
    private int mPosition;
    private MoonOrderAdapter mMoonOrderAdapter;
    private MoonOrderHelper<MoonOrderItemFragment> moonOrderHelper;
    private onRefreshListener mOnRefreshListener;

    /**
     * The status goes into the arguments under key-int, so it survives fragment recreation;
     * onCreate reads it back.
     */
    public static MoonOrderItemFragment getInstance(int status) {
        MoonOrderItemFragment fragment = new MoonOrderItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        int defaultStatus = MoonOrderFragment.STATUS_ALL;
        // Missing arguments fall back to STATUS_ALL, the same status the first tab uses.
        if (bundle != null) {
            mStatus = bundle.getInt("key-int", defaultStatus);
        } else {
            mStatus = defaultStatus;
        }

        moonOrderHelper = new MoonOrderHelper<>(this);
        mMoonOrderAdapter = new MoonOrderAdapter(getActivity(), list);
        // Confirm goes straight to the helper with the row's order id. Pay first stores the
        // position, because the pay-way request is asynchronous and payOrder needs the position
        // later.
        mMoonOrderAdapter.setOrderListener(new MoonOrderAdapter.OrderListener() {
            @Override
            public void confirmOrder(int position) {
                moonOrderHelper.requestConfirm(getActivity(), list.get(position).getOrderId());
            }

            @Override
            public void payOrder(int position) {
                mPosition = position;
                moonOrderHelper.requestPayWay();
            }
        });
    }

    @Override
    public OldBaseRecyclerViewAdapter getOldAdapter() {
        return mMoonOrderAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getMoonOrderList(mStatus);
    }

    @Override
    public Class<MoonOrderListData> getDataClass() {
        return MoonOrderListData.class;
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
    public OnRecyclerViewItemClickListener<MoonOrderList> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<MoonOrderList>() {
            @Override
            public void onClick(int position, MoonOrderList moonOrderList) {
                // Opens the detail screen with the row's order id and settle amount.
                JumpUtils.toMoonOrderDetailActivity(getActivity(), moonOrderList.getOrderId(), moonOrderList.getSettleAmount(), false);
            }
        };
    }

    @Override
    public void confirmOrder() {
        onRefresh();
    }

    @Override
    public void payOrder(List<PayWayBean> payWayBeans) {
        showPayDialog(list.get(mPosition).getOrderId(), payWayBeans);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 141 reloads the list; any other result is
        // ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 141:
                onRefresh();
                break;
        }

    }


    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        if (msg.isSuccess()) {
            // A successful payment triggers the base class's automatic pull-down so the list
            // reloads; a failure only shows the message.
            onAutoPullDown();
        } else {
            AlyToast.show(msg.getMsg());
        }
    }

    @Override
    public void showPayLoading() {
        showWaitDialog("请稍候...");
    }

    @Override
    public void showPaySuccess() {
    }

    @Override
    public void showPayError(ResultMessage resultMessage) {
    }

    /**
     * Builds the payment request for the remembered row; a pay way other than the four listed
     * leaves param null, and null is returned.
     */
    @Override
    public RequestParem getRequestParem(int payWay) {
        String settleAmount = list.get(mPosition).getSettleAmount();
        String orderId = list.get(mPosition).getOrderId();
        RequestParem param = null;
        // pay way codes: 3 WeChat, 5 Alipay, 8 wallet, 6 zero-pay
        switch (payWay) {
            case 3:
                param = ReqParamUtils.getMoonWeichatPay(settleAmount, orderId);
                break;
            case 5:
                param = ReqParamUtils.getMoonAliPay(settleAmount, orderId);
                break;
            case 8:
                param = WalletParemUtils.getWalletMoonPay(orderId, settleAmount);
                break;
            case 6:
                param = MoneyRequestParemUtils.getPayAyj(UrlAddress.getMoonOrderZeroPay(), orderId, settleAmount);
                break;
        }

        return param;
    }

    /**
     * Lets the parent tab host learn when this list refreshes; MoonOrderFragment uses it to reload
     * its badge counts.
     */
    public interface onRefreshListener {
        public void onRefresh();
    }

    public void setOnRefreshListener(onRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    @Override
    public void getCoinBalance(BigDecimal accountAmount) {
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
        EventBus.getDefault().post(new UserCenterNumEvent(101));

    }
}
