/*
 * Shows one paged, pull-to-refresh list of grab orders for a single status taken from the fragment
 * arguments. Row buttons in the adapter become requests through a GrabOrderDetailHelper. The
 * helper reports back through the GrabOrderDetailView methods, which edit the list at the stored
 * position and redraw. mEditPosition is the state shared between a click and its later callback,
 * so each action stores the position before it sends its request. A STATUS_GET list also takes
 * scan-pay result broadcasts, only between onResume and onStop. Every refresh tells an optional
 * NumListener, so the parent can reload its tab counts.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.GrabOrderBean;
import cn.com.jalmevan.model.home.Bean8888;
import cn.com.jalmevan.model.user.GrabOrderDetail;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.pay.CstBasePayPullDiaglogFragment;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.CommonBroadCastReceive;
import cn.com.jalmevan.utils.IBroadCastReceiver;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.math.BigDecimal;

/**
 * The generic arguments are the adapter's view holder, the response type each page is parsed into,
 * and the item type kept in list.
 */
public class GrabOrderItemListFragment extends CstBasePayPullDiaglogFragment<GrabOrderAdapter.ViewHolder, GrabOrderListData, GrabOrderBean> implements GrabOrderDetailView, IBroadCastReceiver {
    private GrabOrderAdapter mGrabOrderAdapter;
    //将要被接单的Item的位置
    private int mEditPosition;

    /**
     * The status this list shows. It picks the request, auto-load, broadcast registration and
     * adapter behaviour, and defaults to STATUS_GRABED.
     */
    private int mStatus;
    /**
     * The sex filter, sent only with the STATUS_TOGRAB request. It stays null when no arguments
     * were given, and refresh replaces it.
     */
    private String mSex;

    /**
     * Stores status and sex under the keys that onCreate reads back, so the values survive when
     * the framework re-creates the fragment.
     */
    public static GrabOrderItemListFragment getInstance(int status, String sex) {
        GrabOrderItemListFragment fragment = new GrabOrderItemListFragment();
        Bundle data = new Bundle();
        data.putInt("key-int", status);
        data.putString("key-string", sex);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // The default covers missing arguments, and getInt falls back to the same value when the
        // key is absent.
        mStatus = GrabOrderListFragment.STATUS_GRABED;
        if (data != null) {
            mStatus = data.getInt("key-int", GrabOrderListFragment.STATUS_GRABED);
            mSex = data.getString("key-string");
        }
        //在我已接定单中
        if (mStatus == GrabOrderListFragment.STATUS_GET) {
            // Only the STATUS_GET list registers a receiver, so mCommonBroadCastReceive stays null
            // for the others and onDestroy checks for that.
            mCommonBroadCastReceive = new CommonBroadCastReceive(getActivity(), this);
            mCommonBroadCastReceive.registerReceiver("com.jalmevan.alipay");
        }
        // Both helpers take this fragment as their view, so their results come back through the
        // override methods further down.
        mPayHelper = new PayHelper(this, this);
        mGrabOrderDetailHelper = new GrabOrderDetailHelper<>(this);
        // The adapter gets the inherited list and mStatus. The callbacks below index that list by
        // position.
        mGrabOrderAdapter = new GrabOrderAdapter(getActivity(), list, mStatus);
        mGrabOrderAdapter.setmGrabOrderListener(new GrabOrderAdapter.GrabOrderListener() {
            @Override
            public void grabOrder(final int position) {
                // The position is stored first so setGrabOrder can remove that row on success. The
                // bounds check skips the request when the list is empty or the position is out of
                // range.
                mEditPosition = position;
                if (list != null && list.size() > 0 && position < list.size()) {
                    mGrabOrderDetailHelper.requestGrabOrder(list.get(position).getOrderId());
                }
            }

            @Override
            public void advances(final int position) {
                // setWalletPay and setMoneyPay later read this stored position to find the order
                // being advanced.
                mEditPosition = position;
                mGrabOrderDetailHelper.firstAdvance(list.get(mEditPosition).getOrderId(), getActivity());
            }

            @Override
            public void getMoney(final int position) {
                // Passes the whole bean rather than its id. The later getMoney() callback reloads
                // the list and does not use this position.
                mEditPosition = position;
                mGrabOrderDetailHelper.getMoney(list.get(position), getActivity());
            }

            @Override
            public void sendOk(int position) {
                // Leaves mEditPosition untouched and sends the position along with the request;
                // sendok(int) receives it back.
                mGrabOrderDetailHelper.requestGrabOrderSendOk(list.get(position).getOrderId(), position);
            }
        });
    }

    @Override
    public OldBaseRecyclerViewAdapter getOldAdapter() {
        return mGrabOrderAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        // A STATUS_TOGRAB list is filtered by sex. Every other status is requested by status
        // alone, so mSex has no effect there.
        if (mStatus == GrabOrderListFragment.STATUS_TOGRAB)
            return RequestParemUtils.getGrabOrderList(mSex);
        return RequestParemUtils.getGrabElseOrderList(mStatus);
    }

    @Override
    public RequestParem getRequestParem(int pageAction) {
        return null;
    }

    @Override
    public Class<GrabOrderListData> getDataClass() {
        return GrabOrderListData.class;
    }

    //设置是否下拉刷新
    @Override
    public boolean isPullDown() {
        return true;
    }

    //设置是否上拉加载
    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public OnRecyclerViewItemClickListener<GrabOrderBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<GrabOrderBean>() {
            @Override
            public void onClick(int pos, GrabOrderBean item) {
                // Records the position and passes mStatus to the detail screen. onActivityResult
                // handles a REQUEST_GRAB_DETAIL result.
                mEditPosition = pos;
                JumpUtils.toGrabOrderDetailActivity(getActivity(), item, mStatus);
            }
        };
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

    //初始化RecycleView自定义View
    @Override
    protected void initRecylerView(RecyclerView mPullRecycleView) {
        super.initRecylerView(mPullRecycleView);
        // Adds a divider in the bg_dfdfdf colour between rows.
        mPullRecycleView.addItemDecoration(new RecyclerLinearDivider(mActivity, 0,
                1, mActivity.getResources().getColor(R.color.bg_dfdfdf)));
    }

    @Override
    protected void onFailure(ResultMessage resultMessage) {
        super.onFailure(resultMessage);
        // Shows the server message only when the result is not a success.
        if (!resultMessage.isSuccess()) {
            AlyToast.show(resultMessage.getMessage());
        }
    }

    //点击筛选人员事件重新请求人员
    public void refresh(String sex) {
        // The filter is stored before onRefresh so getRequestParem builds the new request with it.
        mSex = sex;
        onRefresh();
    }

    private NumListener mNumListener;

    public void setmNumListener(NumListener numListener) {
        mNumListener = numListener;
    }

    public interface NumListener {
        void updateGrabOrderNum();
    }

    @Override
    protected boolean isAutoLoad() {
        // True only for STATUS_GRABED. The parent reloads the other pages through refresh when
        // they are selected.
        return mStatus == GrabOrderListFragment.STATUS_GRABED;
    }

    @Override
    protected void onRefresh() {
        // Every reload, whether from refresh(sex), getMoney or a payment result, also asks the
        // parent to reload the tab counts.
        super.onRefresh();
        if (mNumListener != null) mNumListener.updateGrabOrderNum();
    }

    private PayHelper mPayHelper;
    private GrabOrderDetailHelper<GrabOrderItemListFragment> mGrabOrderDetailHelper;

    @Override
    public void setGrabOrder() {
        AlyToast.show("抢单成功");
        // The bounds check covers a list that changed between the grab click and this callback.
        // The listener is told afterwards so the badges follow the removal.
        if (mEditPosition >= 0 && mEditPosition < list.size()) {
            list.remove(mEditPosition);
        }
        mGrabOrderAdapter.notifyDataSetChanged();
        if (mNumListener != null) mNumListener.updateGrabOrderNum();
    }

    @Override
    public void setWalletPay() {
        // Pays for the order at mEditPosition with its settle amount, so it depends on advances
        // having set that position.
        mPayHelper.payWallet(WalletParemUtils.getWalletBuyPay(list.get(mEditPosition).getOrderId(),
                list.get(mEditPosition).getSettleAmount()));
    }

    @Override
    public void setGrabOrderDetail(GrabOrderDetail grabOrderDetail) {

    }

    @Override
    public void setMoneyPay() {
        // Sets sender pay status 2 on the row locally and redraws, without reloading from the
        // server.
        list.get(mEditPosition).setSenderPayStatus(2);
        mGrabOrderAdapter.notifyDataSetChanged();
        AlyToast.show("请到门店现金结算~");
    }

    @Override
    public void getCoinBalance(BigDecimal coin) {

    }

    @Override
    public void getMoney() {
        // Reloads instead of editing the row, and through onRefresh the counts are updated too.
        onRefresh();
        AlyToast.show("收取成功~");

    }

    @Override
    public void sendok(int position) {
        // Uses the position carried through the request, not mEditPosition, and sets the delivered
        // flag to 1 locally.
        list.get(position).setIsDelivered(1);
        mGrabOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCancel() {

    }

    //支付接口回调
    @Override
    public void showPayLoading() {
        showWaitDialog("请稍候...");
    }

    @Override
    public void showPaySuccess() {

    }

    @Override
    public void showPayError(ResultMessage message) {

    }

    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        // On success the list is reloaded. On failure only the message is shown and the rows stay
        // unchanged.
        if (msg.isSuccess()) {
            onRefresh();
            AlyToast.show("垫付成功，请到门店结算~");
        } else {
            AlyToast.show(msg.getMsg());
        }
    }

    private CommonBroadCastReceive mCommonBroadCastReceive;

    /**
     * True only while a STATUS_GET list is between onResume and onStop. Broadcasts that arrive at
     * any other time are ignored.
     */
    private boolean isCanReceive;

    @Override
    public void onResume() {
        super.onResume();
        if (mStatus == GrabOrderListFragment.STATUS_GET) {
            isCanReceive = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mStatus == GrabOrderListFragment.STATUS_GET) {
            isCanReceive = false;
        }
    }

    //进行扫码支付的结果回调
    @Override
    public void onReceiveCallBack(Context context, Intent intent) {
        // Acts only on a Bean8888 extra under key-bean that has a non-empty settle amount. The
        // helper's dialog is closed before the success dialog opens; confirming reloads the list
        // and cancelling does nothing.
        if (intent != null && isCanReceive) {
            Bean8888 bean = intent.getParcelableExtra("key-bean");
            if (bean != null && !StringUtil.isEmpty(bean.getSettle_amount())) {
                mGrabOrderDetailHelper.dismissDialog();
                DialogUtil.showCodePaySuccessDialog(mActivity, bean.getSettle_amount(), "", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object data) {
                        onRefresh();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        // Null for every list except STATUS_GET, since only that one registered.
        if (mCommonBroadCastReceive != null) {
            mCommonBroadCastReceive.unregisterReceiver();
        }
        super.onDestroy();
    }

    //基类里面的方法。
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case JumpUtils.REQUEST_GRAB_DETAIL:
                // Of the statuses listed, only a STATUS_FINISH list is not reloaded when the
                // detail screen returns.
                if (mStatus == GrabOrderListFragment.STATUS_TOGRAB || mStatus == GrabOrderListFragment.STATUS_GRABED || mStatus == GrabOrderListFragment.STATUS_GET) {
                    refresh(mSex);
                }
                break;
        }
    }
}
