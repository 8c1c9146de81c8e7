/*
 * Shows a pull-to-refresh, paged list of the user's orders, filtered by the status passed to
 * newInstance and fetched through getRequestSingle. Each row shows the shop, status text, a
 * horizontal strip of goods images, the saving, the item count and the amount, plus an
 * order-function view. That view hands pay to JumpUtils and delete, confirm-receipt and cancel to
 * OrderPresenter. Two RxBus subscriptions made in initView patch rows already in dataList when
 * order-change or payment events arrive, so the tab updates without a new request. enterTime is
 * shared between the refresh callback and the pay handler to shorten the remaining pay time.
 */
package cn.com.jalmevan.myshop.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.IBaseMyOrderBean;
import cn.com.jalmevan.myshop.order.bean.MyOrderBean;
import cn.com.jalmevan.myshop.order.bean.MyOrderGoodsBean;
import cn.com.jalmevan.myshop.order.bean.OrderChangeEvent;
import cn.com.jalmevan.myshop.order.contract.IOrderContract;
import cn.com.jalmevan.myshop.order.contract.OrderPresenter;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullPageFragment;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.wrapper.BaseListBean;
import cn.zalbetix.base.middle.pay.mode.PayCallBackEvent;

import io.reactivex.Single;

import java.math.BigDecimal;
import java.util.Date;

public class MyOrderListChildFragment extends BasePullPageFragment<MyOrderBean> implements IOrderContract.IView {
    /**
     * Status filter sent with every list request and checked by both bus handlers to decide
     * whether an event concerns this tab; it is 0 when the argument is missing.
     */
    private int orderStatus;
    private OrderPresenter mOrderPresenter;
    private long enterTime;

    /**
     * Stores the filter under the key "orderStatus", which onCreate reads back from the inherited
     * bundle; a fragment built with the plain constructor gets filter 0.
     */
    public static MyOrderListChildFragment newInstance(int orderStatus) {

        MyOrderListChildFragment fragment = new MyOrderListChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderStatus = bundle.getInt("orderStatus", 0);
        // Delete, confirm-receipt and cancel taps from every row are forwarded to this one
        // presenter.
        mOrderPresenter = new OrderPresenter(this, mActivity);
        // Taken again each time the first page arrives; the pay button subtracts the time elapsed
        // since then from the server's remaining pay time.
        enterTime = new Date().getTime();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Handles three event statuses and ignores all others: 4001 only reaches tabs 0 and 1001,
        // 6001 only reaches tabs 0, 2001 and 3001, and -1 only reaches tabs 0 and 4001. Rows are
        // matched by order id, and only the first match is changed.
        RxBus.getInstance().subscribe(this, OrderChangeEvent.class, new BaseRxBusSubscriber<OrderChangeEvent>() {
            @Override
            protected void accept(OrderChangeEvent change) {
                if (change == null) {
                    return;
                }
                if (change.getStatus() == 4001) {
                    //取消订单
                    if ((orderStatus == 0 || orderStatus == 1001) && !NoNullUtils.isEmptyOrNull(dataList)) {
                        for (int i = 0; i < dataList.size(); i++) {
                            MyOrderBean order = dataList.get(i);
                            if (NoNullUtils.isEqule(order.getOrderId(), change.getOrderId())) {
                                // The row keeps the event's status, so the label and button logic
                                // in bindItemData follow the new value after notifyDataSetChanged.
                                order.setOrderStatus(change.getStatus());
                                order.setOrderStatusMsg("已取消");
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } else if (change.getStatus() == 6001) {
                    //完成订单
                    if ((orderStatus == 0 || orderStatus == 2001 || orderStatus == 3001)
                            && !NoNullUtils.isEmptyOrNull(dataList)) {
                        for (int i = 0; i < dataList.size(); i++) {
                            MyOrderBean order = dataList.get(i);
                            if (NoNullUtils.isEqule(order.getOrderId(), change.getOrderId())) {
                                order.setOrderStatus(change.getStatus());
                                order.setOrderStatusMsg("已完成");
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } else if (change.getStatus() == -1) {
                    //删除订单
                    if ((orderStatus == 0 || orderStatus == 4001) && !NoNullUtils.isEmptyOrNull(dataList)) {
                        for (int i = 0; i < dataList.size(); i++) {
                            MyOrderBean order = dataList.get(i);
                            if (NoNullUtils.isEqule(order.getOrderId(), change.getOrderId())) {
                                // A delete removes the row through the adapter instead of
                                // relabelling it. The loop stops right away because the indexes
                                // after i have shifted.
                                getAdapter().remove(i);
                                break;
                            }
                        }
                    }
                }
            }
        });
        // No result field of the event is read. Any non-null event whose order id matches a row in
        // tab 0 or 1001 moves that row to status 2001 with the "待发货" text.
        RxBus.getInstance().subscribe(this, PayCallBackEvent.class, new BaseRxBusSubscriber<PayCallBackEvent>() {
            @Override
            protected void accept(PayCallBackEvent event) {
                if (event == null) {
                    return;
                }
                //订单支付返回数据
                if ((orderStatus == 0 || orderStatus == 1001) && !NoNullUtils.isEmptyOrNull(dataList)) {
                    for (int i = 0; i < dataList.size(); i++) {
                        MyOrderBean order = dataList.get(i);
                        if (NoNullUtils.isEqule(order.getOrderId(), event.getOrderId())) {
                            order.setOrderStatus(2001);
                            order.setOrderStatusMsg("待发货");
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initRecyclerView(RecyclerView baseRV) {
        super.initRecyclerView(baseRV);
        baseRV.setBackgroundResource(R.color.gray_f5f5f5);
        // The empty-state layout is shown by the hint view when the request returns no orders.
        hintView.setNoDataViewById(R.layout.myshop_layout_no_goods);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.myshop_item_my_order;
    }

    @Override
    protected void bindItemData(final CommonViewHolder<MyOrderBean> holder, int position, final MyOrderBean bean) {
        if (bean == null) {
            return;
        }
        // Tapping the row, a goods image or the goods strip all open the same detail page for this
        // order id.
        holder.setOnItemClickListener(position, bean, new CommonViewHolder.OnItemClickListener<MyOrderBean>() {
            @Override
            public void onItemClick(int position, MyOrderBean data) {
                if (data != null) {
                    JumpUtils.toMyOrderDetailFragment(mActivity, data.getOrderId());
                }
            }
        });
        holder.setText(R.id.tv_shop_name, bean.getBrandName());
        holder.setText(R.id.tv_order_status, bean.getOrderStatusMsg());//订单状态
        RecyclerView rvGoods = holder.getView(R.id.rv_goods);//商品轮播
        // A new horizontal layout manager and goods adapter are built on each bind, because each
        // order carries its own goods list.
        rvGoods.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        CommonAdapter goodsAdapter = new CommonAdapter<MyOrderGoodsBean>(mActivity, bean.getGoodsList()) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.myshop_item_order_goods_img;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, MyOrderGoodsBean goodsBean) {
                ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_goods_img), goodsBean.getGoodsPic());
                holder.setOnItemClickListener(position, goodsBean, new CommonViewHolder.OnItemClickListener<MyOrderGoodsBean>() {
                    @Override
                    public void onItemClick(int position, MyOrderGoodsBean data) {
                        JumpUtils.toMyOrderDetailFragment(mActivity, bean.getOrderId());
                    }
                });
            }
        };
        rvGoods.setAdapter(goodsAdapter);
        rvGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toMyOrderDetailFragment(mActivity, bean.getOrderId());
            }
        });
        // The saving is shown only when it is non-null and strictly positive. For example, null or
        // 0 hides the label, while 5.50 shows "省¥5.50".
        if (bean.getSaveAmount() != null && BigDecimal.ZERO.compareTo(bean.getSaveAmount()) < 0) {
            holder.setText(R.id.tv_free_amount, "省¥" + bean.getSaveAmount());
            holder.setVisible(R.id.tv_free_amount, true);
        } else {
            holder.setVisible(R.id.tv_free_amount, false);
        }
        // For example, a goodsNum of 3 shows "3件商品".
        holder.setText(R.id.tv_buy_count, bean.getGoodsNum() + "件商品");
        //实付款
        if (bean.getOrderStatus() > 1001 && bean.getOrderStatus() != 4001) {
            holder.setText(R.id.tv_pay_type, "实付款：");
            holder.setText(R.id.tv_pay_amount, "¥" + bean.getRealPay().toPlainString());
        } else {
            //应付款
            holder.setText(R.id.tv_pay_type, "应付款：");
            holder.setText(R.id.tv_pay_amount, "¥" + bean.getRealPay().toPlainString());
        }

        final CstOrderFunctionView functionView = holder.getView(R.id.order_function_view);
        functionView.setData(bean, false);
        // The pay button is handled here with a time check. The other three actions pass the order
        // object the view supplies straight to the presenter.
        functionView.setOnOrderStatusListener(new CstOrderFunctionView.OnOrderClickListener() {
            @Override
            public void onPayConfirm() {
                long newTime = new Date().getTime();
                // Example: restPayTime is 60000, and the list loaded 15000 ms ago, so 45000 ms is
                // left. At zero or below, the user sees a toast instead of the pay screen.
                long restTime = bean.getRestPayTime()-(newTime-enterTime);
                if(restTime>0) {
                    // A null price is sent as an empty string. The remaining time is passed on so
                    // the pay screen starts from the shortened value.
                    JumpUtils.toPay(mActivity,bean.getBaseOrderId(),bean.getPrice()==null ? "" : bean.getPrice().toPlainString(),restTime,bean.getJumpUrl());
                }else{
                    ToastUtils.showShortToast("该订单已超时，请重新下单~");
                }
            }
            @Override
            public void onDelConfirm(IBaseMyOrderBean order) {
                mOrderPresenter.delOrder(order);
            }

            @Override
            public void onReceivedConfirm(IBaseMyOrderBean order) {
                mOrderPresenter.confirmReceived(order);
            }

            @Override
            public void onCancelConfirm(IBaseMyOrderBean order) {
                mOrderPresenter.cancelOrder(order);
            }
        });
    }

    @Override
    protected Single<BaseListBean<MyOrderBean>> getRequestSingle(String nt) {
        // nt must be a decimal integer string, or Integer.parseInt throws NumberFormatException.
        // The login token comes from the shared MyShopCoreConstant field at request time.
        return RetrofitUtils.getJavaOrderService().getMyOrderList(orderStatus, MyShopCoreConstant.loginToken, Integer.parseInt(nt));
    }

    @Override
    protected void onRefreshComplete(BaseListBean<MyOrderBean> result, ResultException e) {
        super.onRefreshComplete(result, e);
        // The timestamp is reset only when a result arrived. After a failed refresh the countdown
        // still runs from the last successful load, so pay times are not extended by failures.
        if (result != null) {
            enterTime = new Date().getTime();
        }
    }

    @Override
    public void cancelOrderSuccess(String orderId) {

    }

    @Override
    public void confirmOrderSuccess(String orderId) {

    }

    @Override
    public void delOrderSuccess(String orderId) {

    }
}
