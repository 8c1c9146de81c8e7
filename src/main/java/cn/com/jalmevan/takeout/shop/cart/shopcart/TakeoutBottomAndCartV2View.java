/*
 * Renders a takeout shop's bottom bar: a cart icon with item count, the cart total with a
 * struck-through original price, a submit button, and a hint line about delivery and pickup. It
 * also hosts an expandable cart panel and a discount-detail panel that sit above the bar. Call
 * setmShopCartManager before setBottomInfo. Until then, setBottomInfo only refreshes the cart list
 * and discount panel, then returns. setmSubmitHint and setSubmitTitle only store text, which is
 * applied on the next setBottomInfo call. Submit taps pass the threshold, cart amount and
 * selfTakeCustom code to the registered OnBtnClickListener.
 */
package cn.com.jalmevan.takeout.shop.cart.shopcart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuOnlineBean;
import cn.com.jalmevan.newdb.ele.db.TakeoutRealmManager;
import cn.com.jalmevan.takeout.main.bean.TakeoutOnlineCartDataBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.shop.TakeoutShopPresenter;
import cn.com.jalmevan.takeout.shop.model.TakeoutAmountBean;
import cn.com.jalmevan.utils.NoNullUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener but its own onClick is empty; every click is handled by the anonymous
 * listeners set in initView.
 */
public class TakeoutBottomAndCartV2View extends RelativeLayout implements View.OnClickListener {

    private LinearLayout mBottomLayout;
    private LinearLayout mBottomLeftLayout;
    private ImageView mCartRootLayout;
    private TextView mCartCountTV;
    private TextView mTotalPriceTV;
    private TextView mTotalPriceOriginTV;
    private TextView mSubmitTV;
    private LinearLayout mSubmitLayout;
    private TextView mSubmitHintTV;
    private TakeoutBuyHintTextView mBuyHintTV;

    private TextView mBottomHintTV; //底部提示tv

    /**
     * Delivery fee shown in the hint line; setmShopCartManager falls back to the plain delivery
     * fee, then to zero.
     */
    private BigDecimal newDeliveryFee = new BigDecimal(0);
    /**
     * When this equals "0" and newDeliveryText is non-empty, the hint shows that text instead of a
     * fee.
     */
    private String newDeliveryType = null;
    private String newDeliveryText = null;

    /**
     * Ordering threshold from the shop; a null threshold becomes zero, and the value is only
     * passed on to onCommitClick.
     */
    private BigDecimal minAmount = new BigDecimal(0);
    /**
     * Code from 0 to 7 that picks the bottom hint text in setBottomInfo; the default 1 shows only
     * the delivery fee.
     */
    private int selfTakeCustom = 1;
    private String mSubmitHint = null;

    private String mSubmitTitle = null;


    private Context context;

    private OnBtnClickListener onBtnClickListener;
    private TakeoutRealmManager mShopCartManager;
    private int shopId;
    private TakeoutShopBean shopBean;


    private int selfTake;
    private TakeoutCartUpV2View cartUpView;
    /**
     * The count, list and amounts below hold values from the last setBottomInfo call; cartAmout
     * stays zero until the first full call.
     */
    private int cartGoodsCount = 0;
    private List<TakeoutGoodsSkuOnlineBean> cartGoodsList = new ArrayList<>();
    private BigDecimal cartAmout = BigDecimal.ZERO;
    private BigDecimal cartAmoutOrign = BigDecimal.ZERO;
    /**
     * Used in the hint only when newDeliveryFee is null.
     */
    private BigDecimal expressAmount = new BigDecimal(0);   //配送费
    private TakeoutShopPresenter mShopPresenter;

    private boolean isManayDelivery = false;
    private TakeoutOnlineCartDataBean mTakeoutOnlineCartDataBean;

    private TakeoutCartUpDiscountDetailView takeoutCartUpDiscountDetailView;

    public TakeoutBottomAndCartV2View(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TakeoutBottomAndCartV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public TakeoutCartUpV2View getCartUpView() {
        return cartUpView;
    }

    public TakeoutCartUpDiscountDetailView getTakeoutCartUpDiscountDetailView() {
        return takeoutCartUpDiscountDetailView;
    }

    public TakeoutBuyHintTextView getmBuyHintTV() {
        return mBuyHintTV;
    }

    private void initView(Context context) {
        // Attaching to this view makes the inflated children its own, so the findViewById calls
        // below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.takeout_view_bottom_and_cartview_v2, this, true);

        mBottomLayout = findViewById(R.id.layout_bottom);
        mBottomLeftLayout = findViewById(R.id.layout_bottom_left);
        mCartRootLayout = findViewById(R.id.layout_cart_root);
        mCartCountTV = findViewById(R.id.tv_cart_count);
        mTotalPriceTV = findViewById(R.id.tv_price_amount);
        mTotalPriceOriginTV = findViewById(R.id.tv_price_ori_amount);
        // setFlags replaces all paint flags, which is why anti-aliasing is switched back on in the
        // next line.
        mTotalPriceOriginTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTotalPriceOriginTV.getPaint().setAntiAlias(true);//抗锯齿
        mSubmitTV = findViewById(R.id.tv_submit);
        mSubmitLayout = findViewById(R.id.layout_submit);
        mSubmitHintTV = findViewById(R.id.tv_submit_hint);
        cartUpView = findViewById(R.id.view_cart);
        takeoutCartUpDiscountDetailView = findViewById(R.id.view_discount_detail);
        mBottomHintTV = findViewById(R.id.tv_bottom_hint);
        mBuyHintTV = findViewById(R.id.hv_buy_hint);
        // Sends the values cached by the last setBottomInfo; the layout is disabled when the cart
        // is empty or below threshold, so taps then do not reach this listener.
        mSubmitLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onCommitClick(minAmount, cartAmout, selfTakeCustom);
                }
            }
        });

        mCartRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setmShopCartManager supplies a shop, and whenever
                // getIsOpen() is not 1.
                if (shopBean != null && shopBean.getIsOpen() == 1) {

                    if (cartUpView.getVisibility() == View.VISIBLE) {
                        cartUpView.setVisibility(View.GONE);
                        mBuyHintTV.setForceHide(false);
                    } else {
                        cartUpView.setVisibility(View.VISIBLE);
                        // The buy hint is force-hidden while the cart panel is open and released
                        // when the panel closes.
                        mBuyHintTV.setForceHide(true);
                        // Opening the cart panel closes the discount panel, so the two are never
                        // open together.
                        if (takeoutCartUpDiscountDetailView.getVisibility() == View.VISIBLE) {
                            takeoutCartUpDiscountDetailView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // 拦截点击，不向下层传递
        mBuyHintTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // An empty listener makes the bar clickable, so taps on its blank areas are consumed here
        // too.
        mBottomLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Unlike the icon tap, this does not check whether the shop is open; the null checks allow
     * calls before inflation completes.
     */
    public void openCartView() {
        if (cartUpView != null) {
            cartUpView.setVisibility(View.VISIBLE);
        }
        if (mBuyHintTV != null) {
            mBuyHintTV.setForceHide(true);
        }
        if (takeoutCartUpDiscountDetailView != null && takeoutCartUpDiscountDetailView.getVisibility() == View.VISIBLE) {
            takeoutCartUpDiscountDetailView.setVisibility(GONE);
        }
    }

    /**
     * 设置核心参数
     *
     * @param shopCartManager
     * @param shopId
     */
    public void setmShopCartManager(TakeoutRealmManager shopCartManager, int shopId, TakeoutShopBean shopBean, TakeoutShopPresenter shopPresenter) {
        // setBottomInfo stops early while either the manager or the presenter is null, so both are
        // needed for the price and button state.
        this.mShopCartManager = shopCartManager;
        this.shopId = shopId;
        this.shopBean = shopBean;
        mShopPresenter = shopPresenter;

        if (shopBean != null) {
            expressAmount = shopBean.getDeliveryFee() == null ? new BigDecimal(0) : shopBean.getDeliveryFee();   //配送费
            isManayDelivery = shopBean.getIsManyDelivery();
            selfTake = shopBean.getIsSelfTake();    //是否支持自提
            selfTakeCustom = shopBean.getSelfTakeAllCustom();

            expressAmount = shopBean.getDeliveryFee() == null ? new BigDecimal(0) : shopBean.getDeliveryFee();   //配送费
            // The fee falls back twice: with no new fee and a delivery fee of 5, it becomes 5;
            // with both null, it becomes 0.
            newDeliveryFee = shopBean.getNewDeliveryFee() == null ? (shopBean.getDeliveryFee() == null ? new BigDecimal(0) : shopBean.getDeliveryFee()) : shopBean.getNewDeliveryFee();
            minAmount = shopBean.getThresholdAmount() == null ? new BigDecimal(0) : shopBean.getThresholdAmount();
            newDeliveryType = shopBean.getNewDeliveryType();
            newDeliveryText = shopBean.getDeliveryFeeText();
        }

    }

    public void setmSubmitHint(String mSubmitHint) {
        this.mSubmitHint = mSubmitHint;
    }

    public void setSubmitTitle(String mSubmitTitle) {
        this.mSubmitTitle = mSubmitTitle;
    }

    /**
     * 更新bottom的view
     *
     * @param goodsSkuOnlineBeanList
     * @param takeoutOnlineCartDataBean
     */
    public void setBottomInfo(List<TakeoutGoodsSkuOnlineBean> goodsSkuOnlineBeanList, TakeoutOnlineCartDataBean takeoutOnlineCartDataBean) {
        // The list is cleared and refilled on each call, so the cart panel shows exactly the
        // passed list; a null list makes addAll throw.
        cartGoodsList.clear();

        if (cartGoodsList != null) {
            cartGoodsList.addAll(goodsSkuOnlineBeanList);
            cartUpView.setDatas(cartGoodsList);
        }

        mTakeoutOnlineCartDataBean = takeoutOnlineCartDataBean;
        // The discount panel and discount label are refreshed before the setup checks, so they
        // update even before setmShopCartManager.
        takeoutCartUpDiscountDetailView.setDatas(takeoutOnlineCartDataBean);

        if (takeoutOnlineCartDataBean != null && takeoutOnlineCartDataBean.getTotalDiscountAmount() != null
                && takeoutOnlineCartDataBean.getTotalDiscountAmount().compareTo(BigDecimal.ZERO) > 0) {
            // A total discount of 3.50 shows "-￥3.5"; a null or non-positive discount clears the
            // label.
            cartUpView.setDiscountTVString("-￥" + takeoutOnlineCartDataBean.getTotalDiscountAmount().stripTrailingZeros().toPlainString());
        } else {
            cartUpView.setDiscountTVString(null);
        }

        if (mShopCartManager == null) {
            return;
        }

        if (mShopPresenter == null) {
            return;
        }

        // The badge count comes from the server total, not from the list size, which only decides
        // the empty state below.
        cartGoodsCount = takeoutOnlineCartDataBean != null ? takeoutOnlineCartDataBean.getTotalGoodsNum() : 0;
        TakeoutAmountBean takeoutAmountBean = TakeoutAmountBean.formatFromOnlineCart(mTakeoutOnlineCartDataBean);
        if (shopBean != null) {
            takeoutAmountBean.setDescription(shopBean.getPackingFeeNotice());
        }
        // Both amounts are taken from the bean that formatFromOnlineCart builds from the online
        // cart data.
        cartAmout = takeoutAmountBean.getAmout();
        cartAmoutOrign = takeoutAmountBean.getOriAmount();
        //装箱视图数据
        cartUpView.setPackingData(takeoutAmountBean);

        // An empty list puts the bar in its gray, disabled state, with the badge and both prices
        // hidden.
        if (cartGoodsList.isEmpty()) {
            //初始化
            NoNullUtils.setBackground(mSubmitLayout, R.drawable.shape_rect_round_10_right_top_bottom_d1d1d1);
            NoNullUtils.setTextColor(mSubmitTV, getResources().getColor(R.color.white));
            NoNullUtils.setTextColor(mSubmitHintTV, getResources().getColor(R.color.white));
            NoNullUtils.setText(mSubmitTV, !NoNullUtils.isEmpty(mSubmitTitle) ? mSubmitTitle : "去结算");
            if (!NoNullUtils.isEmpty(mSubmitHint)) {
                NoNullUtils.setVisible(mSubmitHintTV, true);
                NoNullUtils.setText(mSubmitHintTV, mSubmitHint);
            } else {
                NoNullUtils.setVisible(mSubmitHintTV, false);
            }

            ////icon
            mCartRootLayout.setImageResource(R.drawable.take_icon_cart_bg_gray);
            //总价
            mBottomLeftLayout.setEnabled(false);
            NoNullUtils.setVisible(mCartCountTV, false);
            NoNullUtils.setVisible(mTotalPriceTV, false);
            NoNullUtils.setVisible(mTotalPriceOriginTV, false);
            //结算部分
            mSubmitLayout.setEnabled(false);

        } else {
            NoNullUtils.setVisible(mTotalPriceTV, true);
            NoNullUtils.setVisible(mTotalPriceOriginTV, true);
            NoNullUtils.setVisible(mBuyHintTV, true);
            // When cartStatus is 1 the button stays gray and disabled and shows the shortfall: a
            // left threshold of 12.00 gives "还差12元起送".
            if (mTakeoutOnlineCartDataBean != null && mTakeoutOnlineCartDataBean.getCartStatus() == 1) {
                NoNullUtils.setBackground(mSubmitLayout, R.drawable.shape_rect_round_10_right_top_bottom_d1d1d1);
                NoNullUtils.setTextColor(mSubmitTV, getResources().getColor(R.color.white));
                NoNullUtils.setTextColor(mSubmitHintTV, getResources().getColor(R.color.white));
                mSubmitLayout.setEnabled(false);
                NoNullUtils.setText(mSubmitTV, "还差" + mTakeoutOnlineCartDataBean.getLeftThresholdAmount().stripTrailingZeros().toPlainString() + "元起送");

            } else {
                //结算
                NoNullUtils.setBackground(mSubmitLayout, R.drawable.shape_rect_round_10_right_top_bottom_ffdf00);
                // In any other status the button turns yellow with black text, shows the title or
                // "去结算", and becomes enabled.
                NoNullUtils.setTextColor(mSubmitTV, Color.BLACK);
                NoNullUtils.setText(mSubmitTV, !NoNullUtils.isEmpty(mSubmitTitle) ? mSubmitTitle : "去结算");
                NoNullUtils.setTextColor(mSubmitHintTV, getResources().getColor(R.color.red_f32d3b));
                mSubmitLayout.setEnabled(true);
            }
            if (!NoNullUtils.isEmpty(mSubmitHint)) {
                NoNullUtils.setVisible(mSubmitHintTV, true);
                NoNullUtils.setText(mSubmitHintTV, mSubmitHint);
            } else {
                NoNullUtils.setVisible(mSubmitHintTV, false);
            }
            mCartRootLayout.setImageResource(R.drawable.take_icon_cart_bg_yellow);
            mBottomLeftLayout.setEnabled(true);
            NoNullUtils.setVisible(mCartCountTV, true);
            NoNullUtils.setText(mCartCountTV, cartGoodsCount + "");
            // The current total is not stripped, so 12.50 shows as "¥12.50", while the original
            // price below shows "¥15" for 15.00.
            NoNullUtils.setText(mTotalPriceTV, "¥" + cartAmout);
            // The original price appears only when it exceeds the current total; otherwise its
            // text is emptied but the view stays visible.
            if (cartAmoutOrign != null && cartAmout.compareTo(cartAmoutOrign) < 0) {
                NoNullUtils.setText(mTotalPriceOriginTV, "¥" + cartAmoutOrign.stripTrailingZeros().toPlainString());
            } else {
                NoNullUtils.setText(mTotalPriceOriginTV, "");
            }
        }


        //优惠提示信息

        if (takeoutOnlineCartDataBean != null) {
            // With a null data bean, both hint views keep whatever text they were last given.
            if (mBuyHintTV != null) {
                if (!NoNullUtils.isEmpty(takeoutOnlineCartDataBean.getTotalDiscountAmountDesc())) {
                    mBuyHintTV.setHintData(takeoutOnlineCartDataBean.getTotalDiscountAmountDesc());
                } else {
                    mBuyHintTV.setHintData("");
                }
            }
            if (cartUpView != null) {
                if (!NoNullUtils.isEmpty(takeoutOnlineCartDataBean.getTotalDiscountAmountDesc())) {
                    cartUpView.setHintData(takeoutOnlineCartDataBean.getTotalDiscountAmountDesc());
                } else {
                    cartUpView.setHintData("");
                }
            }
        }

        // Built afresh on each call from the values stored by setmShopCartManager.
        StringBuffer expressAmountString = new StringBuffer();
        if ("0".equals(newDeliveryType) && !NoNullUtils.isEmpty(newDeliveryText)) {
            expressAmountString.append(newDeliveryText);
        } else {
            // For example, a fee of 5.00 at a shop with many delivery options gives "另需配送费¥5起".
            expressAmountString.append("另需配送费¥");
            BigDecimal fee = newDeliveryFee;
            if (fee != null) {
                expressAmountString.append(fee.stripTrailingZeros().toPlainString());
            } else {
                expressAmountString.append(expressAmount.stripTrailingZeros().toPlainString());
            }
            expressAmountString.append(shopBean != null && shopBean.getIsManyDelivery() ? "起" : "");
        }

        // Each code maps to a fixed text: 3 with a fee of 5 gives "另需配送费¥5 | 支持自提". Codes outside
        // 0–7 leave the previous text unchanged.
        if (selfTakeCustom == 0) {
            mBottomHintTV.setText("");
        } else if (selfTakeCustom == 1) {
            mBottomHintTV.setText(expressAmountString);
        } else if (selfTakeCustom == 2) {
            mBottomHintTV.setText("只能打包自提");
        } else if (selfTakeCustom == 3) {
            mBottomHintTV.setText(expressAmountString + " | 支持自提");
        } else if (selfTakeCustom == 4) {
            mBottomHintTV.setText("仅支持堂食");
        } else if (selfTakeCustom == 5) {
            mBottomHintTV.setText(expressAmountString + " | 支持堂食");
        } else if (selfTakeCustom == 6) {
            mBottomHintTV.setText("自提 | 支持堂食");
        } else if (selfTakeCustom == 7) {
            mBottomHintTV.setText(expressAmountString + " | 支持自提和堂食");
        }
    }




    /**
     * The listener receives onCommitClick from the submit layout's click handler.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * onCommitClick receives the shop threshold, the current cart amount and the selfTakeCustom
     * code.
     */
    public interface OnBtnClickListener {
        public void onCommitClick(BigDecimal minAmount, BigDecimal cartAmount, int selfTakeCustom);
        public void onCartViewClick();
    }
}
