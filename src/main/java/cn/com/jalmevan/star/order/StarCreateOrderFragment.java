/*
 * Lets the user fill in and submit an order for the checked cart items of one category, picking
 * home delivery (deliveryType 1) or pickup (2), an address, a delivery slot, a coupon, a gift
 * activity and a pay way. onCreate reads the category and registers for EventBus. initSuccessView
 * binds the views, asks for the default address, loads the checked cart rows and only then builds
 * the presenter and runs the first precheck. Precheck, recalculation and error results come back
 * through the IStarOrderView methods, which refresh the prices and fill the shared state: address,
 * mPrecheckResult, mCouponList and mOrderAddBean. Submitting validates that state, builds the
 * order in createOrder, and the payment result later arrives in handleMsg, which leads to the
 * success page or the order list.
 */
package cn.com.jalmevan.star.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.address.helper.AddressDefaultHelper;
import cn.com.jalmevan.address.viewinterface.IAddressDefaultView;
import cn.com.jalmevan.alybuy.breakfast.bean.order.OrderPrecheckResultBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.IStarOrderGoodsShow;
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.OrderAddBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.sendprecheck.DailyPreCheckBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.ActivityGiftGoodsBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.DailyGiftActivityInfoBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.CalculateBean;
import cn.com.jalmevan.alybuy.widget.CstPayWayView;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.BfCouponInfo;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.StarDeliverTime;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.newdb.LoadDataCallBack;
import cn.com.jalmevan.newdb.ZDBManager;
import cn.com.jalmevan.newdb.shopcart.IShopCartCategoryBean;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.star.widget.DeliverTimeDialog;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.wheel.NewPickTimeDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StarCreateOrderFragment extends BaseLodingFragment implements
        View.OnClickListener, IAddressDefaultView, IStarOrderView {
    /**
     * Built with this fragment as its view. The showDefaultView and showNoDefaultView methods
     * below are the IAddressDefaultView side that fills or hides the receiving address.
     */
    private AddressDefaultHelper<StarCreateOrderFragment> addressDefaultHelper;
    private RadioGroup radioGroup;
    private RadioButton radioGet;
    private RelativeLayout rlGet;
    private RelativeLayout rlReceive;

    // 1: 配送, 2: 自提
    private int deliveryType = 1;

    private LinearLayout rlSend;

    private TextView tvSelectTime;
    private TextView tvUserableGift;
    private RelativeLayout rlyouhui;
    private LinearLayout llyouhui;
    private LinearLayout llsubservice;
    private LinearLayout llservice;
    protected CstPayWayView payWayLayout;
    private TextView btnSubmit;

    private TextView tvNameReceive;
    private TextView tvPhoneReceive;
    private TextView tvAddressReceive;
    private TextView tvNoAddress;

    private TextView tvNameGet;
    private TextView tvPhoneGet;
    private TextView tvAddressGet;
    /**
     * Null until an address is shown through showDefaultView, and cleared again when the address
     * picker returns only its boolean extra. Submitting with deliveryType 1 is refused while it is
     * null.
     */
    private Address address;
    private StarCreateOrderPresenter starCreateOrderPresenter;
    private TextView tvTatalPrice;
    private TextView tvYouhuiPrice;
    private TextView tvRealPrice;
    private TextView tvServiceFee;
    private TextView tvLoseServiceFee;
    private DeliverTimeDialog deliverTimeDialog;
    /**
     * Starts as the last pay type PayHelper remembers and changes only in onResultChoose. Radio
     * switches reprice with this value, so a pay way passed to onChoose alone does not stick.
     */
    private int payway = PayHelper.getLastPayType();
    private StarOrderGoodsInfoFragment mGoodsInfoFragment;
    private TextView mTvCouponPrice;
    private TextView mTvCoupon;
    private RelativeLayout rlGift;
    /**
     * One instance for the fragment's whole life. showCouponArea writes the coupon id (or "-1"),
     * onResultChoose writes the pay way, and createOrder adds the delivery and contact fields just
     * before handing it to the presenter.
     */
    private OrderAddBean mOrderAddBean = new OrderAddBean();
    /**
     * Cart category to order from. It selects the checked cart rows and is passed to the
     * presenter.
     */
    private int mCategory;
    private LinearLayout mLLActFee;
    private TextView mTvActFee;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt gives 0 when the key is absent.
            mCategory = bundle.getInt("key-int");
        }
        // Registered before any payment can start, so handleMsg can receive this screen's result.
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initToolBar() {
        topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("填写订单");
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.star_create_order;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        addressDefaultHelper = new AddressDefaultHelper<>(this);

        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        radioGet = (RadioButton) findViewById(R.id.radioGet);
        mTvCouponPrice = (TextView) findViewById(R.id.tv_youhuiPrice);
        mTvCoupon = (TextView) findViewById(R.id.tvCouponPrice);

        rlGet = (RelativeLayout) findViewById(R.id.rlGet);
        rlReceive = (RelativeLayout) findViewById(R.id.rlReceive);
        rlReceive.setOnClickListener(this);

        rlGift = (RelativeLayout) findViewById(R.id.rlGift);
        rlGift.setOnClickListener(this);
        tvUserableGift = (TextView) findViewById(R.id.tv_userable_gift);

        rlyouhui = (RelativeLayout) findViewById(R.id.rlyouhui);
        rlyouhui.setOnClickListener(this);

        rlSend = (LinearLayout) findViewById(R.id.rlSend);
        rlSend.setOnClickListener(this);
        tvSelectTime = (TextView) findViewById(R.id.tvSelectTime);
        llyouhui = (LinearLayout) findViewById(R.id.llyouhui);
        llservice = (LinearLayout) findViewById(R.id.llservice);
        llsubservice = (LinearLayout) findViewById(R.id.llsubservice);
        payWayLayout = (CstPayWayView) findViewById(R.id.pay_layout);

        tvNameReceive = (TextView) findViewById(R.id.tvNameReceive);
        tvPhoneReceive = (TextView) findViewById(R.id.tvPhoneReceive);
        tvAddressReceive = (TextView) findViewById(R.id.tvAddressReceive);
        tvNoAddress = (TextView) findViewById(R.id.tvNoAddress);

        tvNameGet = (TextView) findViewById(R.id.tvNameGet);
        tvPhoneGet = (TextView) findViewById(R.id.tvPhoneGet);
        tvAddressGet = (TextView) findViewById(R.id.tvAddressGet);

        tvTatalPrice = (TextView) findViewById(R.id.tvTotalPrice);
        tvYouhuiPrice = (TextView) findViewById(R.id.tvYouhuiPrice);
        tvRealPrice = (TextView) findViewById(R.id.tvRealPrice);
        tvServiceFee = (TextView) findViewById(R.id.tvServiceFee);
        tvLoseServiceFee = (TextView) findViewById(R.id.tvLoseServiceFee);
        btnSubmit = (TextView) findViewById(R.id.btn_order);
        btnSubmit.setOnClickListener(this);

        mLLActFee = (LinearLayout) findViewById(R.id.llActFee);
        mTvActFee = (TextView) findViewById(R.id.tvActFee);

        // Asks for the default address only when none is held yet. The answer arrives in
        // showDefaultView or showNoDefaultView.
        if (address == null) {
            addressDefaultHelper.requestDefaultAddress();
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Pickup shows the pickup contact block, hides the receiving address and service
                // rows, and reprices with deliveryType 2 and the stored payway. Until the cart
                // load has built the presenter, only the panels switch.
                if (i == R.id.radioGet) {
                    rlGet.setVisibility(View.VISIBLE);
                    rlReceive.setVisibility(View.GONE);
                    llservice.setVisibility(View.GONE);
                    deliveryType = 2;
                    if (starCreateOrderPresenter != null) {
                        starCreateOrderPresenter.precheckData(deliveryType, payway);
                    }
                } else if (i == R.id.radioReceive) {
                    rlGet.setVisibility(View.GONE);
                    rlReceive.setVisibility(View.VISIBLE);
                    llservice.setVisibility(View.VISIBLE);
                    deliveryType = 1;
                    if (starCreateOrderPresenter != null) {
                        starCreateOrderPresenter.precheckData(deliveryType, payway);
                    }
                    // Going back to delivery with no address held asks for the default one again.
                    if (address == null) {
                        addressDefaultHelper.requestDefaultAddress();
                    }
                }
            }
        });

        // The presenter is built only in this callback, so starCreateOrderPresenter stays null
        // until the checked cart rows for mCategory load. If the load reports empty it is never
        // built, so the radio and pay-way handlers check it before repricing.
        ZDBManager.getShopCartManager().
                selectCheckedSomeCategory(mCategory, new LoadDataCallBack<IShopCartCategoryBean<GoodsBriefInfoBean>>() {
                    @Override
                    public void onDataLoaded(List<IShopCartCategoryBean<GoodsBriefInfoBean>> databeans) {
                        // The presenter gets the loaded rows, the network interface, this fragment
                        // as its view, the request tag and the category.
                        starCreateOrderPresenter = new StarCreateOrderPresenter(databeans, mNetInterface,
                                StarCreateOrderFragment.this, requestTag, mCategory);

                        // First precheck, with deliveryType still at its initial 1 unless the
                        // radio was changed during the load.
                        starCreateOrderPresenter.precheckData(deliveryType, payway);
                    }

                    @Override
                    public void onDataEmpty() {

                    }
                });
        // onChoose reprices with the tapped pay type but does not store it. onResultChoose stores
        // the type in both payway and mOrderAddBean, and those are what later prechecks and the
        // order use.
        payWayLayout.setHasChooseResult(true);
        payWayLayout.setListener(new CstPayWayView.OnChoosePaywayListener() {
            @Override
            public void onChoose(IPayWayModel iPayWayBean) {
                if (starCreateOrderPresenter != null) {
                    starCreateOrderPresenter.precheckData(deliveryType, iPayWayBean.getPayType());
                }
            }

            @Override
            public void onResultChoose(IPayWayModel iPayWayBean) {
                payway = iPayWayBean.getPayType();
                mOrderAddBean.setPayway(iPayWayBean.getPayType());
            }
        });
    }

    /**
     * Lazily creates the single shared cstDialog, then resets its title and listener on every call
     * so the same instance can carry different messages.
     */
    protected CstDialog getCstDialog(String title, CstDialog.CstDialogOnClickListener listener,
                                     boolean isCancelGone) {
        if (cstDialog == null) cstDialog = new CstDialog(getActivity());

        cstDialog.setTitle(title);
        cstDialog.setCstDialogOnClickListener(listener);

        if (isCancelGone)
            cstDialog.setCancelGone();

        return cstDialog;
    }

    CstDialog cstDialog;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The time dialog exists only after the first showPrecheckDatas, so tapping the row
        // earlier does nothing.
        if (id == R.id.rlSend) {
            //选择送达时间
            if (deliverTimeDialog != null) {
                deliverTimeDialog.show();
            }
        } else if (id == R.id.rlGift) {//选择优惠活动
            //不进行任何操作
        } else if (id == R.id.rlyouhui && mPrecheckResult != null) {
            //选择优惠券
            JumpUtils.toBfCoupon(mActivity, mCouponList, mPrecheckResult.getAmount(), mPrecheckResult.getDeliveryFee(),
                    mPrecheckResult.getPackingFee(), mPrecheckResult.getUnavaliableCouponBeanList());
        } else if (id == R.id.rlReceive) {
            // Opens the address picker on the current address, or with an empty id when none is
            // set. The result returns under REQUEST_ADDRESS.
            if (address != null) {
                JumpUtils.toAddressActivity(mActivity, address.getAddressId());
            } else {
                JumpUtils.toAddressActivity(mActivity, "");
            }
        }
        //提交订单按钮
        else if (id == R.id.btn_order) {
            // Delivery needs a receiving address. Pickup does not.
            if (deliveryType == 1 && address == null) {
                AlyToast.show("请选择下单地址");
                return;
            }

            //跨校下单判断
            if (deliveryType == 1 && address != null && address.getSchoolId() != null &&
                    !address.getSchoolId().equals(Constant.schoolId)) {

                // An address tied to a school other than Constant.schoolId blocks the order. The
                // dialog has only a confirm button, and its listener does nothing on either
                // button.
                cstDialog = getCstDialog("不能跨学校下单哦\n 请更换下单地址", new CstDialog.CstDialogOnClickListener() {
                    @Override
                    public void onClickCancel() {

                    }

                    @Override
                    public void onClickSure() {
                    }
                }, true);

                if (cstDialog != null) {
                    cstDialog.setSure("知道了");
                    cstDialog.show();
                }
                return;
            }
            // Silently ignores the tap while the presenter is not built, while showGoodsList has
            // not yet attached the goods fragment, or for pickup before a precheck result exists,
            // since pickup contact fields come from it.
            if (starCreateOrderPresenter == null || mGoodsInfoFragment == null
                    || (deliveryType == 2 && mPrecheckResult == null)) {
                return;
            }
            if (address != null || deliveryType == 2) {
                // The button is disabled before submitting. The address, floor and no-courier
                // error dialogs turn it back on so the user can retry.
                setOrderBtnEnabled(false);
                createOrder();
            }
        }
    }

    @Override
    public void showNoDefaultView() {
        // Only hides the address views. The caller clears the address field itself when needed.
        tvNameReceive.setVisibility(View.GONE);
        tvPhoneReceive.setVisibility(View.GONE);
        tvAddressReceive.setVisibility(View.GONE);
        tvNoAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDefaultView(Address address) {
        // Stores the argument even when null. With null, the views become visible but keep
        // whatever text they held.
        this.address = address;
        tvNameReceive.setVisibility(View.VISIBLE);
        tvPhoneReceive.setVisibility(View.VISIBLE);
        tvAddressReceive.setVisibility(View.VISIBLE);
        tvNoAddress.setVisibility(View.GONE);
        if (address != null) {
            tvNameReceive.setText(address.getName());
            tvPhoneReceive.setText(address.getMobile());
            // School, building, floor and detail address are joined with no separator.
            tvAddressReceive.setText(address.getSchoolName() +
                    address.getBuildName() + address.getFloorName() + address.getAddress());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers change nothing.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == JumpUtils.REQUEST_ADDRESS) {
            if (data != null) {
                // An address returned from the picker replaces the current one. The boolean extra
                // alone means no usable address came back, so the address is cleared and the
                // placeholder is shown.
                if (data.getParcelableExtra("key-other") != null) {
                    Address address = data.getParcelableExtra("key-other");
                    showDefaultView(address);
                } else if (data.getBooleanExtra("key-boolean", false)) {//处理地址为空时 添加的地址返回的逻辑
                    address = null;
                    showNoDefaultView();
                }
            }
        }
        //优惠活动
        else if (requestCode == 1101) {//优惠活动 点击优惠活动确定 回调
            // The gift-activity screen returns an activity id and a gift. Only a non-empty id
            // triggers recalculation, and the result lands in showCalculateResult.
            String constant_id = data.getStringExtra("key-string");
            ActivityGiftGoodsBean giftGoodsBean = data.getParcelableExtra("key-other");
            if (!TextUtils.isEmpty(constant_id)) {
                starCreateOrderPresenter.calculateByGift(constant_id, giftGoodsBean);
            }
        }
        //优惠券
        else if (requestCode == JumpUtils.REQUSET_CODE_PICK_COUPON) {  //优惠券返回
            // The coupon picker is reachable only after a precheck, which sets mCouponList in the
            // same call. Exactly the coupon whose id matches is flagged selected before repricing.
            String userCouponId = data.getStringExtra("key-fuck");
            for (BfCouponInfo bfCouponInfo : mCouponList) {
                if (bfCouponInfo.getUserCouponId().equals(userCouponId)) {
                    bfCouponInfo.setSeleted(true);
                } else {
                    bfCouponInfo.setSeleted(false);
                }
            }
            starCreateOrderPresenter.calculateByCouponId(userCouponId);
        }
    }


    @Override
    public void networkError(String msg) {
        // Network failures only show a toast and leave the form as it is.
        AlyToast.show(msg);
    }

    private List<BfCouponInfo> mCouponList;
    private OrderPrecheckResultBean mPrecheckResult;

    @Override
    public void showPrecheckDatas(OrderPrecheckResultBean orderPrecheckResultBean) {
        // Kept for the coupon picker, the pickup fields in createOrder and the submit check. Each
        // precheck replaces it.
        this.mPrecheckResult = orderPrecheckResultBean;
        payWayLayout.setBeans(orderPrecheckResultBean.getPaywayList());
        tvNameGet.setText(orderPrecheckResultBean.getPickUpContactmanName());
        tvPhoneGet.setText(orderPrecheckResultBean.getPickupcontactmanTel());
        tvAddressGet.setText(orderPrecheckResultBean.getPickUpAddress());

        tvTatalPrice.setText("¥" + orderPrecheckResultBean.getAmount());
        tvRealPrice.setText("¥" + orderPrecheckResultBean.getRealPay());
        tvServiceFee.setText("¥" + orderPrecheckResultBean.getServiceFee());
        // The delivery fee is shown as a deduction, prefixed with "-¥".
        tvLoseServiceFee.setText("-" + "¥" + orderPrecheckResultBean.getDeliveryFee());
        // The pickup radio label carries the discount from the precheck. For example, a discount
        // of 9 reads "自提（享9折优惠）".
        radioGet.setText("自提" + "（享" + orderPrecheckResultBean.getPickUpDiscount() + "折优惠）");
        mTvCoupon.setText("-¥" + mPrecheckResult.getDiscount());

        // Replaced on every precheck, so coupon flags start from the server's list each time.
        // showCouponArea then marks the coupon whose id matches.
        mCouponList = orderPrecheckResultBean.getCouponList();
        showCouponArea(mPrecheckResult.getUserCouponId());
        // Created once and reused. Later prechecks only refresh its slots and listener.
        if (deliverTimeDialog == null) {
            deliverTimeDialog = new DeliverTimeDialog(mActivity);
        }
        // With no slot data, the dialog and label keep what an earlier precheck set.
        if (mPrecheckResult.getResult() == null || mPrecheckResult.getResult().size() == 0) {
            // 没有送达时间数据
        } else {
            // Slots come from the first result entry only. The first slot's "start-end" text
            // becomes the default choice, and createOrder submits that label text as the delivery
            // time.
            List<StarDeliverTime> deliverTimes = mPrecheckResult.getResult().get(0)
                    .getSchoolDinnerDeliveryTimes();
            deliverTimeDialog.setDeliverWays(deliverTimes);
            if (deliverTimes != null && !deliverTimes.isEmpty()) {
                tvSelectTime.setText(deliverTimes.get(0).getDeliveryStartTime() + "-" + deliverTimes.get(0)
                        .getDeliveryEndTime());
            }
        }
        //修改送达时间
        deliverTimeDialog.setOnPickTimeListener(new NewPickTimeDialog.OnPickTimeListener<StarDeliverTime>() {
            @Override
            public void onConfirm(int index, StarDeliverTime e) {
                // Picking a slot only rewrites the label. The label text is what gets submitted.
                tvSelectTime.setText(e.getDeliveryStartTime() + "-" + e.getDeliveryEndTime());
            }
        });
    }

    @Override
    public void showGoodsList(List<IStarOrderGoodsShow> shopCartBeans, final List<DailyGiftActivityInfoBean> youhuiActivityDatas) {
        // The goods fragment is created and filled once, with the delivery type current at that
        // moment. Later calls do not refresh its items.
        if (mGoodsInfoFragment == null) {
            mGoodsInfoFragment = new StarOrderGoodsInfoFragment(deliveryType);
            mGoodsInfoFragment.setDatas(shopCartBeans);
            replace(R.id.goods_details_layout, mGoodsInfoFragment);
        }

        for (final DailyGiftActivityInfoBean youhuiActivityData : youhuiActivityDatas) {
            // Activities are matched by the date of the first goods row, so any activity data
            // needs a non-empty goods list. When no date matches, the gift label is left as it
            // was.
            if (shopCartBeans.get(0).getDate().equals(youhuiActivityData.getDate())) {
                List<ActivityGiftGoodsBean> activityGiftGoodsBeans = youhuiActivityData.getGiftGoodsList();
                if (activityGiftGoodsBeans == null || activityGiftGoodsBeans.isEmpty()) {
                    tvUserableGift.setBackgroundResource(0);
                    tvUserableGift.setText("暂无");
                    tvUserableGift.setTextColor(getResources().getColor(R.color.gray_979797));

                } else {
                    // With gifts, the label shows a red badge with the count, for example
                    // "2个优惠活动". Tapping it opens the activity list for that date.
                    tvUserableGift.setBackgroundResource(R.drawable.shape_btn_red_ff4314_solid);
                    tvUserableGift.setTextColor(getResources().getColor(R.color.white));
                    tvUserableGift.setText(activityGiftGoodsBeans.size() + "个优惠活动");

                    tvUserableGift.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.toBfYhListActivity(mActivity, youhuiActivityData);
                        }
                    });
                    // A selected gift's activity name replaces the count. If several are selected,
                    // the last one in the list wins.
                    for (ActivityGiftGoodsBean giftBean : activityGiftGoodsBeans) {
                        if (giftBean.isSelected()) {
                            tvUserableGift.setText(giftBean.getActivityName());
                        }
                    }
                }
            }
        }

    }

    @Override
    public void showErrorDialog(String msg) {
        // The message is shown as a toast, and then the whole screen closes.
        AlyToast.show(msg);
        finishAll();
    }

    @Override
    public void jumpToOrderList() {
        // Sets RESULT_OK on the host activity before closing, so the caller sees success even when
        // this path follows a failed payment.
        JumpUtils.toOrderActivity(mActivity, -1, null, 61);
        mActivity.setResult(Activity.RESULT_OK);
        finishAll();
    }

    private void createAddressErrorDialog(String msg) {
        // Built once. Later calls only swap the message. It has a single confirm button that just
        // dismisses, and tapping outside does not close it.
        if (mDialogAddressError == null) {
            mDialogAddressError = new CstDialog(getActivity());
            mDialogAddressError.setSure("确定");
            mDialogAddressError.setTitleImitateIos("", msg);
            mDialogAddressError.setCancelGone();
            mDialogAddressError.setCanceledOnTouchOutside(false);

            mDialogAddressError.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickCancel() {

                }

                @Override
                public void onClickSure() {
                    if (mDialogAddressError.isShowing())
                        mDialogAddressError.dismiss();
                }
            });
        } else {
            mDialogAddressError.setTitleImitateIos("", msg);
        }
    }

    @Override
    public void showAddressErrorDialog(String msg) {
        createAddressErrorDialog(msg);
        // Not shown twice. The submit button is re-enabled because createOrder disabled it.
        if (!mDialogAddressError.isShowing())
            mDialogAddressError.show();
        setOrderBtnEnabled(true);
    }

    private void createAddressRechooseErrorDialog(final String userId) {
        // Built once with a fixed message. Confirming dismisses it and opens the address picker
        // for the given id.
        if (mDialogRechoose == null) {
            mDialogRechoose = new CstDialog(getActivity());
            mDialogRechoose.setSure("确定");
            mDialogRechoose.setTitleImitateIos("", "地址不完整，请先选择楼层");
            mDialogRechoose.setCancelGone();
            mDialogRechoose.setCanceledOnTouchOutside(false);

            mDialogRechoose.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickCancel() {

                }

                @Override
                public void onClickSure() {
                    if (mDialogRechoose.isShowing()) {
                        mDialogRechoose.dismiss();
                        JumpUtils.toAddressActivity(mActivity, userId);
                    }
                }
            });
        } else {
            mDialogRechoose.setTitleImitateIos("", "地址不完整，请先选择楼层");
        }
    }

    private CstDialog mDialogRechoose;

    @Override
    public void showReChooseFloorDialog(String userId) {
        createAddressRechooseErrorDialog(userId);
        // The dialog is not shown twice, and the submit button is re-enabled.
        if (!mDialogRechoose.isShowing())
            mDialogRechoose.show();
        setOrderBtnEnabled(true);
    }

    @Override
    public void setOrderBtnEnabled(boolean enabled) {
        btnSubmit.setEnabled(enabled);
    }

    @Override
    public TextView getBtnOder() {
        return btnSubmit;
    }

    @Override
    public void showCalculateResult(CalculateBean calculateBean) {

        // Applies the result of a gift or coupon recalculation. The deduction goes to both coupon
        // labels first, then showCouponArea may overwrite mTvCouponPrice with the chosen coupon's
        // amount or the available count.
        showActFee(calculateBean.getAct_pay_amount());
        tvTatalPrice.setText("¥" + calculateBean.getAmount());
        mTvCoupon.setText("-¥" + calculateBean.getDeduct());
        tvRealPrice.setText("¥" + calculateBean.getRealpay());
        mTvCouponPrice.setText("-¥" + calculateBean.getDeduct());
        String userCouponId = calculateBean.getUserCouponId();
        showCouponArea(userCouponId);
    }

    /**
     * 显示活动支付 （原价）
     */
    private void showActFee(String actFee) {
        // Hidden when the value is empty or parses to zero, so "0.00" hides the row and "12.5"
        // shows "¥12.5". A non-numeric value makes Double.parseDouble throw.
        if (TextUtils.isEmpty(actFee) || Double.parseDouble(actFee) == 0) {
            mLLActFee.setVisibility(View.GONE);
        } else {
            mLLActFee.setVisibility(View.VISIBLE);
            mTvActFee.setText("¥" + actFee);
        }
    }

    //优惠券展示
    protected void showCouponArea(String useCouponId) {
        // With no coupons or no chosen id, the gray "none available" text is shown and the order
        // carries "-1", meaning no coupon.
        if (mCouponList == null || mCouponList.size() == 0 || TextUtils.isEmpty(useCouponId)) {
            mTvCouponPrice.setText("无可用优惠劵");
            mTvCouponPrice.setTextColor(Color.parseColor("#9B9B9B"));
            mTvCouponPrice.setBackgroundResource(0);
            mOrderAddBean.setUserCouponId("-1");
        } else {
            mTvCouponPrice.setTextColor(Color.WHITE);
            mTvCouponPrice.setBackgroundResource(R.drawable.shape_btn_red_ff4314_solid);
            mTvCouponPrice.setText(mCouponList.size() + "个可用");
            // For example, with three coupons and id "A" matching one worth 5, the label becomes
            // "-¥5" and the order carries "A". With an id matching none, the label stays "3个可用"
            // and the order carries "-1". Flags on coupons that do not match are left as they are.
            for (BfCouponInfo couponInfo : mCouponList) {
                if (couponInfo.getUserCouponId().equals(useCouponId)) {
                    couponInfo.setSeleted(true);
                    mTvCouponPrice.setText("-¥" + couponInfo.getAmount());
                    mTvCouponPrice.setTextColor(Color.parseColor("#FF4314"));
                    mTvCouponPrice.setBackgroundResource(0);
                }
            }
            if (!isUseCoupon(useCouponId)) {
                mOrderAddBean.setUserCouponId("-1");
            } else {
                mOrderAddBean.setUserCouponId(useCouponId);
            }
        }
    }

    private boolean isUseCoupon(String userCouponId) {
        // Linear search by coupon id. It is called only from the branch where mCouponList is
        // non-empty.
        for (BfCouponInfo bfCouponInfo : mCouponList) {
            if (bfCouponInfo.getUserCouponId().equals(userCouponId)) {
                return true;
            }

        }
        return false;
    }

    private void createBfBoy404ErrorDialog() {
        // Shown when no one delivers to the building. Confirming opens the join screen, and the
        // cancel button's handler does nothing. Tapping outside does not close it.
        if (mDialogBfBoy404 == null) {
            mDialogBfBoy404 = new CstDialog(getActivity());
            mDialogBfBoy404.setSure("申请加入");
            mDialogBfBoy404.setCancel("修改地址");
            mDialogBfBoy404.setTitleImitateIos("", "您所在的楼栋暂时无人配送\n" +
                    "是否愿意加入我们，为同学送餐？");
            mDialogBfBoy404.setCanceledOnTouchOutside(false);

            mDialogBfBoy404.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickCancel() {
                }

                @Override
                public void onClickSure() {
                    JumpUtils.toJoinTwo(getActivity(), 3, null);
                }
            });
        } else {
            mDialogBfBoy404.setTitleImitateIos("", "您所在的楼栋暂时无人配送\n" +
                    "是否愿意加入我们，为同学送餐");
        }
    }

    private CstDialog mDialogAddressError, mDialogBfBoy404;

    @Override
    public void showBfBoys404Dialog() {
        createBfBoy404ErrorDialog();
        // The dialog is not shown twice, and the submit button is re-enabled.
        if (!mDialogBfBoy404.isShowing())
            mDialogBfBoy404.show();
        setOrderBtnEnabled(true);
    }

    protected void createOrder() {
        // Order notes come from the goods fragment, which is why submit requires it to exist.
        List noteList = mGoodsInfoFragment.getNoteList();
        mOrderAddBean.setDeliveryType(deliveryType);
        mOrderAddBean.setSchoolId(Constant.schoolId);
        if (deliveryType == 1) {
            mOrderAddBean.setConsignee(address.getName());
            // The address sex string must parse as an integer, or Integer.parseInt throws and no
            // order is sent.
            mOrderAddBean.setGender(Integer.parseInt(address.getSex()));
            mOrderAddBean.setConsigneeTel(address.getMobile());
            mOrderAddBean.setAddress(address.getAddress());
            mOrderAddBean.setAddressId(address.getAddressId());
            // Delivery orders go through hasStar with the address, and pickup orders go straight
            // to createOrder. Both send the slot label text.
            starCreateOrderPresenter.hasStar(address, mOrderAddBean, noteList, tvSelectTime.getText().toString());
        } else {
            // Pickup contact data comes from the last precheck, which submit has already required
            // to be non-null.
            mOrderAddBean.setPickUpContactmanName(mPrecheckResult.getPickUpContactmanName());
            mOrderAddBean.setPickUpContactmanTel(mPrecheckResult.getPickupcontactmanTel());
            mOrderAddBean.setPickUpAddress(mPrecheckResult.getPickUpAddress());
            starCreateOrderPresenter.createOrder(mOrderAddBean, noteList, tvSelectTime.getText().toString());
        }
    }


    @Override
    public void onStart() {
        // The presenter is forwarded onStart only once the cart load has created it, so the very
        // first start usually skips this.
        if (starCreateOrderPresenter != null) {
            starCreateOrderPresenter.onStart();
        }
        super.onStart();
    }

    @Override
    public void onReloadData() {

    }


    /**
     * Not sticky: the fragment registers in onCreate, before it can pay, so only results posted
     * while it lives reach it, not one left over from another screen's payment. Its own result is
     * removed at once so it is handled only once and does not reach later subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(final PayResultMsg msg) {
        EventBus.getDefault().removeStickyEvent(msg);
        int time;
        // A successful zero-amount payment waits 9000 ms before being handled, and any other
        // success waits 2000 ms. Failures skip the wait.
        if (msg != null && msg.isZeroPay()) {
            time = 9000;
        } else {
            time = 2000;
        }

        LogUtils.e("支付1111111");

        if (msg != null) {
            // Only a successful result that isNeedProcess accepts for this class goes through the
            // delayed path. Failures are handled at once, and successes meant for another class are
            // ignored.
            if (msg.isSuccess() && msg.isNeedProcess(getClass().getName())) {

                showWaitDialog("请稍候...");
                // The wait dialog stays up for the delay and is dismissed just before the result
                // is handled.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        onHandlePayMsg(msg);
                    }
                }, time);
            } else if (!msg.isSuccess()) {
                dismissWaitDialog();
                onHandlePayMsg(msg);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so results stop arriving once the fragment is gone.
        EventBus.getDefault().unregister(this);
    }

    protected void onHandlePayMsg(PayResultMsg msg) {
        LogUtils.d("支付回调msg:" + msg);

        // Success opens the pay-success page, sets RESULT_OK and closes. Failure goes to the order
        // list, which also sets RESULT_OK.
        if (msg.isSuccess()) {
            JumpUtils.toPaySuccessFragment(mActivity, 61, "");
            mActivity.setResult(Activity.RESULT_OK);
            finishAll();
        } else {
            jumpToOrderList();
        }
    }
}
