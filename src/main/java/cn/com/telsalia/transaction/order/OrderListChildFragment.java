/*
 * Shows one paged, pull-to-refresh list of orders, filtered by a status string taken from the
 * arguments and drawn with OrderListAdapter. Each page is requested from RequestUtils.getOrderList
 * with the login token, the status and the page values supplied by the base fragment.
 * Bottom-button taps go to OrderPresenter, which reports back through the IOrderContract.IView
 * callbacks; a successful cancel or confirm reloads the list. Payment and status-change events
 * from EventBus also trigger a reload, so the fragment stays registered from onCreate to
 * onDestroy.
 */
package cn.com.telsalia.transaction.order;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.rx.BasePullRecyclerViewRxFragment;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.IBaseOrderBean;
import cn.com.telsalia.transaction.model.OrderBean;
import cn.com.telsalia.transaction.model.OrderListData;
import cn.com.telsalia.transaction.order.contract.IOrderContract;
import cn.com.telsalia.transaction.order.contract.OrderPresenter;
import cn.com.telsalia.transaction.other.OrderStatusChangeEvent;
import cn.com.telsalia.transaction.pay.PayCallBackEvent;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.RequestUtils;
import cn.com.telsalia.transaction.view.CstOrderBottomView;
import cn.com.telsalia.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import io.reactivex.Single;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListChildFragment extends BasePullRecyclerViewRxFragment<OrderListData, OrderBean> implements IOrderContract.IView {
    private String orderStatus;
    private OrderListAdapter mAdapter;
    private OrderPresenter orderPresenter;

    /**
     * The status is stored under "key-string", the same key onCreate reads back, so
     * newInstance("1000") gives a list whose requests carry status "1000".
     */
    public static OrderListChildFragment newInstance(String orderStatus) {

        Bundle args = new Bundle();
        OrderListChildFragment fragment = new OrderListChildFragment();
        args.putString("key-string", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderStatus = bundle.getString("key-string");
        // The presenter gets this fragment as its view, so its success results arrive in
        // cancelOrderSuccess and ConfirmOrderSuccess.
        orderPresenter = new OrderPresenter(this, mActivity);
        // Paired with unregister in onDestroy; EventBus throws if the same instance registers
        // twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // Built over the inherited list and kept in mAdapter; every bottom-button action is passed
        // to the presenter unchanged.
        mAdapter = new OrderListAdapter(mActivity, list);
        mAdapter.setOnOrderBottomClickListener(new CstOrderBottomView.OnOrderBottomClickListener() {

            @Override
            public void onConfirmClick(IBaseOrderBean orderBean) {
                orderPresenter.ConfrimReceived(orderBean);
            }

            @Override
            public void onServiceClick(IBaseOrderBean orderBean) {
                orderPresenter.getService(orderBean);
            }

            @Override
            public void onExpressClick(IBaseOrderBean orderBean) {
                orderPresenter.viewExpress(orderBean);
            }

            @Override
            public void onPayClick(IBaseOrderBean orderBean) {
                orderPresenter.payOrder(orderBean);
            }

            @Override
            public void onCancelOrderClick(IBaseOrderBean orderBean) {
                orderPresenter.cancelOrder(orderBean);
            }
        });
        return mAdapter;
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public Class getDataClass() {
        return OrderListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<OrderBean>() {

            @Override
            public void onClick(int position, OrderBean orderBean) {
                // A tap anywhere on a card opens the detail for that order's id.
                JumpTransactionUtils.toOrderDetailFragment(mActivity, orderBean.getId());
            }
        };
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Sets the empty-state text ("no related orders") and image.
        setNoData("没有相关订单哦~", R.drawable.app_no_order);
    }

    @Override
    public Single getRequestSingle(int pageNo, int pageSize, String nt) {
        // Each page request carries the login token read at request time, this list's status and
        // the paging values.
        return RequestUtils.getOrderList(YijinjingCoreConstant.getLoginToken(), orderStatus, pageNo, pageSize);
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
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching the fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void cancelOrderSuccess(String orderId) {
        // A full reload lets the changed order leave or enter this list's status filter.
        onRefresh();
    }

    @Override
    public void ConfirmOrderSuccess(String orderId) {
        onRefresh();
    }

    // Only the "all", "awaiting payment" (1000) and "awaiting delivery" (1001) tabs are affected by a payment.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayCallBackEvent event) {
        if (TextUtils.equals(orderStatus, OrderListFragment.TYPE_ALL) || "1000".equals(orderStatus) || "1001".equals(orderStatus)) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderStatusChangeEvent event) {
        // Every list refreshes on a status change, whatever its filter.
        onRefresh();
    }

}
