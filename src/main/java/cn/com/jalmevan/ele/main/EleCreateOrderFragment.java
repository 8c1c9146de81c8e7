/*
 * Runs the order-confirmation screen for one supplier's cart in either delivery mode (1, sent to
 * an address) or pickup mode (2). onCreate reads the category and supplier id and subscribes to
 * EventBus. initSuccessView binds the views, asks for the default address and loads the cart
 * goods, which creates EleCreateOrderPresenter and runs its first precheck. The presenter answers
 * through the IEleOrderView callbacks, which fill in prices, coupons, gifts, delivery times and
 * error dialogs. Radio, pay-way and picker results either rerun the precheck or ask for a
 * recalculation, with address, deliveryType, payway, mPrecheckResult, mCouponList and
 * mOrderAddBean as shared state. Submit builds mOrderAddBean and hands it to the presenter, and
 * the payment outcome comes back through handleMsg.
 */
package cn.com.jalmevan.ele.main;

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
import cn.com.jalmevan.alybuy.breakfast.bean.order.create.OrderAddBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.ActivityGiftGoodsBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.DailyGiftActivityInfoBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate.CalculateBean;
import cn.com.jalmevan.alybuy.widget.CstPayWayView;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.dao.IOrderGoods;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.BfCouponInfo;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.StarDeliverTime;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.newdb.LoadDataCallBack;
import cn.com.jalmevan.newdb.ele.GoodsBriefInfoBeanListEntity;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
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

/**
 * 描述: 外卖确认订单
 */

public class EleCreateOrderFragment extends BaseLodingFragment implements View
        .OnClickListener, IAddressDefaultView,
        IEleOrderView
{

    //**********************view********************************
    protected CstPayWayView payWayLayout;
    /**
     * Single shared prompt dialog built lazily by getCstDialog. Each call replaces its title and
     * listener.
     */
    CstDialog cstDialog;
    private LinearLayout llservice;
    private LinearLayout llsubservice;
    private TextView tvNameReceive, tvPhoneReceive;
    private TextView tvAddressReceive, tvNameGet, tvPhoneGet, tvAddressGet;
    private TextView tvNoAddress;
    private TextView tvServiceFee, tvLoseServiceFee;
    private TextView btnSubmit;
    private TextView tvSelectTime;
    private TextView mTvCouponPrice;
    private TextView mTvCoupon;

    private TextView tvTatalPrice;

    /**
     * 优惠
     */
    private TextView tvYouhuiPrice;
    private TextView tvRealPrice;
    private LinearLayout llyouhui;
    private RelativeLayout rlGet;
    private RelativeLayout rlReceive;
    private RelativeLayout rlGift;
    private TextView tvUserableGift;
    private RelativeLayout rlyouhui;
    private DeliverTimeDialog deliverTimeDialog;
    private LinearLayout rlSend;


    /**
     * Read from the "key-int" argument. Bundle.getInt gives 0 when the key or the arguments are
     * missing. It is passed to the cart query, the presenter and the goods fragment.
     */
    private int mCategory;
    /**
     * Read from the "key-id" argument and used together with mCategory to select which supplier's
     * cart goods are ordered.
     */
    private int mSupplyId;
    /**
     * Chosen delivery address. Null means none, and submit refuses delivery mode in that state. It
     * is set by showDefaultView and by the address picker result.
     */
    private Address address;
    private RadioGroup radioGroup;
    private RadioButton radioGet;
    private EleCreateOrderPresenter starCreateOrderPresenter;
    //****************************other**********
    private int deliveryType = 1;
    /**
     * Starts from the last used pay type. It changes only when the pay view reports a final choice
     * in onResultChoose, not on onChoose.
     */
    private int payway = PayHelper.getLastPayType();
    /**
     * Coupons from the latest precheck. Their selected flags are rewritten by the coupon picker
     * result and by showCouponArea.
     */
    private List<BfCouponInfo> mCouponList;

    private EleGoodsInfoFragment mGoodsInfoFragment;
    /**
     * Latest precheck result. Its fees feed the coupon picker, its pickup contact feeds pickup
     * orders, and its first result entry gives the goods date.
     */
    private OrderPrecheckResultBean mPrecheckResult;
    private CstDialog mDialogAddressError;
    private CstDialog mDialogBfBoy404;
    private CstDialog mDialogRechoose;
    private LinearLayout mLLActFee;
    private TextView mTvActFee;

    /**
     * One request object reused for the whole screen. Pay type and coupon id are written as they
     * change, and createOrder fills the delivery fields just before submitting.
     */
    private OrderAddBean mOrderAddBean = new OrderAddBean();

    private AddressDefaultHelper<EleCreateOrderFragment> addressDefaultHelper;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        // Without arguments both ids stay 0.
        if(mBundle != null){
            mCategory = mBundle.getInt("key-int");
            mSupplyId = mBundle.getInt("key-id");
        }
        // Registration lasts until onDestroy, so pay results reach the fragment even while another
        // screen is on top of it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initToolBar(){
        topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back closes the whole flow rather than just this fragment.
                finishAll();
            }
        });
        setCenter("填写订单");
    }


    @Override
    protected int getSuccessLayoutId(){
        return R.layout.star_create_order;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState){

        // This fragment implements IAddressDefaultView and is handed to the helper as the view it
        // reports the default address to.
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

        // Only asked for when no address is held yet, so a rebuilt view keeps an address already
        // chosen.
        if(address == null){
            addressDefaultHelper.requestDefaultAddress();
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Pickup: shows the pickup contact block, hides the address and service-fee rows,
                // and reprices with the current confirmed pay type.
                if(checkedId == R.id.radioGet){
                    rlGet.setVisibility(View.VISIBLE);
                    rlReceive.setVisibility(View.GONE);
                    llservice.setVisibility(View.GONE);
                    deliveryType = 2;
                    if(starCreateOrderPresenter != null){
                        starCreateOrderPresenter.precheckData(deliveryType, payway);
                    }
                }
                else if(checkedId == R.id.radioReceive){
                    rlGet.setVisibility(View.GONE);
                    rlReceive.setVisibility(View.VISIBLE);
                    llservice.setVisibility(View.VISIBLE);
                    deliveryType = 1;
                    if(starCreateOrderPresenter != null){
                        starCreateOrderPresenter.precheckData(deliveryType, payway);
                    }
                    if(address == null){
                        addressDefaultHelper.requestDefaultAddress();
                    }
                }
            }
        });
        // Loads the cart goods for this supplier and category. The presenter is created from them.
        NewShopcartManagerFactory.getEleShopCartManager().querySomeSupplierOfferGoods(mSupplyId,
                mCategory, new LoadDataCallBack<GoodsBriefInfoBeanListEntity>() {

                    @Override
                    public void onDataLoaded(List<GoodsBriefInfoBeanListEntity> goodsBriefInfoBeanList){
                        // The presenter exists only after the cart query returns data. If
                        // onDataEmpty fires, it stays null: the radio switch then skips the
                        // reprice, and the pay-way, coupon and gift callbacks that call it would throw.
                        starCreateOrderPresenter = new EleCreateOrderPresenter
                                (goodsBriefInfoBeanList, mNetInterface, EleCreateOrderFragment
                                        .this, requestTag, mCategory, mSupplyId);
                        // First precheck uses the initial delivery type and the last used pay
                        // type.
                        starCreateOrderPresenter.precheckData(deliveryType, payway);
                    }

                    @Override
                    public void onDataEmpty(){

                    }
                });
        // The pay view here reports a separate final choice through onResultChoose in addition to
        // onChoose.
        payWayLayout.setHasChooseResult(true);
        payWayLayout.setListener(new CstPayWayView.OnChoosePaywayListener() {

            @Override
            public void onChoose(IPayWayModel bean){
                // Reprices with the tapped pay type without storing it. A later radio switch
                // reprices with the stored payway instead.
                starCreateOrderPresenter.precheckData(deliveryType, bean.getPayType());
            }

            @Override
            public void onResultChoose(IPayWayModel bean){
                // Stored in both the field used by prechecks and the request sent on submit.
                payway = bean.getPayType();
                mOrderAddBean.setPayway(bean.getPayType());
            }
        });
    }

    /**
     * 创建提示dialog
     *
     * @param cancelBtntStr     ：对话框标题
     * @param cstDialogListener ：点击监听接口
     * @param isOne             ：显示一个按钮（数量默认两个），是只显示一个
     */
    protected CstDialog getCstDialog(String cancelBtntStr, CstDialog.CstDialogOnClickListener
            cstDialogListener, boolean
                                             isOne){
        // Created once and reused, so only one such prompt exists.
        if(cstDialog == null){
            cstDialog = new CstDialog(getActivity());
        }
        cstDialog.setTitle(cancelBtntStr);
        cstDialog.setCstDialogOnClickListener(cstDialogListener);
        // Hides the cancel button for single-button prompts.
        if(isOne){//只显示一个按钮
            cstDialog.setCancelGone();
        }
        return cstDialog;
    }

    @Override
    public void onClick(View view){
        switch(view.getId()){
            case R.id.rlSend:// 选择派送时间
                // The time dialog only exists after the first precheck has arrived, so earlier
                // taps do nothing.
                if(deliverTimeDialog != null){
                    deliverTimeDialog.show();
                }

                break;
            case R.id.rlGift:
                break;
            case R.id.rlyouhui: // 选择优惠
                // The coupon picker needs the precheck amounts, so taps before the first precheck
                // are ignored.
                if(mPrecheckResult == null){
                    break;
                }
                // Opens the coupon picker with the order amount, delivery fee, packing fee and the
                // unavailable coupons. The choice comes back in onActivityResult under
                // REQUSET_CODE_PICK_COUPON.
                JumpUtils.toBfCoupon(mActivity,
                        mCouponList,
                        mPrecheckResult.getAmount(),
                        mPrecheckResult.getDeliveryFee(),
                        mPrecheckResult.getPackingFee(),
                        mPrecheckResult.getUnavaliableCouponBeanList());
                break;
            case R.id.rlReceive: // 选择收货地址
                // Passes the current address id to the picker, or an empty string when none is
                // chosen.
                if(address != null){
                    JumpUtils.toAddressActivity(mActivity, address.getAddressId());
                }
                else{
                    JumpUtils.toAddressActivity(mActivity, "");
                }
                break;
            case R.id.btn_order: // 提交订单
                // Delivery needs an address. Pickup does not.
                if(deliveryType == 1 && address == null){
                    AlyToast.show("请选择下单地址");
                    return;
                }
                // An address whose school id differs from Constant.schoolId is refused with a
                // one-button prompt. An address with a null school id passes this check.
                if(deliveryType == 1 && address != null && (address.getSchoolId() != null) && !address.getSchoolId().equals(Constant
                        .schoolId)){
                    cstDialog = getCstDialog("不能跨学校下单哦\n 请更换下单地址", new CstDialog.CstDialogOnClickListener() {
                        @Override
                        public void onClickSure(){

                        }

                        @Override
                        public void onClickCancel(){

                        }
                    }, true);
                    if(cstDialog != null){
                        cstDialog.setSure("知道了");
                        cstDialog.show();
                    }
                    return;
                }


                // After the returns above, this holds for both delivery types, since deliveryType
                // is only ever 1 or 2.
                if(address != null || deliveryType == 2){
                    // Disabled to block double submission. The address, floor and no-courier
                    // dialogs turn it back on.
                    setOrderBtnEnabled(false);
                    createOrder();
                }

                break;

        }
    }


    @Override
    public void showNoDefaultView() {
        // Shows the empty-address state. Callers clear the address field themselves before calling
        // it.
        tvNameReceive.setVisibility(View.GONE);
        tvPhoneReceive.setVisibility(View.GONE);
        tvAddressReceive.setVisibility(View.GONE);
        tvNoAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDefaultView(Address myAddress) {
        // Stored before the null check, so a null argument also clears the held address.
        this.address = myAddress;
        tvNameReceive.setVisibility(View.VISIBLE);
        tvPhoneReceive.setVisibility(View.VISIBLE);
        tvAddressReceive.setVisibility(View.VISIBLE);
        tvNoAddress.setVisibility(View.GONE);
        if(myAddress != null){
            tvNameReceive.setText(myAddress.getName());
            tvPhoneReceive.setText(myAddress.getMobile());
            // Parts are joined with no separator, in the order school, building, floor, detail.
            tvAddressReceive.setText(myAddress.getSchoolName()+myAddress.getBuildName()+myAddress.getFloorName()+myAddress.getAddress());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the screen unchanged.
        if(resultCode != Activity.RESULT_OK) return;
        switch (requestCode){
            case JumpUtils.REQUEST_ADDRESS:
                if(data != null){
                    // A returned address replaces the current one. Without one, a true
                    // "key-boolean" flag clears the selection and shows the empty state.
                    if (data.getParcelableExtra("key-other") != null) {
                        address = data.getParcelableExtra("key-other");
                        showDefaultView(address);
                    }else{
                        boolean reset = data.getBooleanExtra("key-boolean", false);
                        if (reset){
                            address = null;
                            showNoDefaultView();
                        }
                    }

                }
                break;
            // Gift picker result: a non-empty activity id makes the presenter recalculate with the
            // chosen gift.
            case 1101:
                String id = data.getStringExtra("key-string");
                ActivityGiftGoodsBean activityGiftGoodsBean = data.getParcelableExtra("key-other");
                if(!TextUtils.isEmpty(id)){
                    starCreateOrderPresenter.calculateByGift(id, activityGiftGoodsBean);
                }

                break;
            case JumpUtils.REQUSET_CODE_PICK_COUPON:
                // Marks only the returned coupon as selected, then asks the presenter to
                // recalculate. New totals arrive in showCalculateResult.
                String couponId = data.getStringExtra("key-fuck");
                for (BfCouponInfo couponInfo : mCouponList) {
                    if (couponInfo.getUserCouponId().equals(couponId)) {
                        couponInfo.setSeleted(true);
                    } else {
                        couponInfo.setSeleted(false);
                    }
                }
                starCreateOrderPresenter.calculateByCouponId(couponId);
                break;
        }
    }

    @Override
    public void networkError(String errorMsg){
        AlyToast.show(errorMsg);
    }


    @Override
    public void showPrecheckDatas(OrderPrecheckResultBean result){
        // Kept for the coupon picker, for pickup orders and for the goods date before the views
        // are refreshed.
        this.mPrecheckResult = result;
        payWayLayout.setBeans(result.getPaywayList());
        tvNameGet.setText(result.getPickUpContactmanName());
        tvPhoneGet.setText(result.getPickupcontactmanTel());
        tvAddressGet.setText(result.getPickUpAddress());
        // Amounts are shown exactly as returned, prefixed with the currency sign. The delivery fee
        // is shown negated in the lost-fee row.
        tvTatalPrice.setText("¥" + result.getAmount());
        tvRealPrice.setText("¥" + result.getRealPay());
        tvServiceFee.setText("¥" + result.getServiceFee());
        tvLoseServiceFee.setText("-¥" + result.getDeliveryFee());
        // The pickup label embeds the returned discount value, for example 9.5 gives
        // "自提（享9.5折优惠）".
        radioGet.setText("自提（享" + result.getPickUpDiscount() + "折优惠）");
        mTvCoupon.setText("-¥" + mPrecheckResult.getDiscount());

        // Replaced on every precheck. showCouponArea then re-marks the coupon id the precheck
        // reports.
        mCouponList = result.getCouponList();
        showCouponArea(mPrecheckResult.getUserCouponId());
        // Built once. Its time slots are replaced by each precheck.
        if(deliverTimeDialog == null){
            deliverTimeDialog = new DeliverTimeDialog(mActivity);
        }
        //更新配送时间
        List<StarDeliverTime> deliverTimes = null;
        // Only the first result entry's delivery times are used. The label resets to the first
        // slot on each precheck, overwriting a slot picked earlier.
        if(result.getResult() != null && result.getResult().size() != 0){
            deliverTimes = result.getResult().get(0).getSchoolDinnerDeliveryTimes();
            deliverTimeDialog.setDeliverWays(deliverTimes);
            if(deliverTimes != null && !deliverTimes.isEmpty()){//动态更新，派送时间改变了
                tvSelectTime.setText(deliverTimes.get(0).getDeliveryStartTime() + "-" + deliverTimes.get(0).getDeliveryEndTime());
            }

        }

        // Re-attached on every precheck. The confirmed slot's label is what createOrder sends as
        // the delivery time.
        deliverTimeDialog.setOnPickTimeListener(new NewPickTimeDialog.OnPickTimeListener<StarDeliverTime>() {
            @Override
            public void onConfirm(int tag, StarDeliverTime time) {
                tvSelectTime.setText(time.getDeliveryStartTime() + "-" + time.getDeliveryEndTime());
            }
        });
    }

    @Override
    public void showGoodsList(List<IOrderGoods> goods, List<DailyGiftActivityInfoBean> activityInfoBeans) {
        // The goods fragment is created and inserted once. Later calls only refresh the gift
        // label.
        if (mGoodsInfoFragment == null) {
            mGoodsInfoFragment = new EleGoodsInfoFragment(mCategory);
            mGoodsInfoFragment.setDatas(goods);
            // The goods date comes from the first precheck result entry when there is one.
            if(mPrecheckResult.getResult() != null && mPrecheckResult.getResult().size() != 0){
                mGoodsInfoFragment.setDate(mPrecheckResult.getResult()
                        .get(0).getDate());
            }
            replace(R.id.goods_details_layout, mGoodsInfoFragment);
        }

        //显示活动信息
        for(final DailyGiftActivityInfoBean activityInfoBean : activityInfoBeans){
            if(starCreateOrderPresenter.getDate().equals(activityInfoBean.getDate())){
                List<ActivityGiftGoodsBean> giftGoodsList = activityInfoBean.getGiftGoodsList();
                if(giftGoodsList != null && !giftGoodsList.isEmpty()){
                    tvUserableGift.setBackgroundResource(R.drawable.shape_btn_red_ff4314_solid);
                    tvUserableGift.setTextColor(getResources().getColor(R.color.white));
                    // First shows the count, for example 3 gifts gives "3个优惠活动". A selected gift's
                    // name then replaces it, and if several are selected the last one wins.
                    tvUserableGift.setText(giftGoodsList.size() + "个优惠活动");
                    // Tapping opens the gift list for this day's activity. The pick returns
                    // through onActivityResult.
                    tvUserableGift.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpUtils.toBfYhListActivity(mActivity,activityInfoBean);
                        }
                    });
                    for (ActivityGiftGoodsBean giftGoodsBean : giftGoodsList){
                        if(giftGoodsBean.isSelected()){
                            tvUserableGift.setText(giftGoodsBean.getActivityName());
                        }
                    }
                }else{
                    // Resource 0 removes the red background so the "none" text shows plain and
                    // grey.
                    tvUserableGift.setBackgroundResource(0);
                    tvUserableGift.setText("暂无");
                    tvUserableGift.setTextColor(getResources().getColor(R.color.gray_979797));
                }
            }
        }
    }


    @Override
    public void showErrorDialog(String errorMsg){
        AlyToast.show(errorMsg);
        // Any error reported here ends the whole flow.
        finishAll();
    }

    @Override
    public void jumpToOrderList(){
        // The result is set before finishing so the caller sees success, then the order list is
        // opened.
        mActivity.setResult(Activity.RESULT_OK);
        finishAll();
        JumpUtils.toOrderActivity(mActivity, -1, null, 10001);
    }

    /**
     * 创建地址错误的提示弹窗
     */
    private void createAddressErrorDialog(String title){
        // Built once with a single button. Later calls only replace the message.
        if(mDialogAddressError == null){
            mDialogAddressError = new CstDialog(getActivity());
            mDialogAddressError.setSure("确定");
            mDialogAddressError.setTitleImitateIos("", title);
            mDialogAddressError.setCancelGone();
            mDialogAddressError.setCanceledOnTouchOutside(false);

            mDialogAddressError.setCstDialogOnClickListener(new CstDialog
                    .CstDialogOnClickListener() {
                @Override
                public void onClickSure(){
                    // Sure just dismisses the dialog. The user stays on this screen to change the
                    // address.
                    if(mDialogAddressError.isShowing()){
                        mDialogAddressError.dismiss();
                    }
                }

                @Override
                public void onClickCancel(){

                }
            });
        }
        else{
            mDialogAddressError.setTitleImitateIos("", title);
        }
    }

    @Override
    public void showAddressErrorDialog(String errorMsg){
        createAddressErrorDialog(errorMsg);
        if(!mDialogAddressError.isShowing()){
            mDialogAddressError.show();
        }
        // The submission failed, so the submit button is usable again.
        setOrderBtnEnabled(true);
    }


    /**
     * 创建地址不完整的提示弹窗
     *
     * @param addressId 地址Id
     */
    private void createAddressRechooseErrorDialog(final String addressId){
        // Built once with a single button and a fixed message.
        if(mDialogRechoose == null){
            mDialogRechoose = new CstDialog(getActivity());
            mDialogRechoose.setSure("确定");
            mDialogRechoose.setTitleImitateIos("", "地址不完整，请先选择楼层");
            mDialogRechoose.setCancelGone();
            mDialogRechoose.setCanceledOnTouchOutside(false);

            mDialogRechoose.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener
                    () {
                @Override
                public void onClickSure(){
                    if(mDialogRechoose.isShowing()){
                        mDialogRechoose.dismiss();
                        // Opens the address picker on this address so a floor can be chosen. The
                        // result comes back in onActivityResult.
                        JumpUtils.toAddressActivity(mActivity, addressId);
                    }
                }

                @Override
                public void onClickCancel(){

                }
            });
        }
        else{
            mDialogRechoose.setTitleImitateIos("", "地址不完整，请先选择楼层");
        }
    }

    @Override
    public void showReChooseFloorDialog(String addressId){
        createAddressRechooseErrorDialog(addressId);
        if(!mDialogRechoose.isShowing()){
            mDialogRechoose.show();
        }
        // The submission was refused, so the submit button is re-enabled.
        setOrderBtnEnabled(true);
    }

    @Override
    public void setOrderBtnEnabled(boolean enabled){
        btnSubmit.setEnabled(enabled);

    }

    @Override
    public TextView getBtnOder(){
        // Exposes the submit button to the presenter.
        return btnSubmit;
    }


    @Override
    public void showCalculateResult(CalculateBean result){
        // Recalculated totals after a coupon or gift change. The extra fee row hides itself when
        // the fee is empty or zero.
        showActFee(result.getAct_pay_amount());
        tvTatalPrice.setText("¥" + result.getAmount());
        mTvCoupon.setText("-¥" + result.getDeduct());
        tvRealPrice.setText("¥" + result.getRealpay());
        // The deduction is written first. showCouponArea then overrides this label with the coupon
        // amount when the id matches, or with the placeholder when there is no coupon.
        mTvCouponPrice.setText("-¥" + result.getDeduct());
        showCouponArea(result.getUserCouponId());
    }

    private void showActFee(String actFee){
        // Hidden when empty or numerically zero, so "0.00" hides the row while "3.5" shows "¥3.5".
        if(TextUtils.isEmpty(actFee) || Double.parseDouble(actFee) == 0){
            mLLActFee.setVisibility(View.GONE);
            return;
        }
        mLLActFee.setVisibility(View.VISIBLE);
        mTvActFee.setText("¥" + actFee);
    }

    protected void showCouponArea(String couponId){
        // With no coupons or no chosen id, a grey placeholder is shown and "-1" is sent as the
        // coupon id, the value used here for no coupon.
        if (mCouponList == null || mCouponList.size() == 0 || TextUtils.isEmpty(couponId)) {
            mTvCouponPrice.setText("无可用优惠券");
            mTvCouponPrice.setTextColor(Color.parseColor("#9B9B9B"));
            mTvCouponPrice.setBackgroundResource(0);
            mOrderAddBean.setUserCouponId("-1");
        } else {
            mTvCouponPrice.setTextColor(Color.WHITE);
            mTvCouponPrice.setBackgroundResource(R.drawable.shape_btn_red_ff4314_solid);
            // Shows the count, for example "2个可用". If one coupon's id matches, its amount replaces
            // the count, for example "-¥5", in orange without the red background.
            mTvCouponPrice.setText(mCouponList.size() + "个可用");
            for (BfCouponInfo couponInfo : mCouponList) {
                if (couponInfo.getUserCouponId().equals(couponId)) {
                    couponInfo.setSeleted(true);
                    mTvCouponPrice.setText("-¥" + couponInfo.getAmount());
                    mTvCouponPrice.setTextColor(Color.parseColor("#FF4314"));
                    mTvCouponPrice.setBackgroundResource(0);
                }
            }
           // Only an id found in the current list is sent. Any other id is sent as "-1".
           if (isUseCoupon(couponId)){
               mOrderAddBean.setUserCouponId(couponId);
           }else{
               mOrderAddBean.setUserCouponId("-1");
           }
        }
    }

    /**
     * Linear scan comparing each coupon's user coupon id with the given id.
     */
    private boolean isUseCoupon(String couponId){
        for (BfCouponInfo couponInfo : mCouponList) {
            if (couponInfo.getUserCouponId().equals(couponId)) {
                return true;
            }

        }
        return false;
    }

    /**
     * 创建楼栋无人配送的提示弹窗
     */
    private void createBfBoy404ErrorDialog(){
        // Built once with two buttons. Sure opens the join page, and cancel does nothing extra
        // here.
        if(mDialogBfBoy404 == null){
            mDialogBfBoy404 = new CstDialog(getActivity());
            mDialogBfBoy404.setSure("申请加入");
            mDialogBfBoy404.setCancel("修改地址");
            mDialogBfBoy404.setTitleImitateIos("", "您所在的楼栋暂时无人配送\n是否愿意加入我们，为同学送餐？");
            mDialogBfBoy404.setCanceledOnTouchOutside(false);
            mDialogBfBoy404.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure(){
                    JumpUtils.toJoinTwo(getActivity(), 3, null);
                }

                @Override
                public void onClickCancel(){

                }
            });
        }
        else{
            mDialogBfBoy404.setTitleImitateIos("", "您所在的楼栋暂时无人配送\n是否愿意加入我们，为同学送餐");
        }
    }

    @Override
    public void showBfBoys404Dialog(){
        // Shown when nobody delivers to the user's building.
        createBfBoy404ErrorDialog();
        if(!mDialogBfBoy404.isShowing()){
            mDialogBfBoy404.show();
        }
        // Re-enabled so the user can change the address and submit again.
        setOrderBtnEnabled(true);
    }

    /**
     * 生成订单
     */
    protected void createOrder(){
        // The remark comes from the goods fragment, so showGoodsList must have run before
        // submitting.
        String remark = mGoodsInfoFragment.getRemark();
        mOrderAddBean.setDeliveryType(deliveryType);
        mOrderAddBean.setSchoolId(Constant.schoolId);
        // Delivery copies the address into the request. The sex string is parsed as the integer
        // gender.
        if(deliveryType == 1){
            mOrderAddBean.setConsignee(address.getName());
            mOrderAddBean.setGender(Integer.parseInt(address.getSex()));
            mOrderAddBean.setConsigneeTel(address.getMobile());
            mOrderAddBean.setAddress(address.getAddress());
            mOrderAddBean.setAddressId(address.getAddressId());
            // Delivery goes through hasStar with the address and the chosen time label.
            starCreateOrderPresenter.hasStar(address, mOrderAddBean, remark, tvSelectTime.getText().toString
                    ());
        }
        else{
            // Pickup copies the pickup contact from the latest precheck and goes straight to
            // createOrder.
            mOrderAddBean.setPickUpContactmanName(mPrecheckResult.getPickUpContactmanName());
            mOrderAddBean.setPickUpContactmanTel(mPrecheckResult.getPickupcontactmanTel());
            mOrderAddBean.setPickUpAddress(mPrecheckResult.getPickUpAddress());
            starCreateOrderPresenter.createOrder(mOrderAddBean, remark, tvSelectTime.getText()
                    .toString());
        }
    }



    @Override
    public void onReloadData(){

    }

    @Override
    public void onStart() {
        // The presenter is null until the cart query returns, so onStart is forwarded only once it
        // exists.
        if(starCreateOrderPresenter != null) {
            starCreateOrderPresenter.onStart();
        }
        super.onStart();
    }

    /**
     * Not sticky: the fragment registers in onCreate, before it can pay, so only results posted
     * while it lives reach it, not one left over from another screen's payment. The event is
     * removed first so it is handled at most once and is not re-delivered to later subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(final PayResultMsg event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Zero-amount payments wait 9000 ms behind the spinner and other successes wait 2000 ms.
        final int delayMillis = (event != null && event.isZeroPay()) ? 9000 : 2000;
        LogUtils.e("支付1111111");
        if (event != null) {
            // Only a successful result meant for this class waits behind the spinner. Failures are
            // handled at once, and successes aimed at another class are ignored.
            if (event.isSuccess() && event.isNeedProcess(getClass().getName())) {
                showWaitDialog("请稍候...");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        onHandlePayMsg(event);
                    }
                }, delayMillis);
            } else if (!event.isSuccess()) {
                // Failure clears any spinner and is handled at once.
                dismissWaitDialog();
                onHandlePayMsg(event);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events arrive after destruction.
        EventBus.getDefault().unregister(this);
    }

    protected void onHandlePayMsg(PayResultMsg msg) {
        LogUtils.d("支付回调msg:" + msg);
        // Success opens the pay-success page, sets RESULT_OK and closes the flow. Failure goes
        // through jumpToOrderList, which also closes the flow and opens the order list.
        if (msg.isSuccess()) {
            JumpUtils.toPaySuccessFragment(mActivity, 10001, "");

            mActivity.setResult(Activity.RESULT_OK);
            finishAll();
        } else {
            jumpToOrderList();
        }
    }
}
