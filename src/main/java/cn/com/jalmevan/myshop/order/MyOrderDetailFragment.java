/*
 * Shows one order's detail. onCreate reads the order id from the arguments and builds an
 * OrderPresenter. refresh fetches the detail with the login token, and each response resets
 * enterTime before setData fills every view and wires the order action bar. A new fetch follows a
 * matching PayCallBackEvent on the RxBus, a RESULT_OK return with request code 202, or the
 * presenter's cancel or confirm success callbacks; a successful delete closes the screen instead.
 * The pay action measures its remaining time from enterTime, so it counts from the most recent
 * load.
 */
package cn.com.jalmevan.myshop.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.IBaseMyOrderBean;
import cn.com.jalmevan.myshop.order.bean.MyOrderDetailBean;
import cn.com.jalmevan.myshop.order.contract.IOrderContract;
import cn.com.jalmevan.myshop.order.contract.OrderPresenter;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.constant.TimeUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;
import cn.zalbetix.base.middle.pay.mode.PayCallBackEvent;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单详情
 */
public class MyOrderDetailFragment extends BasePullFragment implements IOrderContract.IView {

    private CstAddressView<MyOrderDetailBean> mAddressView;
    private TextView mOrderStatusTV;
    private CstOrderShopGoodsView mShopGoodsView;
    private TextView mSaveAmountTV;
    private TextView mGoodsAmountTV;
    private LinearLayout mSaveAmountLayout;
    private LinearLayout mdeliveryAmoutLayout;
    private TextView mdeliveryAmoutTV;
    private TextView mPayAmountHintTV;
    private TextView mPayAmountTV;
    private TextView mOrderIdTV;
    private TextView mOrderIdCopyTV;
    private TextView mCreateTimeTV;
    private TextView mPayTimeTV;
    private LinearLayout orderNoteLL;
    private TextView mCommentTV;

    private CstOrderFunctionView mOrderFunctionView;
    private TextView mPayTypeTV;

    /**
     * Empty when the arguments carry no "orderId". It is used both as the request parameter and to
     * pick out this order's pay events.
     */
    private String orderId;
    private OrderPresenter mOrderPresenter;

    private long enterTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = bundle.getString("orderId", "");
        mOrderPresenter = new OrderPresenter(this, mActivity);
        // The start time for the pay countdown. It is taken again each time a detail response
        // arrives.
        enterTime = new Date().getTime();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mActivity.setSystemBar(false, true, Color.parseColor("#ffe015"));
        mOrderStatusTV = findViewById(R.id.tv_order_status);
        mAddressView = findViewById(R.id.address_view);
        mShopGoodsView = findViewById(R.id.shop_goods_view);
        mSaveAmountLayout = findViewById(R.id.layout_vip_save_amount);
        mSaveAmountTV = findViewById(R.id.tv_save_amount);
        mGoodsAmountTV = findViewById(R.id.tv_goods_amount);

        mdeliveryAmoutTV = findViewById(R.id.tv_delivery_amount);
        mdeliveryAmoutLayout = findViewById(R.id.layout_delivery_amount);

        mPayAmountHintTV = findViewById(R.id.tv_pay_amount_hint);
        mPayAmountTV = findViewById(R.id.tv_pay_amount);
        mOrderIdTV = findViewById(R.id.tv_order_id);
        mOrderIdCopyTV = findViewById(R.id.tv_copy_order_id);
        mCreateTimeTV = findViewById(R.id.tv_order_create_time);
        mPayTimeTV = findViewById(R.id.tv_order_pay_time);
        mPayTypeTV = findViewById(R.id.tv_pay_type);
        mCommentTV = findViewById(R.id.tv_order_note);
        orderNoteLL = findViewById(R.id.ll_order_note);
        mOrderFunctionView = findViewById(R.id.order_function_view);
        // Pay events for other orders are ignored, so payments made elsewhere do not reload this
        // screen.
        RxBus.getInstance().subscribe(this, PayCallBackEvent.class, new BaseRxBusSubscriber<PayCallBackEvent>() {
            @Override
            protected void accept(PayCallBackEvent payCallBackEvent) {
                if (payCallBackEvent != null) {

                    //支付完成了刷新
                    if (NoNullUtils.isEqule(orderId, payCallBackEvent.getOrderId())) {
                        refresh();
                    }

                }
            }
        });
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setLeftImage(R.drawable.common_app_icon_back);
        topBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toServiceFragment(mActivity);
            }
        });
        topBar.setCenterTextStr("订单详情");
        topBar.setRightTextStr("联系客服");
        topBar.setRightTextColor(getResources().getColor(R.color.gray_4c4c4c));
        topBar.setBackgroundResource(R.drawable.myshop_bg_gradient_ffe015_ffd91e);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_my_order_detail;
    }

    @Override
    protected void refresh() {
        requestOrderDetail();
    }

    private void requestOrderDetail() {
        // Each call issues a new request. Only onNext is handled here, and the other outcomes are
        // left to BasePullSingleObserver, which is given this fragment.
        RetrofitUtils.getJavaOrderService().getMyOrderDetail(MyShopCoreConstant.loginToken, orderId)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<MyOrderDetailBean>(MyOrderDetailFragment.this) {

                    @Override
                    public void onNext(MyOrderDetailBean orderDetailBean) {
                        enterTime = new Date().getTime();
                        setData(orderDetailBean);
                    }
                });
    }

    /**
     * Every call overwrites the views and installs fresh click listeners that capture this bean,
     * so the copy and pay actions always act on the latest response.
     */
    private void setData(final MyOrderDetailBean orderDetailBean) {
        mOrderStatusTV.setText(orderDetailBean.getOrderStatusMsg());
        mAddressView.setAddress(orderDetailBean);
        mAddressView.setJustDisplay(true);
        mShopGoodsView.setData(orderDetailBean);
        // Shown only for a non-null, strictly positive amount: 0.00 hides the row and 5.50 shows
        // "¥5.50". toPlainString keeps BigDecimal from printing a scaled value such as 1E+1 in
        // exponent form.
        if (orderDetailBean.getSaveAmount() != null && BigDecimal.ZERO.compareTo(orderDetailBean.getSaveAmount()) < 0) {
            mSaveAmountLayout.setVisibility(View.VISIBLE);
            NoNullUtils.setText(mSaveAmountTV, "¥" + orderDetailBean.getSaveAmount().toPlainString());
        } else {
            mSaveAmountLayout.setVisibility(View.GONE);
        }

        NoNullUtils.setText(mGoodsAmountTV, orderDetailBean.getIntegralAndPayAmount());

        // With a null fee the text view keeps whatever it showed before, either the previous
        // response's value or the layout's default.
        if (orderDetailBean.getDeliveryFee() != null) {
            NoNullUtils.setText(mdeliveryAmoutTV, "¥" + orderDetailBean.getDeliveryFee().toPlainString());
        }

        //根据订单状态来判断是应付还是实付
        if (orderDetailBean.getOrderStatus() > 1001 && orderDetailBean.getOrderStatus() != 4001) {
            NoNullUtils.setText(mPayAmountHintTV, "已支付（含运费）：");
        } else {
            NoNullUtils.setText(mPayAmountHintTV, "应支付（含运费）：");
        }
        // The same rule as the delivery fee applies: a null value leaves the previous text in
        // place.
        if (orderDetailBean.getRealPay() != null) {
            NoNullUtils.setText(mPayAmountTV, "¥" + orderDetailBean.getRealPay().toPlainString());
        }
        NoNullUtils.setText(mOrderIdTV, "订单编号：" + orderDetailBean.getOrderId());
        NoNullUtils.setOnClickListener(mOrderIdCopyTV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetailBean != null) {
                    // Copies the bare order id, without the "订单编号：" prefix shown on screen.
                    ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", orderDetailBean.getOrderId());
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showShortToast("已复制到您的剪贴板");
                }
            }
        });
        NoNullUtils.setText(mCreateTimeTV, "下单时间：" + TimeUtils.millis2String(orderDetailBean.getCreateTime()));
        // A paid time of zero or less hides the row rather than formatting an epoch time.
        if (orderDetailBean.getPaidTime() > 0) {
            NoNullUtils.setText(mPayTimeTV, "付款时间：" + TimeUtils.millis2String(orderDetailBean.getPaidTime()));
            NoNullUtils.setVisible(mPayTimeTV, true);
        } else {
            NoNullUtils.setVisible(mPayTimeTV, false);
        }
        NoNullUtils.setText(mPayTypeTV, "付款类型：" + orderDetailBean.getPayWayStr());
        // An empty or missing note hides the whole note row, not just its text.
        if (!NoNullUtils.isEmpty(orderDetailBean.getComment())) {
            NoNullUtils.setText(mCommentTV, orderDetailBean.getComment());
            NoNullUtils.setVisible(orderNoteLL, true);
        } else {
            NoNullUtils.setVisible(orderNoteLL, false);
        }

        // Integral types 1 and 3 hide both the address and the delivery fee row. Any other type
        // shows both, even when the fee is null and the fee text was never set.
        if (orderDetailBean.getIntegralType() == 1 || orderDetailBean.getIntegralType() == 3) {
            mAddressView.setVisibility(View.GONE);
            mdeliveryAmoutLayout.setVisibility(View.GONE);
        } else {
            mAddressView.setVisibility(View.VISIBLE);
            mdeliveryAmoutLayout.setVisibility(View.VISIBLE);
        }
        mOrderFunctionView.setData(orderDetailBean, true);
        mOrderFunctionView.setOnOrderStatusListener(new CstOrderFunctionView.OnOrderClickListener() {
            @Override
            public void onPayConfirm() {
                // enterTime is read when the button is pressed rather than when setData ran, so a
                // refresh in between restarts the countdown base.
                long enterTime1 = new Date().getTime();     //当前时间
                long firstEnterTime = enterTime;            //这一次进来的时间
                long hasCostTime = enterTime1 - firstEnterTime; //花费的时间


                // The remaining pay window is cut by the time since the last detail load. For
                // example, 900000 ms left at load, minus 60000 ms
                // spent on the page, gives 840000 ms to pass to the pay page.
                long realRestPayTime = orderDetailBean.getRestPayTime() - hasCostTime;

                // A remaining time of zero or less blocks the jump and shows the timeout toast. A
                // null price is passed as an empty string.
                if (realRestPayTime > 0) {
                    JumpUtils.toPay(mActivity, orderDetailBean.getBaseOrderId(), orderDetailBean.getPrice() == null ? "" : orderDetailBean.getPrice().toPlainString(), realRestPayTime,orderDetailBean.getJumpUrl());
                } else {
                    ToastUtils.showShortToast("该订单已超时，请重新下单~");
                }

            }

            @Override
            public void onDelConfirm(IBaseMyOrderBean orderBean) {
                // Delete, receive and cancel are handed to the presenter, which reports back
                // through the IView callbacks below.
                mOrderPresenter.delOrder(orderBean);
            }

            @Override
            public void onReceivedConfirm(IBaseMyOrderBean orderBean) {
                mOrderPresenter.confirmReceived(orderBean);
            }

            @Override
            public void onCancelConfirm(IBaseMyOrderBean orderBean) {
                mOrderPresenter.cancelOrder(orderBean);
            }
        });
    }

    @Override
    public void cancelOrderSuccess(String orderId) {
        // Refetches so the status and action buttons reflect the cancellation.
        refresh();
    }

    @Override
    public void confirmOrderSuccess(String orderId) {
        refresh();
    }

    @Override
    public void delOrderSuccess(String orderId) {
        // Closes the screen rather than refetching an order that has just been deleted.
        finishAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK combined with request code 202 triggers a reload; every other result is
        // ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // 支付页返回
                    case 202:
                        refresh();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
