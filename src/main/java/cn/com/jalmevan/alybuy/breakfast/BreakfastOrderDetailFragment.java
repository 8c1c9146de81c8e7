/*
 * Shows one breakfast order as a two-tab pager (a status page and a detail-item page), with up to
 * three action buttons and a prize button set from the order's status. requestData(false) rebuilds
 * both pages. It runs on first view, on reload and when the after-sale screen returns OK.
 * requestData(true) only refreshes the existing status page, after cancel and coupon actions. Each
 * successful load stores the bean in mOrderDetailInfoBean and calls setBtnsState, whose click
 * handlers read that bean. Cancel, delete, call and coupon actions go through dialogs or popups
 * before their network calls, and payment results come back through the overridden pay hooks.
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.BaseBean;
import cn.com.jalmevan.alybuy.breakfast.bean.OrderDetailInfoBean;
import cn.com.jalmevan.alybuy.breakfast.bean.PaywayBean;
import cn.com.jalmevan.alybuy.breakfast.utils.BfSettingsUtils;
import cn.com.jalmevan.alybuy.breakfast.utils.BreakfastRequestParamsUtils;
import cn.com.jalmevan.alybuy.breakfast.utils.DateUtils;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.pay.CstBasePayLoadDiaglogFragment;
import cn.com.jalmevan.pay.IPayViewShow;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//后台返回一些状态信息 前台人为控制一些UI的显示
public class BreakfastOrderDetailFragment extends CstBasePayLoadDiaglogFragment implements IPayViewShow {
    /**
     * Order id sent with every request in this screen; it is "-1" when the fragment was created
     * without the "key-string" argument.
     */
    private String mOrderId;
    /**
     * Tab titles, indexed by pager position, so there must be at least as many entries as pages in
     * mFragmentList (two after a full load).
     */
    private final static String[] mTitles = {"订单状态", "详细信息"};
    /**
     * Pager pages. They are filled only by a full load (requestData(false)); the adapter reads
     * this list live on each call.
     */
    private List<Fragment> mFragmentList;

    /**
     * Stores the id under "key-string", the same key onCreate reads back, so the id travels in the
     * fragment arguments rather than in a constructor.
     */
    public static BreakfastOrderDetailFragment getInstance(String orderId) {
        BreakfastOrderDetailFragment fragment = new BreakfastOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Set before the null check so that missing arguments and a missing key both end up as
        // "-1".
        mOrderId = "-1";
        if (arguments != null) {
            mOrderId = arguments.getString("key-string", "-1");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.breakfast_fragment_orderdetail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mLlBtnArea = (LinearLayout) findViewById(R.id.breakfast_ll_btnarea);
        mBtn1 = (Button) findViewById(R.id.breakfast_btn_order_1);
        mBtn2 = (Button) findViewById(R.id.breakfast_btn_order_2);
        mBtn3 = (Button) findViewById(R.id.breakfast_btn_order_3);
        mBtnRoll = (Button) findViewById(R.id.btnRoll);

        mTabLayout = (TabLayout) findViewById(R.id.breakfast_tab_layout_order_detail);
        mViewPager = (ViewPager) findViewById(R.id.breakfast_vp_order_detail);

        mFragmentList = new ArrayList<>();

        // The adapter holds no copy of the pages; it reads mFragmentList, so after the list is
        // refilled notifyDataSetChanged must be called for the pager to see it.
        mAdapter = new FragmentPagerAdapter(mFragmentManager) {

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                // Guards the window before mFragmentList is assigned; after that the count is 0
                // until the first successful load adds two pages.
                return mFragmentList != null ? mFragmentList.size() : 0;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // A page added beyond the two titles here would throw
                // ArrayIndexOutOfBoundsException when its tab is labelled.
                return mTitles[position];
            }
        };

        // setupWithViewPager makes the tabs mirror the adapter, including its titles and its count
        // of 0 before data arrives.
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // The first load is a full one, which creates the status fragment that later partial
        // refreshes depend on.
        requestData(false);

    }

    @Override
    public void onReloadData() {
        requestData(false);
    }

    @Override
    public void initToolBar() {
        topBanner.setLeft(Integer.valueOf(R.drawable.icon_back), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        setCenter("订单详情");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the after-sale request code triggers a full reload, so button 2
        // can switch from "apply" to the in-progress state once an after-sale id exists.
        if (requestCode == REQUEST_CODE_AFTERSALE && resultCode == Activity.RESULT_OK) {
            requestData(false);
        }
    }

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    private LinearLayout mLlBtnArea;
    private Button mBtn1;
    private Button mBtn2;
    private Button mBtn3;
    private Button mBtnRoll;
    /**
     * Null until the first successful load; setBtnsState and every button handler dereference it,
     * so they assume a load has already succeeded.
     */
    private OrderDetailInfoBean mOrderDetailInfoBean;

    /**
     * isCancel true refreshes only breakfastOrderStatusFragment in place and keeps the pages,
     * which requires that an earlier full load has already created that fragment. False rebuilds
     * both pages from the new bean.
     */
    private void requestData(final boolean isCancel) {


        request(BreakfastRequestParamsUtils.getOrderDetailStatusRequestParem(mOrderId), new LodingRequestListner<OrderDetailInfoBean>(OrderDetailInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                // A failed request only shows a toast; the previous bean, pages and buttons stay
                // as they were.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(OrderDetailInfoBean orderDetailInfoBean) throws Exception {
                mOrderDetailInfoBean = orderDetailInfoBean;
                if (isCancel) {
                    breakfastOrderStatusFragment.setAdapter(mOrderDetailInfoBean);

                } else {
                    // Clearing first keeps the list at exactly two pages across repeated full
                    // loads.
                    mFragmentList.clear();
                    breakfastOrderStatusFragment = BreakfastOrderStatusFragment.getInstance(mOrderDetailInfoBean);
                    mFragmentList.add(breakfastOrderStatusFragment);
                    mFragmentList.add(BreakfastOrderDetailItemFragment.getInstance(mOrderDetailInfoBean));
                    mAdapter.notifyDataSetChanged();
                }

                // Buttons are recomputed after every successful load in both modes, which also
                // re-enables any buttons that a click had disabled.
                setBtnsState();

                return super.onSuccess(orderDetailInfoBean);
            }
        });
    }

    /**
     * Kept so that a partial refresh can push new data into the status page without rebuilding the
     * pager.
     */
    private BreakfastOrderStatusFragment breakfastOrderStatusFragment;

    /**
     * Starts by enabling all three buttons because the cancel and pay handlers disable them before
     * their async calls. Each status case then decides, button by button, what is shown and what a
     * click does. For example, status 10 shows cancel (unpaid path) and pay now. Status 0 shows
     * only delete. Any unlisted status hides the whole button area.
     */
    private void setBtnsState() {

        enableAllBtn();
        int status = mOrderDetailInfoBean.getStatus();
        switch (status) {
            // Only the contact-service button is offered; the other buttons and the prize button
            // are hidden.
            case -1:
                mBtn3.setVisibility(View.GONE);
                mBtn2.setVisibility(View.GONE);

                mBtn1.setVisibility(View.VISIBLE);
                mBtn1.setText("联系客服");
                mBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callServiceDoor();
                    }
                });

                mBtnRoll.setVisibility(View.GONE);

                break;
            case 10:
                //待支付
                mBtn3.setVisibility(View.GONE);

                mBtn1.setVisibility(View.VISIBLE);
                mBtn1.setSelected(true);
                mBtn1.setText("取消订单");
                mBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableAllBtn();
                        // false means cancel goes straight to the network, with no confirmation
                        // dialog and no refund account.
                        cancelOrderDoor(mOrderId, false);
                    }
                });
                mBtn2.setVisibility(View.VISIBLE);
                mBtn2.setText("立即支付");
                mBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableAllBtn();
                        payNowDoor(mOrderId);
                    }
                });

                // In this and the following in-progress statuses, the prize button is shown
                // selected but only tells the user the order is not finished yet.
                if (mOrderDetailInfoBean.isPrizeShow()) {
                    mBtnRoll.setVisibility(View.VISIBLE);
                    mBtnRoll.setSelected(true);

                    mBtnRoll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlyToast.show("订单还未完成\n请小主稍后再来");
                        }
                    });

                } else {
                    mBtnRoll.setVisibility(View.GONE);
                }

                break;
            case 0:
                // Only a delete button is offered for this status.
                mBtn3.setVisibility(View.GONE);
                mBtn2.setVisibility(View.GONE);

                mBtn1.setVisibility(View.VISIBLE);
                mBtn1.setSelected(true);
                mBtn1.setText("删除订单");
                mBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrderDoor(mOrderId);
                    }
                });

                mBtnRoll.setVisibility(View.GONE);

                break;
            case 1:
                mBtn3.setVisibility(View.GONE);
                mBtn2.setVisibility(View.GONE);

                mBtn1.setVisibility(View.VISIBLE);
                mBtn1.setSelected(true);
                mBtn1.setText("取消订单");
                mBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        disableAllBtn();
                        // true routes the cancel through the confirmation dialog in
                        // cancelOrderDoor before any request is made.
                        cancelOrderDoor(mOrderId, true);
                    }
                });

                if (mOrderDetailInfoBean.isPrizeShow()) {
                    mBtnRoll.setVisibility(View.VISIBLE);
                    mBtnRoll.setSelected(true);
                    mBtnRoll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlyToast.show("订单还未完成\n请小主稍后再来");
                        }
                    });

                } else {
                    mBtnRoll.setVisibility(View.GONE);
                }

                break;
            case 2:

                // No action buttons for this status; only the prize button may appear.
                mBtn1.setVisibility(View.GONE);
                mBtn2.setVisibility(View.GONE);
                mBtn3.setVisibility(View.GONE);


                if (mOrderDetailInfoBean.isPrizeShow()) {
                    mBtnRoll.setVisibility(View.VISIBLE);
                    mBtnRoll.setSelected(true);
                    mBtnRoll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlyToast.show("订单还未完成\n请小主稍后再来");
                        }
                    });

                } else {
                    mBtnRoll.setVisibility(View.GONE);
                }
                break;
            case 3:
                // The claim-coupon button appears only when all three hold: the coupon exists, it
                // has a user coupon id, and its actived field is exactly the string "0".
                if (mOrderDetailInfoBean.getCoupon() != null && mOrderDetailInfoBean.getCoupon().getUserCouponId() != null && "0".equals(mOrderDetailInfoBean.getCoupon().getActived())) {
                    mBtn1.setVisibility(View.VISIBLE);
                    mBtn1.setText("领优惠券");
                    //订单完成 领取 优惠券
                    mBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getCouponDoor(v, mOrderDetailInfoBean.getCoupon().getUserCouponId(), mOrderDetailInfoBean.getCoupon().getName());
                        }
                    });
                } else {
                    mBtn1.setVisibility(View.GONE);
                }

                mBtn2.setVisibility(View.VISIBLE);
                //判断 售后 情况
                LogUtils.d("finishTime:" + mOrderDetailInfoBean.getDeliveryDate() + ",时候：" + BfSettingsUtils.AFTER_SALE_TIME);
                // The after-sale deadline is formed by appending AFTER_SALE_TIME to the delivery
                // date string and parsing the result with DateUtils.allString2Date.
                Date date = DateUtils.allString2Date(mOrderDetailInfoBean.getDeliveryDate() + BfSettingsUtils.AFTER_SALE_TIME);
                LogUtils.d("date:" + date);
                // Three branches for button 2: after-sale already over hides it; no after-sale id
                // yet offers to apply; an existing id shows an in-progress label that only toasts.
                if (mOrderDetailInfoBean.isAftersaleEnd()) {//没有 售后时间 了
                    mBtn2.setVisibility(View.GONE);

                } else if (TextUtils.isEmpty(mOrderDetailInfoBean.getAftersaleId())) {//还没有申请售后
                    mBtn2.setText("申请售后");
                    //超过配送日的售后截止时间后不允许申请
                    if (!TextUtils.isEmpty(BfSettingsUtils.AFTER_SALE_TIME) && new Date().after(date)) {
                        mBtn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlyToast.show("请在配送日" + BfSettingsUtils.AFTER_SALE_TIME + "前申请售后");
                            }
                        });
                    } else {
                        mBtn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // createAfterSale checks the after-sale id again before opening
                                // the apply screen.
                                createAfterSale(mOrderId);
                            }
                        });
                    }

                } else {
                    //售后中
                    mBtn2.setSelected(true);
                    mBtn2.setText("售后中");
                    mBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlyToast.show("售后申请已受理");
                        }
                    });
                }

                mBtn3.setVisibility(View.VISIBLE);
                mBtn3.setSelected(true);
                mBtn3.setText("删除订单");
                mBtn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrderDoor(mOrderId);
                    }
                });

                if (mOrderDetailInfoBean.isPrizeShow()) {
                    mBtnRoll.setVisibility(View.VISIBLE);
                    // Only in this status is the prize button unselected and live, opening the
                    // prize URL in a web view; in the other statuses it is selected and only
                    // toasts.
                    mBtnRoll.setSelected(false);
                    mBtnRoll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.toWebViewActivity(mActivity, mOrderDetailInfoBean.getPrize_url(), "抽奖");
                        }
                    });

                } else {
                    mBtnRoll.setVisibility(View.GONE);
                }
                break;
            default:
                // Hides the whole button row for any status not handled above.
                mLlBtnArea.setVisibility(View.GONE);
                break;
        }

    }

    //优惠券
    private void getCouponDoor(View v, String userCouponId, String name) {
        //弹出popupwindow
        showGetCoupon(v, userCouponId, name);
    }

    private PopupWindow mPopupGetCoupon;
    private PopupWindow mPopupShowCoupon;

    /**
     * Shows a full-screen, focusable popup anchored to the clicked button. The button view is
     * copied into anchor because the inner onClick parameter v shadows it, and getCouponNet needs
     * the original view to anchor the next popup.
     */
    private void showGetCoupon(View v, final String userCouponId, final String name) {
        View view = View.inflate(mActivity, R.layout.bf_get_coupon, null);
        Button mBtnGetCoupon = (Button) view.findViewById(R.id.btn_get_coupon);
        final View anchor = v;
        mBtnGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //领取 优惠券
                getCouponNet(anchor, userCouponId, name);
                // The claim request is asynchronous, so this popup closes at once while the wait
                // dialog covers the request.
                mPopupGetCoupon.dismiss();
            }
        });
        mPopupGetCoupon = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupGetCoupon.setFocusable(true);
        mPopupGetCoupon.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Error code that onEnd of the coupon-claim request treats as success; any other code counts
     * as a failure.
     */
    private static final int FLAG_GET_COUPON_SUCCESS = 1;

    private void getCouponNet(final View v, String userCouponId, final String name) {
        // Uses IonNetInterface directly instead of the inherited mNetInterface.
        IonNetInterface.get().doRequest(BreakfastRequestParamsUtils.getBfUseCoupon(userCouponId), new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                showWaitDialog("领劵中...");
                super.onStart();
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                //领取成功
                showShowCoupon(v, "", name);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();
                // On any code other than FLAG_GET_COUPON_SUCCESS, shows a failure toast and
                // refreshes the status page so the buttons reflect the server state.
                if (FLAG_GET_COUPON_SUCCESS != e.getErrorCode()) {
                    AlyToast.show("领劵失败");
                    requestData(true);
                }
            }
        });
    }

    /**
     * Puts content into tv_content. Tapping btn_know refreshes the status page and buttons, then
     * closes the popup.
     */
    private void showShowCoupon(View v, String title, String content) {
        View view = View.inflate(mActivity, R.layout.bf_show_coupon, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        Button mBtnKnow = (Button) view.findViewById(R.id.btn_know);
        mBtnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(true);
                mPopupShowCoupon.dismiss();
            }
        });

        mPopupShowCoupon = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupShowCoupon.setFocusable(true);
        mPopupShowCoupon.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private CstDialog mDialogEnterAlipay;
    private CstDialog mDialogBreakfastReady;

    /**
     * A cancel on the paid path first asks for confirmation; the unpaid path sends the request at
     * once with a null refund account.
     */
    private void cancelOrderDoor(String orderId, boolean isPayed) {
        //已支付的订单先弹框确认
        if (isPayed) {
            createAlipayDialog(orderId);
            // The dialog is reused, so the isShowing check avoids calling show again while it is
            // already up.
            if (!mDialogEnterAlipay.isShowing()) {
                mDialogEnterAlipay.show();
            }
        } else {
            doCancelNetwork(mOrderId, null);
        }
    }

    /**
     * A true result reports success and does a partial refresh; a false result shows the dialog
     * about breakfast already being prepared. onEnd re-enables the buttons in every outcome,
     * undoing the disableAllBtn from the click.
     */
    public void doCancelNetwork(String orderId, String alipay_account) {
        LogUtils.d("TAG", "doCancelNetwork() called with: orderId = [" + orderId + "], alipay_account = [" + alipay_account + "]");
        mNetInterface.doRequest(BreakfastRequestParamsUtils.getOrderCancelRequestParem(orderId, alipay_account), new TagRequestListner<BaseBean>(BaseBean.class) {

            @Override
            public boolean onSuccess(BaseBean baseBean) throws Exception {
                Log.d("TAG", "onSuccess() called with: baseBean = [" + baseBean + "]");
                if (baseBean.isResult()) {
                    AlyToast.show("取消订单成功");
                    LogUtils.d("取消订单成功:" + baseBean.getMessage());
                    requestData(true);
                } else {
                    //早餐已开始准备，无法取消
                    showBreakfastReadyDialog();
                }
                return super.onSuccess(baseBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (!e.isSuccess()) {
                    AlyToast.show("网络请求失败了:" + e.getMessage() + ",请重试");
                    LogUtils.d("请求失败了:" + e.getMessage());

                }
                enableAllBtn();
                super.onEnd(e);
            }
        });
    }

    /**
     * The dialog is built only on the first call and reused afterwards, so its listener keeps the
     * orderId captured at that first call.
     */
    private void createAlipayDialog(final String orderId) {

        if (mDialogEnterAlipay == null) {
            mDialogEnterAlipay = new CstDialog(getActivity());
            //sure按钮显示"取消"，cancel按钮显示"确定"
            mDialogEnterAlipay.setSure("取消");
            mDialogEnterAlipay.setTitleImitateIos("", "确定取消订单");
            mDialogEnterAlipay.setCancel("确定");
            mDialogEnterAlipay.setCanceledOnTouchOutside(false);
            mDialogEnterAlipay.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {

                    // Backing out sends no request, so setBtnsState must run here to re-enable the
                    // buttons that the cancel click disabled.
                    if (mDialogEnterAlipay.isShowing()) {
                        mDialogEnterAlipay.dismiss();
                        setBtnsState();
                    }
                }

                @Override
                public void onClickCancel() {
                    if (mDialogEnterAlipay.isShowing()) {
                        mDialogEnterAlipay.dismiss();

                    }
                    //继续执行
                    doCancelNetwork(orderId, null);
                }
            });

        }

    }

    /**
     * Lazily builds, then shows, a one-button notice; setCancelGone hides the second button, so
     * only onClickSure acts.
     */
    private void showBreakfastReadyDialog() {
        createBreakfastReadyDialog();
        if (!mDialogBreakfastReady.isShowing()) {
            mDialogBreakfastReady.show();
        }
    }

    private void createBreakfastReadyDialog() {

        if (mDialogBreakfastReady == null) {
            mDialogBreakfastReady = new CstDialog(getActivity());
            mDialogBreakfastReady.setSure("确定");
            mDialogBreakfastReady.setTitleImitateIos("", "早餐已开始准备，\n无法为您取消订单");
            mDialogBreakfastReady.setCancelGone();
            mDialogBreakfastReady.setCanceledOnTouchOutside(false);
            mDialogBreakfastReady.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    if (mDialogBreakfastReady.isShowing()) {
                        mDialogBreakfastReady.dismiss();
                    }
                }

                @Override
                public void onClickCancel() {

                }
            });
        }

    }

    private CstDialog mDialogDelete;

    /**
     * Delete does not disable the buttons; the dialog is built once and then reused with the
     * orderId captured the first time.
     */
    private void deleteOrderDoor(String orderId) {
        createDeleteDialog(orderId);
        if (!mDialogDelete.isShowing()) {
            mDialogDelete.show();
        }
    }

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

                    if (mDialogDelete.isShowing()) {
                        mDialogDelete.dismiss();

                    }
                    //继续执行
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

    }

    private void doDeleteNetwork(String orderId) {
        //删除网络请求
        mNetInterface.doRequest(BreakfastRequestParamsUtils.getOrderDeleteRequestParem(orderId), new TagRequestListner<BaseBean>(BaseBean.class) {

            @Override
            public boolean onSuccess(BaseBean baseBean) throws Exception {
                Log.d("TAG", "onSuccess() called with: baseBean = [" + baseBean + "]");

                if (baseBean.isResult()) {
                    AlyToast.show("删除订单成功");
                    LogUtils.d("删除订单成功:" + baseBean.getMessage());

                    finishAll();

                } else {
                    AlyToast.show("" + baseBean.getMessage());
                    LogUtils.d("删除订单失败:" + baseBean.getMessage());
                }
                return super.onSuccess(baseBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (!e.isSuccess()) {
                    AlyToast.show("网络请求失败了:" + e.getMessage() + ",请重试");
                    LogUtils.d("请求失败了:" + e.getMessage());
                }
                super.onEnd(e);
            }
        });
    }


    /**
     * The request code that onActivityResult checks before reloading after the after-sale screen.
     */
    private static final int REQUEST_CODE_AFTERSALE = 1102;


    /**
     * The parameter shadows the field of the same name. Applying opens the apply screen only while
     * the order has no after-sale id; otherwise it just reports that the request was accepted.
     */
    private void createAfterSale(String mOrderId) {
        //售后
        if (TextUtils.isEmpty(mOrderDetailInfoBean.getAftersaleId())) {
            JumpUtils.toBfApplyAfterSaleActivity(mActivity, mOrderId);
        } else {
            AlyToast.show("售后申请已受理");
        }
    }


    private CstDialog mCallDialog;

    /**
     * Lazily builds, then shows, the call confirmation; confirming opens the dialer.
     */
    private void callServiceDoor() {
        //拨打电话

        createCallDialog();
        if (!mCallDialog.isShowing()) {
            mCallDialog.show();
        }


    }

    private void createCallDialog() {

        if (mCallDialog == null) {
            mCallDialog = new CstDialog(getActivity());
            mCallDialog.setSure("确定");
            mCallDialog.setTitleImitateIos("", "是否拨打客服电话？");
            mCallDialog.setCancel("取消");
            mCallDialog.setCanceledOnTouchOutside(false);
            mCallDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {

                    if (mCallDialog.isShowing()) {
                        mCallDialog.dismiss();

                    }
                    //继续执行
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call. The NEW_TASK flag is set on the intent before it starts.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                }

                @Override
                public void onClickCancel() {
                    if (mCallDialog.isShowing()) {
                        mCallDialog.dismiss();
                    }
                }
            });

        }

    }


    /**
     * Null checks let this run before initSuccessView has bound the buttons. The prize button is
     * left unchanged.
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

    /**
     * Called at the start of setBtnsState and at the end of the cancel and pay-way requests, so
     * buttons disabled by a click come back whatever the result.
     */
    private void enableAllBtn() {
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
     * Looks up the pay ways available for the order and passes the list to showPayDialog. onEnd
     * closes the wait dialog and re-enables the buttons whether or not the lookup succeeded.
     */
    private void payNowDoor(final String mOrderId) {
        showWaitDialog("查询中...");
        //立即支付
        NetInterfaceFactory.getNetInterface().doRequest(BreakfastRequestParamsUtils.getPaywayList(mOrderId), new RequestListner<PaywayBean>(requestTag, PaywayBean.class) {

            @Override
            public boolean onSuccess(List<PaywayBean> paywayBeen) throws Exception {
                showPayDialog(mOrderId, paywayBeen);
                return super.onSuccess(paywayBeen);
            }


            @Override
            public void onEnd(ResultMessage e) {
                dismissWaitDialog();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
                enableAllBtn();
                super.onEnd(e);
            }
        });
    }

    @Override
    public void showPaySuccess() {
        LogUtils.d("订单详情：showPaySuccess");
        dismissWaitDialog();
    }

    @Override
    public void showPayError(ResultMessage e) {
        AlyToast.show(e.getDetailMsg());
        LogUtils.d("订单详情：支付失败 如果没有支付宝/微信客户端 这里会被调用");
        dismissWaitDialog();
    }

    @Override
    public void showPayLoading() {
        LogUtils.d("订单详情：正在支付");
    }

    @Override
    protected String getPageName() {
        return "早餐-订单详情";
    }

    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        //返回事件
        LogUtils.d("订单详情onHandlePayMsg：支付不管是被取消了 还是成功了 都会回调这里 刷新界面:" + msg);
        if (msg.isSuccess()) {
            JumpUtils.toPaySuccessFragment(getActivity(), 60, mOrderId);
            finishAll();
        } else {
            AlyToast.show(msg.getMsg());
        }
    }

    @Override
    public RequestParem getRequestParem(int payType) {
        //支付方式15、16走getPFBankPay
        if (payType == 16 || payType == 15) {
            return RequestParemUtils.getPFBankPay(payType, mOrderId, 60);
        } else {
            return BreakfastRequestParamsUtils.getRepayOrder(mOrderId, payType);
        }
    }

    @Override
    public void getCoinBalance(BigDecimal balance) {

    }
}
