/*
 * Runs the breakfast order form: it loads cart goods from the local database, builds a presenter
 * from them, and shows the presenter's precheck and recalculation results as price rows, coupon
 * choice, pay way and delivery time. The user's choices (notice way, pay way, coupon, gift)
 * collect in one OrderAddBean. On submit that bean is filled from the address and passed to the
 * presenter. The presenter exists only once the database callback has run, so the lifecycle hooks
 * and listeners depend on that order. Error, address and no-courier dialogs are built on first
 * use, reused with new text, and each one re-enables the order button.
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.order.OrderPrecheckResultBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.IOrderGoodsShow;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.OrderAddBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.ActivityGiftGoodsBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.DailyGiftActivityInfoBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.CalculateBean;
import cn.com.jalmevan.alybuy.marketorder.BaseOrderFragment;
import cn.com.jalmevan.alybuy.widget.CstPayWayView;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.dao.ShopCatergroyBean;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.BfCouponInfo;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view callbacks the presenter drives: precheck data, calculation results, goods
 * list, dialogs and navigation.
 */
public class BreakfastOrderFragment extends BaseOrderFragment implements IBfOrderView {

    private BreakfastOrderGoodsInfoFragment mGoodsInfoFragment;
    /**
     * Order request being built: notice way defaults to 1, pay way comes from the pay-way
     * listeners, coupon id from showCouponArea ("-1" when none), and consignee fields are added at
     * submit.
     */
    private OrderAddBean mOrderAddBean;
    /**
     * Latest precheck result; the coupon row's click handler reads its amount and fees, so
     * showPrecheckDatas must have run before that row is tapped.
     */
    private OrderPrecheckResultBean mPrecheckResult;
    private TextView mTvTotal;
    private LinearLayout mLlPackage;
    private TextView mTvPackage;
    private TextView mTvCoupon;
    private TextView mTvPay;
    private RelativeLayout mRlCoupon;
    private TextView mTvCouponPrice;
    private CstDialog mDialogRechoose;
    private CstDialog mDialogAddressError;
    /**
     * Coupons from the latest precheck; their selected flags are changed in place by
     * onActivityResult and showCouponArea.
     */
    private List<BfCouponInfo> mCouponList;
    private int payway;
    /**
     * Null until the database load callback builds it, which is why onStart and onStop check for
     * null.
     */
    private BreakfastOrderPresenter mPresenter;
    private List<ShopCatergroyBean> mDatas;
    private LinearLayout mLLActFee;
    private TextView mTvActFee;
    private LinearLayout mLlSend;
    private TextView mTvSend;

    @Override
    public void initView() {
        showLayoutPayway();
        showLayoutDeliever();
        showLayoutCupon();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        //加载动画
        showLodingView();
        super.initSuccessView(savedInstanceState);
        // The presenter and the first precheck are created inside this load's callback, not here.
        loadFromDb();

        mOrderAddBean = new OrderAddBean();
        llDeliveryWay.setVisibility(View.VISIBLE);
        layoutTotal.setVisibility(View.INVISIBLE);

        rgDeliveryWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // hangDoor maps to notice way 1 and openDoor to 2; any other id leaves the
                // previous value.
                if (checkedId == R.id.hangDoor) {
                    mOrderAddBean.setNotice_way(1);
                } else if (checkedId == R.id.openDoor) {
                    mOrderAddBean.setNotice_way(2);
                }
            }
        });

        // Default notice way 1, the same code hangDoor writes; the radio listener only reports
        // later changes.
        mOrderAddBean.setNotice_way(1);
        payWayLayout.setHasChooseResult(true);
        payWayLayout.setListener(new CstPayWayView.OnChoosePaywayListener() {
            @Override
            public void onChoose(IPayWayModel payWayBean) {
                // Picking a pay way reruns the precheck with that pay type, so prices and coupons
                // are refreshed for it.
                mPresenter.precheckData(payWayBean.getPayType());
            }

            @Override
            public void onResultChoose(IPayWayModel payWayBean) {
                // The confirmed choice is written both to payway and to the order bean.
                payway = payWayBean.getPayType();
                mOrderAddBean.setPayway(payWayBean.getPayType());
            }
        });
    }

    /**
     * Reads goods grouped as categories; a null list becomes an empty one so the presenter never
     * gets null data, then the first precheck runs with pay type 0 before any way is chosen.
     */
    private void loadFromDb() {
        loadDataFromDb(GoodsBriefInfoBean.class, new OnLoadDataListener<GoodsBriefInfoBean>() {
            @Override
            public void onLoadAsCategory(List<ShopCatergroyBean> beanList) {
                LogUtils.d("早餐下单 接收到数据库数据 onLoadAsCategory() called with: " + "beanList = [" + beanList + "]");
                super.onLoadAsCategory(beanList);
                if (beanList != null) {
                    mDatas = beanList;
                } else {
                    mDatas = new ArrayList<>();
                }
                mPresenter = new BreakfastOrderPresenter(mDatas, mNetInterface, BreakfastOrderFragment.this, requestTag);
                mPresenter.precheckData(0);
            }
        });
    }

    /**
     * Disables the order button to block repeat submits; it comes back through setOrderBtnEnabled
     * or one of the error dialogs. mGoodsInfoFragment must already be set by showGoodsList, and a
     * sex value that is not an integer makes parseInt throw NumberFormatException.
     */
    @Override
    protected void toOrderPay(Address address) {
        btnOder.setEnabled(false);
        List<String> noteList = mGoodsInfoFragment.getNoteList();
        mOrderAddBean.setConsignee(address.getName());
        mOrderAddBean.setGender(Integer.parseInt(address.getSex()));
        mOrderAddBean.setConsigneeTel(address.getMobile());
        mOrderAddBean.setAddress(address.getAddress());
        mOrderAddBean.setAddressId(address.getAddressId());
        mPresenter.hasBfboy(address,mOrderAddBean,noteList);
    }

    /**
     * Inflates the price summary without a parent and keeps its views in fields; showPrecheckDatas
     * and showCalculateResult write into them, so this must run before any result arrives.
     */
    @Override
    public View getPrePriceView() {
        View view = mInflater.inflate(R.layout.breakfast_include_order_info, null);
        mTvTotal = ((TextView) view.findViewById(R.id.breakfat_tv_order_total));
        mTvCoupon = ((TextView) view.findViewById(R.id.bf_tv_coupon));
        mTvPay = ((TextView) view.findViewById(R.id.breakfat_tv_order_pay));
        mTvSend = ((TextView) view.findViewById(R.id.bf_tv_send));
        mTvPackage = ((TextView) view.findViewById(R.id.bf_tv_package));
        mLlPackage = ((LinearLayout) view.findViewById(R.id.ll_package));
        mLlSend = ((LinearLayout) view.findViewById(R.id.ll_send));
        mTvActFee = ((TextView) view.findViewById(R.id.tvActFee));
        mLLActFee = ((LinearLayout) view.findViewById(R.id.llActFee));
        mRlCoupon = (RelativeLayout) view.findViewById(R.id.rl_coupon);
        mTvCouponPrice = ((TextView) view.findViewById(R.id.bf_tv_coupon_price));
        return view;
    }

    @Override
    protected void onChoosePayway(IPayWayModel payWayBean) {
        mOrderAddBean.setPayway(payWayBean.getPayType());
    }

    /**
     * Applies a precheck: pay ways, delivery window, price rows and the coupon list.
     */
    @Override
    public void showPrecheckDatas(OrderPrecheckResultBean precheckResult) {
        mPrecheckResult = precheckResult;
        payWayLayout.setBeans(mPrecheckResult.getPaywayList());
        mTvDeliverWayHint.setText("配送时间");
        // Shows a next-day window, e.g. start "07:00" and end "08:00" give "次日 07:00-08:00"; the
        // arrow is hidden because this row is not a chooser here.
        tvDeliverWay.setText("次日 " + mPrecheckResult.getDeliveryStartTime() + "-" + mPrecheckResult.getDeliveryEndTime());
        ivDeliverMore.setVisibility(View.GONE);

        mTvTotal.setText("¥" + mPrecheckResult.getAmount());
        mTvCoupon.setText("-¥" + mPrecheckResult.getDiscount());
        mTvPay.setText("¥" + mPrecheckResult.getRealPay());

        // The activity fee row is hidden on precheck; only calculation results carry an activity
        // amount.
        showActFee("");

        // A fee row is hidden when the text is empty or parses to zero ("0.00" hides it, "2.5"
        // shows "¥2.5"); text that is not numeric throws NumberFormatException.
        if (TextUtils.isEmpty(mPrecheckResult.getDeliveryFee()) || (Double.parseDouble(mPrecheckResult.getDeliveryFee()) == 0)) {
            mLlSend.setVisibility(View.GONE);
        } else {
            mLlSend.setVisibility(View.VISIBLE);
            mTvSend.setText("¥" + mPrecheckResult.getDeliveryFee());
        }
        if (TextUtils.isEmpty(mPrecheckResult.getPackingFee()) || (Double.parseDouble(mPrecheckResult.getPackingFee()) == 0)) {
            mLlPackage.setVisibility(View.GONE);
        } else {
            mLlPackage.setVisibility(View.VISIBLE);
            mTvPackage.setText("¥" + mPrecheckResult.getPackingFee());
        }


        // The list is replaced on each precheck, so earlier selection flags are dropped before
        // showCouponArea marks the current one.
        mCouponList = mPrecheckResult.getCouponList();
        showCouponArea(mPrecheckResult.getUserCouponId());

    }


    /**
     * The presenter is notified before super; on a start before the database callback there is no
     * presenter yet, so it is skipped.
     */
    @Override
    public void onStart() {
        if (mPresenter != null) {
            mPresenter.onStart();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    /**
     * Only RESULT_OK results are handled. A coupon pick marks just the returned coupon as
     * selected, clears the rest and asks for a recalculation; request 1101 recalculates with the
     * chosen gift only when gift ids are not empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == JumpUtils.REQUSET_CODE_PICK_COUPON) {
                String userCouponId = data.getStringExtra("key-fuck");
                for(BfCouponInfo couponInfo : mCouponList) {
                    if (couponInfo.getUserCouponId().equals(userCouponId)) {
                        couponInfo.setSeleted(true);
                    } else {
                        couponInfo.setSeleted(false);
                    }
                }
                mPresenter.calculateByCouponId(userCouponId);
            } else if (requestCode == 1101) {
                String gift_ids = data.getStringExtra("key-string");
                ActivityGiftGoodsBean activityGiftGoodsBean = data.getParcelableExtra("key-other");
                if (!TextUtils.isEmpty(gift_ids)) {
                    mPresenter.calculateByGift(gift_ids, activityGiftGoodsBean);
                }
            }
        }
    }

    /**
     * The deduction fills both the discount row and the coupon row; showCouponArea then may
     * replace the coupon row text with the matching coupon's amount or the no-coupon text.
     */
    @Override
    public void showCalculateResult(CalculateBean calculateBean) {
        showActFee(calculateBean.getAct_pay_amount());
        mTvTotal.setText("¥"+calculateBean.getAmount());
        mTvCoupon.setText("-¥"+calculateBean.getDeduct());
        mTvPay.setText("¥"+calculateBean.getRealpay());
        mTvCouponPrice.setText("-¥"+calculateBean.getDeduct());
        showCouponArea(calculateBean.getUserCouponId());
    }

    /**
     * Same rule as the fee rows: empty or zero hides the row, and a non-numeric amount throws
     * NumberFormatException.
     */
    private void showActFee(String act_pay_amount) {
        if (TextUtils.isEmpty(act_pay_amount) || Double.parseDouble(act_pay_amount) == 0) {
            mLLActFee.setVisibility(View.GONE);
        } else {
            mLLActFee.setVisibility(View.VISIBLE);
            mTvActFee.setText("¥" + act_pay_amount);
        }
    }

    /**
     * 当userCouponId为空或者集合为空时，显示无可用优惠券，并将userCouponId设为-1
     * 否则将集合中与userCouponId相同的项设为选中，并显示其金额
     *
     * @param userCouponId
     */
    protected void showCouponArea(String userCouponId) {
        if (mCouponList == null || mCouponList.size() == 0 || TextUtils.isEmpty(userCouponId)) {
            mTvCouponPrice.setText("无可用优惠券");
            mOrderAddBean.setUserCouponId("-1");
        } else {
            // Other coupons' flags are not cleared here; if no coupon matches, the price text
            // keeps its old value while the id is still stored on the bean.
            for (BfCouponInfo couponInfo : mCouponList) {
                if (couponInfo.getUserCouponId().equals(userCouponId)) {
                    couponInfo.setSeleted(true);
                    mTvCouponPrice.setText("-¥" + couponInfo.getAmount());
                }
            }

            mOrderAddBean.setUserCouponId(userCouponId);
        }
        // The click listener is set again on every call. The picker gets the precheck amounts, not
        // the latest calculated ones, and its answer returns via REQUSET_CODE_PICK_COUPON.
        mRlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBfCoupon(mActivity, mCouponList, mPrecheckResult.getAmount(), mPrecheckResult.getDeliveryFee(), mPrecheckResult.getPackingFee(), mPrecheckResult.getUnavaliableCouponBeanList());
            }
        });
    }


    /**
     * A new goods fragment is made on each call and replaces the old reference; toOrderPay reads
     * the item notes from it.
     */
    @Override
    public void showGoodsList(List<IOrderGoodsShow> datas, List<DailyGiftActivityInfoBean> youhuiActivityDatas) {
        mGoodsInfoFragment = new BreakfastOrderGoodsInfoFragment<>();
        mGoodsInfoFragment.setDatas(datas);
        mGoodsInfoFragment.setYouhuiActivityDatas(youhuiActivityDatas);
        showGoodsDetails(mGoodsInfoFragment);
    }

    private CstDialog mDialogError;

    /**
     * Shows the general error dialog and re-enables ordering, since submit disabled the button.
     */
    @Override
    public void showErrorDialog(String error) {
        createErrorDialog(error);
        if (!mDialogError.isShowing()) {
            mDialogError.show();
        }
        setOrderBtnEnabled(true);
    }

    /**
     * Built on first use; later calls only change the message. Confirming dismisses the dialog and
     * closes the whole order flow, and the cancel button is hidden.
     */
    private void createErrorDialog(String error) {
        if (mDialogError == null) {
            mDialogError = new CstDialog(getActivity());
            mDialogError.setSure("确定");
            mDialogError.setTitleImitateIos("", error);
            mDialogError.setCancelGone();
            mDialogError.setCanceledOnTouchOutside(false);
            mDialogError.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    if (mDialogError.isShowing()) {
                        mDialogError.dismiss();
                        finishAll();
                    }
                }

                @Override
                public void onClickCancel() {

                }
            });
        } else {
            mDialogError.setTitleImitateIos("", error);
        }
    }

    /**
     * Only a toast; the order button state is not changed here.
     */
    @Override
    public void networkError(String msg) {
        AlyToast.show(msg);
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            // Back closes the whole order flow instead of only this page.
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "填写订单", null);
            topBanner.setRight(null, null, null);
        }
    }

    /**
     * On success it opens the pay success page and closes the flow; cancel, failure or no payment
     * all lead to the breakfast order list.
     */
    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        super.onHandlePayMsg(msg);
        LogUtils.d("支付回调msg:" + msg);
        if (msg.isSuccess()) {
            /*支付成功*/
            JumpUtils.toPaySuccessFragment(mActivity, 60, "");
            finishAll();
        } else {
            /*取消 支付失败 未支付*/
            jumpToOrderList();
        }
    }

    @Override
    public void jumpToOrderList() {
        JumpUtils.toBreakfastOrderListActivity(getActivity());
        finishAll();
    }

    /**
     * Asks the user to choose a floor; confirming opens address editing for that address id.
     */
    @Override
    public void showReChooseFloorDialog(String addressId) {
        createAddressRechooseErrorDialog(addressId);
        if (!mDialogRechoose.isShowing()) {
            mDialogRechoose.show();
        }
        setOrderBtnEnabled(true);
    }

    @Override
    public void setOrderBtnEnabled(boolean b) {
        btnOder.setEnabled(b);
    }

    /**
     * The confirm handler keeps the addressId from the call that first built the dialog; later
     * calls only reset the fixed message.
     */
    private void createAddressRechooseErrorDialog(final String addressId) {
        if (mDialogRechoose == null) {
            mDialogRechoose = new CstDialog(getActivity());
            mDialogRechoose.setSure("确定");
            mDialogRechoose.setTitleImitateIos("", "地址不完整，请先选择楼层");
            mDialogRechoose.setCancelGone();
            mDialogRechoose.setCanceledOnTouchOutside(false);
            mDialogRechoose.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    if (mDialogRechoose.isShowing()) {
                        mDialogRechoose.dismiss();
                        JumpUtils.toAddressActivity(mActivity, addressId);
                    }
                }

                @Override
                public void onClickCancel() {

                }
            });
        } else {
            mDialogRechoose.setTitleImitateIos("", "地址不完整，请先选择楼层");
        }
    }

    @Override
    public void showAddressErrorDialog(String msg) {
        createAddressErrorDialog(msg);
        if (!mDialogAddressError.isShowing()) {
            mDialogAddressError.show();
        }
        setOrderBtnEnabled(true);
    }

    /**
     * Confirming only dismisses the dialog, so the user stays on the form with ordering enabled.
     */
    private void createAddressErrorDialog(String error) {
        if (mDialogAddressError == null) {
            mDialogAddressError = new CstDialog(getActivity());
            mDialogAddressError.setSure("确定");
            mDialogAddressError.setTitleImitateIos("", error);
            mDialogAddressError.setCancelGone();
            mDialogAddressError.setCanceledOnTouchOutside(false);
            mDialogAddressError.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    if (mDialogAddressError.isShowing()) {
                        mDialogAddressError.dismiss();
                    }
                }

                @Override
                public void onClickCancel() {

                }
            });
        } else {
            mDialogAddressError.setTitleImitateIos("", error);
        }
    }

    private CstDialog mDialogBfBoy404;

    /**
     * Shown when no courier serves the address's building.
     */
    @Override
    public void showBfBoys404Dialog() {
        createBfBoy404ErrorDialog();
        if (!mDialogBfBoy404.isShowing()) {
            mDialogBfBoy404.show();
        }
        setOrderBtnEnabled(true);
    }

    /**
     * Confirming opens the join page with type 2; cancel does nothing in the listener, and neither
     * handler dismisses the dialog itself.
     */
    private void createBfBoy404ErrorDialog() {
        if (mDialogBfBoy404 == null) {
            mDialogBfBoy404 = new CstDialog(getActivity());
            mDialogBfBoy404.setSure("申请加入");
            mDialogBfBoy404.setCancel("修改地址");
            mDialogBfBoy404.setTitleImitateIos("", "您所在的楼栋暂时无人配送\n是否愿意加入我们，为同学送餐？");
            mDialogBfBoy404.setCanceledOnTouchOutside(false);
            mDialogBfBoy404.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    JumpUtils.toJoinTwo(getActivity(), 2, null);
                }

                @Override
                public void onClickCancel() {

                }
            });
        } else {
            mDialogBfBoy404.setTitleImitateIos("", "您所在的楼栋暂时无人配送\n是否愿意加入我们，为同学送餐");
        }
    }

    /**
     * Page name this fragment reports to the base class.
     */
    @Override
    protected String getPageName() {
        return "早餐-填写订单";
    }
}
