/*
 * Drives the order-filling screen for a market purchase: it loads the cart goods from one of two
 * local stores (chosen by the boolean argument read in onCreate), builds a
 * MarketCreateOrderProccessor from them and starts a pre-check. The processor then calls back
 * through the IMarketOrderPreview methods (setGoodsDetails, setPriceView, setOtherPriceView,
 * setPromotion, setPayWay, setDelieverWay) to fill the views that getPrePriceView and the base
 * class provide. The user's choices flow the other way: the delivery-mode radio, the pick-time
 * dialog, the pay-way view, coupon and gift results and the address screen all write into shared
 * fields (sendType, deliverTimeOptions, address, payWayBean) and are passed to the processor.
 * previewPresenter stays null until the store query returns, so most handlers check it first, and
 * toOrderPay sends the gathered state to the processor.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.address.helper.AddressDefaultHelper;
import cn.com.jalmevan.address.viewinterface.IAddressDefaultView;
import cn.com.jalmevan.alybuy.widget.CstPayWayView;
import cn.com.jalmevan.dao.GoodsBean;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.MarketPromotionList;
import cn.com.jalmevan.model.PayWayBean;
import cn.com.jalmevan.model.PreviewBuyOrder;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.newdb.LoadDataCallBack;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.wheel.NewPickTimeDialog;

import java.util.ArrayList;
import java.util.List;

public class MarketCreateOrderFragment extends
        BaseOrderFragment implements IMarketOrderPreview, IAddressDefaultView {

    private TextView totalPrice;
    private TextView actsPrice;
    private RelativeLayout actsLayout;
    private TextView couponPrice;
    private TextView reduceServiceFee;
    private RelativeLayout couponLayout;
    private TextView serviceFee;
    private TextView discountPrice;
    private TextView discountName;
    private RelativeLayout discountLayout;
    private TextView realPrice;
    private RelativeLayout serviceFeeLayout;
    private RelativeLayout reduceServiceFeeLayout;
    /**
     * Goods shown in the brief list. setGoodsDetails refills it from the processor's cart and
     * appends gift lines, and renderPriceView sums its quantities for the order total.
     */
    private List<PreviewBuyOrder.CartGoods> toBuyList = new ArrayList<>();
    private PreviewBuyOrder previewBuyOrder;
    private MarketCreateOrderBriefFragment<PreviewBuyOrder.CartGoods> fragment;
    private MarketCreateOrderProccessor previewPresenter;
    /**
     * Stays null until a store query returns a non-null list. Because it is assigned just before
     * previewPresenter is created, a non-null value here means the processor exists, which load()
     * relies on.
     */
    private List<GoodsBean> preGoodsBeans;
    /**
     * Final pay way chosen in the pay-way view. toOrderPay passes it to the processor.
     */
    private IPayWayModel payWayBean;
    /**
     * Currently chosen delivery time. Null means none is available or chosen, and it is cleared
     * whenever the address or time list is lost. It is passed to order creation and to coupon and
     * gift processing.
     */
    private PreviewBuyOrder.DeliverTime deliverTimeOptions = null;
    private int type = -1;
    private String deliverTime;
    private AddressDefaultHelper<MarketCreateOrderFragment> addressDefaultHelper;
    private Address address;
    /**
     * Read from the "key-boolean" argument. True switches to the scan store and forces sendType 3
     * with the receive option hidden.
     */
    private boolean isScan = false;
    private RelativeLayout rlWeightFee;
    private TextView tvWeightFee;
    private MarketPromotionList marketPromotionList;
    NewPickTimeDialog NewPickTimeDialog;
    /**
     * Delivery mode passed to the processor: 2 goes with radioReceive and 3 with radioGet. The
     * pick-time dialog only opens in mode 2.
     */
    private int sendType = 2;
    /**
     * Called when a time is picked. It updates the label, keeps the option for later order and
     * coupon calls, and asks the processor to recalculate for it once the processor exists.
     */
    private NewPickTimeDialog.OnPickTimeListener onPickTimeListener = new NewPickTimeDialog.OnPickTimeListener<PreviewBuyOrder.DeliverTime>() {
        @Override
        public void onConfirm(int pos, PreviewBuyOrder.DeliverTime deliverWay) {
            deliverTime = deliverWay.getDeliverDescribe();
            tvDeliverTime.setText(deliverWay.getDeliverDescribe());
            deliverTimeOptions = deliverWay;
            if (previewPresenter != null) {
                previewPresenter.changeDeliverway(deliverWay);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Same key that the address result also uses for a different flag; here it only
            // selects scan mode.
            isScan = getArguments().getBoolean("key-boolean");
        }
    }

    private void loadFromDb() {
        // Both branches copy the loaded goods, create the processor with them and then run load().
        // If the list is null, preGoodsBeans stays null and load() does nothing.
        if (!isScan) {
            loadDataFromDb(GoodsBean.class, new OnLoadDataListener<GoodsBean>() {
                @Override
                public void onLoadAllList(List<GoodsBean> goodsbeanList) {
                    if (goodsbeanList != null) {
                        preGoodsBeans = new ArrayList<>();
                        preGoodsBeans.addAll(goodsbeanList);
                    }
                    previewPresenter = new MarketCreateOrderProccessor(MarketCreateOrderFragment.this, MarketCreateOrderFragment.this, preGoodsBeans, isScan);
                    load();
                }
            });
            llReceive.setVisibility(View.VISIBLE);
            radioReceive.setVisibility(View.VISIBLE);

            // setCompoundDrawables uses the drawable's own bounds, so they must be set first or
            // the right-hand check icon is not drawn.
            Drawable drawable1 = getResources().getDrawable(R.drawable.check_select_floor_bg);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            radioGet.setCompoundDrawables(null, null, drawable1, null);
            sendType = 2;
        } else {
            NewShopcartManagerFactory.getScanRealmManager().queryAllGoods(new LoadDataCallBack<GoodsBean>() {
                @Override
                public void onDataLoaded(List<GoodsBean> beanList) {
                    if (beanList != null) {
                        preGoodsBeans = new ArrayList<>();
                        preGoodsBeans.addAll(beanList);
                    }
                    previewPresenter = new MarketCreateOrderProccessor(MarketCreateOrderFragment.this, MarketCreateOrderFragment.this, preGoodsBeans, isScan);
                    load();
                }

                // An empty scan store leaves the processor uncreated, so the pre-check never runs
                // and the guarded handlers do nothing.
                @Override
                public void onDataEmpty() {

                }
            });
            // Scan mode offers only mode 3, so the receive option and its check icon are hidden.
            sendType = 3;
            llReceive.setVisibility(View.GONE);
            radioReceive.setVisibility(View.GONE);
            radioGet.setCompoundDrawables(null, null, null, null);
        }
    }


    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        super.initSuccessView(savedInstanceState);
        loadFromDb();
    }

    @Override
    public void onReloadData() {
        load();
    }

    @Override
    public void initView() {
        // Its requestDefaultAddress result comes back through showDefaultView or
        // showNoDefaultView.
        addressDefaultHelper = new AddressDefaultHelper<>(this);
        showLayoutActivity();
        showLayoutCupon();
        showLayoutGift();
        showLayoutPayway();
        frameLayout.setVisibility(View.GONE);
        layoutMarket.setVisibility(View.VISIBLE);
        deliveryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only for home delivery (mode 2) and only after
                // getNewPicTimeDialog has supplied it below.
                if (NewPickTimeDialog != null && sendType == 2)
                    NewPickTimeDialog.show();
            }
        });

        showRemartkLayout();
        setRemarkHint("给筋斗云留言（25字以内）");

        fragment = (MarketCreateOrderBriefFragment) getFragment();
        showGoodsDetails(fragment);

        // The dialog is built once and keeps its listener across later initView calls.
        if (NewPickTimeDialog == null) {
            NewPickTimeDialog = getNewPicTimeDialog();
            NewPickTimeDialog.setOnPickTimeListener(onPickTimeListener);
        }

        rlReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (address != null) {
                    // Passes the current address id so the address screen can mark it. An empty id
                    // is sent when none is set, and the result returns in onActivityResult.
                    JumpUtils.toAddressActivity(mActivity, address.getAddressId());
                } else {
                    JumpUtils.toAddressActivity(mActivity, "");
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Pickup hides all delivery-time views and switches to mode 3. Receive shows the
                // time row only if a time is already chosen, otherwise the no-delivery text, and
                // fetches the default address if none is held.
                if (checkedId == R.id.radioGet) {
                    rlGet.setVisibility(View.VISIBLE);
                    rlReceive.setVisibility(View.GONE);
                    deliveryLayout.setVisibility(View.GONE);
                    tvNoCloud.setVisibility(View.GONE);
                    sendType = 3;
                    // The presenter exists only after the database load has finished.
                    if (previewPresenter != null) {
                        previewPresenter.delivery(sendType);
                    }
                } else if (checkedId == R.id.radioReceive) {
                    rlGet.setVisibility(View.GONE);
                    rlReceive.setVisibility(View.VISIBLE);
                    if (deliverTimeOptions != null) {
                        deliveryLayout.setVisibility(View.VISIBLE);
                        tvNoCloud.setVisibility(View.GONE);
                    } else {
                        deliveryLayout.setVisibility(View.GONE);
                        tvNoCloud.setVisibility(View.VISIBLE);
                    }
                    sendType = 2;
                    if (previewPresenter != null) {
                        previewPresenter.delivery(sendType);
                    }
                    if (address == null) {
                        addressDefaultHelper.requestDefaultAddress();
                    }

                }
            }
        });
    }

    protected Fragment getFragment() {
        return Fragment.instantiate(getActivity(), MarketCreateOrderBriefFragment.class.getName());
    }

    @Override
    protected void toOrderPay(Address address) {
        // Relies on the processor already existing. It sends the held address argument, the mode,
        // the remark text, the final pay way and the chosen time.
        previewPresenter.onMakeOrder(address, sendType, remarkEdit.getText().toString(), payWayBean, deliverTimeOptions);
    }

    @Override
    protected void toCheckAndOrderPay(Address address, int sendType) {
        // Ignores the sendType argument and always passes the fragment's own mode.
        super.toCheckAndOrderPay(address, this.sendType);
    }

    /**
     * Also reached from onReloadData. The preGoodsBeans check stops the pre-check from running
     * before the store has returned goods.
     */
    private void load() {
        if (preGoodsBeans != null) {
            //预检出参
            previewPresenter.processPreCheck();
        }
    }

    @Override
    public void setPayWay(List<PayWayBean> payWayBeans) {
        payWayLayout.setBeans(payWayBeans);
        // In scan mode the mode is re-sent once pay ways arrive, so the processor prices for mode
        // 3.
        if (isScan) {
            previewPresenter.delivery(sendType);
        }
    }

    @Override
    public void setDelieverWay(List<PreviewBuyOrder.DeliverTime> deliverTimes) {
        // Any delivery-time result first makes sure an address is being fetched when none is held.
        if (address == null) {
            addressDefaultHelper.requestDefaultAddress();
        }
        NewPickTimeDialog.setDeliverWays(deliverTimes);

        // A null or empty list, which loadDeliverTime also sends for its three listed error codes,
        // shows the no-delivery text and drops any chosen time.
        if (deliverTimes == null || deliverTimes.isEmpty()) {
            tvNoCloud.setVisibility(View.VISIBLE);
            deliveryLayout.setVisibility(View.GONE);
            deliverTimeOptions = null;
        } else {
            // Only the label of the first option is shown here; setDeliverWays above has already
            // handed that option to onConfirm, which set deliverTimeOptions.
            deliverTime = deliverTimes.get(0).getDeliverDescribe();
            tvDeliverTime.setText(deliverTimes.get(0).getDeliverDescribe());
            tvNoCloud.setVisibility(View.GONE);
            deliveryLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPromotion(MarketPromotionList mpl) {
        // Kept so the last promotion result stays available after this call.
        marketPromotionList = mpl;
        if (mpl != null) {
            MarketPromotionList.MarketCouponBean selectCouponBean = mpl.getSelectCouponBean();
            // Coupon label: the chosen coupon's name if any, else a count. For example, three
            // coupons and none chosen shows "3张可用的优惠券". An empty or null list shows grey text on
            // white instead of white text on red.
            if (mpl.getCouponList() == null || mpl.getCouponList().isEmpty()) {
                setTextView(tvUserableCoupon, "暂无可用优惠券");
                setTextColorRid(tvUserableCoupon, R.color.gray_66333333);
                setBackground(tvUserableCoupon, R.color.white);
            } else {
                if (selectCouponBean != null) {
                    setTextView(tvUserableCoupon, selectCouponBean.getCouponName());
                } else {
                    setTextView(tvUserableCoupon, mpl.getCouponList().size() + "张可用的优惠券");

                }
                setTextColorRid(tvUserableCoupon, R.color.white);
                setBackground(tvUserableCoupon, R.drawable.shape_btn_red_d93f4a_solid);
            }

            MarketPromotionList.GiftBean selectGiftBean = mpl.getSelectGiftBean();
            // The gift row is disabled only when the list is empty or null. The null-mpl branch
            // below changes its text and colours but not its enabled state.
            if (mpl.getGiftList() == null || mpl.getGiftList().isEmpty()) {
                giftLayout.setEnabled(false);
                setTextView(tvUserableGift, "暂无优惠活动");
                setTextColorRid(tvUserableGift, R.color.gray_66333333);
                setBackground(tvUserableGift, R.color.white);

            } else {
                if (selectGiftBean != null) {
                    setTextView(tvUserableGift, selectGiftBean.getPromotionName());
                } else {
                    setTextView(tvUserableGift, "有可用的活动");
                }
                setTextColorRid(tvUserableGift, R.color.white);
                setBackground(tvUserableGift, R.drawable.shape_btn_red_d93f4a_solid);
                giftLayout.setEnabled(true);
            }


        } else {
            setTextView(tvUserableGift, "暂无优惠活动");
            setTextView(tvUserableCoupon, "暂无可用优惠券");
            setTextColorRid(tvUserableGift, R.color.gray_66333333);
            setBackground(tvUserableGift, R.color.white);
            setTextColorRid(tvUserableCoupon, R.color.gray_66333333);
            setBackground(tvUserableCoupon, R.color.white);

        }
    }

    @Override
    public void setGoodsDetails(ArrayList<PreviewBuyOrder.CartGoods> cartGoodsList, String discount,
                                List<MarketPromotionList.GiftBean> gifts) {
        // With a null or empty cart the list is left cleared and the brief fragment is not
        // updated, so it keeps showing its previous data.
        toBuyList.clear();
        if (cartGoodsList != null && !cartGoodsList.isEmpty()) {
            toBuyList.addAll(cartGoodsList);
            if (toBuyList != null && !toBuyList.isEmpty()) {
                // Each cart line is matched by goods id against every stored GoodsBean to fill its
                // image and title and mark it normal. Lines with no match keep what the processor
                // gave them.
                for (PreviewBuyOrder.CartGoods cartGoods : toBuyList) {
                    for (GoodsBean goodsBean : preGoodsBeans) {
                        if (goodsBean != null && goodsBean.getGooodsId() != null && goodsBean.getGooodsId().equals(cartGoods.getGoodId())) {
                            cartGoods.setImg(goodsBean.getGoodsImage());
                            cartGoods.setTitle(goodsBean.getTitle());
                            cartGoods.setIsFree(PreviewBuyOrder.CartGoods.NORAML);
                        }
                    }
                }
            }
            // Only gifts whose goods id equals discount and whose count is above zero are
            // appended. For example, discount "g7" and a free gift g7 with count 2 adds one FREE
            // line with num 2; a paid one is added as DISCOUNT.
            if (!TextUtils.isEmpty(discount) && gifts != null && !gifts.isEmpty()) {
                for (int i = 0; i < gifts.size(); i++) {
                    if (gifts.get(i) != null && discount.equals(gifts.get(i).getGoodsId()) && gifts.get(i).getGoodSNum() > 0) {
                        PreviewBuyOrder.CartGoods cartGoods = new PreviewBuyOrder.CartGoods();
                        if (gifts.get(i).isFreeGift()) {
                            cartGoods.setIsFree(PreviewBuyOrder.CartGoods.FREE);
                        } else {
                            cartGoods.setIsFree(PreviewBuyOrder.CartGoods.DISCOUNT);
                        }
                        cartGoods.setGoodId(gifts.get(i).getGoodsId());
                        cartGoods.setImg(gifts.get(i).getGoodsImage());
                        cartGoods.setNum(gifts.get(i).getGoodSNum());
                        cartGoods.setTitle(gifts.get(i).getGoodsTitle());
                        cartGoods.setPrice(gifts.get(i).getGoodsPrice());
                        toBuyList.add(cartGoods);
                    }
                }
            }
            // The brief fragment gets this same list, and its "show list" click opens the full
            // order list with it.
            fragment.setData(toBuyList, new MarketCreateOrderBriefFragment.OnShowListListener() {
                @Override
                public void onClick() {
                    JumpUtils.toMakeOrderList(getActivity(), toBuyList);
                }
            });
        }
    }

    @Override
    public void setPriceView(PreviewBuyOrder previewBuyOrder, String cutPrice, String shipPrice) {
        // Kept so the price data stays available after rendering.
        this.previewBuyOrder = previewBuyOrder;
        renderPriceView(previewBuyOrder, cutPrice, shipPrice);
    }

    @Override
    public void setOtherPriceView(MarketPromotionList.GiftBean giftBeanNo, MarketPromotionList.DiscountBean discountBean, MarketPromotionList.MarketCouponBean couponBean) {
        // Each of the three rows is shown only when its bean is non-null. The gift row shows the
        // gift's price, while the discount and coupon rows show the amount as a minus.
        if (giftBeanNo != null) {
            setVisible(actsLayout, true);
            setTextView(actsPrice, " ¥ " + giftBeanNo.getGoodsPrice());
        } else setVisible(actsLayout, false);
        if (discountBean != null) {
            setVisible(discountLayout, true);
            setTextView(discountName, discountBean.getPromotion_name());
            setTextView(discountPrice, " - ¥ " + discountBean.getDiscount());
        } else {
            setVisible(discountLayout, false);
        }
        if (couponBean != null) {
            setVisible(couponLayout, true);
            setTextView(couponPrice, "-" + couponBean.getDiscount());
        } else
            setVisible(couponLayout, false);

    }

    @Override
    public void setSendWay(List<PreviewBuyOrder.DeliverWay> deliverWay) {
        if (deliverWay == null || deliverWay.size() == 0) {
            return;
        }
        // Marks the first way as chosen. An empty or null list leaves everything unchanged.
        deliverWay.get(0).setSelect(true);
        createView(deliverWay);
    }

    @Override
    public void createSuccess() {
        // Disables the order button once the processor reports the order was created.
        btnOder.setEnabled(false);
    }

    @Override
    protected void toShowDeliverDialog() {
        if (NewPickTimeDialog != null) NewPickTimeDialog.show();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setCentre(null, "填写订单", null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
        }

    }

    @Override
    protected void showLayoutPayway() {
        // onChoose fires when the user picks a pay type and asks the processor for the promotions
        // valid for it. onResultChoose stores the pay way that toOrderPay will submit.
        setVisible(payWayLayout, true);
        payWayLayout.setHasChooseResult(true);
        payWayLayout.setListener(new CstPayWayView.OnChoosePaywayListener() {
            @Override
            public void onChoose(IPayWayModel bean) {
                previewPresenter.processGetPromotion(bean.getPayType());
            }

            @Override
            public void onResultChoose(IPayWayModel result) {
                payWayBean = result;
            }
        });
    }

    @Override
    public View getPrePriceView() {
        // The price fields are only assigned here, so this view must be built before
        // renderPriceView or setOtherPriceView touch them.
        View priceparentView = LayoutInflater.from(getActivity()).inflate(R.layout.market_order_price_details_layout, null);
        totalPrice = priceparentView.findViewById(R.id.tv_total_price);
        reduceServiceFee = priceparentView.findViewById(R.id.tv_reduce_service_fee);
        reduceServiceFeeLayout = priceparentView.findViewById(R.id.reduce_service_fee_layout);
        serviceFeeLayout = priceparentView.findViewById(R.id.service_fee_layout);
        serviceFee = priceparentView.findViewById(R.id.tv_service_fee);
        realPrice = priceparentView.findViewById(R.id.tv_real_price);
        actsPrice = priceparentView.findViewById(R.id.acts_price);
        actsLayout = priceparentView.findViewById(R.id.acts_layout);
        couponPrice = priceparentView.findViewById(R.id.coupon_price);
        couponLayout = priceparentView.findViewById(R.id.coupon_layout);
        rlWeightFee = priceparentView.findViewById(R.id.rl_weight_fee);
        tvWeightFee = priceparentView.findViewById(R.id.tv_weight_fee);

        discountLayout = priceparentView.findViewById(R.id.distcount_layout);
        discountName = priceparentView.findViewById(R.id.distcount_name);
        discountPrice = priceparentView.findViewById(R.id.distcount_price);
        return priceparentView;
    }

    private void renderPriceView(final PreviewBuyOrder previewBuyOrder, String cutPrice, String shipPrice) {
        tvAddressGet.setText("自提地址：" + previewBuyOrder.getSchoolInfo().getAddress());
        String totalPricess = "";
        // A non-null cutPrice replaces the settle amount as the paid total shown in both the
        // detail and the footer.
        if (cutPrice == null) {
            totalPricess = previewBuyOrder.getSettleAmount();
        } else {
            totalPricess = cutPrice;
        }
        if (previewBuyOrder != null) {
            setTextView(totalPrice, "¥ " + previewBuyOrder.getGoodsAmount());
            setTextView(realPrice, "¥ " + totalPricess);
            // The weight-fee row shows unless the amount is null or exactly the string "0".
            // Because these are string compares, "0.00" would still show.
            if (previewBuyOrder.getWeightAmount() != null && !TextUtils.equals(previewBuyOrder.getWeightAmount(), "0")) {
                rlWeightFee.setVisibility(View.VISIBLE);
                setTextView(tvWeightFee, "¥ " + previewBuyOrder.getWeightAmount());
            } else {
                rlWeightFee.setVisibility(View.GONE);
            }
            // Its click opens a centred dialog that repeats the weight fee with the ship fee
            // description and rules from the same preview. Both close controls only dismiss it.
            rlWeightFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyDialog myDialog = new MyDialog(mActivity, false);
                    View view = View.inflate(mActivity, R.layout.dialog_weight_fee_layout, null);
                    view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    });
                    TextView tvWeightFee = view.findViewById(R.id.tv_weight_fee);
                    tvWeightFee.setText("续重运费：¥" + previewBuyOrder.getWeightAmount());

                    TextView tv_weight_des = view.findViewById(R.id.tv_weight_des);
                    tv_weight_des.setText(previewBuyOrder.getShipFeeDescription());

                    TextView tv_weight_price_des = view.findViewById(R.id.tv_weight_price_des);
                    tv_weight_price_des.setText("续重规则：\n" + previewBuyOrder.getShipRuleDescription());

                    myDialog.showCenter(view);
                }
            });
            // The service-fee row hides only for the exact string "0". The ship-discount row shows
            // unless the preview reports no ship discount.
            if (TextUtils.equals(previewBuyOrder.getShipAmount(), "0")) {
                setVisible(serviceFeeLayout, false);
            } else {
                setTextView(serviceFee, "¥ " + previewBuyOrder.getShipAmount());
                setVisible(serviceFeeLayout, true);
            }
            if (previewBuyOrder.isNoShipDiscount()) {
                setVisible(reduceServiceFeeLayout, false);
            } else {
                setVisible(reduceServiceFeeLayout, true);
                setTextView(reduceServiceFee, "-¥ " + previewBuyOrder.getShipDiscount());
            }
            // The count includes appended gift lines. For example, goods with num 1 and 2 plus a
            // gift of 1 gives "4".
            int goodsNum = 0;
            for (PreviewBuyOrder.CartGoods cartGoods : toBuyList) {
                goodsNum += cartGoods.getNum();
            }
            setOrderTotal(goodsNum + "", "¥ " + totalPricess);
        }
    }

    private void createView(final List<PreviewBuyOrder.DeliverWay> list) {
    }

    @Override
    protected String getPageName() {
        return "俺来买-填写订单";
    }

    @Override
    protected void onChoosePayway(IPayWayModel payWayBean) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data, no extras or a non-OK code are dropped in that order. An address
        // result therefore also needs a non-empty extras bundle to be read.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request codes 150 and 151 send the returned promotion list to coupon and activity
        // processing respectively, together with the current delivery time.
        if (requestCode == 150) {
            MarketPromotionList mpl = (MarketPromotionList) bundle.get("key-bean");
            if (previewPresenter != null) {
                previewPresenter.onProccessCunpon(mpl, deliverTimeOptions);
            }
        } else if (requestCode == 151) {
            MarketPromotionList mpl = (MarketPromotionList) bundle.get("key-bean");
            if (previewPresenter != null) {
                previewPresenter.onProccessActivity(mpl, deliverTimeOptions);
            }
        } else if (requestCode == JumpUtils.REQUEST_ADDRESS) {
            if (data != null) {
                // A returned address replaces the current one and reloads its delivery times. A
                // true "key-boolean" with no address means none is left, so the stored address is
                // cleared and the empty state is shown.
                if (data.getParcelableExtra("key-other") != null) {
                    address = data.getParcelableExtra("key-other");
                    showDefaultView(address);
                } else if (data.getBooleanExtra("key-boolean", false)) {
                    address = null;
                    showNoDefaultView();
                }
            }
        }
    }


    @Override
    protected void onHandlePayMsg(PayResultMsg payResultMsg) {
        // A successful payment goes to the processor's success path; any other result shows its
        // message and opens the order detail. Both paths need the processor to exist.
        if (payResultMsg.isSuccess()) {
            previewPresenter.toPaySuccess();
        } else {
            AlyToast.show(payResultMsg.getMsg());
            previewPresenter.toOrderDetial();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter may not exist yet if the database load has not finished.
        if (previewPresenter != null) {
            previewPresenter.onDestroy();
        }
    }

    //点击优惠券时的回调
    @Override
    protected void onClickCoupon() {
        if (previewPresenter != null) {
            previewPresenter.toSelectedCoupon();
        }
    }

    //点击活动时的回调
    @Override
    protected void onClickGift() {
        if (previewPresenter != null) {
            previewPresenter.toSelectedGift();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onStart() {
        // For pay type 3, returning to this screen shows a wait dialog and opens the order detail
        // 4000 ms later. The delayed task checks the processor again before using it.
        if (previewPresenter != null && previewPresenter.getPayType() == 3 && mActivity != null && !mActivity.isFinishing()) {
            showWaitDialog("请稍候...");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (previewPresenter != null) {
                        dismissWaitDialog();
                        previewPresenter.toOrderDetial();
                    }
                }
            }, 4000);
        }
        super.onStart();
    }

    @Override
    public void showNoDefaultView() {
        // Hides the receiver details and the time row and clears the chosen time. Both empty-state
        // hints are left for the caller and setDelieverWay to set.
        tvNameReceive.setVisibility(View.GONE);
        tvPhoneReceive.setVisibility(View.GONE);
        tvAddressReceive.setVisibility(View.GONE);
        tvNoAddress.setVisibility(View.VISIBLE);
        deliveryLayout.setVisibility(View.GONE);
        deliverTimeOptions = null;
        tvNoCloud.setVisibility(View.GONE);
    }

    @Override
    public void showDefaultView(Address address) {
        // The address is stored before the null check, so a null argument also clears the held
        // address. A non-null one fetches delivery times for its building.
        this.address = address;
        tvNameReceive.setVisibility(View.VISIBLE);
        tvPhoneReceive.setVisibility(View.VISIBLE);
        tvAddressReceive.setVisibility(View.VISIBLE);
        tvNoAddress.setVisibility(View.GONE);

        if (address != null) {
            tvNameReceive.setText(address.getName());
            tvPhoneReceive.setText(address.getMobile());
            tvAddressReceive.setText(address.getSchoolName() + address.getBuildName() + address.getFloorName() + address.getAddress());
            loadDeliverTime(address.getBuildId());
        } else {
            deliveryLayout.setVisibility(View.GONE);
            deliverTimeOptions = null;
        }
    }

    /**
     * 获取配送时间
     */
    private void loadDeliverTime(String buildId) {
        RequestParem rp = RequestParemUtils.getDeliverTime(buildId);
        // The wait dialog opens in onStart and closes in onEnd whatever the result. A successful
        // list goes straight to setDelieverWay.
        mNetInterface.doRequest(rp, new BaseTagRequestLisenter<PreviewBuyOrder.DeliverTime>(this, PreviewBuyOrder.DeliverTime.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(List<PreviewBuyOrder.DeliverTime> deliverTimeOptions) throws Exception {
                setDelieverWay(deliverTimeOptions);
                return super.onSuccess(deliverTimeOptions);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                // Error codes -603, -602 and -10005 are shown as "no delivery times"; any other
                // failure only shows the server message and leaves the current times in place.
                if (!resultMessage.isSuccess()) {
                    if (resultMessage.getErrorCode() == -603
                            || resultMessage.getErrorCode() == -602 || resultMessage.getErrorCode() == -10005) {
                        setDelieverWay(null);
                    } else {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }
            }
        });
    }
}
