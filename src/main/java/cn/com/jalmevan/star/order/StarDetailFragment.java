/*
 * Shows the detail screen for one order, loaded by id, with two tab pages (status and info) and up
 * to three action buttons whose labels and click handlers depend on the order's status code.
 * initSuccessView wires the pager and calls requestData. Each successful load stores the response
 * in orderDetailInfoBean and calls setBtnsState, and the cancel, confirm-receipt and after-sale
 * callbacks later rebuild the buttons from that same bean. Each action (cancel, pay, delete,
 * confirm receipt, after-sale) sends a network request whose callback shows a toast, refreshes the
 * buttons, reloads the order or closes the screen with RESULT_OK. Buttons are disabled on tap and
 * re-enabled when the request ends or the dialog is dismissed.
 */
package cn.com.jalmevan.star.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.BaseBean;
import cn.com.jalmevan.alybuy.breakfast.bean.OrderDetailInfoBean;
import cn.com.jalmevan.alybuy.breakfast.bean.PaywayBean;
import cn.com.jalmevan.alybuy.breakfast.utils.DateUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.pay.CstBasePayLoadDiaglogFragment;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页
 */
public class StarDetailFragment extends CstBasePayLoadDiaglogFragment {
    /**
     * Status codes are compared against orderDetailInfoBean.getStatus() in setBtnsState. A code
     * with no case there, STATUS_ALL included, falls to the default branch, which hides the whole
     * button row.
     */
    public static final int STATUS_EXCEPTION=-1; //订单异常
    public static final int STATUS_CANCELED=0;
    public static final int STATUS_TODELIVERY=1; //待送餐
    public static final int STATUS_DELIVERING=2;//配送中
    public static final int STATUS_FINISHED=3; //已完成
    public static final int STATUS_ALL=4; //订单列表
    public static final int STATUS_TOPAY=10;

    /**
     * Set from the arguments written by getInstance. It keys every request this screen sends.
     */
    private String mOrderId;
    private int sysCode;
    private Button mBtn1;
    private Button mBtn2;
    private Button mBtn3;
    private LinearLayout mLlBtnArea;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Backs the pager adapter. A non-cancel load fills it with exactly two pages, and their order
     * must match mTitles because getPageTitle indexes mTitles by position.
     */
    private List<Fragment> mFragmentList=new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    private static final String[] mTitles={"订单状态","订单信息"};
    private String mTotalPrice;


    /**
     * Each dialog is created on first use and reused by later shows.
     */
    private CstDialog mDialogDelete,mDialogEnterAlipay,mDialogBreakfastReady;
    /**
     * Holds the most recent order. setBtnsState reads it, so it must be assigned before that
     * method runs. doFinish changes its status locally without reloading.
     */
    private OrderDetailInfoBean orderDetailInfoBean;
    /**
     * Kept so that a reload after a cancel can hand new data to the existing status page instead
     * of rebuilding the pager.
     */
    private StartStatusFragment startStatusFragment;


    /**
     * Stores the order id and sysCode under the keys that onCreate reads back.
     */
    public static StarDetailFragment getInstance(String param,int sysCode) {
        StarDetailFragment fragment = new StarDetailFragment();
        Bundle args = new Bundle();
        args.putString("key-string", param);
        args.putInt("key-int",sysCode);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        // Without arguments, mOrderId stays null and sysCode stays 0.
        if(bundle!=null){
            mOrderId=bundle.getString("key-string");
            sysCode = bundle.getInt("key-int");
        }
    }
    private boolean isCreate;
    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        LogUtils.d("订单详情onHandlePayMsg：支付不管是被取消了 还是成功了 都会回调这里 刷新界面:"+msg);
        if(msg.isSuccess()){
            JumpUtils.toPaySuccessFragment(getActivity(),61,"");
            mActivity.setResult(Activity.RESULT_OK);
            finishAll();
        }
    }


    @Override
    public RequestParem getRequestParem(int type) {
        // Types 16 and 15 build a request that also carries sysCode. Any other type builds a repay
        // request from the order id and the type. For example, type 15 gives getPFBankPay(15,
        // mOrderId, sysCode).
        if (type == 16 || type == 15) {
            return RequestParemUtils.getPFBankPay(type, mOrderId,sysCode);
        } else {
            return RequestParemUtils.getRepayOrder(mOrderId, type);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.breakfast_fragment_orderdetail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mLlBtnArea=(LinearLayout)findViewById(R.id.breakfast_ll_btnarea);
        mBtn1=(Button)findViewById(R.id.breakfast_btn_order_1);
        mBtn2=(Button)findViewById(R.id.breakfast_btn_order_2);
        mBtn3=(Button)findViewById(R.id.breakfast_btn_order_3);
        mTabLayout=(TabLayout)findViewById(R.id.breakfast_tab_layout_order_detail);
        mViewPager=(ViewPager)findViewById(R.id.breakfast_vp_order_detail);
        // The adapter reads mFragmentList live, so pages appear only after onSuccess fills the
        // list and calls notifyDataSetChanged.
        mAdapter=new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList!=null?mFragmentList.size():0;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // This indexes mTitles directly, so the list must never hold more than two pages,
                // or an ArrayIndexOutOfBoundsException is thrown.
                return mTitles[position];
            }
        };
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The first load passes false, which builds both pages.
        requestData(false);


    }

    /**
     * With isCancel true, the existing status page receives the new data in place. With false,
     * both pages are cleared and rebuilt. Passing true requires an earlier false load, because
     * startStatusFragment is only assigned on that path.
     */
    private void requestData(final boolean isCancel) {
        request(RequestParemUtils.getStarOrderDetailRequestParem(mOrderId), new LodingRequestListner<OrderDetailInfoBean>(OrderDetailInfoBean.class) {
            @Override
            public void onStart(){
                super.onStart();
            }
            @Override
            public void onEnd(ResultMessage ar){
                // A failed request is reported as a toast before the base listener finishes its
                // end handling.
                if(!ar.isSuccess()){
                    AlyToast.show(ar.getMessage());
                }
                super.onEnd(ar);
            }

            @Override
            public boolean onSuccess(OrderDetailInfoBean response) throws Exception {
                orderDetailInfoBean = response;
                if (isCancel) {
                    startStatusFragment.setAdapter(response);
                } else {
                    // Clearing first means a reload (onReloadData, or a return from after-sale)
                    // replaces the two pages instead of adding a second pair beyond mTitles.
                    mFragmentList.clear();
                    startStatusFragment = StartStatusFragment.getInstance(response);
                    mFragmentList.add(startStatusFragment);
                    mFragmentList.add(StarDetailInfoFragment.getInstance(response,sysCode));
                    mAdapter.notifyDataSetChanged();
                }
                // The buttons are derived again from the fresh status after every successful load.
                setBtnsState();
                return super.onSuccess(response);
            }
        });
    }

    /**
     * Re-enables all buttons, then sets visibility, text and a new click listener for the current
     * status, replacing the listeners set by earlier calls. A button that a case does not touch
     * keeps the state left by the previous call. For example, STATUS_DELIVERING sets only mBtn3.
     */
    private void setBtnsState(){
        enableAllBtn();
        switch (orderDetailInfoBean.getStatus()){
            // Awaiting payment: mBtn1 cancels the order and mBtn2 starts payment.
            case STATUS_TOPAY:
                mBtn3.setVisibility(View.GONE);
                mBtn1.setVisibility(View.VISIBLE);
                mBtn1.setSelected(true);
                mBtn1.setText("取消订单");
                mBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableAllBtn();
                        // Passing false sends the cancel request at once, with no confirmation
                        // dialog.
                        cancelOrderDoor(mOrderId,false);
                    }
                });
                mBtn2.setVisibility(View.VISIBLE);
                mBtn2.setText("立即支付");
                mBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableAllBtn();
                        // payNowDoor re-enables the buttons when its request ends, whether it
                        // succeeded or failed.
                        payNowDoor(mOrderId);
                    }
                });
                break;

            case STATUS_EXCEPTION:
                mBtn3.setVisibility(View.GONE);
                mBtn2.setVisibility(View.GONE);
                mBtn1.setVisibility(View.VISIBLE);
                mBtn1.setText("联系客服");
                mBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            // Awaiting delivery: cancelling passes true, which shows a confirmation dialog before
            // any request is sent.
            case STATUS_TODELIVERY:
                mBtn3.setVisibility(View.GONE);
                mBtn2.setVisibility(View.GONE);
                mBtn1.setVisibility(View.VISIBLE);
                mBtn1.setSelected(true);
                mBtn1.setText("取消订单");
                mBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableAllBtn();
                        cancelOrderDoor(mOrderId,true);
                    }
                });
                break;
            // The confirm-receipt button does not disable the buttons before calling doFinish.
            case STATUS_DELIVERING:
                    mBtn3.setVisibility(View.VISIBLE);
                    mBtn3.setText("确认收货");
                    mBtn3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doFinish(mOrderId);
                        }
                    });
                break;
            // Canceled orders can only be deleted, and deleting goes through a confirmation
            // dialog.
            case STATUS_CANCELED:
                mBtn3.setVisibility(View.GONE);
                mBtn2.setVisibility(View.GONE);
                mBtn1.setVisibility(View.VISIBLE);
                mBtn1.setSelected(true);
                mBtn1.setText("删除订单");
                mBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createDeleteDialog(mOrderId);
                    }
                });
                break;
            case STATUS_FINISHED:
                // The coupon button appears only when a coupon exists, has a user coupon id, and
                // its actived value equals the string "0". Otherwise mBtn1 is hidden.
                if (orderDetailInfoBean.getCoupon()!=null&&orderDetailInfoBean.getCoupon().getUserCouponId()!=null
                &&"0".equals(orderDetailInfoBean.getCoupon().getActived())){
                    mBtn1.setVisibility(View.VISIBLE);
                    mBtn1.setText("领优惠券");
                    mBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }else {
                    mBtn1.setVisibility(View.GONE);
                }
                mBtn2.setVisibility(View.GONE);
                // mBtn2 is hidden first. doAftersale may show it again as the after-sale button
                // once the server allows it, so that button can appear after this method has
                // returned.
                doAftersale(mOrderId);
                mBtn3.setVisibility(View.VISIBLE);
                mBtn3.setSelected(true);
                mBtn3.setText("删除订单");
                mBtn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createDeleteDialog(mOrderId);

                    }
                });

                break;
            default:
                // No other case sets the row visible again, so once hidden it stays hidden for
                // later calls.
                mLlBtnArea.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Shows a wait dialog and fetches the payment methods for the order, then opens the pay dialog
     * with that list. onEnd always closes the wait dialog and re-enables the buttons. The
     * parameter shadows the field of the same name; the only caller passes that field.
     */
    private void payNowDoor(final String mOrderId) {
        showWaitDialog("查询中...");
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getStarPayWayRequestParem(mOrderId),new RequestListner<PaywayBean>(requestTag, PaywayBean.class){

            @Override
            public boolean onSuccess( List<PaywayBean> listData) throws Exception{
                showPayDialog(mOrderId,listData);
                return super.onSuccess(listData);
            }

            @Override
            public void onEnd(ResultMessage ar){
                dismissWaitDialog();
                if(!ar.isSuccess()){
                    AlyToast.show(ar.getMessage());
                }
                enableAllBtn();
                super.onEnd(ar);
            }
        });
    }



    /**
     * Builds the dialog once. The orderId captured when it is first built is reused by later
     * shows, which works because every caller passes mOrderId.
     */
    private void createDeleteDialog(final String orderId) {
        if (mDialogDelete == null) {
            mDialogDelete = new CstDialog(getActivity());
            mDialogDelete.setSure("确定");
            mDialogDelete.setTitleImitateIos("", "确定要删除订单吗？");
            mDialogDelete.setCancel("取消");
            mDialogDelete.setCanceledOnTouchOutside(false);
            mDialogDelete.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    // The dialog is closed before the delete request is sent.
                    if (mDialogDelete.isShowing()) {
                        mDialogDelete.dismiss();
                    }
                    doDeleteNetwork(orderId);
                }

                @Override
                public void onClickCancel() {
                    if (mDialogDelete.isShowing()) {
                        mDialogDelete.dismiss();
                    }
                }
            });
        }

        // The isShowing check keeps a repeated tap from showing the dialog again while it is open.
        if (!mDialogDelete.isShowing()) {
            mDialogDelete.show();
        }
    }

    /**
     * The server's result flag decides the outcome. True shows a toast, sets RESULT_OK and closes
     * the screen. False shows the server message and stays. Transport failures are reported
     * separately in onEnd.
     */
    private void doDeleteNetwork(String orderId) {
        mNetInterface.doRequest(RequestParemUtils.getDeleteStarOrderRequestParem(orderId), new TagRequestListner<BaseBean>(BaseBean.class) {
            @Override
            public boolean onSuccess(final BaseBean baseBean) throws Exception {
                if (baseBean.isResult()) {
                    AlyToast.show("删除订单成功");
                    LogUtils.d("删除订单成功:" + baseBean.getMessage());
                    mActivity.setResult(Activity.RESULT_OK);
                    finishAll();
                } else {
                    // The empty-string prefix passes the text "null" to the toast when the message
                    // is null.
                    AlyToast.show("" + baseBean.getMessage());
                    LogUtils.d("删除订单失败:" + baseBean.getMessage());
                }
                return super.onSuccess(baseBean);
            }

            @Override
            public void onEnd(ResultMessage ar){
                if(!ar.isSuccess()){
                    AlyToast.show("网络请求失败了:"+ar.getMessage()+",请重试");
                    LogUtils.d("请求失败了:"+ar.getMessage());
                }
                super.onEnd(ar);
            }
        });

    }


    /**
     * Shows a wait dialog in onStart. On success, it sets the status locally to STATUS_FINISHED
     * and rebuilds the buttons without a reload. The STATUS_FINISHED case then calls doAftersale,
     * whose onEnd closes this wait dialog.
     */
    private void doFinish(final String orderId) {
        mNetInterface.doRequest(RequestParemUtils.getStarFinish(orderId), new TagRequestListner<BaseBean>(BaseBean.class) {


            @Override
            public void onStart(){
                super.onStart();
                showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(final BaseBean baseBean) throws Exception {
                if (baseBean.isResult()) {
                    AlyToast.show("确认收货成功");
                    // Only the bean and the buttons change here. The two tab pages still show the
                    // data from the last load.
                    orderDetailInfoBean.setStatus(STATUS_FINISHED);
                    setBtnsState();
                } else {
                    AlyToast.show("" + baseBean.getMessage());
                    // On this failure path no doAftersale call follows, so the wait dialog must be
                    // closed here.
                    dismissWaitDialog();
                }
                return super.onSuccess(baseBean);
            }

            @Override
            public void onEnd(ResultMessage ar){
                if(!ar.isSuccess()){
                    dismissWaitDialog();
                    AlyToast.show("网络请求失败了:"+ar.getMessage()+",请重试");
                    LogUtils.d("请求失败了:"+ar.getMessage());
                }
                super.onEnd(ar);
            }
        });

    }

    /**
     * Asks the server whether an after-sale request is allowed, then shows mBtn2 with a handler or
     * hides it. onEnd always closes the wait dialog, and that includes the one opened by doFinish.
     */
    private void doAftersale(String id){
        mNetInterface.doRequest(RequestParemUtils.getStarAftersale(id), new TagRequestListner<AfterSaleBean>(AfterSaleBean.class) {


            @Override
            public boolean onSuccess(final AfterSaleBean baseBean) throws Exception {
                if (baseBean.isCanApplyForAfterSale()) {
                    mBtn2.setText("申请售后");
                    mBtn2.setVisibility(View.VISIBLE);
                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String strmeal = "";
                            // Order type 1 appends 午餐 and type 2 appends 晚餐. Any other type
                            // appends nothing.
                            if (orderDetailInfoBean.getOrderType() == 1) strmeal = "  " + "午餐";
                            else if (orderDetailInfoBean.getOrderType() == 2) strmeal = "  " + "晚餐";

                            String date = orderDetailInfoBean.getDeliveryDate();
                            if (date != null) {
                                // Requires at least eight characters. Characters 4–5 and 6–7 are
                                // joined with "-", followed by "/" and the result of
                                // DateUtils.getWeekOfDate on the original string.
                                date = date.substring(4, 6) + "-" + date.substring(6, 8) + "/" + DateUtils.getWeekOfDate(date);
                            }
                            // When the delivery date is null, the text "null" begins the remark.
                            // The supplier short name is appended after a "." only when it is not
                            // empty.
                            String remark = date + "   " + strmeal + (!TextUtils.isEmpty(orderDetailInfoBean.getSupplierShortName()) ? "." + orderDetailInfoBean.getSupplierShortName() : "");
                            JumpUtils.toStarApplyAfterSaleActivity(mActivity, mOrderId, remark);
                        }
                    });

                } else {
                    mBtn2.setVisibility(View.GONE);
                }
                return super.onSuccess(baseBean);
            }

            @Override
            public void onEnd(ResultMessage ar){
                dismissWaitDialog();
                if(!ar.isSuccess()){
                    AlyToast.show(ar.getMessage());
                }
                super.onEnd(ar);
            }
        });
    }

    /**
     * The null checks let this run before initSuccessView has assigned the buttons.
     */
    private void disableAllBtn() {
        if (mBtn3 != null) {
            mBtn3.setEnabled(false);
        }
        if (mBtn2 != null) {
            mBtn2.setEnabled(false);
        }
        if (mBtn1 != null) {
            mBtn1.setEnabled(false);
        }
    }


    private void enableAllBtn(){
        if (mBtn3 != null) {
            mBtn3.setEnabled(true);
        }
        if (mBtn2 != null) {
            mBtn2.setEnabled(true);
        }
        if (mBtn1 != null) {
            mBtn1.setEnabled(true);
        }
    }



    /**
     * Reloads with isCancel false, so both pages and all buttons are rebuilt.
     */
    @Override
    public void onReloadData() {
        requestData(false);
    }

    @Override
    public void initToolBar() {
        // Back sets RESULT_OK whether or not anything on the order changed.
        topBanner.setLeft(R.drawable.icon_back,"", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.setResult(Activity.RESULT_OK);
                finishAll();
            }
        });
        setCenter("订单详情");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK return from the after-sale screen triggers a full reload, which refreshes the
        // pages and the after-sale button.
        if(requestCode==JumpUtils.REQUEST_CODE_STAR_APPLY_AFTER_SALE&&resultCode== Activity.RESULT_OK){
            requestData(false);
        }
    }

    @Override
    public void getCoinBalance(BigDecimal coinBalance) {

    }

    @Override
    public void showPaySuccess() {
        LogUtils.d("订单详情：showPaySuccess");
        dismissWaitDialog();
    }

    @Override
    public void showPayError(ResultMessage ar) {
        // According to the log text, this is also the path taken when no payment client app is
        // installed. The toast shows the detailed message.
        AlyToast.show(ar.getDetailMsg());
        LogUtils.d("订单详情：支付失败 如果没有支付宝/微信客户端 这里会被调用");
        dismissWaitDialog();
    }

    @Override
    public void showPayLoading() {
        LogUtils.d("订单详情：正在支付");
    }
    /**
     * 是否显示弹框确定
     */
    private void cancelOrderDoor(String orderId, boolean isPayed) {

        // Awaiting-delivery orders (true) go through the confirmation dialog. To-pay orders
        // (false) are cancelled at once.
        if (isPayed) {
            createAlipayDialog(orderId);
            if (!mDialogEnterAlipay.isShowing()) {
                mDialogEnterAlipay.show();
            }
        } else {
            doCancelNetwork(mOrderId, null);
        }
    }

    /**
     * Every caller here passes null for alipay_account. A true result shows a toast and reloads
     * with isCancel true, which refreshes the status page in place and rebuilds the buttons. A
     * false result, whatever its message, shows the dialog saying the order is already being
     * prepared. onEnd re-enables the buttons in every case, usually before the reload finishes.
     */
    public void doCancelNetwork(String orderId, String alipay_account) {
        LogUtils.d("TAG", "doCancelNetwork() called with: orderId = [" + orderId + "], alipay_account = [" + alipay_account + "]");
        mNetInterface.doRequest(RequestParemUtils.getOrderCancelRequestParem(orderId, alipay_account), new TagRequestListner<BaseBean>(BaseBean.class) {
            @Override
            public boolean onSuccess(final BaseBean baseBean) throws Exception {
                Log.d("TAG", "onSuccess() called with: baseBean = [" + baseBean + "]");
                if (baseBean.isResult()) {
                    AlyToast.show("取消订单成功");
                    LogUtils.d("取消订单成功:" + baseBean.getMessage());
                    requestData(true);
                } else {
                    showBreakfastReadyDialog();
                }
                return super.onSuccess(baseBean);
            }

            @Override
            public void onEnd(ResultMessage ar) {
                if(!ar.isSuccess()){
                    AlyToast.show("网络请求失败了:"+ar.getMessage()+",请重试");
                    LogUtils.d("请求失败了:"+ar.getMessage());
                }
                enableAllBtn();
                super.onEnd(ar);
            }
        });
    }

    private void showBreakfastReadyDialog(){
        createBreakfastReadyDialog();
        if(!mDialogBreakfastReady.isShowing()){
            mDialogBreakfastReady.show();
        }
    }

    private void createBreakfastReadyDialog(){
        if(mDialogBreakfastReady==null){
            mDialogBreakfastReady=new CstDialog(getActivity());
            mDialogBreakfastReady.setSure("确定");
            mDialogBreakfastReady.setTitleImitateIos("","订单已开始准备，\n无法为您取消订单");
            // Only the sure button remains, so that is the only way to close the dialog (touches
            // outside are ignored).
            mDialogBreakfastReady.setCancelGone();
            mDialogBreakfastReady.setCanceledOnTouchOutside(false);
            mDialogBreakfastReady.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    if(mDialogBreakfastReady.isShowing()){
                        mDialogBreakfastReady.dismiss();
                    }
                }

                @Override
                public void onClickCancel() {
                }
            });
        }
    }

    /**
     * The button labels are swapped relative to the callbacks. The sure slot, labelled 取消, closes
     * the dialog and calls setBtnsState to re-enable the buttons disabled on tap. The cancel slot,
     * labelled 确定, closes the dialog and sends the cancel request.
     */
    private void createAlipayDialog(final String orderId) {
        if (mDialogEnterAlipay == null) {
            mDialogEnterAlipay = new CstDialog(getActivity());
            mDialogEnterAlipay.setSure("取消");
            mDialogEnterAlipay.setTitleImitateIos("", "确定取消订单");
            mDialogEnterAlipay.setCancel("确定");
            mDialogEnterAlipay.setCanceledOnTouchOutside(false);
            mDialogEnterAlipay.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    if (mDialogEnterAlipay.isShowing()) {
                        mDialogEnterAlipay.dismiss();
                        // The buttons were disabled before this dialog opened, so without this
                        // call they would stay disabled after backing out.
                        setBtnsState();
                    }
                }

                @Override
                public void onClickCancel() {
                    if (mDialogEnterAlipay.isShowing()) {
                        mDialogEnterAlipay.dismiss();
                    }
                    // Runs whether or not the dialog was still showing.
                    doCancelNetwork(orderId, null);
                }
            });
        }
    }
}
