/*
 * Shows the detail page of one order. onCreate reads the order id from the fragment arguments,
 * builds the presenter and registers with EventBus. initSuccessView binds the views and listeners
 * and then calls onReloadData, which fetches the order on an IO thread and passes the result, on
 * the main thread, to setOrderDetail. setOrderDetail fills in the status, logistics, consignee,
 * goods, amounts and info rows, and stores the bean in a field that the later click handlers read.
 * Bottom-bar buttons go to OrderPresenter, and goods after-sale taps go through getCanAftermarket,
 * a separate request that either opens the after-sale chooser or shows a tip. The IView callbacks
 * and the subscribed pay and status events all end in a reload or in closing the page.
 */
package cn.com.telsalia.transaction.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.OnItemClickListener;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.pay.PayType;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseLoadingRxFragment;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.IBaseOrderBean;
import cn.com.telsalia.transaction.model.OrderCanAfterMarketInfoBean;
import cn.com.telsalia.transaction.model.OrderDetailBean;
import cn.com.telsalia.transaction.model.OrderGoodsBean;
import cn.com.telsalia.transaction.model.OrderGoodsHasJDBean;
import cn.com.telsalia.transaction.order.contract.IOrderContract;
import cn.com.telsalia.transaction.order.contract.OrderPresenter;
import cn.com.telsalia.transaction.other.OrderDetailStatusChangeEvent;
import cn.com.telsalia.transaction.other.OrderStatusChangeEvent;
import cn.com.telsalia.transaction.pay.PayCallBackEvent;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.RequestUtils;
import cn.com.telsalia.transaction.view.CstOrderBottomView;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.utils.TimeUtils;
import cn.com.telsalia.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderDetailFragment extends BaseLoadingRxFragment implements IOrderContract.IView {

    /**
     * Pulling this layout calls onReloadData, and stopRefresh resets its spinner when a detail
     * request ends, whether it succeeded or failed.
     */
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    private RecyclerView mGoodsRV;
    private RecyclerView mOrderInfoRV;

    private TextView mOrderStatusTV;
    private RelativeLayout mOrderExpressLayout;
    private TextView mOrderExpressNameTV;
    private TextView mOrderExpressCodeTV;
    private TextView mOrderExpressCopyTV;
    private ImageView mOrderExpressCallTV;
    private TextView mUserAndPhoneTV;
    private TextView mAddressTV;
    private TextView mShopNameTV;
    private TextView mGoodsCountTV;
    private TextView mAmoutTV;
    private TextView mOrderDeliveryJD;
    private LinearLayout goodsAmountLayout;
    private LinearLayout deliveryFeeLayout;
    private CstOrderBottomView mOrderBottomView;

    /**
     * Read once in onCreate and then used by every detail request, by every after-sale request and
     * by the after-sale service list jump.
     */
    private String orderId;
    /**
     * Null until the first successful load. Click listeners read this field when they are clicked,
     * so they always see the bean from the latest bind.
     */
    private OrderDetailBean orderDetailBean;

    private OrderGoodsVerticalAdapter goodsAdapter;
    /**
     * Backing list for goodsAdapter. setOrderDetail clears and refills it in place, so the adapter
     * keeps the same list instance.
     */
    private List<OrderGoodsBean> goodsList = new ArrayList<>();

    private CommonAdapter orderInfoAdapter;
    /**
     * Rows for the order info list: order number, optional payment method, creation time and
     * optional deal time. The list is rebuilt on each bind.
     */
    private List<String> orderInfoList = new ArrayList<>();
    private TextView goodsAmountTV;
    private TextView deliveryFeeTV;

    private OrderPresenter orderPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is stored under the argument key "key-string". No check is made here, so a
        // missing key leaves orderId null.
        orderId = bundle.getString("key-string");
        // The presenter receives this fragment as its IView, which is how cancelOrderSuccess and
        // ConfirmOrderSuccess are declared on this class.
        orderPresenter = new OrderPresenter(this, mActivity);
        // Paired with the unregister in onDestroy. Without it the two @Subscribe onEvent methods
        // would never receive pay or status events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("订单详情");
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon leaves through finishAll, the same call used after an order is
                // cancelled.
                finishAll();
            }
        });
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Every view field is bound here before onReloadData runs, because setOrderDetail and
        // stopRefresh dereference these fields.
        cstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.yjj_swipe_fresh_layout);
        cstSwipeRefreshLayout.setColorSchemeResources(ConstantYJJ.MD_RF_COLOR);
        mGoodsRV = (RecyclerView) findViewById(R.id.yjj_rv_goods);
        mOrderInfoRV = (RecyclerView) findViewById(R.id.yjj_rv_order_info);

        mOrderStatusTV = (TextView) findViewById(R.id.yjj_tv_order_status);
        mOrderExpressLayout = (RelativeLayout) findViewById(R.id.yjj_rlayout_express);
        mOrderExpressNameTV = (TextView) findViewById(R.id.yjj_tv_express_name);
        mOrderExpressCodeTV = (TextView) findViewById(R.id.yjj_tv_express_code);
        mOrderExpressCopyTV = (TextView) findViewById(R.id.yjj_tv_copy_express_code);
        mOrderExpressCallTV = (ImageView) findViewById(R.id.yjj_iv_express_call);
        mOrderDeliveryJD = (TextView) findViewById(R.id.yjj_tv_delivery_jd);
        mUserAndPhoneTV = (TextView) findViewById(R.id.yjj_tv_user_and_phone);
        mAddressTV = (TextView) findViewById(R.id.yjj_tv_address);
        mShopNameTV = (TextView) findViewById(R.id.yjj_tv_shop_name);
        mGoodsCountTV = (TextView) findViewById(R.id.yjj_tv_goods_count);
        mAmoutTV = (TextView) findViewById(R.id.yjj_tv_amount);
        mOrderBottomView = (CstOrderBottomView) findViewById(R.id.yjj_cst_bottom_view);

        goodsAmountLayout = (LinearLayout) findViewById(R.id.yjj_layout_goods_amount);
        goodsAmountTV = (TextView) findViewById(R.id.yjj_tv_goods_amount);
        deliveryFeeLayout = (LinearLayout) findViewById(R.id.yjj_layout_delivery_fee);
        deliveryFeeTV = (TextView) findViewById(R.id.yjj_tv_delivery_fee);

        cstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull repeats the same detail request for the same orderId.
                onReloadData();
            }
        });
        mGoodsRV.setLayoutManager(new LinearLayoutManager(mActivity));
        mOrderInfoRV.setLayoutManager(new LinearLayoutManager(mActivity));

        //编辑商品列表
        goodsAdapter = new OrderGoodsVerticalAdapter(mActivity, goodsList);
        // Only items that are OrderGoodsHasJDBean react to the service click. Other goods types
        // are ignored with no feedback.
        goodsAdapter.setOnServiceClickListener(new OrderGoodsVerticalAdapter.OnServiceClickListener() {
            @Override
            public void onServiceClick(OrderGoodsBean orderGoodsBean) {
                if (orderGoodsBean instanceof OrderGoodsHasJDBean) {
                    OrderGoodsHasJDBean goodsHasJDBean = (OrderGoodsHasJDBean) orderGoodsBean;
                    goodsHasJDBean.getStatus();
                    goodsHasJDBean.getServiceId();

                    //剩余可申请的售后数量大于0
                    if (goodsHasJDBean.getQuantity() > 0) {
                        // The goods sale id becomes a string by concatenation with "" before the
                        // request. A quantity of zero or less skips the request and only shows a
                        // toast.
                        getCanAftermarket(orderGoodsBean.getGoodsSaleId() + "");
                    } else {
                        AlyToast.show("已经没有可以申请的商品了哦");
                    }
                }
            }

            // Opens the service list for this order, passing the third-party goods code as a
            // string.
            @Override
            public void onServiceListClick(OrderGoodsHasJDBean orderGoodsBean) {
                //跳转售后服务列表
                JumpTransactionUtils.toOrderAfterMarketServiceListFragment(mActivity, orderId, orderGoodsBean.getThirdGdCode() + "");
            }

        });
        mGoodsRV.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener<OrderGoodsBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, OrderGoodsBean OrderGoodsBean, int position) {
                //跳转到商品详情
                if (OrderGoodsBean != null) {
                    JumpTransactionUtils.toProductDetail(mActivity, OrderGoodsBean.getGoodsSaleId(), OrderGoodsBean.getSupplierId());
                }
            }

            // Returning false leaves long clicks unhandled, so they do nothing extra.
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, OrderGoodsBean OrderGoodsBean, int position) {
                return false;
            }
        });

        //编辑订单信息列表
        orderInfoAdapter = new CommonAdapter<String>(mActivity, R.layout.yjj_item_order_info_list, orderInfoList) {
            @Override
            public void convert(ViewHolder holder, String s) {
                // Each row is a single text line on a transparent background, filled from one
                // string of orderInfoList.
                holder.getItemView().setBackgroundResource(R.color.transparent);
                holder.setText(R.id.yjj_tv_order_info, s);
            }
        };
        mOrderInfoRV.setAdapter(orderInfoAdapter);

        mOrderExpressCallTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialling needs both a loaded bean and a non-empty logistics phone number.
                // Otherwise a toast says no phone number is available.
                if (orderDetailBean != null && !TextUtils.isEmpty(orderDetailBean.getLogisticsTel())) {
                    //拨打电话
                    OrderPresenter.onCall(mActivity, orderDetailBean.getLogisticsTel(), "联系电话");
                } else {
                    AlyToast.show("暂无物流电话哦~");
                }
            }
        });


        //订单操作按钮点击
        mOrderBottomView.setShowExpressBtn(false);//隐藏查看物流按钮
        // Each button passes its IBaseOrderBean straight to the matching presenter method, and the
        // fragment adds no logic of its own. The express button was hidden just above.
        mOrderBottomView.setOnOrderBottomClickListener(new CstOrderBottomView.OnOrderBottomClickListener() {
            @Override
            public void onConfirmClick(IBaseOrderBean iBaseOrderBean) {
                orderPresenter.ConfrimReceived(iBaseOrderBean);
            }

            @Override
            public void onServiceClick(IBaseOrderBean iBaseOrderBean) {
                orderPresenter.getService(iBaseOrderBean);
            }

            @Override
            public void onExpressClick(IBaseOrderBean iBaseOrderBean) {
                orderPresenter.viewExpress(iBaseOrderBean);
            }

            @Override
            public void onPayClick(IBaseOrderBean iBaseOrderBean) {
                orderPresenter.payOrder(iBaseOrderBean);
            }

            @Override
            public void onCancelOrderClick(IBaseOrderBean iBaseOrderBean) {
                orderPresenter.cancelOrder(iBaseOrderBean);
            }
        });


        //查看京东物流
        mOrderDeliveryJD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The JD logistics list takes priority over the regular logistics list. With
                // exactly one entry the single detail page opens; with more, the multi-entry page
                // opens, and null is passed for the unused kind. If both lists are empty, the
                // click does nothing.
                if (!NoNullUtils.isEmptyOrNull(orderDetailBean.getJdLogisticsList())) {
                    //京东配送，有京东物流列表
                    //调转到京东物流页面
                    if (orderDetailBean.getJdLogisticsList().size() == 1) {
                        //调转到单个物流详情页面
                        JumpTransactionUtils.toOrderDeliveryDetailFragment(mActivity, orderDetailBean.getJdLogisticsList().get(0), null);
                    } else {
                        //调转到多个物流页面
                        JumpTransactionUtils.toOrderDeliveryOneMoreFragment(mActivity, orderDetailBean.getJdLogisticsList(), null);
                    }
                } else if (!NoNullUtils.isEmptyOrNull(orderDetailBean.getLogistics())) {
                    //有快递物流列表
                    if (orderDetailBean.getLogistics().size() == 1) {
                        //调转到单个物流详情页面
                        JumpTransactionUtils.toOrderDeliveryDetailFragment(mActivity, null, orderDetailBean.getLogistics().get(0));
                    } else {
                        //调转到多个物流页面
                        JumpTransactionUtils.toOrderDeliveryOneMoreFragment(mActivity, null, orderDetailBean.getLogistics());
                    }
                }
            }
        });


        onReloadData();
    }


    /**
     * 绑定订单详情
     *
     * @param orderDetailBean
     */
    private void setOrderDetail(final OrderDetailBean orderDetailBean) {
        // The bean is stored even when it is null, so the call button falls back to its "no phone"
        // toast.
        this.orderDetailBean = orderDetailBean;
        // A null bean only hides the delivery text. The other views keep whatever content they
        // showed before.
        if (orderDetailBean != null) {
            //订单状态
            NoNullUtils.setTextColor(mOrderStatusTV, Color.parseColor("#0875F9"));
            mOrderStatusTV.setBackgroundColor(Color.parseColor("#EFF6FF"));
            //显示售后按钮
            goodsAdapter.setShowService(orderDetailBean.isJDOrder() && (orderDetailBean.getBaseOrderStatus() == 3001));
            // The status code picks the label: 1000 awaiting payment, 1001 awaiting shipment, 2001
            // awaiting receipt, 3001 completed. Codes 8001, 9000 and 9001 show as closed, with the
            // cancel message appended and grey styling. Any other code shows as unknown.
            switch (orderDetailBean.getBaseOrderStatus()) {
                case 1000:
                    NoNullUtils.setText(mOrderStatusTV, "待付款");
                    break;
                case 1001:
                    NoNullUtils.setText(mOrderStatusTV, "待发货");
                    break;
                case 2001:
                    NoNullUtils.setText(mOrderStatusTV, "待收货");
                    break;
                case 3001:
                    NoNullUtils.setText(mOrderStatusTV, "交易成功");
                    break;
                case 8001:
                    NoNullUtils.setText(mOrderStatusTV, "交易关闭:" + orderDetailBean.getCancelMsg());
                    NoNullUtils.setTextColor(mOrderStatusTV, Color.parseColor("#C0C0C0"));
                    mOrderStatusTV.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    break;
                case 9000:
                case 9001:
                    NoNullUtils.setText(mOrderStatusTV, "交易关闭:" + orderDetailBean.getCancelMsg());
                    NoNullUtils.setTextColor(mOrderStatusTV, Color.parseColor("#C0C0C0"));
                    mOrderStatusTV.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    break;
                default:
                    NoNullUtils.setText(mOrderStatusTV, "未知状态");
                    break;
            }

            //快递信息
            NoNullUtils.setText(mOrderExpressNameTV, "物流：" + orderDetailBean.getLogisticsCompany());

            // A null or empty tracking number hides the copy button and shows "none" as the
            // number.
            if (TextUtils.isEmpty(orderDetailBean.getLogisticsId())) {
                //隐藏复制按钮
                NoNullUtils.setVisible(mOrderExpressCopyTV, false);
                NoNullUtils.setText(mOrderExpressCodeTV, "单号：无");
            } else {
                NoNullUtils.setVisible(mOrderExpressCopyTV, true);
                NoNullUtils.setText(mOrderExpressCodeTV, "单号：" + orderDetailBean.getLogisticsId());
            }

            //点击复制快递单号
            NoNullUtils.setOnClickListener(mOrderExpressCopyTV, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderDetailBean != null) {
                        ClipboardManager manager=(ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("expressCode", orderDetailBean.getLogisticsId());
                        manager.setPrimaryClip(clipData);
                        AlyToast.show("物流单号已经复制到剪贴板");
                    }
                }
            });


            // Consignee name and phone share one line, separated by four spaces.
            NoNullUtils.setText(mUserAndPhoneTV, orderDetailBean.getConsignee() + "    " + orderDetailBean.getConsigneeTel());
            NoNullUtils.setText(mAddressTV, orderDetailBean.getAddress());
            NoNullUtils.setText(mShopNameTV, orderDetailBean.getSupplierName());

            // Shows the number of goods kinds and the total item count on one line.
            NoNullUtils.setText(mGoodsCountTV, "种类：" + orderDetailBean.getCategoryNum() + "种    数量：" + orderDetailBean.getGoodsCount() + "件");
            // stripTrailingZeros followed by toPlainString drops trailing zeros without scientific
            // notation: 12.50 gives "￥12.5" and 100.00 gives "￥100". A null amount shows only the
            // fullwidth sign.
            NoNullUtils.setText(mAmoutTV, orderDetailBean.getRealPay() != null ? ("\uffe5" + orderDetailBean.getRealPay().stripTrailingZeros().toPlainString()) : "\uffe5");

            //编辑商品列表
            if (!NoNullUtils.isEmptyOrNull(orderDetailBean.getGoodsList())) {
                goodsList.clear();
                goodsList.addAll(orderDetailBean.getGoodsList());
                goodsAdapter.setDatas(goodsList);
            }

            // Provider type 1 shows the goods-amount and delivery-fee rows. Every other type hides
            // both rows.
            if (orderDetailBean.getProviderType() == 1) {
                goodsAmountLayout.setVisibility(View.VISIBLE);
                deliveryFeeLayout.setVisibility(View.VISIBLE);
                if (orderDetailBean.getGoodsAmount() != null && orderDetailBean.getGoodsAmount().stripTrailingZeros() != null) {
                    // Formatted the same way as the real pay amount, so 30.00 gives "¥30", but
                    // with the U+00A5 sign instead of the fullwidth one.
                    goodsAmountTV.setText("\u00a5" + orderDetailBean.getGoodsAmount().stripTrailingZeros().toPlainString());
                } else {
                    goodsAmountTV.setText("\u00a5");
                }
                if (orderDetailBean.getDeliveryFee() != null) {
                    // The fee is concatenated as is, without stripping zeros, after a "+¥" prefix.
                    deliveryFeeTV.setText("+\u00a5" + orderDetailBean.getDeliveryFee());
                } else {
                    deliveryFeeTV.setText("+\u00a5");
                }

            } else {
                goodsAmountLayout.setVisibility(View.GONE);
                deliveryFeeLayout.setVisibility(View.GONE);
            }

            //编辑订单信息
            orderInfoList.clear();
            orderInfoList.add("订单号：" + orderDetailBean.getId());
            //交易方式
            if (orderDetailBean.getPayway() == PayType.TYPE_WEIXIN) {
                orderInfoList.add("交易方式：微信");
            } else if (orderDetailBean.getPayway() == PayType.TYPE_ALI) {
                orderInfoList.add("交易方式：支付宝");
            } else if (orderDetailBean.getPayway() == PayType.TYPE_UPPAY) {
                orderInfoList.add("交易方式：云闪付");
            } else if (orderDetailBean.getPayway() == 14) {
                orderInfoList.add("交易方式：微信小程序");
            }
            // The creation time is always listed. The deal time is added only when it is non-zero.
            orderInfoList.add("创建时间：" + TimeUtils.getStrDate(orderDetailBean.getCreateTime(), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND));
            if (orderDetailBean.getDealTime() != 0) {
                orderInfoList.add("成交时间：" + TimeUtils.getStrDate(orderDetailBean.getDealTime(), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND));
            }
            orderInfoAdapter.setDatas(orderInfoList);

            //绑定底部状态
            mOrderBottomView.setData(orderDetailBean);

            // JD delivery info is preferred over regular delivery info, and the view is hidden
            // when both are empty. This same view is the click target that opens the logistics
            // pages.
            if (!NoNullUtils.isEmpty(orderDetailBean.getJDDeliveryInfo())) {
                mOrderDeliveryJD.setText(orderDetailBean.getJDDeliveryInfo());
                mOrderDeliveryJD.setVisibility(View.VISIBLE);
            } else if (!NoNullUtils.isEmpty(orderDetailBean.getDeliveryInfo())) {
                mOrderDeliveryJD.setText(orderDetailBean.getDeliveryInfo());
                mOrderDeliveryJD.setVisibility(View.VISIBLE);
            } else {
                mOrderDeliveryJD.setVisibility(View.GONE);
            }
        } else {
            mOrderDeliveryJD.setVisibility(View.GONE);
        }

    }

    /**
     * 获取可以申请售后时候的商品信息列表
     */
    private void getCanAftermarket(String orderGoodsBeanGoodsId) {
        // The request carries the login token, the order id and the goods sale id. bindToLifecycle
        // ties the subscription to the fragment lifecycle, the work runs on IO and the callbacks
        // run on the main thread.
        RequestUtils.getCanAfterMarketApply(YijinjingCoreConstant.getLoginToken(), orderId, orderGoodsBeanGoodsId)
                .compose(this.<OrderCanAfterMarketInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<OrderCanAfterMarketInfoBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The wait dialog opens when the request starts and is dismissed in both
                        // onErr and onSuccess, so it closes on either outcome.
                        showWaitDialog("请求中...");
                    }

                    @Override
                    public void onErr(ResultException e) {
                        dismissWaitDialog();
                        AlyToast.show(e.toResultMsg().getMessage());
                    }

                    @Override
                    public void onSuccess(OrderCanAfterMarketInfoBean orderCanAfterMarketInfoBean) {
                        dismissWaitDialog();
                        if (orderCanAfterMarketInfoBean != null) {
                            // canApply 0 shows the server's tip. Any other value opens the chooser
                            // with the whole result bean. A null result only dismisses the dialog.
                            if (orderCanAfterMarketInfoBean.getCanApply() == 0) {
                                //0不可以
                                AlyToast.show(orderCanAfterMarketInfoBean.getCannotApplyTip());
                            } else {
                                //跳转到商品列表界面
                                JumpTransactionUtils.toOrderAfterMarketChooseFragment(mActivity, orderCanAfterMarketInfoBean);
                            }
                        }

                    }
                });
    }

    /**
     * 请求订单详情数据
     */
    @Override
    public void onReloadData() {
        // On success, showSuccessView runs before the bind. Both success and error stop the
        // refresh spinner, and an error also toasts the message.
        RequestUtils.getOrderDetail(YijinjingCoreConstant.getLoginToken(), orderId)
                .compose(this.<OrderDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<OrderDetailBean>() {
                    @Override
                    public void onErr(ResultException e) {
                        AlyToast.show(e.toResultMsg().getMessage());
                        stopRefresh();
                    }

                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
                        showSuccessView();
                        setOrderDetail(orderDetailBean);
                        stopRefresh();
                    }
                });
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        cstSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters what onCreate registered, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 取消订单成功后，直接关闭当前页面
     *
     * @param orderId
     */
    @Override
    public void cancelOrderSuccess(String orderId) {
        //发送通知后关闭
        EventBus.getDefault().postSticky(new OrderStatusChangeEvent());
        // The event is posted sticky before the page closes, so EventBus keeps it and also
        // delivers it to subscribers that register later.
        finishAll();
    }

    /**
     * 确定收货后，刷新页面
     *
     * @param orderId
     */
    @Override
    public void ConfirmOrderSuccess(String orderId) {
        // Confirming receipt keeps the page open. The status change is broadcast, then the detail
        // is fetched again to show the new state.
        EventBus.getDefault().postSticky(new OrderStatusChangeEvent());
        onReloadData();
    }


    /**
     * 支付成功回调刷新数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayCallBackEvent event) {
        // Every PayCallBackEvent triggers a reload, whatever its content. Main-thread delivery
        // lets the reload touch views directly.
        onReloadData();
    }

    /**
     * 订单详情状态变化后，刷新当前页面的数据，同时发送粘性通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderDetailStatusChangeEvent event) {
        // Reloads this page, then reposts the change as a sticky OrderStatusChangeEvent for any
        // other subscribers.
        onReloadData();
        EventBus.getDefault().postSticky(new OrderStatusChangeEvent());
    }

}
