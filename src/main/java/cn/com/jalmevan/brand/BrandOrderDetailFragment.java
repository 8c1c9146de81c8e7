/*
 * Shows one brand order, fetched by the id passed in the fragment arguments, and offers only the
 * actions its status allows. onCreate reads the id and builds a BrandOrderActionHelper.
 * onViewCreated starts the detail request, whose success stores the bean in mOrderBean and fills
 * every section. Button taps go to the helper, mostly after a confirm dialog, and the
 * IBrandOrderView callbacks either open another screen or set RESULT_OK on the host activity and
 * close. Paying asks the helper for pay ways, shows the pay dialog, builds a TYPE_ALI or
 * TYPE_WEIXIN request in getRequestParem, and reacts to a later PayResultMsg event.
 */
package cn.com.jalmevan.brand;

import java.math.BigDecimal;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.adapter.BrandOrderFlowListAdapter;
import cn.com.jalmevan.brand.adapter.BrandOrderGoodsListAdapter;
import cn.com.jalmevan.brand.helper.BrandOrderActionHelper;
import cn.com.jalmevan.brand.viewinterface.IBrandOrderView;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.brand.BrandDiscountMan;
import cn.com.jalmevan.model.brand.BrandOrderDetailBean;
import cn.com.jalmevan.model.brand.BrandPayWayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.pay.CstBasePayLoadDiaglogFragment;
import cn.com.jalmevan.pay.IPayViewShow;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As IBrandOrderView it receives the outcomes of helper actions, as IPayViewShow it gets the
 * pay-state hooks, and as its own click listener it handles all eight action buttons.
 */
public class BrandOrderDetailFragment extends CstBasePayLoadDiaglogFragment implements IBrandOrderView, IPayViewShow, View.OnClickListener {
    /**
     * 订单号
     */
    private String orderId;

    /**
     * 订单头 1级
     */
    private TextView mOrderTipsUpTv;
    private TextView mOrderTipsDownTv;
    private ImageView mOrderStatusImg;
    /**
     * 订单头 2级
     */
    private TextView mUserNameTv;
    private TextView mUserPhoneTv;
    private TextView mUserAddressTv;
    private TextView mStoreNameTv;
    private TextView mOrderStatusTv;
    /**
     * 订单头 3级
     */
    private ListViewForScrollView mGoodsList;
    /**
     * 订单头 4级
     */
    private LinearLayout activityLLayout;
    private TextView couponDiscountTV;
    private TextView mOrderAmountTv;
    /**
     * 订单头 5级
     */
    private TextView mOrderIdTv;
    private TextView mOrderRemarkTv;
    /**
     * 订单头 底部
     */
    private ListViewForScrollView mOrderTimeList;
    /**
     * 订单头 尾部
     */
    private LinearLayout mActionLayout;
    private TextView mOrderDeleteTv;
    private TextView mOrderCancelTv;
    private TextView mOrderServiceTv;
    private TextView mOrderAfterServiceTv;
    private TextView mOrderCommentTv;
    private TextView mOrderCompleteTv;
    private TextView mOrderPayTv;
    private TextView mOrderLogisticsTv;

    /**
     * Created in onCreate with this fragment, so it exists before any click can arrive.
     */
    private BrandOrderActionHelper<BrandOrderDetailFragment> mOrderActionHelper;

    /**
     * Null until the first detail request succeeds. Click handlers and getRequestParem check it
     * before reading amounts, shop data or shipping data.
     */
    private BrandOrderDetailBean mOrderBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle is not declared in this class. Reading it here, before the view exists, sets
        // orderId before onViewCreated starts the request.
        if (bundle != null) {
            orderId = bundle.getString("key-id");
        }
        mOrderActionHelper = new BrandOrderActionHelper<>(this);
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_brand_order_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mOrderTipsUpTv = (TextView) findViewById(R.id.tv_order_tips_up);
        mOrderTipsDownTv = (TextView) findViewById(R.id.tv_order_tips_down);
        mOrderStatusImg = (ImageView) findViewById(R.id.img_order_status);
        mUserNameTv = (TextView) findViewById(R.id.tv_user_name);
        mUserPhoneTv = (TextView) findViewById(R.id.tv_user_phone);
        mUserAddressTv = (TextView) findViewById(R.id.tv_order_address);
        mStoreNameTv = (TextView) findViewById(R.id.tv_store_name);
        mOrderStatusTv = (TextView) findViewById(R.id.tv_order_status);
        mGoodsList = (ListViewForScrollView) findViewById(R.id.order_goods_list);
        mOrderAmountTv = (TextView) findViewById(R.id.tv_order_amount);
        mOrderIdTv = (TextView) findViewById(R.id.tv_order_id);
        mOrderRemarkTv = (TextView) findViewById(R.id.tv_order_remark);
        mOrderTimeList = (ListViewForScrollView) findViewById(R.id.order_time_list);
        mActionLayout = (LinearLayout) findViewById(R.id.ll_action);

        mOrderTimeList = (ListViewForScrollView) findViewById(R.id.order_time_list);
        mActionLayout = (LinearLayout) findViewById(R.id.ll_action);
        mOrderDeleteTv = (TextView) findViewById(R.id.tv_order_delect);
        mOrderCancelTv = (TextView) findViewById(R.id.tv_order_cancel);
        mOrderServiceTv = (TextView) findViewById(R.id.tv_order_service);
        mOrderAfterServiceTv = (TextView) findViewById(R.id.tv_order_after_service);
        mOrderCommentTv = (TextView) findViewById(R.id.tv_order_comment);
        mOrderCompleteTv = (TextView) findViewById(R.id.tv_order_complete);
        mOrderPayTv = (TextView) findViewById(R.id.tv_order_pay);
        mOrderLogisticsTv = (TextView) findViewById(R.id.tv_order_logistics);
        activityLLayout = (LinearLayout) findViewById(R.id.ll_order_discount_container);
        couponDiscountTV = (TextView) findViewById(R.id.tv_coupon_discount);

        // Every action button routes to onClick below, which switches on the view id.
        mOrderDeleteTv.setOnClickListener(this);
        mOrderCancelTv.setOnClickListener(this);
        mOrderServiceTv.setOnClickListener(this);
        mOrderAfterServiceTv.setOnClickListener(this);
        mOrderCommentTv.setOnClickListener(this);
        mOrderCompleteTv.setOnClickListener(this);
        mOrderPayTv.setOnClickListener(this);
        mOrderLogisticsTv.setOnClickListener(this);

    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The back arrow closes this fragment without setting an activity result, unlike the order
        // actions below.
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("订单详情");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the view exists, because the success callback writes straight
        // into the views bound in initSuccessView.
        loadDetailData();
    }

    private void loadDetailData() {
        RequestParem requestParem = BrandRequestParemUtils.getBrandOrderDetail(orderId);
        request(requestParem, new BaseFragment.LodingRequestListner<BrandOrderDetailBean>(BrandOrderDetailBean.class) {
            @Override
            public boolean onSuccess(BrandOrderDetailBean brandOrderDetailBean) throws Exception {
                // The bean is kept before the views are filled, so later taps on pay, logistics
                // and service can read amounts and shop data from it. The base listener's result
                // is returned unchanged.
                mOrderBean = brandOrderDetailBean;
                showOrderDetailInfo(brandOrderDetailBean);
                return super.onSuccess(brandOrderDetailBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Only delegates; nothing extra happens when the request ends.
                super.onEnd(e);
            }
        });
    }

    /**
     * Fills the screen from one bean. The status header and buttons come first. Then come the
     * recipient, the shop, the settlement amount with a ￥ prefix, the order code and the remark.
     * Each run also creates fresh adapters for the goods list and the order flow list.
     */
    private void showOrderDetailInfo(BrandOrderDetailBean mOrderDetailBean) {
        showOrderTips(mOrderDetailBean.getStatus(), mOrderDetailBean.getEvaluationState());
        mUserNameTv.setText("收件人：" + mOrderDetailBean.getReceiveUsername());
        mUserPhoneTv.setText(mOrderDetailBean.getReceiveTelphone());
        mUserAddressTv.setText(mOrderDetailBean.getReceiveAddress());
        mStoreNameTv.setText(mOrderDetailBean.getShopName());
        mOrderAmountTv.setText("￥" + mOrderDetailBean.getSettlementAmount());
        mOrderIdTv.setText("订单号：" + mOrderDetailBean.getOrderCode());
        mOrderRemarkTv.setText(mOrderDetailBean.getShippingRemark());
        BrandOrderGoodsListAdapter mGoodsListAdapter = new BrandOrderGoodsListAdapter(mActivity);
        mGoodsList.setAdapter(mGoodsListAdapter);
        mGoodsListAdapter.setData(mOrderDetailBean.getUserOrderDetail());

        BrandOrderFlowListAdapter flowListAdapter = new BrandOrderFlowListAdapter(mActivity);
        mOrderTimeList.setAdapter(flowListAdapter);
        flowListAdapter.setData(mOrderDetailBean.getFlowList());

        //coupon
        if (!TextUtils.isEmpty(mOrderDetailBean.getCouponPrice()) && !"0".equals(mOrderDetailBean.getCouponPrice())) {
            setTextView(couponDiscountTV, "(优惠券：-￥" + mOrderDetailBean.getCouponPrice() + ")");
            setVisible(couponDiscountTV, true);
        } else {
            couponDiscountTV.setVisibility(View.INVISIBLE);
        }

        //activity
        if (mOrderDetailBean.getManjianList() != null && !mOrderDetailBean.getManjianList().isEmpty()) {
            for (BrandDiscountMan discountMan : mOrderDetailBean.getManjianList()) {
                if (discountMan == null) {
                    continue;
                }
                View activityView = mInflater.inflate(R.layout.item_discount_content, null, false);
                TextView discountNameTV = (TextView) activityView.findViewById(R.id.tv_discount_name);
                TextView discountContentTV = (TextView) activityView.findViewById(R.id.tv_discount_description);
                discountNameTV.setText("满减");
                discountContentTV.setText("当商品满" + discountMan.getMan() + "立减" + discountMan.getJian() + "元");
                activityLLayout.addView(activityView);
            }
        }
    }

    /**
     * All eight buttons are hidden and the action bar is shown before the status branches, so each
     * status lists only what it enables. A status outside the listed codes leaves the bar visible
     * but empty, with the header texts and image unchanged.
     */
    private void showOrderTips(int status, int evaluationState) {
        mOrderDeleteTv.setVisibility(View.GONE);
        mOrderCancelTv.setVisibility(View.GONE);
        mOrderServiceTv.setVisibility(View.GONE);
        mOrderAfterServiceTv.setVisibility(View.GONE);
        mOrderCommentTv.setVisibility(View.GONE);
        mOrderCompleteTv.setVisibility(View.GONE);
        mOrderPayTv.setVisibility(View.GONE);
        mOrderLogisticsTv.setVisibility(View.GONE);

        mActionLayout.setVisibility(View.VISIBLE);

//        待付款:50
        if (status == 50) {
            mOrderTipsUpTv.setText("等待买家");
            mOrderTipsDownTv.setText("付款");
            mOrderStatusImg.setImageResource(R.drawable.brand_order_status_pay);
            mOrderStatusTv.setText("待付款");
            mOrderCancelTv.setVisibility(View.VISIBLE);
            mOrderPayTv.setVisibility(View.VISIBLE);
        }
//        待发货:100
        else if (status == 100) {
            mOrderTipsUpTv.setText("等待卖家");
            mOrderTipsDownTv.setText("发货");
            mOrderStatusImg.setImageResource(R.drawable.brand_order_status_send);
            mOrderStatusTv.setText("待发货");
            mOrderServiceTv.setVisibility(View.VISIBLE);
            mOrderCancelTv.setVisibility(View.VISIBLE);
        }
//        待收货:150
        else if (status == 150) {
            mOrderTipsUpTv.setText("等待买家");
            mOrderTipsDownTv.setText("收货");
            mOrderStatusImg.setImageResource(R.drawable.brand_order_status_send);
            mOrderStatusTv.setText("待收货");
            mOrderCompleteTv.setVisibility(View.VISIBLE);
            mOrderLogisticsTv.setVisibility(View.VISIBLE);
        }
//        已完成:500
        else if (status == 500) {
            mOrderTipsUpTv.setText("交易成功");
            mOrderTipsDownTv.setVisibility(View.GONE);
            mOrderStatusImg.setImageResource(R.drawable.brand_order_status_complete);
            mOrderStatusTv.setText("交易完成");
            mOrderDeleteTv.setVisibility(View.VISIBLE);
            mOrderAfterServiceTv.setVisibility(View.VISIBLE);
            if (evaluationState != 1) {
                mOrderCommentTv.setVisibility(View.VISIBLE);
            }
        }
//        已取消:1000
        else if (status == 1000) {
            mOrderTipsUpTv.setText("已取消");
            mOrderTipsDownTv.setVisibility(View.GONE);
            mOrderStatusImg.setImageResource(R.drawable.brand_order_status_cancel);
            mOrderStatusTv.setText("已取消");
            mActionLayout.setVisibility(View.GONE);
        }
//        待评论:2000
        else if (status == 2000) {
            mOrderTipsUpTv.setText("等待买家");
            mOrderTipsDownTv.setText("评论");
            mOrderStatusImg.setImageResource(R.drawable.brand_order_status_complete);
            mOrderStatusTv.setText("待评论");
            mOrderCommentTv.setVisibility(View.VISIBLE);
        }
//        退款中:800
        else if (status == 800) {
            mOrderTipsUpTv.setText("已取消");
            mOrderTipsDownTv.setText("退款中");
            mOrderStatusImg.setImageResource(R.drawable.brand_order_status_cancel);
            mOrderStatusTv.setText("退款中");
            mActionLayout.setVisibility(View.GONE);
        }
//        已退款:900
        else if (status == 900) {
            mOrderTipsUpTv.setText("已取消");
            mOrderTipsDownTv.setText("已退款");
            mOrderStatusImg.setImageResource(R.drawable.brand_order_status_cancel);
            mOrderStatusTv.setText("已退款");
            mActionLayout.setVisibility(View.GONE);
        }
//        退款失败:950
        else if (status == 950) {
            mOrderTipsUpTv.setText("已取消");
            mOrderTipsDownTv.setText("退款失败");
            mOrderStatusImg.setImageResource(R.drawable.brand_order_status_cancel);
            mOrderStatusTv.setText("退款失败");
            mActionLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void cancelOrder(int position) {
        getActivity().setResult(Activity.RESULT_OK);
        finishFragment();
    }

    @Override
    public void deleteOrder(int position) {
        getActivity().setResult(Activity.RESULT_OK);
        finishFragment();
    }

    @Override
    public void completeOrder(int position) {
        getActivity().setResult(Activity.RESULT_OK);
        finishFragment();
    }

    @Override
    public void commentOrder(int position) {
        AlyToast.show("评论成功");
        getActivity().setResult(Activity.RESULT_OK);
        finishFragment();
    }

    @Override
    public void openAfterSaleH5(int position, String h5Url) {
        // Opened for a result, which onActivityResult handles when the web screen returns.
        JumpUtils.toWebViewActivityForResult(mActivity, h5Url, "售后");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a REQUEST_WEB screen that returns RESULT_OK passes that result on and closes this
        // screen. Any other request code or result code keeps this screen open.
        if (requestCode == JumpUtils.REQUEST_WEB && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            finishFragment();
        }
    }

    @Override
    public void showLogisticsInfo(int position) {
        // Reads the shipping company and code from mOrderBean. The logistics tap handler checks
        // that the bean is loaded before asking the helper. The order id comes from the field.
        JumpUtils.toBrandOrderLogisticsActivity(mActivity, orderId, mOrderBean.getShippingCompany(), mOrderBean.getShippingCode());
    }

    @Override
    public void getPayWayList(String orderId, String totalPrice, List<BrandPayWayBean> list) {
        // The orderId parameter, which shadows the field, goes to the dialog with the pay-way
        // list; totalPrice is not used.
        showPayDialog(orderId, list);
    }

    @Override
    public void onClick(View v) {
        // Every helper call here passes -1 as the position, and the callbacks above never read it.
        // Delete, cancel and confirm receipt run only from the dialog's confirm button; the cancel
        // callbacks do nothing.
        switch (v.getId()) {
            case R.id.tv_order_after_service:
                mOrderActionHelper.getAfterSaleH5(-1, orderId);
                break;
            case R.id.tv_order_delect:
                DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "", "是否删除订单?", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object obj) {
                        if (mOrderActionHelper != null) {
                            mOrderActionHelper.deleteOrder(-1, orderId);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tv_order_cancel:
                DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "", "是否取消订单?", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object obj) {
                        if (mOrderActionHelper != null) {
                            mOrderActionHelper.cancelOrder(-1, orderId);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tv_order_service:
                // Contacting the shop needs the loaded bean and a non-empty shop id; otherwise the
                // tap is ignored.
                if (mOrderBean != null && !TextUtils.isEmpty(mOrderBean.getShopId())) {
                    mOrderActionHelper.openServiceIm(mActivity, -1, mOrderBean.getShopId(),
                            mOrderBean.getShopName(), getRequestTag());
                }

                break;
            case R.id.tv_order_logistics:
                if (mOrderBean != null) {
                    mOrderActionHelper.showLogisticsInfo(-1);
                }
                break;
            case R.id.tv_order_comment:
                // Only orderId is passed along, so this case does not check mOrderBean.
                mOrderActionHelper.showCommentDialog(-1, orderId, false);
                break;
            case R.id.tv_order_complete:
                DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "", "是否确认收货?", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object obj) {
                        if (mOrderActionHelper != null) {
                            mOrderActionHelper.completeOrder(-1, orderId);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tv_order_pay:
                // The pay request uses getAmount, not the settlement amount shown on screen.
                // Nothing happens before the detail has loaded.
                if (mOrderBean != null) {
                    mOrderActionHelper.getOrderPayWay(-1, orderId, mOrderBean.getAmount());
                }
                break;
        }


    }

    @Override
    public void showPaySuccess() {

    }

    @Override
    public void showPayError(ResultMessage e) {

    }

    @Override
    public void showPayLoading() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(final PayResultMsg event) {

        // Only a non-null event for which isNeedProcess accepts this class's name is handled;
        // every other event is ignored.
        if (event != null && event.isNeedProcess(getClass().getName())) {
            showWaitDialog("请稍后...");
            // The 3-second wait before onHandlePayMsg keeps the wait dialog up while the payment
            // result settles; BaseFragment.onDestroy drops the posted Runnable if the screen is left
            // first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissWaitDialog();
                    onHandlePayMsg(event);
                }
            }, 3000);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        // Every result is shown as a toast. Only a success sets RESULT_OK and closes, so after a
        // failure the user stays on the order.
        AlyToast.show(msg.getMsg());
        if (msg.isSuccess()) {
            getActivity().setResult(Activity.RESULT_OK);
            finishFragment();
        }
    }

    @Override
    public RequestParem getRequestParem(int payType) {

        RequestParem parem = null;

        if (mOrderBean != null && !StringUtil.isEmpty(orderId) && !StringUtil.isEmpty(mOrderBean.getAmount())) {

            if (payType == TYPE_ALI) {
                parem = BrandRequestParemUtils.getOrderAliPayPay(orderId,
                        mOrderBean.getAmount(), payType);
            } else if (payType == TYPE_WEIXIN) {

                parem = BrandRequestParemUtils.getOrderWxPay(orderId,
                        mOrderBean.getAmount(), payType);
            }
        }
        return parem;
    }

    @Override
    public void onReloadData() {
        // Re-runs the detail request, which goes through the same onSuccess path as the first
        // load.
        loadDetailData();
    }

    @Override
    public void getCoinBalance(BigDecimal balance) {
    }
}
