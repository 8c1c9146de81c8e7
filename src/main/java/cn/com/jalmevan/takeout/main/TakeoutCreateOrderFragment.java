/*
 * Runs a confirm-order screen: it reads a pre-check request from the fragment arguments, sends an
 * order preview request, renders the preview, and finally sends a create-order request. initView
 * wires every listener and picks orderType from the deliveryTypeCustom bit mask. It then either
 * loads the default address, whose onEnd ends in preview(false), or calls preview(true) directly.
 * Each user choice (mode tab, time slot, coupon, phone, add-on count, floor option, group tier,
 * the check toggle) first updates fields and then calls preview. preview's onSuccess stores
 * takeoutPreviewOrderBean and, for flags that render, runs initDateList before setData. Submit
 * validates the fields, then frontCreate collects gifts and createOrder sends the order;
 * onActivityResult feeds back address, coupon and remark results, and most of these trigger
 * another preview.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.model.AddressBuildBean;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.databinding.TakeoutCreateorderFragmentBinding;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.TakeoutCartGoodsGoneEvent;
import cn.com.jalmevan.eventbus.TakeoutPintaunExitEvent;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.newdb.LoadDataCallBack;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.takeout.address.AddressChooseBuildDialogFragment;
import cn.com.jalmevan.takeout.address.mode.ShippingAddressBean;
import cn.com.jalmevan.takeout.address.mode.TakeoutRequestUtils;
import cn.com.jalmevan.takeout.main.bean.LatLngBean;
import cn.com.jalmevan.takeout.main.bean.TakeOutCreateBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutGroupParamBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderAmountBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreCheckRequestBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPromotionGroupBean;
import cn.com.jalmevan.takeout.main.widget.AddPurchaseLayout;
import cn.com.jalmevan.takeout.main.widget.TakeoutOrderToFloorDialog;
import cn.com.jalmevan.takeout.shop.model.PreviewCstBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.usercenter.coupon.MyCouponPackageAdapter;
import cn.com.jalmevan.usercenter.coupon.model.CouponPackageBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.ManualUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认下单
 */
public class TakeoutCreateOrderFragment extends BaseBindingFragment implements IBannerView {
    /**
     * Comes from the "key-bean" argument and supplies supplier id, short name, goods and the
     * group-buy parameter to every preview, coupon screen and create request. setData clears its
     * goods list and refills it from the preview's rightGoods, so each later request sends the
     * quantities and prices the server last returned rather than the original cart.
     */
    private TakeoutPreCheckRequestBean preCheckRequestBean;
    /**
     * Filled by frontCreate just before createOrder with every gift whose isSelected is 1. It is
     * cleared when the user declines a replacement gift after create status 2000, so the immediate
     * resubmission sends no gift.
     */
    List<TakeoutPreviewOrderBean.GiftGoodsEntity> selectGifts = new ArrayList<>();
    TakeoutCreateorderFragmentBinding mBinding;
    /**
     * Backing list for the date column of the time dialog. initDateList clears it and refills it
     * from each rendered preview. Date clicks flip the select flag on its entries, and
     * selectTime's date adapter reads that flag to colour the rows.
     */
    private List<TakeoutPreviewOrderBean.DeliveryDateTimeListEntity> deliveryDateListEntityList =
            new ArrayList<>();
    /**
     * Latest preview response, null until the first preview succeeds. preview's onSuccess assigns
     * it before switching on the flag, so every flag, including error flags that skip setData,
     * replaces it. Submit, the coupon rows, the gift chooser and createOrder all read their values
     * from here.
     */
    private TakeoutPreviewOrderBean takeoutPreviewOrderBean;
    private CommonAdapter addAdapter;
    private MyDialog zengDialog;
    private CommonAdapter productAdapter;
    /**
     * One-shot marker that tells setData which mode tab to restyle: 1 send, 2 pick-up, 3 dine-in.
     * setData resets it to 0 after use, so restyling happens only on the first rendered preview
     * after a mode change. initView sets 0 for the send mode, so the initial send preview leaves
     * the layout's own tab styling in place and skips the fee-change toast.
     */
    private int click = 0;
    /**
     * Date picked in the dialog's date column, kept apart from the committed fields. A time-slot
     * click copies it into the date fields of the current mode, so picking a date alone changes
     * nothing that preview or createOrder sends.
     */
    private String tempDate;
    private String tempDateName;
    private cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter timeAdapter;
    /**
     * Send-mode selection. preview receives deliverDate and deliverTime only when orderType is 0
     * and null otherwise. deliveryTimeRange reaches createOrder as timeRange only in send mode,
     * and the other modes send an empty range.
     */
    private String deliverDate, deliverTime, deliverDateName, deliverTimeName, deliveryTimeRange;
    /**
     * Pick-up and dine-in selections are held separately from the send fields, so switching tabs
     * does not overwrite the other modes' choices. initDateList may still clear the time of
     * whichever mode is active after a preview.
     */
    private String pickUpDate, pickUpTime, pickUpDateName, pickUpTimeName;
    private String forhereDate, forHereTime, forhereDateName, forHereTimeName;
    private MyDialog delectTimeDialog;
    /**
     * -1 when the preview has no getPunctualArrive block, 0 when unchecked, 1 when checked. Every
     * preview sends it, and createOrder sends it only for orderType 0, passing -1 for the other
     * modes. setData resets it from the server's aimed value on every render.
     */
    private int zhunCkeckAimed = -1;
    /**
     * Bit mask read from the "key-boolean" argument: bit 1 enables the send tab, bit 2 pick-up,
     * bit 4 dine-in. For example 3 shows send and pick-up and starts in send mode, while 6 shows
     * pick-up and dine-in and starts in pick-up mode.
     */
    private int deliveryTypeCustom;//配送方式
    /**
     * Current mode: 0 send, 1 pick-up, 3 dine-in. It chooses which phone, coupon id and time
     * fields preview and createOrder read, and which sections setData shows.
     */
    private int orderType;
    /**
     * Becomes 1 only after the default address loads and passes isConformMode, and 0 otherwise. It
     * is passed unchanged to preview and to the coupon screens through PreviewCstBean.
     */
    private int isSelectAddress = 0;
    private ShippingAddressBean mShippingAddressBean;
    /**
     * hikeList backs addAdapter and is refilled from the preview's rightHikes. selectHikeList
     * holds only the entries with number greater than 0. It is rebuilt after each count change, in
     * every setData and again in createOrder, so it is never sent stale.
     */
    private List<TakeoutPreviewOrderBean.RightGoodsEntity> hikeList = new ArrayList<>();
    private List<TakeoutPreviewOrderBean.RightGoodsEntity> selectHikeList = new ArrayList<>();
    /**
     * One phone per mode. preview and the coupon screens pick sendMobile for 0, pickupMobile for 1
     * and foreHereMobile for any other mode.
     */
    private String sendMobile, pickupMobile, foreHereMobile;
    private List<TakeoutPreviewOrderBean.CouponListEntity> couponList = new ArrayList<>();
    private List<TakeoutPreviewOrderBean.CouponListEntity> uselessCouponList;
    /**
     * Becomes false when the coupon screen returns an explicit "none" for the delivery-fee coupon
     * in send mode, and true when one is picked. preview sends it together with
     * userCouponDeliveryIdSend.
     */
    private boolean isCouponDeliveryNeed = true;
    /**
     * Order-coupon id per mode. orderType 0 uses the Send id, and every other mode, dine-in
     * included, shares the PickUp id. setData rewrites the id of the current mode from each
     * preview.
     */
    private String userCouponIdSend, userCouponIdPickUp;//送货上门使用优惠券
    private List<TakeoutPreviewOrderBean.CouponListEntity> couponDeliveryList = new ArrayList<>();
    private List<TakeoutPreviewOrderBean.CouponListEntity> uselessCouponDeliveryList;
    private String userCouponDeliveryIdSend;//送货上门使用优惠券
    /**
     * The same pattern for the merchant coupon: false after an explicit "none" and true after a
     * pick. Unlike the delivery-fee flag, it changes in every mode.
     */
    private boolean isCouponMerchantNeed = true;
    private List<TakeoutPreviewOrderBean.CouponListEntity> couponMerchantsList = new ArrayList<>();
    private List<TakeoutPreviewOrderBean.CouponListEntity> uselessCouponMerchantsList;
    private String userCouponMerchantsId;
    /**
     * Coordinates of the default address, set only when that address conforms and cleared when
     * loading fails. They are read only to centre the delivery-area map that flag 8001 or error
     * 8001 can open.
     */
    private String address_lng = "", address_lat = "";
    /**
     * Building, floor and room, set by requestRoomInfo or by the building dialog. For pick-up with
     * needBuild 1, createOrder refuses to submit unless all three ids are positive. When needBuild
     * is 1 or deliveryMode is 1, its fields are added to the create request.
     */
    private AddressBuildBean currentAddressBuildBean;
    /**
     * True only for the preview sent right after a coupon was picked in the coupon screen.
     * preview's onEnd resets it to false, so it is carried by exactly one request.
     */
    private boolean isCouponComeBack = false;
    private BannerHelper<TakeoutCreateOrderFragment> bannerHelper;
    private boolean isMeta;
    private MyCouponPackageAdapter myCouponPackageAdapter;
    /**
     * Coupon packages shown when the preview reports zero usable order coupons. requestPackageData
     * replaces the contents, and setCouponPackageUI renders them.
     */
    private List<CouponPackageBean> couponPackageBeanList = new ArrayList<>();
    private String shopId;
    private TextView tvCouponPackageHint;
    /**
     * Makes sure the coupon-package exposure event is reported once per fragment instance, the
     * first time a non-empty package list is rendered.
     */
    private boolean isASACommit;

    /**
     * Adapters for the two fee lists. setData gives them the orderFeeList and the extraFeeList of
     * each preview.
     */
    private cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter mOrderFeeAdapter;
    private cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter mOrderFeeExtraAdapter;
    /**
     * Created on the first tap of the floor row and reused afterwards. Each time it opens, it gets
     * the current deliveryWayList.
     */
    private TakeoutOrderToFloorDialog toFloorDialog;
    /**
     * Floor option chosen in toFloorDialog. setData overwrites it with the entry the server marks
     * selected, or with 0 when none is selected. In send mode with the chooser enabled, submit
     * refuses any value of 0 or less.
     */
    private int upstairsDelivery;


    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("确认下单");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            preCheckRequestBean = (TakeoutPreCheckRequestBean) bundle.getParcelable("key-bean");

            deliveryTypeCustom = bundle.getInt("key-boolean");

            isMeta = bundle.getBoolean("isMeta");
        }
        bannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_TAKEOUT_CREATE_ORDER_MIDDLe);

        if (preCheckRequestBean != null) {
            InvokeOutputUtils.onEvent("display_takeout_shop_precheck", preCheckRequestBean.getSupplierId() + "", Constant.schoolId);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.sliderview.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.sliderview.stopAutoPlay();
    }

    @Override
    public void showBannerView(List<BannerBean> bannerBeans, String bannerId) {
        if (bannerBeans == null || bannerBeans.size() == 0) {

            NoNullUtils.setVisible(mBinding.layoutSliderview, false);
        } else {
            mBinding.sliderview.setData(bannerBeans, bannerId);
            if (orderType == 0) {
                NoNullUtils.setVisible(mBinding.layoutSliderview, true);
            } else {
                NoNullUtils.setVisible(mBinding.layoutSliderview, false);
            }
        }
    }

    private void setBannerVisible()
    {
        if (orderType == 0) {
            if (mBinding.sliderview != null && mBinding.sliderview.getCount() > 0) {
                NoNullUtils.setVisible(mBinding.layoutSliderview, true);
            } else {
                NoNullUtils.setVisible(mBinding.layoutSliderview, false);
            }
        } else {
            NoNullUtils.setVisible(mBinding.layoutSliderview, false);
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mBinding.sliderview;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflates through the fragment's mInflater field, not the inflater parameter, and returns
        // the binding root as the content view.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.takeout_createorder_fragment,
                container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keeps the two nested lists from taking focus inside the scrolling page.
        mBinding.listview.setFocusable(false);
        mBinding.addListView.setFocusable(false);

        mBinding.rvAllOrderFee.setLayoutManager(new LinearLayoutManager(mActivity));
        // One row per TakeoutOrderAmountBean. Title, value and subtitle colours are parsed from
        // server strings with Color.parseColor, which throws IllegalArgumentException on text it
        // cannot parse. The subtitle shows only when non-empty.
        mBinding.rvAllOrderFee.setAdapter(mOrderFeeAdapter = new cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter<TakeoutOrderAmountBean>(mActivity, R.layout.takeout_item_order_fee, null) {
            @Override
            public void convert(final ViewHolder holder, final TakeoutOrderAmountBean o) {
                holder.setText(R.id.tv_title, o.getTitle());
                holder.setTextColor(R.id.tv_title, Color.parseColor(o.getTitleColor()));
                holder.setText(R.id.tv_value, o.getValue());
                holder.setTextColor(R.id.tv_value, Color.parseColor(o.getValueColor()));
                holder.setTextColor(R.id.tv_subtitle, Color.parseColor(o.getSubTitleColor()));
                if (!NoNullUtils.isEmpty(o.getSubTitle())) {
                    holder.setVisible(R.id.tv_subtitle, true);
                    holder.setText(R.id.tv_subtitle, o.getSubTitle());
                } else {
                    holder.setVisible(R.id.tv_subtitle, false);
                }
                // The question icon appears only when isShowDesc is 1 and desc is non-empty. The
                // hint text is set but its visibility is left unchanged, so the hint stays as the
                // layout or an earlier bind left it until the title is tapped.
                if (o.getIsShowDesc() == 1 && !NoNullUtils.isEmpty(o.getDesc())) {
                    NoNullUtils.setTextViewDrawableRight(mActivity, (TextView) holder.getView(R.id.tv_title), R.drawable.icon_question_small_gray);
                    holder.setText(R.id.tv_help_hint, o.getDesc());
                } else {
                    NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.tv_title));
                    holder.setVisible(R.id.tv_help_hint, false);
                }
                if (o.getIsShowDirectDesc() == 1 && !NoNullUtils.isEmpty(o.getDirectDesc())) {
                    holder.setText(R.id.tv_bottom_hint, o.getDirectDesc());
                    holder.setVisible(R.id.tv_bottom_hint, true);
                } else {
                    holder.setVisible(R.id.tv_bottom_hint, false);
                }
                TextView tv_value_ori = (TextView) holder.getView(R.id.tv_value_ori);
                // Paint.setFlags replaces all existing paint flags with strike-through, so
                // anti-aliasing is switched back on right after. The original value shows only
                // when it is non-empty.
                if (!NoNullUtils.isEmpty(o.getOriginValue())) {
                    tv_value_ori.setVisibility(View.VISIBLE);
                    tv_value_ori.setText(o.getOriginValue());
                    tv_value_ori.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_value_ori.getPaint().setAntiAlias(true);
                } else {
                    tv_value_ori.setVisibility(View.GONE);
                }

                // Tapping the title toggles the hint between visible and hidden, but only for rows
                // that have a desc.
                holder.setOnClickListener(R.id.tv_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (o != null && !NoNullUtils.isEmpty(o.getDesc())) {
                            NoNullUtils.setVisible(holder.getView(R.id.tv_help_hint), holder.getView(R.id.tv_help_hint).getVisibility() != View.VISIBLE);
                        }
                    }
                });


            }
        });

        mBinding.rvAllOrderFeeExtra.setLayoutManager(new LinearLayoutManager(mActivity));
        // Same row layout as the main fee list, but the help hint is always hidden. The question
        // icon marks rows with a jumpType, and tapping such a row opens that target through
        // AppMsgJumpUtils with a fixed title.
        mBinding.rvAllOrderFeeExtra.setAdapter(mOrderFeeExtraAdapter = new cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter<TakeoutOrderAmountBean>(mActivity, R.layout.takeout_item_order_fee, null) {
            @Override
            public void convert(final ViewHolder holder, final TakeoutOrderAmountBean o) {
                holder.setText(R.id.tv_title, o.getTitle());
                holder.setTextColor(R.id.tv_title, Color.parseColor(o.getTitleColor()));
                holder.setText(R.id.tv_value, o.getValue());
                holder.setTextColor(R.id.tv_value, Color.parseColor(o.getValueColor()));
                holder.setTextColor(R.id.tv_subtitle, Color.parseColor(o.getSubTitleColor()));
                if (!NoNullUtils.isEmpty(o.getSubTitle())) {
                    holder.setVisible(R.id.tv_subtitle, true);
                    holder.setText(R.id.tv_subtitle, o.getSubTitle());
                } else {
                    holder.setVisible(R.id.tv_subtitle, false);
                }
                holder.setVisible(R.id.tv_help_hint, false);
                TextView tv_value_ori = (TextView) holder.getView(R.id.tv_value_ori);
                if (!NoNullUtils.isEmpty(o.getOriginValue())) {
                    tv_value_ori.setVisibility(View.VISIBLE);
                    tv_value_ori.setText(o.getOriginValue());
                    tv_value_ori.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_value_ori.getPaint().setAntiAlias(true);
                } else {
                    tv_value_ori.setVisibility(View.GONE);
                }

                if (o.getIsShowDirectDesc() == 1 && !NoNullUtils.isEmpty(o.getDirectDesc())) {
                    holder.setText(R.id.tv_bottom_hint, o.getDirectDesc());
                    holder.setVisible(R.id.tv_bottom_hint, true);
                } else {
                    holder.setVisible(R.id.tv_bottom_hint, false);
                }

                if (!NoNullUtils.isEmpty(o.getJumpType())) {
                    NoNullUtils.setTextViewDrawableRight(mActivity, (TextView) holder.getView(R.id.tv_title), R.drawable.icon_question_small_gray);

                } else {
                    NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.tv_title));
                }

                holder.setOnClickListener(R.id.layout_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoNullUtils.isEmpty(o.getJumpType())) {
                            AppMsgJumpUtils.jumpTo(mActivity, o.getJumpType(), o.getJumpParam(), "打包费说明", false);
                        }
                    }
                });


            }
        });

        mBinding.rvCouponPackage.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvCouponPackage.setAdapter(myCouponPackageAdapter = new MyCouponPackageAdapter(mActivity, null));
        // Type 1 sets the package adapter's mode for this screen. A package click opens the
        // package screen with that package's id, and an item click opens it with 0L. Both send the
        // click event with the shop id set by setData.
        myCouponPackageAdapter.setType(1);
        myCouponPackageAdapter.setOnCouponClickListener(new MyCouponPackageAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(CouponPackageBean couponPackageBean) {
                //跳转到优惠券包
                InvokeOutputUtils.onEvent("click_order_coupon_bag", couponPackageBean.getPackageId() + "", Constant.schoolId, shopId);
                TakeoutJumpUtils.toMyCouponPackageFragment(mActivity, couponPackageBean.getPackageId());
            }
        });
        myCouponPackageAdapter.setOnItemClickListener(new OnItemClickListener<CouponPackageBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CouponPackageBean o, int position) {
                InvokeOutputUtils.onEvent("click_order_coupon_bag", o.getPackageId() + "", Constant.schoolId, shopId);
                TakeoutJumpUtils.toMyCouponPackageFragment(mActivity, 0L);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CouponPackageBean o, int position) {
                return false;
            }
        });


        // Checks run in this order, and the first failure stops the submit: the mode's time and,
        // for send, the address and floor option; the group-buy tier; a required remark; and the
        // pick-up or dine-in phone. After that, frontCreate runs and then createOrder, which adds
        // its own checks for the agreement checkbox and dormitory.
        mBinding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderType == 0) {
                    if (TextUtils.isEmpty(deliverTime)) {
                        AlyToast.show("请选择送达时间");
                        return;
                    }
                    if (mShippingAddressBean == null) {
                        AlyToast.show("默认地址为空");
                        return;
                    }
                    //需要选择配送方式
                    if (takeoutPreviewOrderBean.getIsCanChooseDeliveryWay() == 1 && upstairsDelivery <= 0) {
                        AlyToast.show("请选择配送方式");
                        return;
                    }
                } else if (orderType == 1) {
                    if (TextUtils.isEmpty(pickUpTime)) {
                        AlyToast.show("请选择自提时间");
                        return;
                    }
                    if (TextUtils.isEmpty(pickUpTime)) {
                        AlyToast.show("请选择自提时间");
                        return;
                    }
                }
                // When group buy is active, a chosen tier from the preview is required. The tier
                // is set through the pintuan dialog.
                if (takeoutPreviewOrderBean.getGroupBuyStatus() == 1) {
                    //选择团购梯度
                    if (takeoutPreviewOrderBean.getChosenGroupBuyDiscount() == null) {
                        AlyToast.show("请选择团购梯度");
                        return;
                    }
                }
                // The remark is required only when the preview's isOrderRemark is 1.
                // Whitespace-only text counts as filled because it is checked before trimming.
                if (takeoutPreviewOrderBean.getIsOrderRemark() == 1 && NoNullUtils.isEmpty(mBinding.etRemarkMiddle.getText().toString())) {
                    AlyToast.show("根据学校运营需要，本店铺订单备注必填");
                    return;
                }

                // The phone checks read the visible text views, not the mobile fields. The hint
                // dialogs have empty callbacks, so the user only dismisses them.
                if (orderType == 1) {
                    if (TextUtils.isEmpty(mBinding.tvPickupPhone.getText().toString())) {
                        DialogUtil.showAppHintDialog(mActivity, "确定", "", "请填写您的自提电话", "", new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void clickSure(Object object) {

                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        return;
                    }


                } else if (orderType == 3) {
                    if (TextUtils.isEmpty(mBinding.tvForHerePhone.getText().toString())) {
                        DialogUtil.showAppHintDialog(mActivity, "确定", "", "请填写您的堂食电话", "", new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void clickSure(Object object) {

                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        return;
                    }
                }

                // frontCreate must run first because createOrder sends selectGifts, which
                // frontCreate refills from the current gift selection.
                frontCreate();
                createOrder();
            }
        });
        mBinding.etRemarkMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the remark picker with the current text and the preview's remark tags. A
                // remark delivered to onActivityResult with code 6005 is written back into this
                // field.
                TakeoutJumpUtils.toTakeoutSelectRemarkFragment(mActivity, mBinding.etRemarkMiddle.getText().toString(), takeoutPreviewOrderBean.getUsedRemarkTagAndRecommendRemarkList(), takeoutPreviewOrderBean.getOrderRemarkColumn());
            }
        });

        mBinding.tvLookAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toTakeoutPickUpAddressFragment(mActivity, takeoutPreviewOrderBean.getPickUpImage(), takeoutPreviewOrderBean.getPickUpAddr());
            }
        });
        mBinding.tvPickUpUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, ManualUtils.getPickUpUrl(), "到店自提用户协议");
            }
        });

        // A building chosen in the dialog replaces currentAddressBuildBean, updates the label and
        // is saved through saveRoomInfo. A null result from the dialog changes nothing.
        mBinding.tvBuildSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    AddressChooseBuildDialogFragment chooseBuildDialogFragment = AddressChooseBuildDialogFragment.newInstance(currentAddressBuildBean, preCheckRequestBean.getSupplierId());
                    chooseBuildDialogFragment.setOnBackCallBack(new AddressChooseBuildDialogFragment.OnBackCallBack() {
                        @Override
                        public void onback(AddressBuildBean bean) {
                            if (bean != null) {
                                currentAddressBuildBean = bean;
                                mBinding.tvBuildSelect.setText(currentAddressBuildBean.getBuildAndRoome());

                                saveRoomInfo();
                            }
                        }
                    });
                    chooseBuildDialogFragment.show(mFragmentManager, "option");
                }
            }
        });

        // The dialog is built once. Picking an option stores it in upstairsDelivery and sends a
        // preview, whose setData then overwrites upstairsDelivery with the server's selected
        // entry. Before the first preview arrives, the tap builds the dialog but does not show it.
        mBinding.toFloorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toFloorDialog == null) {
                    toFloorDialog = new TakeoutOrderToFloorDialog(mActivity);
                    toFloorDialog.setSelectListener(new TakeoutOrderToFloorDialog.SelectListener() {
                        @Override
                        public void select(int upstairsDelivery, String title) {
                            TakeoutCreateOrderFragment.this.upstairsDelivery = upstairsDelivery;
                            preview(true);
                        }

                    });
                }
                if (takeoutPreviewOrderBean != null) {
                    toFloorDialog.setList(takeoutPreviewOrderBean.getDeliveryWayList(), upstairsDelivery);
                    toFloorDialog.show();
                }


            }
        });
        // Starting mode from the mask: exactly 2 or 6 start in pick-up, exactly 4 starts in
        // dine-in, and every other value starts in send. For example, 5 has the dine-in bit but
        // starts in send.
        if (deliveryTypeCustom == 2 || deliveryTypeCustom == 6) {
            orderType = 1;
            click = 2;
        } else if (deliveryTypeCustom == 4) {
            orderType = 3;
            click = 3;
        } else {
            orderType = 0;
            click = 0;
        }
        // Each bit controls one tab. For example, 5 (binary 101) shows send and dine-in and hides
        // pick-up.
        if ((deliveryTypeCustom & 1) > 0) {
            mBinding.layoutRbSend.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutRbSend.setVisibility(View.GONE);
        }
        if ((deliveryTypeCustom & 2) > 0) {
            mBinding.layoutRbBring.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutRbBring.setVisibility(View.GONE);
        }

        if ((deliveryTypeCustom & 4) > 0) {
            mBinding.layoutRbForhere.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutRbForhere.setVisibility(View.GONE);
        }

        // Masks that include send (1, 3, 5, 7) load the default address first, and that request's
        // onEnd sends preview(false). All other masks send the preview directly with the wait
        // dialog.
        if (deliveryTypeCustom == 1 || deliveryTypeCustom == 3 ||
                deliveryTypeCustom == 5 || deliveryTypeCustom == 7) {//配送
            loadDefaultAddress();
        } else if (deliveryTypeCustom == 2 || deliveryTypeCustom == 6) {  //到店自提
            preview(true);
        } else {
            preview(true);
        }

        mBinding.tvProductSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog object is reused, but the content view and the adapter are rebuilt on
                // each tap from the current preview's gift list. With no gifts, everything is
                // built but the dialog is not shown.
                if (zengDialog == null) {
                    zengDialog = new MyDialog(mActivity);
                }
                View view = mInflater.inflate(R.layout.takeout_dialog_select_zengproduct, null);
                view.findViewById(R.id.view_space).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zengDialog.dismiss();
                    }
                });
                ListView listViewZeng = (ListView) view.findViewById(R.id.listviewZeng);
                listViewZeng.setAdapter(productAdapter = new CommonAdapter<TakeoutPreviewOrderBean.GiftGoodsEntity>(mActivity, takeoutPreviewOrderBean.getGiftGoods(), R.layout.takeout_item_zeng_product) {
                    @Override
                    public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, TakeoutPreviewOrderBean.GiftGoodsEntity giftGoodsEntity, int position) {
                        holder.getConvertView().setBackgroundResource(R.color.white);
                        holder.setText(R.id.radiobutton, giftGoodsEntity.getGoodName());
                        if (giftGoodsEntity.getIsSelected() == 1)
                            holder.setChecked(R.id.radiobutton, true);
                        else holder.setChecked(R.id.radiobutton, false);
                    }
                });

                // Single choice: every gift is cleared and only the tapped position gets
                // isSelected 1. The label becomes the gift name, "x" and its number. The change
                // stays local until frontCreate reads it at submit.
                listViewZeng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        for (int i = 0; i < takeoutPreviewOrderBean.getGiftGoods().size(); i++) {
                            takeoutPreviewOrderBean.getGiftGoods().get(i).setIsSelected(0);
                            if (i == position) {
                                takeoutPreviewOrderBean.getGiftGoods().get(position).setIsSelected(1);
                                mBinding.tvProductSelect.setText(takeoutPreviewOrderBean.getGiftGoods().get(position).getGoodName() + "x" + takeoutPreviewOrderBean.getGiftGoods().get(position).getNumber());
                            }
                        }
                        productAdapter.notifyDataSetChanged();
                        zengDialog.dismiss();
                    }
                });
                if (takeoutPreviewOrderBean.getGiftGoods() == null || takeoutPreviewOrderBean.getGiftGoods().size() == 0) {
                    return;
                }
                zengDialog.showBottom(view);
            }
        });
        // Shared time-slot adapter, reused by every opening of the time dialog. initDateList and
        // date clicks set its data. Slots whose deliveryTime is "-1" get no click listener, and
        // slots with canSelected other than 1 are grey and ignore clicks.
        timeAdapter = new cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter<TakeoutPreviewOrderBean.DeliveryDateTimeListEntity.DeliveryTimeListEntity>(mActivity, R.layout.takeout_dialog_item_time, null) {
            @Override
            public void convert(final ViewHolder holder, final TakeoutPreviewOrderBean.DeliveryDateTimeListEntity.DeliveryTimeListEntity entity) {
                final TextView tvTime = (TextView) holder.getView(R.id.tvTime);

                holder.getItemView().setBackgroundColor(getResources().getColor(R.color.app_bg));
                tvTime.setText(entity.getDeliveryTimeName());
                Drawable drawable = getResources().getDrawable(R.drawable.icon_choose);

                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if (entity.isSelect()) {
                    tvTime.setCompoundDrawables(null, null, drawable, null);
                } else {
                    tvTime.setCompoundDrawables(null, null, null, null);
                }
                if (entity.getCanSelected() == 1) {
                    tvTime.setTextColor(getResources().getColor(R.color.gray_4A4A4A));
                } else {
                    tvTime.setTextColor(getResources().getColor(R.color.gray_898989));
                }
                if (!TextUtils.equals(entity.getDeliveryTime(), "-1")) {
                    holder.setOnClickListener(R.id.tvTime, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (entity.getCanSelected() != 1) {
                                return;
                            }
                            // Only the tapped slot stays selected, because its adapter position is
                            // compared with the loop index.
                            for (int i = 0; i < mDatas.size(); i++) {
                                mDatas.get(i).setSelect(false);
                                if (i == holder.getPosition()) {
                                    mDatas.get(i).setSelect(true);
                                }
                            }
                            // The pending tempDate is committed together with the slot into the
                            // current mode's fields. Only send mode sends a new preview, because
                            // preview passes date and time only when orderType is 0.
                            if (orderType == 0) {
                                deliverDate = tempDate;
                                deliverDateName = tempDateName;
                                deliverTime = entity.getDeliveryTime();
                                deliverTimeName = entity.getDeliveryTimeName();
                                deliveryTimeRange = entity.getDeliveryTimeRange();
                                mBinding.tvDeliverTime.setText(deliverDateName + "  " + deliverTimeName);
                            } else if (orderType == 1) {
                                pickUpDate = tempDate;
                                pickUpDateName = tempDateName;
                                pickUpTime = entity.getDeliveryTime();
                                pickUpTimeName = entity.getDeliveryTimeName();
                                mBinding.tvPickUpTime.setText(pickUpDateName + " " + pickUpTimeName);
                            } else if (orderType == 3) {
                                forhereDate = tempDate;
                                forhereDateName = tempDateName;
                                forHereTime = entity.getDeliveryTime();
                                forHereTimeName = entity.getDeliveryTimeName();
                                mBinding.tvForHereTime.setText(forhereDateName + " " + forHereTimeName);
                            }
                            notifyDataSetChanged();
                            delectTimeDialog.dismiss();
                            if (orderType == 0) {
                                preview(true);
                            }
                        }
                    });

                }
            }
        };
        // The time rows of all modes open the same dialog, and selectTime adapts its hint to
        // orderType.
        mBinding.timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime();
            }
        });
        mBinding.forHereTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime();
            }
        });
        // With no address loaded, the tap opens the add-address screen. Otherwise it opens the
        // address list with selection enabled, and that result arrives as request code 5000 or
        // 5001 in onActivityResult.
        mBinding.rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShippingAddressBean == null) {
                    TakeoutJumpUtils.toTakeoutAddressAddFragment(mActivity, 0, null);
                } else {
                    TakeoutJumpUtils.toTakeoutAddressListFragment(mActivity, true);
                }

            }
        });

        mBinding.couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In send mode without a conforming address, the coupon row sends the user to the
                // address screens instead of the coupon picker. The inner orderType check repeats
                // the outer condition.
                if (orderType == 0 && (mShippingAddressBean == null || !mShippingAddressBean.isConformMode())) {
                    if (orderType == 0) {
                        if (mShippingAddressBean == null) {
                            TakeoutJumpUtils.toTakeoutAddressAddFragment(mActivity, 0, null);
                        } else {
                            TakeoutJumpUtils.toTakeoutAddressListFragment(mActivity, true);
                        }
                    }
                } else {
                    // PreviewCstBean packs the same state that preview sends, so the coupon screen
                    // can work out prices. The trailing int 0 marks the order coupon;
                    // onActivityResult's 5009 branch treats type 2 as merchant, 1 as delivery fee
                    // and anything else as the order coupon.
                    PreviewCstBean previewCstBean = new PreviewCstBean(preCheckRequestBean.getSupplierId(),
                            preCheckRequestBean.getSupplierShortName(), preCheckRequestBean.getGoods(), orderType,
                            orderType == 0 ? sendMobile : orderType == 1 ? pickupMobile : foreHereMobile,
                            selectHikeList, isSelectAddress, mShippingAddressBean, upstairsDelivery);

                    TakeoutJumpUtils.toTakeoutSelectCouponFragment(mActivity, couponList, uselessCouponList,
                            takeoutPreviewOrderBean.getSupplierId(),previewCstBean, 0, preCheckRequestBean.getTakeoutGroupParamBean());
                }

            }
        });

        mBinding.couponDeliveryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderType == 0 && (mShippingAddressBean == null || !mShippingAddressBean.isConformMode())) {
                    if (orderType == 0) {
                        if (mShippingAddressBean == null) {
                            TakeoutJumpUtils.toTakeoutAddressAddFragment(mActivity, 0, null);
                        } else {
                            TakeoutJumpUtils.toTakeoutAddressListFragment(mActivity, true);
                        }
                    }
                } else {
                    PreviewCstBean previewCstBean = new PreviewCstBean(preCheckRequestBean.getSupplierId(),
                            preCheckRequestBean.getSupplierShortName(), preCheckRequestBean.getGoods(), orderType,
                            orderType == 0 ? sendMobile : orderType == 1 ? pickupMobile : foreHereMobile,
                            selectHikeList, isSelectAddress, mShippingAddressBean, upstairsDelivery);

                    // The delivery-fee coupon uses type 1 with its own valid and invalid lists.
                    TakeoutJumpUtils.toTakeoutSelectCouponFragment(mActivity, couponDeliveryList,
                            uselessCouponDeliveryList, takeoutPreviewOrderBean.getSupplierId(),previewCstBean, 1,
                            preCheckRequestBean.getTakeoutGroupParamBean());
                }

            }
        });

        mBinding.couponMerchantsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderType == 0 && (mShippingAddressBean == null || !mShippingAddressBean.isConformMode())) {
                    if (orderType == 0) {
                        if (mShippingAddressBean == null) {
                            TakeoutJumpUtils.toTakeoutAddressAddFragment(mActivity, 0, null);
                        } else {
                            TakeoutJumpUtils.toTakeoutAddressListFragment(mActivity, true);
                        }
                    }
                } else {
                    PreviewCstBean previewCstBean = new PreviewCstBean(preCheckRequestBean.getSupplierId(),
                            preCheckRequestBean.getSupplierShortName(), preCheckRequestBean.getGoods(), orderType,
                            orderType == 0 ? sendMobile : orderType == 1 ? pickupMobile : foreHereMobile,
                            selectHikeList, isSelectAddress, mShippingAddressBean, upstairsDelivery);

                    // The merchant coupon uses type 2.
                    TakeoutJumpUtils.toTakeoutSelectCouponFragment(mActivity, couponMerchantsList,
                            uselessCouponMerchantsList, takeoutPreviewOrderBean.getSupplierId(),previewCstBean, 2, preCheckRequestBean.getTakeoutGroupParamBean());
                }

            }
        });

        mBinding.tvPintuanTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tier can be changed only while starting a new group, meaning status 1 and no
                // group id. A joined group keeps its tier, and setData removes the arrow for it.
                if (takeoutPreviewOrderBean != null && takeoutPreviewOrderBean.getGroupBuyStatus() == 1 && takeoutPreviewOrderBean.getGroupBuyId() == null) {
                    TakeoutPintuanChooseDialogFragment.newInstance(takeoutPreviewOrderBean.getGroupBuyDiscountList(),
                            new TakeoutPintuanChooseDialogFragment.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(TakeoutPromotionGroupBean.PromotionSlotBean promotionSlotBean) {
                                    // The chosen tier number is written into the pre-check group
                                    // parameter, which is created if absent. Every later preview
                                    // sends it, until a 3801–3809 flag resets the number to -1.
                                    TakeoutGroupParamBean takeoutGroupParamBean = preCheckRequestBean.getTakeoutGroupParamBean();
                                    if (takeoutGroupParamBean == null) {
                                        takeoutGroupParamBean = new TakeoutGroupParamBean();
                                    }
                                    takeoutGroupParamBean.setGroupBuyStatus(1);
                                    takeoutGroupParamBean.setGroupBuyNumber(promotionSlotBean.getNumber());
                                    preCheckRequestBean.setTakeoutGroupParamBean(takeoutGroupParamBean);
                                    preview(true);
                                }
                            }).show(getFragmentManager(), "pintuan");
                }
            }
        });

        //送货上门
        mBinding.layoutRbSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when switching into send. The address's real phone becomes sendMobile
                // when the address has a mobile, and click 1 makes the next setData restyle the
                // tabs and show the fee toast. setBannerVisible runs even when send is already
                // active.
                if (orderType != 0) {
                    if (mShippingAddressBean != null && !TextUtils.isEmpty(mShippingAddressBean.getMp())) {
                        sendMobile = mShippingAddressBean.getRealMp();
                    }
                    orderType = 0;
                    click = 1;
                    preview(true);
                }
                setBannerVisible();

            }
        });
        mBinding.layoutRbBring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The switch is refused when the latest preview reports no pick-up time: the hint
                // is shown and the radio unchecked again. Before any preview has arrived, the
                // switch goes ahead.
                if (orderType != 1) {
                    if (takeoutPreviewOrderBean != null && !takeoutPreviewOrderBean.havePickUpTime()) {
                        DialogUtil.showAppHintDialog(
                                mActivity, "确定", "", "当前时段不支持自提", "",
                                new DialogUtil.OnDialogCallBackListener() {
                                    @Override
                                    public void clickSure(Object object) {
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                        mBinding.rdBring.setChecked(false);
                        return;
                    }
                    orderType = 1;
                    click = 2;
                    preview(true);
                    setBannerVisible();
                }

            }
        });
        //堂食
        mBinding.layoutRbForhere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same guard for dine-in, using getHaveDineInTime.
                if (orderType != 3) {
                    if (takeoutPreviewOrderBean != null && !takeoutPreviewOrderBean.getHaveDineInTime()) {
                        DialogUtil.showAppHintDialog(
                                mActivity, "确定", "", "当前时段不支持堂食", "",
                                new DialogUtil.OnDialogCallBackListener() {
                                    @Override
                                    public void clickSure(Object object) {
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                        mBinding.rbForHere.setChecked(false);
                        return;
                    }
                    orderType = 3;
                    click = 3;
                    preview(true);
                    setBannerVisible();
                }

            }
        });
        mBinding.layoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime();
            }
        });
        mBinding.tvPickupPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit dialog starts with the current text and the cursor at its end, and the
                // close icon empties it. Confirm stores pickupMobile, shows it and sends a
                // preview; cancel changes nothing.
                View pickupView = mInflater.inflate(R.layout.dialog_phone, null);
                final EditText etPhone = (EditText) pickupView.findViewById(R.id.etPhone);
                etPhone.setText(mBinding.tvPickupPhone.getText().toString());
                etPhone.setSelection(mBinding.tvPickupPhone.getText().toString().length());
                pickupView.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etPhone.setText("");
                    }
                });
                DialogUtil.showAppHintDialog(
                        mActivity,
                        "确定",
                        "取消",
                        "自提电话",
                        pickupView,
                        new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void clickSure(Object object) {
                                pickupMobile = etPhone.getText().toString();
                                mBinding.tvPickupPhone.setText(pickupMobile);
                                preview(true);
                            }

                            @Override
                            public void cancel() {

                            }
                        });

            }
        });
        mBinding.tvForHerePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View pickupView = mInflater.inflate(R.layout.dialog_phone, null);
                final EditText etPhone = (EditText) pickupView.findViewById(R.id.etPhone);
                etPhone.setText(mBinding.tvForHerePhone.getText().toString());
                etPhone.setSelection(mBinding.tvForHerePhone.getText().toString().length());

                pickupView.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etPhone.setText("");
                    }
                });

                DialogUtil.showAppHintDialog(
                        mActivity,
                        "确定",
                        "取消",
                        "联系电话",
                        pickupView,
                        new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void clickSure(Object object) {
                                // The dine-in phone goes into foreHereMobile, which preview sends
                                // for mode 3.
                                foreHereMobile = etPhone.getText().toString();
                                mBinding.tvForHerePhone.setText(foreHereMobile);
                                preview(true);
                            }

                            @Override
                            public void cancel() {

                            }
                        });

            }
        });
        // Backed by hikeList, so setData's refill plus notifyDataSetChanged redraws it. The
        // stepper is limited by each item's maxNumber.
        mBinding.addListView.setAdapter(addAdapter = new CommonAdapter<TakeoutPreviewOrderBean.RightGoodsEntity>(mActivity, hikeList, R.layout.item_add_purchase) {
            @Override
            public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, final TakeoutPreviewOrderBean.RightGoodsEntity giftGoodsEntity, int position) {
                holder.getConvertView().setBackgroundResource(R.color.white);
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.imgProduct),
                        giftGoodsEntity.getThumbnail());
                holder.setText(R.id.tvName, giftGoodsEntity.getGoodName());
                holder.setText(R.id.tvPrice, "¥" + giftGoodsEntity.getPrice());
                final AddPurchaseLayout addPurchaseLayout = (AddPurchaseLayout) holder.getView(R.id.addPurchaseLayout);
                addPurchaseLayout.setCount(giftGoodsEntity.getNumber(), giftGoodsEntity.getMaxNumber());
                addPurchaseLayout.setOnclickListener(new AddPurchaseLayout.OnclickListener() {
                    @Override
                    public void onClick(View view) {
                        // The new count is written into the shared entry, selectHikeList is
                        // rebuilt from every entry with number greater than 0, and a preview
                        // recalculates prices. Setting a count back to 0 drops the item from the
                        // next request.
                        giftGoodsEntity.setNumber(addPurchaseLayout.getCount());
                        selectHikeList.clear();
                        for (int i = 0; i < hikeList.size(); i++) {
                            if (hikeList.get(i).getNumber() > 0) {
                                selectHikeList.add(hikeList.get(i));
                            }
                        }
                        preview(true);
                    }
                });

            }
        });

        mBinding.ivZhunCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle works only when the preview has a getPunctualArrive block with
                // changeAimed 1.
                if (takeoutPreviewOrderBean.getPunctualArrive() != null &&
                        takeoutPreviewOrderBean.getPunctualArrive().getChangeAimed() == 1) {
                    if (zhunCkeckAimed != 1) {
                        UserBean userBean = UserInfoSettingUtils.getUserBean();
                        // A non-zero isZSDAgreementShow shows the agreement text first. Only
                        // "agree" records the agreement, checks the box and sends a preview;
                        // cancel leaves the box unchecked.
                        if (userBean.isZSDAgreementShow() != 0) {
                            DialogUtil.showAppHintDialog(
                                    mActivity,
                                    "同意并继续", "取消",
                                    userBean.getVersionAgreement().getZsd().getAgreementContent(),
                                    new DialogUtil.OnDialogCallBackListener() {

                                        @Override
                                        public void clickSure(Object o) {
                                            // The agreement update runs asynchronously, and the
                                            // check and preview do not wait for its reply.
                                            updateUserAgreement();
                                            setZhunCheckData(1);
                                            preview(true);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                        } else {
                            setZhunCheckData(1);
                            preview(true);
                        }

                    } else {
                        //当前选中，取消

                        setZhunCheckData(0);
                        // Unchecking needs no confirmation. The new value 0 goes out with this
                        // preview.
                        preview(true);
                    }
                }
            }
        });

        bannerHelper.requestBanner();
    }

    /**
     * Stores the state and swaps the icon. Any value other than 1, including -1, shows the
     * unchecked icon.
     */
    public void setZhunCheckData(int aimed) {
        zhunCkeckAimed = aimed;

        if (aimed == 1) {
            mBinding.ivZhunCheck.setImageResource(R.drawable.takeout_icon_check_checked);
        } else {
            mBinding.ivZhunCheck.setImageResource(R.drawable.takeout_icon_check_default);
        }
    }

    /**
     * Reports agreement type 1. On success it copies the current zsd version agreement into the
     * user's agreement record and saves the user bean. A failure only shows the message and leaves
     * the check state alone.
     */
    private void updateUserAgreement() {
        IonNetInterface.get().doRequest(RequestParemUtils.getAgreementUpdate(1),
                new RequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String bean) throws Exception {
                        UserBean userBean = UserInfoSettingUtils.getUserBean();

                        // The agreement root is created when missing, so the zsd copy has
                        // somewhere to go.
                        if (userBean.getUserVersionAgreement() == null) {
                            userBean.setUserVersionAgreement(new UserBean.AgreementRootBean());
                        }

                        userBean.getUserVersionAgreement().setZsd(userBean.getVersionAgreement().getZsd());
                        UserInfoSettingUtils.setUserBean(userBean, 0);

                        return super.onSuccess(bean);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                        super.onEnd(resultMessage);

                    }
                });


    }

    /**
     * Builds a new dialog view on every call while reusing the MyDialog. The title is the same for
     * all modes. The hint shows the weather text in send mode, nothing in pick-up, and dine-in
     * limit tips in any other mode, each only when non-empty.
     */
    private void selectTime() {
        if (delectTimeDialog == null) {
            delectTimeDialog = new MyDialog(mActivity);
        }
        View view = mInflater.inflate(R.layout.takeout_dialog_select_time, null);
        RecyclerView rvDate = (RecyclerView) view.findViewById(R.id.rvDate);
        RecyclerView rvTime = (RecyclerView) view.findViewById(R.id.rvTime);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvHintSelectTime = (TextView) view.findViewById(R.id.tv_hint_select_time);
        if (orderType == 0) {
            tvTitle.setText("选择时间");

            if (takeoutPreviewOrderBean != null && !NoNullUtils.isEmpty(takeoutPreviewOrderBean.getWeatherConditionDesc())) {
                tvHintSelectTime.setVisibility(View.VISIBLE);
                tvHintSelectTime.setText(takeoutPreviewOrderBean.getWeatherConditionDesc());
            } else {
                tvHintSelectTime.setVisibility(View.GONE);
            }

        } else if (orderType == 1) {
            tvTitle.setText("选择时间");
            tvHintSelectTime.setVisibility(View.GONE);
        } else {
            tvTitle.setText("选择时间");
            if (takeoutPreviewOrderBean != null && !NoNullUtils.isEmpty(takeoutPreviewOrderBean.getDineInLimitTips())) {
                tvHintSelectTime.setVisibility(View.VISIBLE);
                tvHintSelectTime.setText(takeoutPreviewOrderBean.getDineInLimitTips());
            } else {
                tvHintSelectTime.setVisibility(View.GONE);
            }

        }

        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delectTimeDialog.dismiss();
            }
        });
        rvDate.setLayoutManager(new LinearLayoutManager(mActivity));
        rvTime.setLayoutManager(new LinearLayoutManager(mActivity));
        // The date column binds directly to deliveryDateListEntityList, so the select flags set by
        // initDateList and by date clicks decide the highlight: white when selected, light grey
        // otherwise.
        rvDate.setAdapter(new cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter<TakeoutPreviewOrderBean.DeliveryDateTimeListEntity>(mActivity, R.layout.takeout_dialog_item_date, deliveryDateListEntityList) {

            @Override
            public void convert(final ViewHolder holder, final TakeoutPreviewOrderBean.DeliveryDateTimeListEntity o) {
                holder.setText(R.id.tvDate, o.getDeliveryDateName());
                if (o.isSelect()) {
                    holder.setBackgroundColor(R.id.tvDate, 0xffffffff);
                } else {
                    holder.setBackgroundColor(R.id.tvDate, Color.parseColor("#f6f6f6"));
                }
                // Each date bind attaches the shared timeAdapter to the time column. The time
                // column therefore shows whatever slots were set last, which is the first date's
                // slots after initDateList, until a date is tapped.
                rvTime.setAdapter(timeAdapter);

                // Tapping a date selects it and swaps in its slots, but only records tempDate and
                // tempDateName. Nothing is committed until a slot is tapped.
                holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < deliveryDateListEntityList.size(); i++) {
                            deliveryDateListEntityList.get(i).setSelect(false);
                            if (i == holder.getPosition()) {
                                deliveryDateListEntityList.get(i).setSelect(true);
                            }
                        }
                        notifyDataSetChanged();
                        tempDate = o.getDeliveryDate();
                        tempDateName = o.getDeliveryDateName();
                        timeAdapter.setList(o.getDeliveryTimeList());
                    }
                });
            }
        });

        delectTimeDialog.showBottom(view);
    }

    /**
     * Prepares the time dialog and the time labels after each rendered preview. With no dates, it
     * returns early and keeps the previous labels and fields. When the current mode already has a
     * date and time, it keeps them, marks the first date and shows its slots. Otherwise it commits
     * the first date and clears the time.
     */
    private void initDateList() {
        deliveryDateListEntityList.clear();
        if (takeoutPreviewOrderBean.getDeliveryDateTimeList() != null) {
            deliveryDateListEntityList.addAll(takeoutPreviewOrderBean.getDeliveryDateTimeList());
        }
        if (deliveryDateListEntityList == null || deliveryDateListEntityList.size() == 0) {
            return;
        } else {
            // Send mode keeps an earlier choice. For example, a stored deliverTime of "3" survives
            // a preview unchanged, and the first date only becomes the dialog's highlighted
            // column.
            if (orderType == 0 && !NoNullUtils.isEmpty(deliverDate) && !NoNullUtils.isEmpty(deliverTime)) {//history time

                final List<TakeoutPreviewOrderBean.DeliveryDateTimeListEntity.DeliveryTimeListEntity> deliveryTimeList = deliveryDateListEntityList.get(0).getDeliveryTimeList();
                deliveryDateListEntityList.get(0).setSelect(true);
                tempDate = deliveryDateListEntityList.get(0).getDeliveryDate();
                tempDateName = deliveryDateListEntityList.get(0).getDeliveryDateName();
                timeAdapter.setDatas(deliveryTimeList);
                // A stored time of "0" takes its display name from the first slot, but only when
                // that slot's deliveryTime is also "0". Any other stored time keeps its old name.
                if (NoNullUtils.isEqule(deliverTime, "0")) {

                    if (!NoNullUtils.isEmptyOrNull(deliveryTimeList) && deliveryTimeList.get(0) != null
                            && "0".equals(deliveryTimeList.get(0).getDeliveryTime())) {
                        deliverTimeName = deliveryTimeList.get(0).getDeliveryTimeName();
                    }
                }
                mBinding.tvDeliverTime.setText(deliverDateName + "  " + deliverTimeName);

            } else if (orderType == 1 && !NoNullUtils.isEmpty(pickUpDate) && !NoNullUtils.isEmpty(pickUpTime)) {
                mBinding.tvPickUpTime.setText(pickUpDateName + "  " + pickUpTimeName);
                List<TakeoutPreviewOrderBean.DeliveryDateTimeListEntity.DeliveryTimeListEntity> deliveryTimeList = deliveryDateListEntityList.get(0).getDeliveryTimeList();
                deliveryDateListEntityList.get(0).setSelect(true);
                tempDate = deliveryDateListEntityList.get(0).getDeliveryDate();
                tempDateName = deliveryDateListEntityList.get(0).getDeliveryDateName();
                timeAdapter.setDatas(deliveryTimeList);
            } else if (orderType == 3 && !NoNullUtils.isEmpty(forhereDate) && !NoNullUtils.isEmpty(forHereTime)) {

                mBinding.tvForHereTime.setText(forhereDateName + "  " + forHereTimeName);
                List<TakeoutPreviewOrderBean.DeliveryDateTimeListEntity.DeliveryTimeListEntity> deliveryTimeList = deliveryDateListEntityList.get(0).getDeliveryTimeList();
                deliveryDateListEntityList.get(0).setSelect(true);
                tempDate = deliveryDateListEntityList.get(0).getDeliveryDate();
                tempDateName = deliveryDateListEntityList.get(0).getDeliveryDateName();
                timeAdapter.setDatas(deliveryTimeList);
            } else {
                // With no earlier choice, the first date is committed to the current mode's date
                // fields.
                deliveryDateListEntityList.get(0).setSelect(true);
                tempDate = deliveryDateListEntityList.get(0).getDeliveryDate();
                tempDateName = deliveryDateListEntityList.get(0).getDeliveryDateName();
                if (orderType == 0) {
                    deliverDate = tempDate;
                    deliverDateName = tempDateName;
                } else if (orderType == 1) {
                    pickUpDate = tempDate;
                    pickUpDateName = tempDateName;
                } else if (orderType == 3) {
                    forhereDate = tempDate;
                    forhereDateName = tempDateName;
                }
                final List<TakeoutPreviewOrderBean.DeliveryDateTimeListEntity.DeliveryTimeListEntity> deliveryTimeList = deliveryDateListEntityList.get(0).getDeliveryTimeList();
                timeAdapter.setDatas(deliveryTimeList);
                // Every path in this branch clears the current mode's time and shows the "not
                // selected" label, whether or not the first slot is selectable. The user must pick
                // a slot before submit passes. For example, a first pick-up preview with dates
                // today and tomorrow sets pickUpDate to today and pickUpTime to "".
                if (deliveryTimeList == null || deliveryTimeList.size() == 0 || deliveryTimeList.get(0).getCanSelected() != 1) {
                    if (orderType == 1) {
                        mBinding.tvPickUpTime.setText("未选择");
                        pickUpTime = "";
                        pickUpTimeName = "";
                    } else if (orderType == 3) {
                        mBinding.tvForHereTime.setText("未选择");
                        forHereTime = "";
                        forHereTimeName = "";
                    } else {
                        mBinding.tvDeliverTime.setText("未选择");
                        deliverTime = "";
                        deliverTimeName = "";
                        deliveryTimeRange = "";
                    }
                } else {
                    if (deliveryTimeList == null || deliveryTimeList.size() == 0) {
                        if (orderType == 1) {
                            mBinding.tvPickUpTime.setText("未选择");
                            pickUpTime = "";
                            pickUpTimeName = "";
                        } else if (orderType == 3) {
                            mBinding.tvForHereTime.setText("未选择");
                            forHereTime = "";
                            forHereTimeName = "";
                        } else {
                            mBinding.tvDeliverTime.setText("未选择");
                            deliverTime = "";
                            deliverTimeName = "";
                            deliveryTimeRange = "";
                        }
                    } else {
                        if (orderType == 0) {
                            deliverTime = "";
                            deliverTimeName = "";
                            deliveryTimeRange = "";
                            mBinding.tvDeliverTime.setText("未选择");
                        }
                        if (orderType == 1) {
                            mBinding.tvPickUpTime.setText("未选择");
                            pickUpTime = "";
                            pickUpTimeName = "";
                        }
                        if (orderType == 3) {
                            forHereTime = "";
                            forHereTimeName = "";
                            mBinding.tvForHereTime.setText("未选择");
                        }
                    }

                }
            }
        }


    }

    /**
     * Fetches the saved building, floor and room for this shop and shows it. It runs after each
     * flag-1 preview with needBuild 1, and each run replaces any building chosen earlier with the
     * response.
     */
    private void requestRoomInfo() {
        RequestParem requestParem = SignNewRequestParem.get(UrlAddress.getAddressPickup())
                .put("school_id", Constant.schoolId)
                .put("shop_id", takeoutPreviewOrderBean.getSupplierId())
                .put("login_token", Constant.getLoginToken());
        IonNetInterface.get().doRequest(requestParem, new RequestListner<AddressBuildBean>(AddressBuildBean.class) {
            @Override
            public boolean onSuccess(AddressBuildBean bean) throws Exception {
                currentAddressBuildBean = bean;
                mBinding.tvBuildSelect.setText(currentAddressBuildBean.getBuildAndRoome());

                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * Builds the preview request from the current state. The order coupon id is the Send id for
     * mode 0 and the PickUp id otherwise. The phone is chosen by mode, and date and time are sent
     * only in send mode. isLoadind controls only the wait dialog; onEnd dismisses the dialog
     * either way.
     */
    private void preview(final boolean isLoadind) {
        RequestParem params = TakeoutRequestParamUtils.getTakeoutOrderPreview(
                preCheckRequestBean.getSupplierId(), preCheckRequestBean.getSupplierShortName(),
                preCheckRequestBean.getGoods(), orderType == 0 ? userCouponIdSend : userCouponIdPickUp,
                orderType, orderType == 0 ? sendMobile : orderType == 1 ? pickupMobile : foreHereMobile,
                selectHikeList,
                isSelectAddress, mShippingAddressBean, isCouponComeBack, upstairsDelivery,
                orderType == 0 ? deliverDate : null, orderType == 0 ? deliverTime : null,
                isCouponDeliveryNeed, userCouponDeliveryIdSend,
                isCouponMerchantNeed, userCouponMerchantsId,
                zhunCkeckAimed, preCheckRequestBean.getTakeoutGroupParamBean());


        // The request carries getRequestTag, like the other requests of this fragment.
        IonNetInterface.get().doRequest(params, new RequestListner<TakeoutPreviewOrderBean>(getRequestTag(), TakeoutPreviewOrderBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                if (isLoadind) {

                    showWaitDialog("加载中");
                }
            }

            @Override
            public boolean onSuccess(final TakeoutPreviewOrderBean bean) throws Exception {
                // The response is stored before the flag switch, so even flags that skip setData
                // replace the bean that later clicks and submit read.
                takeoutPreviewOrderBean = bean;
                switch (takeoutPreviewOrderBean.getFlag()) {
                    // Flag 1 is the normal render. When the preview needs a building, the saved
                    // room is also requested.
                    case 1:
                        initDateList();
                        setData(bean);
                        if (bean.getNeedBuild() == 1) {
                            requestRoomInfo();
                        }
                        break;
                    // These flags render normally and also show the server message as a toast.
                    case 1001:
                    case 1002:
                    case 1003:
                    case 1004:
                    case 1005:
                        initDateList();
                        setData(bean);
                        AlyToast.show(bean.getMessage());
                        break;
                    case 1007:
                    case 1008:
                        initDateList();
                        setData(bean);
                        AlyToast.show(bean.getMessage());
                        break;
                    // Renders, then sends another preview at once. That request carries the state
                    // setData just rewrote (goods, upstairsDelivery, coupon ids), and its own flag
                    // decides what happens next.
                    case 6001:
                        if (!NoNullUtils.isEmpty(bean.getMessage())) {
                            AlyToast.show(bean.getMessage());
                        }
                        initDateList();
                        setData(bean);
                        preview(true);
                        break;
                    // Renders, then offers a details dialog. Delivery mode 0 opens the
                    // delivery-area map centred on the stored address coordinates; any other mode
                    // opens the building list for the shop.
                    case 8001:
                        initDateList();
                        setData(bean);
                        DialogUtil.showAppHintDialog(Color.parseColor("#658CB9"), mActivity, "查看详情", "返回", "温馨提示", takeoutPreviewOrderBean.getMessage(), new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void clickSure(Object object) {

                                if (bean.getDeliveryMode() == 0) {

                                    TakeoutJumpUtils.toTakeoutShopDeliveryMapViewFragment(mActivity, bean.getDeliveryArea(), LatLngBean.buildBaiduLatlng(address_lat, address_lng));
                                } else {
                                    TakeoutJumpUtils.toTakeoutShopLookBuildDeliveryFragment(mActivity, takeoutPreviewOrderBean.getSupplierId(), takeoutPreviewOrderBean.getIsCanChooseDeliveryWay());

                                }
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                        break;
                    // Builds one line per changed goods or add-on: quoted name, message, newline.
                    // For example, an entry named Tea with message "sold out" gives "Tea" followed
                    // by sold out. The dialog appears only if at least one list is non-empty, and
                    // the screen is rendered either way.
                    case 2001://商品变化
                        StringBuilder stringBuilder = new StringBuilder();
                        if (!NoNullUtils.isEmptyOrNull(bean.getUpdateGoods())) {
                            for (TakeoutPreviewOrderBean.UpdateGoodsEntity updateGoodsEntity : bean.getUpdateGoods()) {
                                if (bean != null) {
                                    stringBuilder.append("\"").append(updateGoodsEntity.getGoodName()).append("\"").append(updateGoodsEntity.getMessage()).append("\n");
                                }
                            }
                        }
                        if (!NoNullUtils.isEmptyOrNull(bean.getUpdateHikes())) {
                            for (TakeoutPreviewOrderBean.UpdateGoodsEntity updateGoodsEntity : bean.getUpdateHikes()) {
                                if (bean != null) {
                                    stringBuilder.append("\"").append(updateGoodsEntity.getGoodName()).append("\"").append(updateGoodsEntity.getMessage()).append("\n");
                                }
                            }
                        }
                        if (!NoNullUtils.isEmptyOrNull(bean.getUpdateGoods()) || !NoNullUtils.isEmptyOrNull(bean.getUpdateHikes())) {
                            DialogUtil.showAppHintDialog(Color.parseColor("#658CB9"), mActivity, "确定", "", stringBuilder.toString(), "已为您重新计算价格", new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object object) {

                                }

                                @Override
                                public void cancel() {
                                }
                            });
                        }
                        initDateList();
                        setData(bean);
                        break;
                    // Invalid goods get their names from the current pre-check goods, matched by
                    // goodsSaleId. This must happen before setData, because setData rebuilds those
                    // goods from rightGoods, which may no longer include the invalid items.
                    case 2002://商品失效
                        if (bean.getUpdateGoods() != null) {
                            for (int i = 0; i < bean.getUpdateGoods().size(); i++) {
                                TakeoutPreviewOrderBean.UpdateGoodsEntity updateGoodsEntity = bean.getUpdateGoods().get(i);
                                if (updateGoodsEntity != null) {
                                    for (int j = 0; j < preCheckRequestBean.getGoods().size(); j++) {
                                        TakeoutPreCheckRequestBean.GoodsBean goodsBean = preCheckRequestBean.getGoods().get(j);
                                        if (goodsBean != null && NoNullUtils.isEqule(updateGoodsEntity.getGoodsSaleId(), goodsBean.getGoodsSaleId())) {
                                            updateGoodsEntity.setGoodName(goodsBean.getCstGoodsName());
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                        TakeoutGoodsErrorHintDialogFragment.newInstance(bean.getUpdateGoods(), bean.getMessageBackUp(),
                                new TakeoutGoodsErrorHintDialogFragment.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(List<TakeoutPreviewOrderBean.UpdateGoodsEntity> updateGoodsEntities) {
                                        // Confirm removes the listed goods from the local cart,
                                        // posts the cart event so other screens can react, and
                                        // closes. The render below happens right after the dialog
                                        // is shown, not after it is confirmed.
                                        delGoodsInfo(Integer.parseInt(bean.getSupplierId()), updateGoodsEntities);
                                        EventBus.getDefault().post(new TakeoutCartGoodsGoneEvent());
                                        finishAll();

                                    }
                                }).show(getFragmentManager(), "dialog");
                        initDateList();
                        setData(bean);
                        break;
                    case 3005:
                        initDateList();
                        setData(bean);
                        AlyToast.show(bean.getMessage());
                        break;
                    // These flags stop the group buy. The dialog's second argument is false only
                    // for 3808. These cases do not call setData, so the screen keeps its previous
                    // render while the stored bean already holds this response.
                    case 3801:
                    case 3802:
                    case 3803:
                    case 3804:
                    case 3805:
                    case 3806:
                    case 3807:
                    case 3808:
                        //走到这里的所有错误都导致拼团无法继续，需要重新预览获得一个新的拼团或者取消拼团
                        TakeoutPintuanPrewErrorDialogFragment.newInstance(bean.getMessage(),
                                bean.getFlag() == 3808 ? false : true,
                                new TakeoutPintuanPrewErrorDialogFragment.OnConfirmClickListener() {
                                    @Override
                                    public void onExitPintuan() {
                                        //退出拼团
                                        EventBus.getDefault().post(new TakeoutPintaunExitEvent());
                                        // Leaving the group posts the exit event and closes this
                                        // screen.
                                        finishAll();
                                    }

                                    @Override
                                    public void onNewPintuan() {
                                        //重新预览，再去发团
                                        if (preCheckRequestBean.getTakeoutGroupParamBean() != null) {
                                            // A new group clears the group id and sets the tier
                                            // number to -1 before previewing again, so the next
                                            // preview asks for a fresh group.
                                            preCheckRequestBean.getTakeoutGroupParamBean().setGroupBuyId(null);
                                            preCheckRequestBean.getTakeoutGroupParamBean().setGroupBuyNumber(-1);
                                        }
                                        preview(true);
                                    }
                                }).show(getFragmentManager(), "pintuanPrewdialog");
                        break;
                    // Shows the message, resets only the tier number to -1 and previews again
                    // without rendering this response.
                    case 3809:
                        if (!NoNullUtils.isEmpty(bean.getMessage())) {
                            AlyToast.show(bean.getMessage());
                        }
                        if (preCheckRequestBean.getTakeoutGroupParamBean() != null) {
                            preCheckRequestBean.getTakeoutGroupParamBean().setGroupBuyNumber(-1);
                        }
                        preview(true);
                        break;
                    // Unlisted flags only show the message. The screen is not rendered again,
                    // though the stored bean has already been replaced.
                    default:

                        if (!NoNullUtils.isEmpty(bean.getMessage())) {
                            AlyToast.show(bean.getMessage());
                        }
                }


                return super.onSuccess(bean);
            }

            // Runs for success and failure alike. It closes the wait dialog and clears
            // isCouponComeBack, so the coupon flag applies to a single request.
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                isCouponComeBack = false;
            }
        });
    }

    /**
     * Renders a whole preview and copies server decisions back into local state: shopId, the
     * add-on selection, the check state, the coupon ids, upstairsDelivery and the pre-check goods.
     * Later clicks and the next preview depend on these copies.
     */
    private void setData(TakeoutPreviewOrderBean bean) {
        shopId = bean.getSupplierId();
        // With no add-ons the section is hidden. hikeList is refilled only when the server returns
        // add-ons.
        if (bean.getRightHikes() == null || bean.getRightHikes().size() == 0) {

            mBinding.addLayout.setVisibility(View.GONE);
        } else {
            hikeList.clear();
            hikeList.addAll(bean.getRightHikes());

            mBinding.addLayout.setVisibility(View.VISIBLE);
        }
        addAdapter.notifyDataSetChanged();
        selectHikeList.clear();
        for (int i = 0; i < hikeList.size(); i++) {
            if (hikeList.get(i).getNumber() > 0) {
                selectHikeList.add(hikeList.get(i));
            }
        }
        // compareTo is used rather than equals because BigDecimal.equals also compares scale. This
        // way 0.00 counts as zero and hides the subtotal.
        if (bean.getHikeSubTotal() == null || BigDecimal.ZERO.compareTo(bean.getHikeSubTotal()) == 0) {
            mBinding.viewAdd.setVisibility(View.INVISIBLE);
            mBinding.addAmountLL.setVisibility(View.GONE);
            mBinding.tvAddAmount.setVisibility(View.GONE);

        } else {
            mBinding.viewAdd.setVisibility(View.VISIBLE);
            mBinding.tvAddAmount.setVisibility(View.VISIBLE);
            mBinding.addAmountLL.setVisibility(View.VISIBLE);
            mBinding.tvAddAmount.setText("¥" + bean.getHikeSubTotal());
        }

        // The weather hint needs both a non-empty text and the weather flag.
        if (NoNullUtils.isEmpty(bean.getWeatherConditionDesc()) || !bean.isWeatherFlag()) {
            NoNullUtils.setVisible(mBinding.tvDeliverTimeHint, false);
        } else {
            NoNullUtils.setVisible(mBinding.tvDeliverTimeHint, true);
            NoNullUtils.setText(mBinding.tvDeliverTimeHint, bean.getWeatherConditionDesc());
        }


        if (bean.getPunctualArrive() != null) {
            mBinding.layoutZhunshida.setVisibility(View.VISIBLE);

            NoNullUtils.setText(mBinding.tvZhunTitile, bean.getPunctualArrive().getTitle());
            if (!NoNullUtils.isEmpty(bean.getPunctualArrive().getImgUrl())) {
                LoadImgUtils.loadImage(mBinding.ivZhunLogo, bean.getPunctualArrive().getImgUrl());
                NoNullUtils.setVisible(mBinding.ivZhunLogo, true);
            } else {
                NoNullUtils.setVisible(mBinding.ivZhunLogo, false);
            }
            NoNullUtils.setText(mBinding.tvZhunSubtitle, bean.getPunctualArrive().getValue());

            // Appends three spaces and places the icon over the middle one. For example, desc
            // "abc" gives length 6, so the span covers index 4 only, which leaves one space on
            // each side of the icon.
            String content = bean.getPunctualArrive().getDesc() + "   ";
            int imgPosition = content.length();
            SpannableString spannableString = new SpannableString(content);
            ImageSpan span = new ImageSpan(getContext(), R.drawable.btn_gantanhao);
            // 设置图片位置
            spannableString.setSpan(span,
                    imgPosition - 2,
                    imgPosition - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mBinding.tvZhunContent.setText(spannableString);
            mBinding.tvZhunContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMsgJumpUtils.jumpTo(mActivity, bean.getPunctualArrive().getJumpType(), bean.getPunctualArrive().getJumpParam(), null);
                }
            });

            // The server's aimed value replaces the local check state on every render, and -1 is
            // stored when the block is missing.
            setZhunCheckData(bean.getPunctualArrive().getAimed());
        } else {
            setZhunCheckData(-1);
            mBinding.layoutZhunshida.setVisibility(View.GONE);
        }

        //优惠券相关
        //不可用优惠券
        uselessCouponList = bean.getUnValidCoupons();
        //可用优惠券
        couponList.clear();
        // The valid coupon lists are cleared and refilled, while the invalid lists are simply
        // re-pointed to the response's lists. The coupon rows pass both to the coupon screen.
        if (bean.getCoupons() != null) {
            couponList.addAll(bean.getCoupons());
        }


        uselessCouponDeliveryList = bean.getUnValidDeliveryFeeCoupons();
        //可用配送费优惠券
        couponDeliveryList.clear();
        if (bean.getDeliveryFeeCoupons() != null) {
            couponDeliveryList.addAll(bean.getDeliveryFeeCoupons());
        }

        uselessCouponMerchantsList = bean.getUnValidMerchantVouchersCoupons();
        //可用商家券
        couponMerchantsList.clear();
        if (bean.getMerchantVouchersCoupons() != null) {
            couponMerchantsList.addAll(bean.getMerchantVouchersCoupons());
        }


        //优惠券包
        if (bean.getCanUseCouponNum() == 0) {
            // Coupon packages are offered only when no order coupon is usable. setCouponPackageUI
            // first runs with the list already held, and runs again when the fetch returns.
            requestPackageData(bean.getSupplierId());
            setCouponPackageUI();
        } else {
            mBinding.rvCouponPackage.setVisibility(View.GONE);
            NoNullUtils.setVisible(mBinding.tvCouponPackageHint, false);
        }


        //选择的优惠券
        if (!TextUtils.isEmpty(bean.getUserCouponId())) {
            // An applied coupon becomes the current mode's id and shows as a red amount.
            // stripTrailingZeros plus toPlainString turns 5.00 into "5" and 10 into "10", where
            // plain toString would give "1E+1".
            if (orderType == 0) {
                userCouponIdSend = bean.getUserCouponId();
            } else {
                userCouponIdPickUp = bean.getUserCouponId();
            }
            mBinding.tvCoupon.setTextColor(Color.parseColor("#F95030"));
            mBinding.tvCoupon.setBackgroundResource(R.color.transparent);
            mBinding.tvCoupon.setTextSize(15);
            NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCoupon, R.drawable.arrow_right_gray_new);
            NoNullUtils.setPadding(mBinding.tvCoupon, DisplayUtils.getQToPx(R.dimen.q30), DisplayUtils.getQToPx(R.dimen.q3), 0, DisplayUtils.getQToPx(R.dimen.q3));

            if (bean.getCouponAmount() != null) {
                mBinding.tvCoupon.setText("-¥" + bean.getCouponAmount().stripTrailingZeros().toPlainString());
            } else {
                mBinding.tvCoupon.setText("-¥");
            }
        } else {

            // With no coupon applied, the label is chosen in order. In send mode with no address
            // it asks to add one, and with a non-conforming address it asks to choose one; the
            // null check comes first, so isConformMode is never called on null. Otherwise it shows
            // the usable count as a pill, or grey "none".
            if (orderType == 0) {
                userCouponIdSend = "";
            } else {
                userCouponIdPickUp = "";
            }
            if (orderType == 0 && mShippingAddressBean == null) {
                mBinding.tvCoupon.setText("请添加收货地址");
                mBinding.tvCoupon.setTextColor(Color.parseColor("#F95030"));
                mBinding.tvCoupon.setBackgroundResource(R.color.transparent);
                mBinding.tvCoupon.setTextSize(15);
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCoupon, R.drawable.arrow_right_gray_new);
                NoNullUtils.setPadding(mBinding.tvCoupon, DisplayUtils.getQToPx(R.dimen.q30), DisplayUtils.getQToPx(R.dimen.q3), 0, DisplayUtils.getQToPx(R.dimen.q3));

            } else if (orderType == 0 && !mShippingAddressBean.isConformMode()) {
                mBinding.tvCoupon.setText("请选择配送地址");
                mBinding.tvCoupon.setTextColor(Color.parseColor("#F95030"));
                mBinding.tvCoupon.setBackgroundResource(R.color.transparent);
                mBinding.tvCoupon.setTextSize(15);
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCoupon, R.drawable.arrow_right_gray_new);
                NoNullUtils.setPadding(mBinding.tvCoupon, DisplayUtils.getQToPx(R.dimen.q30), DisplayUtils.getQToPx(R.dimen.q3), 0, DisplayUtils.getQToPx(R.dimen.q3));

            } else if (bean.getCanUseCouponNum() > 0) {
                mBinding.tvCoupon.setTextColor(Color.parseColor("#ffffff"));
                mBinding.tvCoupon.setBackgroundResource(R.drawable.shape_red_ff6477_round50);
                mBinding.tvCoupon.setTextSize(12);
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCoupon, R.drawable.btn_arrow_right_white);
                NoNullUtils.setPadding(mBinding.tvCoupon, DisplayUtils.getQToPx(R.dimen.q30), DisplayUtils.getQToPx(R.dimen.q3), DisplayUtils.getQToPx(R.dimen.q15), DisplayUtils.getQToPx(R.dimen.q3));

                // The pill shows the count, plus the maximum saving when the server sends one.
                if (!NoNullUtils.isEmpty(bean.getMaxCouponAmount())) {
                    mBinding.tvCoupon.setText(bean.getCanUseCouponNum() + "张可用，最高可减" + bean.getMaxCouponAmount() + "元");

                } else {
                    mBinding.tvCoupon.setText(bean.getCanUseCouponNum() + "张可用");

                }

            } else {
                mBinding.tvCoupon.setText("无可用");
                mBinding.tvCoupon.setTextColor(Color.parseColor("#9B9B9B"));
                mBinding.tvCoupon.setBackgroundColor(Color.TRANSPARENT);
                mBinding.tvCoupon.setTextSize(15);
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCoupon, R.drawable.arrow_right_gray_new);
                NoNullUtils.setPadding(mBinding.tvCoupon, DisplayUtils.getQToPx(R.dimen.q30), DisplayUtils.getQToPx(R.dimen.q3), 0, DisplayUtils.getQToPx(R.dimen.q3));

            }
        }

        //配送费优惠券
        if (!TextUtils.isEmpty(bean.getDeliveryFeeUserCouponId())) {
            // The delivery-fee id is stored, and the row shown, only in send mode. The other modes
            // hide the row whatever the server returns.
            if (orderType == 0) {
                userCouponDeliveryIdSend = bean.getDeliveryFeeUserCouponId();
                mBinding.couponDeliveryLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.couponDeliveryLayout.setVisibility(View.GONE);
            }


            mBinding.tvCouponDelivery.setTextColor(Color.parseColor("#F95030"));
            mBinding.tvCouponDelivery.setBackgroundResource(R.color.transparent);
            mBinding.tvCouponDelivery.setTextSize(15);
            NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCouponDelivery, R.drawable.arrow_right_gray_new);
            NoNullUtils.setPadding(mBinding.tvCouponDelivery, DisplayUtils.getQToPx(R.dimen.q30), DisplayUtils.getQToPx(R.dimen.q3), 0, DisplayUtils.getQToPx(R.dimen.q3));
            if (bean.getDeliveryFeeCouponAmount() != null) {
                mBinding.tvCouponDelivery.setText("-¥" + bean.getDeliveryFeeCouponAmount().stripTrailingZeros().toPlainString());
            } else {
                mBinding.tvCouponDelivery.setText("-¥");
            }
        } else {

            // The label states follow the same order as the order coupon, using the delivery-fee
            // counts and maximum.
            if (orderType == 0) {
                userCouponDeliveryIdSend = "";
                mBinding.couponDeliveryLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.couponDeliveryLayout.setVisibility(View.GONE);
            }
            if (orderType == 0 && mShippingAddressBean == null) {
                mBinding.tvCouponDelivery.setText("请添加收货地址");
                mBinding.tvCouponDelivery.setTextColor(Color.parseColor("#F95030"));
                mBinding.tvCouponDelivery.setBackgroundResource(R.color.transparent);
                mBinding.tvCouponDelivery.setTextSize(15);
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCouponDelivery, R.drawable.arrow_right_gray_new);
                NoNullUtils.setPadding(mBinding.tvCouponDelivery, DisplayUtils.getQToPx(R.dimen.q30), DisplayUtils.getQToPx(R.dimen.q3), 0, DisplayUtils.getQToPx(R.dimen.q3));

            } else if (orderType == 0 && !mShippingAddressBean.isConformMode()) {
                mBinding.tvCouponDelivery.setText("请选择配送地址");
                mBinding.tvCouponDelivery.setTextColor(Color.parseColor("#F95030"));
                mBinding.tvCouponDelivery.setTextSize(15);
                mBinding.tvCouponDelivery.setBackgroundResource(R.color.transparent);
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCouponDelivery, R.drawable.arrow_right_gray_new);
                NoNullUtils.setPadding(mBinding.tvCouponDelivery, DisplayUtils.getQToPx(R.dimen.q30), DisplayUtils.getQToPx(R.dimen.q3), 0, DisplayUtils.getQToPx(R.dimen.q3));

            } else if (bean.getCanUseDeliveryFeeCouponNum() > 0) {
                mBinding.tvCouponDelivery.setTextColor(Color.parseColor("#ffffff"));
                mBinding.tvCouponDelivery.setBackgroundResource(R.drawable.shape_red_ff6477_round50);
                mBinding.tvCouponDelivery.setTextSize(12);
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCouponDelivery, R.drawable.btn_arrow_right_white);
                NoNullUtils.setPadding(mBinding.tvCouponDelivery, DisplayUtils.getQToPx(R.dimen.q30), DisplayUtils.getQToPx(R.dimen.q3), DisplayUtils.getQToPx(R.dimen.q15), DisplayUtils.getQToPx(R.dimen.q3));

                if (!NoNullUtils.isEmpty(bean.getMaxDeliveryFeeCouponAmount())) {
                    mBinding.tvCouponDelivery.setText(bean.getCanUseDeliveryFeeCouponNum() + "张可用，最高可减" + bean.getMaxDeliveryFeeCouponAmount() + "元");
                } else {
                    mBinding.tvCouponDelivery.setText(bean.getCanUseDeliveryFeeCouponNum() + "张可用");
                }

            } else {
                mBinding.tvCouponDelivery.setText("无可用");
                mBinding.tvCouponDelivery.setTextColor(Color.parseColor("#9B9B9B"));
                mBinding.tvCouponDelivery.setBackgroundColor(Color.TRANSPARENT);
                mBinding.tvCouponDelivery.setTextSize(15);
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCouponDelivery, R.drawable.arrow_right_gray_new);
                NoNullUtils.setPadding(mBinding.tvCouponDelivery, DisplayUtils.getQToPx(R.dimen.q30), DisplayUtils.getQToPx(R.dimen.q3), 0, DisplayUtils.getQToPx(R.dimen.q3));

            }
        }


        //免配送费券和无效配送费券都为空，则不显示免配送费券功能。
        if (orderType == 0 && NoNullUtils.isEmptyOrNull(bean.getDeliveryFeeCoupons()) && NoNullUtils.isEmptyOrNull(bean.getUnValidDeliveryFeeCoupons())) {
            // In send mode the row is hidden entirely when both the valid and invalid delivery-fee
            // lists are empty, overriding the visibility set above.
            mBinding.couponDeliveryLayout.setVisibility(View.GONE);
        }

        //商家通兑券
        if (!TextUtils.isEmpty(bean.getMerchantVouchersCouponId())) {
            // The merchant coupon id is stored in every mode. Otherwise it follows the same label
            // states as the other coupon rows.
            userCouponMerchantsId = bean.getMerchantVouchersCouponId();
            mBinding.tvCouponMerchants.setTextColor(Color.parseColor("#F95030"));
            mBinding.tvCouponMerchants.setBackgroundResource(R.color.transparent);
            mBinding.tvCouponMerchants.setTextSize(15);
            NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCouponMerchants, R.drawable.arrow_right_gray_new);
            NoNullUtils.setPadding(mBinding.tvCouponMerchants, DisplayUtils.getQToPx(R.dimen.q30), DisplayUtils.getQToPx(R.dimen.q3), 0, DisplayUtils.getQToPx(R.dimen.q3));
            if (bean.getMerchantVouchersCouponAmount() != null) {
                mBinding.tvCouponMerchants.setText("-¥" + bean.getMerchantVouchersCouponAmount().stripTrailingZeros().toPlainString());
            } else {
                mBinding.tvCouponMerchants.setText("-¥");
            }
        } else {
            userCouponMerchantsId = "";
            if (orderType == 0 && mShippingAddressBean == null) {
                mBinding.tvCouponMerchants.setText("请添加收货地址");
                mBinding.tvCouponMerchants.setTextColor(Color.parseColor("#F95030"));
                mBinding.tvCouponMerchants.setBackgroundResource(R.color.transparent);
                mBinding.tvCouponMerchants.setTextSize(15);
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCouponMerchants, R.drawable.arrow_right_gray_new);
                NoNullUtils.setPadding(mBinding.tvCouponMerchants, DisplayUtils.getQToPx(R.dimen.q30), DisplayUtils.getQToPx(R.dimen.q3), 0, DisplayUtils.getQToPx(R.dimen.q3));

            } else if (orderType == 0 && !mShippingAddressBean.isConformMode()) {
                mBinding.tvCouponMerchants.setText("请选择配送地址");
                mBinding.tvCouponMerchants.setTextColor(Color.parseColor("#F95030"));
                mBinding.tvCouponMerchants.setTextSize(15);
                mBinding.tvCouponMerchants.setBackgroundResource(R.color.transparent);
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCouponMerchants, R.drawable.arrow_right_gray_new);
                NoNullUtils.setPadding(mBinding.tvCouponMerchants, DisplayUtils.getQToPx(R.dimen.q30), DisplayUtils.getQToPx(R.dimen.q3), 0, DisplayUtils.getQToPx(R.dimen.q3));

            } else if (bean.getCanUseMerchantVouchersCouponNum() > 0) {
                mBinding.tvCouponMerchants.setTextColor(Color.parseColor("#ffffff"));
                mBinding.tvCouponMerchants.setBackgroundResource(R.drawable.shape_red_ff6477_round50);
                mBinding.tvCouponMerchants.setTextSize(12);
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCouponMerchants, R.drawable.btn_arrow_right_white);
                NoNullUtils.setPadding(mBinding.tvCouponMerchants, DisplayUtils.getQToPx(R.dimen.q30), DisplayUtils.getQToPx(R.dimen.q3), DisplayUtils.getQToPx(R.dimen.q15), DisplayUtils.getQToPx(R.dimen.q3));

                if (!NoNullUtils.isEmpty(bean.getMaxMerchantVouchersCouponAmount())) {
                    mBinding.tvCouponMerchants.setText(bean.getCanUseMerchantVouchersCouponNum() + "张可用，最高可减" + bean.getMaxMerchantVouchersCouponAmount() + "元");
                } else {
                    mBinding.tvCouponMerchants.setText(bean.getCanUseMerchantVouchersCouponNum() + "张可用");
                }

            } else {
                mBinding.tvCouponMerchants.setText("无可用");
                mBinding.tvCouponMerchants.setTextColor(Color.parseColor("#9B9B9B"));
                mBinding.tvCouponMerchants.setBackgroundColor(Color.TRANSPARENT);
                mBinding.tvCouponMerchants.setTextSize(15);
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCouponMerchants, R.drawable.arrow_right_gray_new);
                NoNullUtils.setPadding(mBinding.tvCouponMerchants, DisplayUtils.getQToPx(R.dimen.q30), DisplayUtils.getQToPx(R.dimen.q3), 0, DisplayUtils.getQToPx(R.dimen.q3));

            }
        }


        mBinding.tvPickUpAddr.setText(bean.getPickUpAddr());
        if (orderType == 1) {
            // In pick-up and dine-in, the phone text shows the server's real mobile after each
            // render. This text is what the submit check and createOrder read.
            mBinding.tvPickupPhone.setText(bean.getRealMobile());
            // The building row appears only for pick-up with needBuild 1, and it is hidden for the
            // other modes.
            if (bean.getNeedBuild() == 1) {
                mBinding.layoutBuildSelect.setVisibility(View.VISIBLE);
            } else {
                mBinding.layoutBuildSelect.setVisibility(View.GONE);
            }
        } else {
            mBinding.layoutBuildSelect.setVisibility(View.GONE);
        }

        if (orderType == 3) {
            mBinding.tvForHerePhone.setText(bean.getRealMobile());
        }
        //更新商品数量
        preCheckRequestBean.getGoods().clear();
        // Rewrites the pre-check goods from rightGoods, so later previews, coupon screens and the
        // invalid-goods name lookup use the server's goods. The loop expects rightGoods to be
        // non-null.
        for (int i = 0; i < bean.getRightGoods().size(); i++) {
            TakeoutPreviewOrderBean.RightGoodsEntity rightGoodsEntity = bean.getRightGoods().get(i);
            TakeoutPreCheckRequestBean.GoodsBean goodsBean = new TakeoutPreCheckRequestBean.GoodsBean(rightGoodsEntity.getGoodName(),
                    rightGoodsEntity.getNumber(),
                    rightGoodsEntity.getGoodsSaleId(),
                    rightGoodsEntity.getPrice(),
                    rightGoodsEntity.getOriPrice(),
                    rightGoodsEntity.getSpecification(),
                    rightGoodsEntity.getAttributes(),
                    rightGoodsEntity.getAttributePrice());
            preCheckRequestBean.getGoods().add(goodsBean);

        }
        // Restyles the mode tabs: the active one is checked, highlighted and larger. Only a tab
        // change sets click, so a re-render in the same mode leaves the tabs as they are.
        if (click == 1) {
            mBinding.layoutSend.setVisibility(View.VISIBLE);
            mBinding.layoutBring.setVisibility(View.GONE);
            mBinding.layoutForhere.setVisibility(View.GONE);
            mBinding.rdSend.setChecked(true);
            mBinding.layoutRbSend.setBackgroundResource(R.drawable.shape_yellow_fcd400_radius100);
            mBinding.rdBring.setChecked(false);
            mBinding.layoutRbBring.setBackgroundResource(R.color.transparent);
            mBinding.rbForHere.setChecked(false);
            mBinding.layoutRbForhere.setBackgroundResource(R.color.transparent);
            mBinding.rdSend.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_15));
            mBinding.rdBring.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_13));
            mBinding.rbForHere.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_13));
            // The fee-change toast shows only on the first render after switching to send.
            AlyToast.show("因为您选择外卖配送，\n配送费已改变");
            mBinding.layoutZitixieyi.setVisibility(View.GONE);
        } else if (click == 2) {
            mBinding.layoutSend.setVisibility(View.GONE);
            mBinding.layoutBring.setVisibility(View.VISIBLE);
            mBinding.layoutForhere.setVisibility(View.GONE);
            mBinding.rdSend.setChecked(false);
            mBinding.layoutRbSend.setBackgroundResource(R.color.transparent);
            mBinding.rdBring.setChecked(true);
            mBinding.layoutRbBring.setBackgroundResource(R.drawable.shape_yellow_fcd400_radius100);
            mBinding.rbForHere.setChecked(false);
            mBinding.layoutRbForhere.setBackgroundResource(R.color.transparent);
            mBinding.rdSend.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_13));
            mBinding.rdBring.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_15));
            mBinding.rbForHere.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_13));
            mBinding.layoutZitixieyi.setVisibility(View.VISIBLE);
        } else if (click == 3) {
            mBinding.layoutSend.setVisibility(View.GONE);
            mBinding.layoutBring.setVisibility(View.GONE);
            mBinding.layoutForhere.setVisibility(View.VISIBLE);
            mBinding.rdSend.setChecked(false);
            mBinding.layoutRbSend.setBackgroundResource(R.color.transparent);
            mBinding.rdBring.setChecked(false);
            mBinding.layoutRbBring.setBackgroundResource(R.color.transparent);
            mBinding.rbForHere.setChecked(true);
            mBinding.layoutRbForhere.setBackgroundResource(R.drawable.shape_yellow_fcd400_radius100);
            mBinding.rdSend.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_13));
            mBinding.rdBring.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_13));
            mBinding.rbForHere.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_15));
            mBinding.layoutZitixieyi.setVisibility(View.GONE);
        }
        // Reset so later renders in the same mode do not restyle or toast again.
        click = 0;
        //备注是否必填
        mBinding.tvRemarkStar.setVisibility(takeoutPreviewOrderBean.getIsOrderRemark() == 1 ? View.VISIBLE : View.GONE);

        // The server's remark hint wins. Otherwise send mode gets the contactless-delivery hint
        // and the other modes a generic one.
        if (!NoNullUtils.isEmpty(bean.getOrderRemarkList())) {
            mBinding.etRemarkMiddle.setHint(bean.getOrderRemarkList());
        } else {
            if (orderType == 0) {
                mBinding.etRemarkMiddle.setHint("点击选择无接触配送");
            } else {
                mBinding.etRemarkMiddle.setHint("点击填写备注");
            }
        }


        if (orderType == 0) {
            // In send mode the saving shows as "已优惠¥" plus the stripped amount. It is hidden when
            // the amount is null or zero.
            if (bean.getSaveDiscount() == null || bean.getSaveDiscount().compareTo(BigDecimal.ZERO) == 0) {
                mBinding.tvCouponPrice.setVisibility(View.GONE);
            } else {
                mBinding.tvCouponPrice.setText("已优惠¥" + bean.getSaveDiscount().stripTrailingZeros().toPlainString());
                mBinding.tvCouponPrice.setVisibility(View.VISIBLE);

            }
            mBinding.pickUpLayout.setVisibility(View.GONE);
            // The floor row appears only when choosing a delivery way is allowed. A selected entry
            // sets upstairsDelivery and the label, and if several are marked the last one wins.
            // None selected, or an empty list, gives 0 and the "required" label, which blocks
            // submit.
            if (bean.getIsCanChooseDeliveryWay() == 1) {
                mBinding.toFloorLayout.setVisibility(View.VISIBLE);
                if (!NoNullUtils.isEmptyOrNull(bean.getDeliveryWayList())) {
                    boolean isHaveSelectd = false;
                    for (TakeoutPreviewOrderBean.DeliveryWayBean deliveryWayBean : bean.getDeliveryWayList()) {
                        if (deliveryWayBean.getSelected() == 1) {
                            isHaveSelectd = true;
                            upstairsDelivery = deliveryWayBean.getUpstairsDelivery();
                            mBinding.tvToFloor.setText(deliveryWayBean.getTitle());
                        }
                    }
                    if (!isHaveSelectd) {
                        upstairsDelivery = 0;
                        mBinding.tvToFloor.setText("未选择（必选）");
                    }
                } else {
                    upstairsDelivery = 0;
                    mBinding.tvToFloor.setText("未选择（必选）");
                }
            } else {
                mBinding.toFloorLayout.setVisibility(View.GONE);
            }
        } else if (orderType == 1) {
            mBinding.tvCouponPrice.setVisibility(View.GONE);
            mBinding.pickUpLayout.setVisibility(View.VISIBLE);

            // Pick-up detail: "优惠X", extended to "优惠X+配送费¥Y" when the delivery-fee saving is
            // non-zero. The detail is built only when the discount itself is non-zero, so a
            // delivery-fee saving alone leaves it hidden.
            String saveDetatilStr = "";
            if (bean.getSaveDiscount().compareTo(BigDecimal.ZERO) != 0) {
                saveDetatilStr = "优惠" + bean.getSaveDiscount();
                if (bean.getSaveDeliveryFee().compareTo(BigDecimal.ZERO) != 0) {
                    saveDetatilStr = "优惠" + bean.getSaveDiscount() + "+配送费¥" + bean.getSaveDeliveryFee();
                }
            }

            if (!NoNullUtils.isEmpty(saveDetatilStr)) {
                mBinding.tvPickUpSaveDetail.setText(saveDetatilStr);
                NoNullUtils.setVisible(mBinding.tvPickUpSaveDetail, true);
            } else {
                NoNullUtils.setVisible(mBinding.tvPickUpSaveDetail, false);
            }

            // The total saving is the discount plus the delivery-fee saving. For example, 3 + 2
            // shows "节省  ¥5", and it shows only when the sum is above zero. Both values must be
            // non-null in pick-up responses.
            BigDecimal aimount = bean.getSaveDiscount().add(bean.getSaveDeliveryFee());
            if (aimount.compareTo(BigDecimal.ZERO) > 0) {
                mBinding.tvPickUpSaveAll.setText("节省  ¥" + aimount.stripTrailingZeros().toPlainString());
                NoNullUtils.setVisible(mBinding.tvPickUpSaveAll, true);
            } else {
                NoNullUtils.setVisible(mBinding.tvPickUpSaveAll, false);
            }
        } else if (orderType == 3) {
            if (bean.getSaveDiscount() == null || bean.getSaveDiscount().compareTo(BigDecimal.ZERO) == 0) {
                mBinding.tvCouponPrice.setVisibility(View.GONE);
            } else {
                mBinding.tvCouponPrice.setText("已优惠¥" + bean.getSaveDiscount().stripTrailingZeros().toPlainString());
                mBinding.tvCouponPrice.setVisibility(View.VISIBLE);

            }
            mBinding.pickUpLayout.setVisibility(View.GONE);
            // The two dine-in tips show only when non-empty.
            if (!NoNullUtils.isEmpty(bean.getDineInShopTips())) {
                mBinding.tvShopSuggest.setVisibility(View.VISIBLE);
                mBinding.tvShopSuggest.setText(bean.getDineInShopTips());
            } else {
                mBinding.tvShopSuggest.setVisibility(View.GONE);
            }

            if (!NoNullUtils.isEmpty(bean.getDineInTips())) {
                mBinding.tvForHereSuggest.setVisibility(View.VISIBLE);
                mBinding.tvForHereSuggest.setText(bean.getDineInTips());
            } else {
                mBinding.tvForHereSuggest.setVisibility(View.GONE);
            }
        }
        //减免金额
        if (bean.getReductionAmount() != null
                && bean.getReductionAmount().compareTo(BigDecimal.ZERO) != 0) {
            // The reduction row shows only for a non-null, non-zero amount. The amount is printed
            // without stripping, so 2.50 stays "2.50".
            mBinding.tvReduction.setText("-¥" + bean.getReductionAmount());
            mBinding.layoutReduction.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutReduction.setVisibility(View.GONE);
        }

        LoadImgUtils.loadImage(mBinding.imgZeng, bean.getGiftUrl());
        mBinding.tvPhaseSubtotal.setText("¥" + (bean.getPhaseSubtotal() == null ? "0" : bean.getPhaseSubtotal()));
        // RelativeSizeSpan 0.7 covers the first four characters, the label and the ¥ sign, so only
        // the amount keeps full size.
        SpannableString spannableString = new SpannableString("合计：¥" + bean.getRealPay());
        spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvTotalAmount.setText(spannableString);
        mBinding.tvShopName.setText(bean.getSupplierShortName());

        // The gift and reduction messages are joined by a newline when both exist. The view is
        // made visible when the result is non-empty, and it is not hidden again here.
        String s = takeoutPreviewOrderBean.getGiftMsg();
        if (!TextUtils.isEmpty(takeoutPreviewOrderBean.getReductionMsg())) {
            if (!TextUtils.isEmpty(s)) {
                s = s + "\n" + takeoutPreviewOrderBean.getReductionMsg();
            } else {
                s = takeoutPreviewOrderBean.getReductionMsg();
            }
        }
        if (!TextUtils.isEmpty(s)) {
            mBinding.tvGoodsMsg.setVisibility(View.VISIBLE);
            mBinding.tvGoodsMsg.setText(s);
        }

        mBinding.tvGiftName.setText(bean.getGiftActivityName());

        // The gift section is hidden when there are no gifts. Otherwise the label shows the
        // selected gift as name, "x" and number.
        if (takeoutPreviewOrderBean.getGiftGoods() == null || takeoutPreviewOrderBean.getGiftGoods().size() == 0) {
            mBinding.viewZeng.setVisibility(View.GONE);
            mBinding.layoutZeng.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < takeoutPreviewOrderBean.getGiftGoods().size(); i++) {
                if (takeoutPreviewOrderBean.getGiftGoods().get(i).getIsSelected() == 1) {
                    mBinding.tvProductSelect.setText(takeoutPreviewOrderBean.getGiftGoods().get(i).getGoodName() + "x" + takeoutPreviewOrderBean.getGiftGoods().get(i).getNumber());
                }
            }
        }


        // The fee lists refresh through the adapters' setDatas.
        mOrderFeeAdapter.setDatas(bean.getOrderFeeList());
        mOrderFeeExtraAdapter.setDatas(bean.getExtraFeeList());

        // A new goods adapter is set on every render. The original price is struck through only
        // when it is non-null and non-zero, and otherwise it is made invisible but keeps its
        // space.
        mBinding.listview.setAdapter(new CommonAdapter<TakeoutPreviewOrderBean.RightGoodsEntity>(mActivity, takeoutPreviewOrderBean.getRightGoods(),
                R.layout.takeout_item_create_order) {

            @Override
            public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, TakeoutPreviewOrderBean.RightGoodsEntity goodsEntity, int position) {
                holder.getConvertView().setBackgroundResource(R.color.white);
                holder.setText(R.id.tvGoodName, goodsEntity.getGoodName());
                holder.setText(R.id.tvGoodNum, "x" + goodsEntity.getNumber());
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.imgProduct),
                        goodsEntity.getThumbnail());
                holder.setText(R.id.tvGoodStyle, goodsEntity.getAttributeStr());
                TextView tvOriginPrice = (TextView) holder.getView(R.id.tvGoodOriginPrice);
                holder.setText(R.id.tvGoodPrice, "¥" + goodsEntity.getPrice());
                if (goodsEntity.getOriPrice() == null || BigDecimal.ZERO.compareTo(goodsEntity.getOriPrice()) == 0) {
                    tvOriginPrice.setVisibility(View.INVISIBLE);
                } else {
                    tvOriginPrice.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvGoodOriginPrice, "¥"
                            + goodsEntity.getOriPrice());
                    tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }

            }
        });

        // Group buy switches the submit text and shows the group section. With no group id, the
        // user is starting a group, and the title is tappable to pick a tier. With a group id, the
        // user is joining one, and the chosen tier, joined users and a no-edit note are shown;
        // this path expects a chosen tier.
        if (bean.getGroupBuyStatus() == 1) {
            //拼团订单
            NoNullUtils.setText(mBinding.tvSubmit, "提交拼团订单");
            NoNullUtils.setVisible(mBinding.layoutPintuan, true);
            if (bean.getGroupBuyId() == null) {

                NoNullUtils.setVisible(mBinding.layoutPintuanJoinInfo, false);
                //未跟团
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvPintuanTitle, R.drawable.arrow_right_gray_new);
                if (bean.getChosenGroupBuyDiscount() != null) {
                    NoNullUtils.setText(mBinding.tvPintuanTitle, bean.getChosenGroupBuyDiscount().getDescription());
                } else {
                    NoNullUtils.setText(mBinding.tvPintuanTitle, "请选择");
                }
            } else {
                NoNullUtils.setText(mBinding.tvPintuanTitle, bean.getChosenGroupBuyDiscount().getDescription());
                NoNullUtils.removeTextViewDrawable(mBinding.tvPintuanTitle);
                //跟团
                NoNullUtils.setVisible(mBinding.layoutPintuanJoinInfo, true);
                NoNullUtils.setText(mBinding.tvPintuanJoinInfo, bean.getGroupBuyDescription());
                mBinding.personView.setData(bean.getGroupBuyJoinedUser());
                NoNullUtils.setText(mBinding.tvPintuanJoinDesc, "跟团订单不可修改");
            }
        } else {
            NoNullUtils.setText(mBinding.tvSubmit, "提交订单");
            NoNullUtils.setVisible(mBinding.layoutPintuan, false);
        }

        // The bottom hint shows only with tip text, and its icon only when an icon url exists.
        if (!NoNullUtils.isEmpty(bean.getGroupBuyTip())) {
            NoNullUtils.setVisible(mBinding.layoutPintuanBottomHint, true);
            NoNullUtils.setText(mBinding.tvPintuanBottomHint, bean.getGroupBuyTip());
            if (!NoNullUtils.isEmpty(bean.getGroupBuyIcon())) {
                NoNullUtils.setVisible(mBinding.ivPintuanBottomHint, true);
                LoadImgUtils.loadImage(mBinding.ivPintuanBottomHint, bean.getGroupBuyIcon());
            } else {
                NoNullUtils.setVisible(mBinding.ivPintuanBottomHint, false);
            }
        } else {
            NoNullUtils.setVisible(mBinding.layoutPintuanBottomHint, false);
        }

    }

    /**
     * Hides the package list when empty. Otherwise it shows the packages and a hint built from the
     * first package's unit price, and reports exposure once.
     */
    public void setCouponPackageUI() {
        //优惠券包
        if (NoNullUtils.isEmptyOrNull(couponPackageBeanList)) {
            mBinding.rvCouponPackage.setVisibility(View.GONE);
        } else {
            mBinding.rvCouponPackage.setVisibility(View.VISIBLE);
            myCouponPackageAdapter.setDatas(couponPackageBeanList);
            if (couponPackageBeanList.get(0) != null && couponPackageBeanList.get(0).getPackageUnitPrice() != null) {
                String priceStr = couponPackageBeanList.get(0).getPackageUnitPrice();
                String s = "本单可用立减" + priceStr + "元";
                SpannableString spannableString = new SpannableString(s);
                // The hint's prefix is six characters, so the colour starts at index 6 and covers
                // the price plus one more character. For example, price "3" colours "3元".
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4a61")),
                        6, priceStr.length() + 1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBinding.tvCouponPackageHint.setText(spannableString);
                mBinding.tvCouponPackageHint.setVisibility(View.VISIBLE);
            } else {
                NoNullUtils.setVisible(mBinding.tvCouponPackageHint, false);
            }
            //优惠券包曝光只上报一次
            if (!isASACommit) {
                // The flag is set before the loop, so exposure is reported for every package in
                // the first non-empty list and never again for this fragment.
                isASACommit = true;
                for (CouponPackageBean couponPackageBean : couponPackageBeanList) {
                    if (couponPackageBean != null)
                        InvokeOutputUtils.onEvent("asa_order_coupon_bag", couponPackageBean.getPackageId() + "", Constant.schoolId, shopId);
                }
            }

        }
    }

    /**
     * The parameter shopId shadows the field. A successful reply replaces the package list and
     * renders it, and a null list leaves it empty.
     */
    private void requestPackageData(String shopId) {

        RequestParem requestParem = RequestParemUtils.getCouponPackageList(shopId, 1);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<CouponPackageBean>(CouponPackageBean.class) {

            @Override
            public boolean onSuccess(List<CouponPackageBean> couponPackageBeanList) throws Exception {

                TakeoutCreateOrderFragment.this.couponPackageBeanList.clear();
                if (couponPackageBeanList != null) {
                    TakeoutCreateOrderFragment.this.couponPackageBeanList.addAll(couponPackageBeanList);
                }

                setCouponPackageUI();
                return super.onSuccess(couponPackageBeanList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failed fetch hides only the hint. The list keeps what it showed before.
                if (!resultMessage.isSuccess()) {
                    NoNullUtils.setVisible(mBinding.tvCouponPackageHint, false);
                }

            }
        });

    }

    /**
     * Collects the gifts marked selected into selectGifts. With no gifts it leaves the list empty.
     */
    private void frontCreate() {
        selectGifts.clear();
        if (takeoutPreviewOrderBean.getGiftGoods() != null && takeoutPreviewOrderBean.getGiftGoods().size() != 0) {
            for (int i = 0; i < takeoutPreviewOrderBean.getGiftGoods().size(); i++) {
                if (takeoutPreviewOrderBean.getGiftGoods().get(i).getIsSelected() == 1) {
                    selectGifts.add(takeoutPreviewOrderBean.getGiftGoods().get(i));
                }
            }
        }

    }

    /**
     * Sends the order. It takes date and time from the current mode's fields and applies the
     * pick-up-only checks for the agreement checkbox and dormitory ids. It rebuilds the add-on
     * selection, then sends the preview's coupon ids and amounts rather than the local coupon
     * fields.
     */
    private void createOrder() {
        String date = "", time = "", timeRange = "";
        if (orderType == 0) {
            date = deliverDate;
            time = deliverTime;
            timeRange = deliveryTimeRange;
        } else if (orderType == 1) {
            date = pickUpDate;
            time = pickUpTime;
            // Pick-up requires the agreement checkbox. This check runs after submit's own checks,
            // so it is reached only when those pass.
            if (mBinding.checkbox.isChecked() == false) {
                AlyToast.show("请阅读并同意《打包自提服务协议》");
                return;
            }

            // When a building is needed, the building, floor and room ids must all be positive.
            // For example, a building picked with floor id 0 is rejected.
            if (takeoutPreviewOrderBean.getNeedBuild() == 1) {
                if (currentAddressBuildBean == null || currentAddressBuildBean.getBuildId() <= 0
                        || currentAddressBuildBean.getFloorId() <= 0 || currentAddressBuildBean.getRoomId() <= 0) {
                    AlyToast.show("请选择宿舍信息");
                    return;
                }
            }

        } else if (orderType == 3) {
            date = forhereDate;
            time = forHereTime;
        }
        selectHikeList.clear();
        for (int i = 0; i < hikeList.size(); i++) {
            if (hikeList.get(i).getNumber() > 0) {
                selectHikeList.add(hikeList.get(i));
            }
        }
        // Dine-in sends the dine-in phone text, and every other mode, send included, sends the
        // pick-up phone text. The group parameter is built only for status 1 and uses the chosen
        // tier's number.
        RequestParem requestParam = TakeoutRequestParamUtils.getTakeoutCreateOrder(takeoutPreviewOrderBean.getPackingFee(),
                (preCheckRequestBean.getSupplierId()), mShippingAddressBean,
                date, time, timeRange, mBinding.etRemarkMiddle.getText().toString().trim(),
                takeoutPreviewOrderBean.getRightGoods(),
                selectGifts, takeoutPreviewOrderBean.getCouponAmount(), takeoutPreviewOrderBean.getUserCouponId(),
                takeoutPreviewOrderBean.getCouponId(),
                orderType, mBinding.tvPickUpAddr.getText().toString(),
                orderType == 3 ? (mBinding.tvForHerePhone.getText().toString()) : (mBinding.tvPickupPhone.getText().toString()),
                selectHikeList,
                takeoutPreviewOrderBean.getReductionAmount().toString(), takeoutPreviewOrderBean.getActivityJoinPreCheck(),
                takeoutPreviewOrderBean.getUserShopVipDiscountAmount(),
                takeoutPreviewOrderBean.getReqReserved(), isMeta, upstairsDelivery, takeoutPreviewOrderBean.getDeliveryFeeCouponId(),
                takeoutPreviewOrderBean.getDeliveryFeeUserCouponId(), takeoutPreviewOrderBean.getDeliveryFeeCouponAmount(),
                takeoutPreviewOrderBean.getMerchantVouchersCouponId(), takeoutPreviewOrderBean.getMerchantVouchersUserCouponId(), takeoutPreviewOrderBean.getMerchantVouchersCouponAmount(),
                orderType == 0 ? zhunCkeckAimed : -1,
                takeoutPreviewOrderBean.getGroupBuyStatus() == 1 ? new TakeoutGroupParamBean(takeoutPreviewOrderBean.getGroupBuyStatus(),
                        takeoutPreviewOrderBean.getGroupBuyId(), takeoutPreviewOrderBean.getChosenGroupBuyDiscount().getNumber()) : null);

        // Building fields are added whenever a building bean exists and the preview needs a
        // building or uses delivery mode 1. No id check is made here.
        if (takeoutPreviewOrderBean.getNeedBuild() == 1 || takeoutPreviewOrderBean.getDeliveryMode() == 1) {
            if (currentAddressBuildBean != null) {
                requestParam.put("buildingId", currentAddressBuildBean.getBuildId());
                requestParam.put("building", currentAddressBuildBean.getBuildName());
                requestParam.put("floorId", currentAddressBuildBean.getFloorId());
                requestParam.put("floor", currentAddressBuildBean.getFloorName());
                requestParam.put("roomId", currentAddressBuildBean.getRoomId());
                requestParam.put("room", currentAddressBuildBean.getRoomName());
                LogUtils.d("TAG", "getBuildId: " + currentAddressBuildBean.getBuildId() +
                        "getBuildName:" + currentAddressBuildBean.getBuildName() +
                        "getFloorId:" + currentAddressBuildBean.getFloorId() +
                        "getFloorName:" + currentAddressBuildBean.getFloorName() +
                        "getRoomId:" + currentAddressBuildBean.getRoomId() +
                        "getRoomName:" + currentAddressBuildBean.getRoomName());
            }
        }
        IonNetInterface.get().doRequest(requestParam, new RequestListner<TakeOutCreateBean>(getRequestTag(), TakeOutCreateBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                // Submit is disabled for the duration of the request. Every non-zero status
                // re-enables it, and onEnd re-enables it on failure.
                mBinding.tvSubmit.setEnabled(false);
                showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(final TakeOutCreateBean takeOutCreateBean) throws Exception {
                int status = takeOutCreateBean.getStatus();
                // Status 0 means the order exists. The local cart for the shop is emptied only
                // when the supplier id parses as an int, and the screen closes before the payment
                // screen opens with the order id.
                if (status == 0) {
                    InvokeOutputUtils.onEvent("food_order_info", takeOutCreateBean.getOrderId(), Constant.schoolId);

                    //商家ID必须为int类型
                    if (NumberUtils.isInt(takeoutPreviewOrderBean.getSupplierId())) {
                        NewShopcartManagerFactory.getTakeoutRealmManager().delAllGoodsInShop(Integer.parseInt(takeoutPreviewOrderBean.getSupplierId()));
                    }

                    dismissWaitDialog();

                    InvokeOutputUtils.onEvent("event_takeout_order_submit", takeOutCreateBean.getOrderId(), Constant.schoolId, preCheckRequestBean.getSupplierId() + "");
                    finishAll();

                    TakeoutJumpUtils.toTakeoutPayFragment(mActivity, takeOutCreateBean.getOrderId(), true);

                } else if (takeOutCreateBean.getStatus() == 1009 || takeOutCreateBean.getStatus() == 1010) {
                    mBinding.tvSubmit.setEnabled(true);
                    preview(true);
                } else if (takeOutCreateBean.getStatus() == 8002) {
                    // Status 8002 shows the message and re-previews.
                    AlyToast.show(takeOutCreateBean.getMessage());
                    mBinding.tvSubmit.setEnabled(true);
                    preview(true);
                } else if (takeOutCreateBean.getStatus() == 2000) { //赠品无库存
                    // A gift is out of stock. "Choose again" re-previews so the gift list
                    // refreshes; "no thanks" clears the gifts and submits again at once without
                    // them.
                    mBinding.tvSubmit.setEnabled(true);
                    DialogUtil.showAppHintDialog(
                            false,  Color.parseColor("#007AFF"), Color.parseColor("#007AFF"),
                            mActivity,
                            "返回重选", "不用了，谢谢"
                            , "当前赠品已无库存，是否返回重选？", "", new DialogUtil.OnDialogCallBackListener() {
                        @Override
                        public void clickSure(Object object) {
                            preview(true);
                        }

                        @Override
                        public void cancel() {
                            selectGifts.clear();
                            createOrder();
                        }
                    });
                } else if (takeOutCreateBean.getStatus() == 3000) {
                    mBinding.tvSubmit.setEnabled(true);

                    // Invalid goods are named from the pre-check goods by goodsSaleId, which
                    // setData last rebuilt from rightGoods. Confirm removes them from the local
                    // cart, posts the cart event and closes.
                    if (takeOutCreateBean.getUpdateGoods() != null) {
                        for (int i = 0; i < takeOutCreateBean.getUpdateGoods().size(); i++) {
                            TakeoutPreviewOrderBean.UpdateGoodsEntity updateGoodsEntity = takeOutCreateBean.getUpdateGoods().get(i);
                            if (updateGoodsEntity != null) {
                                for (int j = 0; j < preCheckRequestBean.getGoods().size(); j++) {
                                    TakeoutPreCheckRequestBean.GoodsBean goodsBean = preCheckRequestBean.getGoods().get(j);
                                    if (goodsBean != null && NoNullUtils.isEqule(updateGoodsEntity.getGoodsSaleId(), goodsBean.getGoodsSaleId())) {
                                        updateGoodsEntity.setGoodName(goodsBean.getCstGoodsName());
                                        break;
                                    }
                                }
                            }
                        }

                    }
                    TakeoutGoodsErrorHintDialogFragment.newInstance(takeOutCreateBean.getUpdateGoods(), takeOutCreateBean.getMessage(), new TakeoutGoodsErrorHintDialogFragment.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(List<TakeoutPreviewOrderBean.UpdateGoodsEntity> updateGoodsEntities) {
                            delGoodsInfo(Integer.parseInt(takeoutPreviewOrderBean.getSupplierId()), updateGoodsEntities);
                            EventBus.getDefault().post(new TakeoutCartGoodsGoneEvent());
                            finishAll();
                        }
                    }).show(getFragmentManager(), "dialog");

                } else if (takeOutCreateBean.getStatus() >= 3801 && takeOutCreateBean.getStatus() <= 3809) {
                    //拼团错误信息
                    mBinding.tvSubmit.setEnabled(true);
                    // Group-buy errors are handled as in preview: 3801–3808 offer exit or a new
                    // group, and 3809 resets the tier number and re-previews.
                    switch (takeOutCreateBean.getStatus()) {
                        case 3801:
                        case 3802:
                        case 3803:
                        case 3804:
                        case 3805:
                        case 3806:
                        case 3807:
                        case 3808:
                            //走到这里的所有错误都导致拼团无法继续，需要重新预览获得一个新的拼团或者取消拼团
                            TakeoutPintuanPrewErrorDialogFragment.newInstance(takeOutCreateBean.getMessage(),
                                    takeOutCreateBean.getStatus() == 3808 ? false : true,
                                    new TakeoutPintuanPrewErrorDialogFragment.OnConfirmClickListener() {
                                        @Override
                                        public void onExitPintuan() {
                                            //退出拼团
                                            EventBus.getDefault().post(new TakeoutPintaunExitEvent());
                                            finishAll();
                                        }

                                        @Override
                                        public void onNewPintuan() {
                                            //重新预览，再去发团
                                            if (preCheckRequestBean.getTakeoutGroupParamBean() != null) {
                                                preCheckRequestBean.getTakeoutGroupParamBean().setGroupBuyId(null);
                                                preCheckRequestBean.getTakeoutGroupParamBean().setGroupBuyNumber(-1);
                                            }
                                            preview(true);

                                        }
                                    }).show(getFragmentManager(), "pintuaCreatedialog");
                            break;

                        case 3809:
                            if (!NoNullUtils.isEmpty(takeOutCreateBean.getMessage())) {
                                AlyToast.show(takeOutCreateBean.getMessage());
                            }
                            if (preCheckRequestBean.getTakeoutGroupParamBean() != null) {
                                preCheckRequestBean.getTakeoutGroupParamBean().setGroupBuyNumber(-1);
                            }
                            preview(true);
                            break;
                        default:
                            break;

                    }

                } else {
                    // Any other status shows the server message and lets the user submit again.
                    mBinding.tvSubmit.setEnabled(true);
                    AlyToast.show(takeOutCreateBean.getMessage());
                }

                return super.onSuccess(takeOutCreateBean);
            }


            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                // Runs after every create request and closes the wait dialog. On failure, error
                // 1000 offers the address list, error 8001 offers the delivery-area or building
                // details, and any other error shows its message.
                showSuccessView();
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    mBinding.tvSubmit.setEnabled(true);

                    if (resultMessage.getErrorCode() == 1000) {
                        DialogUtil.showAppHintDialog(Color.parseColor("#658CB9"), mActivity, "重选", "取消", "店主温馨提示\n", "您的地址已超出商家设定的\n配送范围，暂不能下单", new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void clickSure(Object object) {
                                TakeoutJumpUtils.toTakeoutAddressListFragment(mActivity, true);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    } else if (resultMessage.getErrorCode() == 8001) {
                        DialogUtil.showAppHintDialog(Color.parseColor("#658CB9"), mActivity, "查看详情", "返回", "温馨提示", resultMessage.getMessage(), new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void clickSure(Object object) {
                                if (takeoutPreviewOrderBean != null) {

                                    if (takeoutPreviewOrderBean.getDeliveryMode() == 0) {

                                        TakeoutJumpUtils.toTakeoutShopDeliveryMapViewFragment(mActivity, takeoutPreviewOrderBean.getDeliveryArea(), LatLngBean.buildBaiduLatlng(address_lat, address_lng));
                                    } else {

                                        TakeoutJumpUtils.toTakeoutShopLookBuildDeliveryFragment(mActivity, takeoutPreviewOrderBean.getSupplierId(), takeoutPreviewOrderBean.getIsCanChooseDeliveryWay());
                                    }
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        });

                    } else {


                        AlyToast.show(resultMessage.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Loads the default address, then always previews without a second wait dialog. preview's
     * onEnd closes the dialog shown here. Request codes 5000 and 5001 call it again.
     */
    private void loadDefaultAddress() {
        RequestParem requestParem = TakeoutRequestUtils.getDefaultAddress();
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<ShippingAddressBean>(getRequestTag(),
                ShippingAddressBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("加载中");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                // On failure, every address-derived field is cleared so the preview is sent
                // without an address and the coupon rows ask the user to add one.
                if (!resultMessage.isSuccess()) {
                    mBinding.tvEmptyAddress.setVisibility(View.VISIBLE);
                    mBinding.tvEmptyAddress.setText("新增收货地址");
                    mBinding.tvName.setVisibility(View.GONE);
                    mBinding.tvPhone.setVisibility(View.GONE);
                    mBinding.tvAddress.setVisibility(View.GONE);
                    sendMobile = "";
                    mShippingAddressBean = null;
                    isSelectAddress = 0;
                    address_lng = "";
                    address_lat = "";
                }

                preview(false);
            }

            @Override
            public boolean onSuccess(ShippingAddressBean shippingAddressBean) throws Exception {
                // The address is kept even when it does not conform, so setData can tell "choose
                // an address" apart from "add an address".
                mShippingAddressBean = shippingAddressBean;
                // Only a conforming address fills the labels, both phones, isSelectAddress and the
                // coordinates.
                if (shippingAddressBean.isConformMode()) {
                    mBinding.tvEmptyAddress.setVisibility(View.GONE);

                    mBinding.tvName.setVisibility(View.VISIBLE);
                    mBinding.tvPhone.setVisibility(View.VISIBLE);
                    mBinding.tvAddress.setVisibility(View.VISIBLE);
                    mBinding.tvName.setText(shippingAddressBean.getAddressee());
                    mBinding.tvPhone.setText(shippingAddressBean.getMp());
                    mBinding.tvAddress.setText(shippingAddressBean.getPoiAddress() + shippingAddressBean.getDetailAndBuild());

                    sendMobile = shippingAddressBean.getRealMp();
                    pickupMobile = shippingAddressBean.getRealMp();
                    isSelectAddress = 1;
                    address_lng = shippingAddressBean.getLon();
                    address_lat = shippingAddressBean.getLat();

                } else {
                    // A non-conforming address shows the choose-address prompt and sets
                    // isSelectAddress to 0. sendMobile and the coordinates keep their earlier
                    // values.
                    mBinding.tvEmptyAddress.setVisibility(View.VISIBLE);
                    mBinding.tvName.setVisibility(View.GONE);
                    mBinding.tvPhone.setVisibility(View.GONE);
                    mBinding.tvAddress.setVisibility(View.GONE);
                    mBinding.tvEmptyAddress.setText("请选择配送地址");
                    isSelectAddress = 0;
                }
                return super.onSuccess(shippingAddressBean);
            }
        });
    }

    /**
     * Saves a building-type address with blank personal fields. The building, floor and room
     * fields are added only when the building id is positive.
     */
    private void saveRoomInfo() {
        RequestParem parem = SignNewRequestParem.post(UrlAddress.getSaveAddress())
                .put("login_token", Constant.getLoginToken())
                .put("school_id", Constant.schoolId)
                .put("mp_encryption", "")
                .put("addressee", "")
                .put("gender", "")
                .put("poi_address", "")
                .put("detail", "")
                .put("mp", "")
                .put("lon", "")
                .put("lat", "")
                .put("type", "1")
                .put("is_build", "1")
                .put("addressType", "1");
        if (currentAddressBuildBean != null && currentAddressBuildBean.getBuildId() > 0) {
            parem.put("build_id", currentAddressBuildBean.getBuildId());
            parem.put("build_name", currentAddressBuildBean.getBuildName());
            parem.put("floor_id", currentAddressBuildBean.getFloorId());
            parem.put("floor_name", currentAddressBuildBean.getFloorName());
            parem.put("room_id", currentAddressBuildBean.getRoomId());
            parem.put("room_name", currentAddressBuildBean.getRoomName());
        }
        // The reply body is ignored. Only a failure is shown, and the wait dialog closes either
        // way.
        NetInterfaceFactory.getNetInterface().doRequest(parem,
                new RequestListner<String>(this, String.class) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showWaitDialog("保存中...");
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                        dismissWaitDialog();
                    }

                    @Override
                    public boolean onSuccess(String str) throws Exception {
                        return super.onSuccess(str);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled screen changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 5000:
            case 5001:
                loadDefaultAddress();
                break;
            // Coupon result: "key-int" gives the type (default 0, the order coupon), and
            // "key-boolean2" true means the user chose none. The preview bean and the local ids
            // are updated to match, then a preview recalculates. The result is skipped when data
            // is null.
            case 5009:
                if (data != null) {
                    int type = data.getIntExtra("key-int", 0);
                    boolean isNoSelected = data.getBooleanExtra("key-boolean2", false);
                    // A "none" choice blanks the matching fields. Only the delivery-fee and
                    // merchant choices switch their need flags off, and the local delivery-fee id
                    // changes only in send mode.
                    if (isNoSelected) {
                        if (type == 2) {
                            takeoutPreviewOrderBean.setMerchantVouchersUserCouponId("");
                            takeoutPreviewOrderBean.setMerchantVouchersCouponId("");
                            takeoutPreviewOrderBean.setMerchantVouchersCouponName("");
                            userCouponMerchantsId = "";
                            isCouponMerchantNeed = false;
                        } else if (type == 1) {
                            takeoutPreviewOrderBean.setMerchantVouchersUserCouponId("");
                            takeoutPreviewOrderBean.setDeliveryFeeCouponId("");
                            takeoutPreviewOrderBean.setDeliveryFeeCouponName("");
                            if (orderType == 0) {
                                userCouponDeliveryIdSend = "";
                                isCouponDeliveryNeed = false;
                            }
                        } else {
                            takeoutPreviewOrderBean.setMerchantVouchersUserCouponId("");
                            takeoutPreviewOrderBean.setCouponId("");
                            takeoutPreviewOrderBean.setCouponName("");
                            if (orderType == 0) {
                                userCouponIdSend = "";
                            } else {
                                userCouponIdPickUp = "";
                            }
                        }
                    } else {
                        // A picked coupon sets the matching ids and name and switches the need
                        // flag on. isCouponComeBack is set only here, so only the next preview
                        // carries it, and a missing coupon in data leaves everything unchanged.
                        TakeoutPreviewOrderBean.CouponListEntity couponListEntity = data.getParcelableExtra("key-bean");
                        if (couponListEntity != null) {
                            if (type == 2) {
                                takeoutPreviewOrderBean.setMerchantVouchersUserCouponId(couponListEntity.getUserCouponId());
                                takeoutPreviewOrderBean.setMerchantVouchersCouponId(couponListEntity.getCouponId());
                                takeoutPreviewOrderBean.setMerchantVouchersCouponName(couponListEntity.getCouponName());
                                userCouponMerchantsId = couponListEntity.getUserCouponId();
                                isCouponMerchantNeed = true;
                            } else if (type == 1) {
                                takeoutPreviewOrderBean.setDeliveryFeeUserCouponId(couponListEntity.getUserCouponId());
                                takeoutPreviewOrderBean.setDeliveryFeeCouponId(couponListEntity.getCouponId());
                                takeoutPreviewOrderBean.setDeliveryFeeCouponName(couponListEntity.getCouponName());
                                if (orderType == 0) {
                                    userCouponDeliveryIdSend = couponListEntity.getUserCouponId();
                                    isCouponDeliveryNeed = true;
                                }
                            } else {
                                takeoutPreviewOrderBean.setUserCouponId(couponListEntity.getUserCouponId());
                                takeoutPreviewOrderBean.setCouponId(couponListEntity.getCouponId());
                                takeoutPreviewOrderBean.setCouponName(couponListEntity.getCouponName());
                                if (orderType == 0) {
                                    userCouponIdSend = couponListEntity.getUserCouponId();
                                } else {
                                    userCouponIdPickUp = couponListEntity.getUserCouponId();
                                }
                            }
                            isCouponComeBack = true;
                        }
                    }
                    preview(true);
                }
                break;
            // Remark result: the returned string replaces the remark text.
            case 6005:
                if (data != null) {
                    String remark = data.getStringExtra("key-string");
                    NoNullUtils.setText(mBinding.etRemarkMiddle, remark);
                }
                break;
            default:
                break;
        }
    }

    //删除不存在的商品数据
    private void delGoodsInfo(int shopId, final List<TakeoutPreviewOrderBean.UpdateGoodsEntity> updateGoodsEntities) {
        // Loads the shop's cart from local storage and deletes each cart item whose skuId equals
        // an updated goodsSaleId. This runs in a callback, and the callers post their event and
        // close without waiting. An empty cart deletes nothing.
        NewShopcartManagerFactory.getTakeoutRealmManager().querySomeSupplierOfferGoods(shopId, new LoadDataCallBack<TakeoutGoodsSkuBean>() {
            @Override
            public void onDataLoaded(List<TakeoutGoodsSkuBean> list) {
                for (TakeoutPreviewOrderBean.UpdateGoodsEntity updateGoodsEntity : updateGoodsEntities) {
                    if (updateGoodsEntity != null) {
                        for (TakeoutGoodsSkuBean takeoutGoodsSkuBean : list) {
                            if (NoNullUtils.isEqule(updateGoodsEntity.getGoodsSaleId(),
                                    takeoutGoodsSkuBean.getSkuId())) {
                                NewShopcartManagerFactory.getTakeoutRealmManager().delGoods(takeoutGoodsSkuBean.getShopcartGoodsId());
                            }
                        }
                    }
                }
            }

            @Override
            public void onDataEmpty() {

            }
        });

    }
}
