/*
 * Drives the shop's bottom cart bar. It shows the goods-count badge, the current and
 * struck-through original price, a submit button gated by the minimum order amount, and a delivery
 * or pickup hint line. It also toggles the expandable cart list and the promotion hint above the
 * bar. setmShopCartManager caches the shop's fees, threshold and service type, and it must run
 * before setBottomInfo. Without it, setBottomInfo only refreshes the list and returns.
 * setBottomInfo gets the count from the manager and the totals from the presenter, then restyles
 * every part of the bar. The submit tap forwards the cached threshold, total and service type to
 * OnBtnClickListener.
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
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;
import cn.com.jalmevan.newdb.ele.db.TakeoutRealmManager;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.shop.TakeoutShopPresenter;
import cn.com.jalmevan.takeout.shop.model.TakeoutAmountBean;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//购物车下边栏view
public class TakeoutBottomAndCartView extends RelativeLayout implements View.OnClickListener {

    private TextView mCartCountTV;
    private TextView mTotalPriceTV;
    private TextView mTotalPriceOriginTV;
    private TextView mSubmitTV;
    private LinearLayout mSubmitLayout;
    private TextView mSubmitHintTV;
    private TextView mBottomHintTV;
    private LinearLayout mBottomLayout;
    private LinearLayout mBottomLeftLayout;
    private ImageView mCartRootLayout;


    private TakeoutRealmManager mShopCartManager;

    /**
     * Filled by setmShopCartManager from the shop's new delivery fee, falling back to the regular
     * fee and then zero; printed in the bottom hint.
     */
    private BigDecimal newDeliveryFee = new BigDecimal(0);
    private String newDeliveryType = null;
    /**
     * Used only when newDeliveryType is "0" and this text is non-empty; it then replaces the
     * computed fee text.
     */
    private String newDeliveryText = null;
    /**
     * Minimum order amount. Submit stays disabled while cartAmout is below it, and the value is
     * passed to onCommitClick.
     */
    private BigDecimal minAmount = new BigDecimal(0);
    /**
     * setBottomInfo's switch handles 0 to 7; any other value leaves the previous bottom hint text
     * in place.
     */
    private int selfTakeCustom = 1;//配送/自提/堂食支持类型，决定底部提示文字
    /**
     * Both strings are read only by the next setBottomInfo call, so set them before it.
     */
    private String mSubmitHint = null;
    private String mSubmitTitle = null;

    //数据
    private int cartGoodsCount = 0;
    /**
     * Owned copy of the list passed to setBottomInfo, cleared and refilled on each call and handed
     * to cartUpView.
     */
    private List<TakeoutGoodsSkuBean> cartGoodsList = new ArrayList<>();
    /**
     * Discounted and original totals from calculateTotalAmount; cartAmout is also what the submit
     * tap reports.
     */
    private BigDecimal cartAmout = BigDecimal.ZERO;
    private BigDecimal cartAmoutOrign = BigDecimal.ZERO;

    private TakeoutCartUpView cartUpView;  //向上展开购物车view
    private TakeoutBuyHintTextView mBuyHintTV;

    private TakeoutShopPresenter mShopPresenter;
    private BigDecimal expressAmount = new BigDecimal(0);
    private boolean isManayDelivery = false;//是否多送
    private TakeoutShopBean shopBean;
    private int selfTake = 0;//是否支持自提 0支持 1不支持
    private Context context;

    private OnBtnClickListener onBtnClickListener;

    private int shopId;

    public TakeoutBottomAndCartView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TakeoutBottomAndCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public TakeoutCartUpView getCartUpView() {
        return cartUpView;
    }

    public TakeoutBuyHintTextView getmBuyHintTV() {
        return mBuyHintTV;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.takeout_view_bottom_and_cartview, this, true);

        mBottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        mBottomLeftLayout = (LinearLayout) findViewById(R.id.layout_bottom_left);
        mCartRootLayout = (ImageView) findViewById(R.id.layout_cart_root);
        mCartCountTV = (TextView) findViewById(R.id.tv_cart_count);
        mTotalPriceTV = (TextView) findViewById(R.id.tv_price_amount);
        mTotalPriceOriginTV = (TextView) findViewById(R.id.tv_price_ori_amount);
        //中横线
        mTotalPriceOriginTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTotalPriceOriginTV.getPaint().setAntiAlias(true);

        mSubmitTV = (TextView) findViewById(R.id.tv_submit);
        mSubmitLayout = (LinearLayout) findViewById(R.id.layout_submit);
        mSubmitHintTV = (TextView) findViewById(R.id.tv_submit_hint);
        cartUpView = (TakeoutCartUpView) findViewById(R.id.view_cart);
        mBottomHintTV = (TextView) findViewById(R.id.tv_bottom_hint);
        mBuyHintTV = (TakeoutBuyHintTextView) findViewById(R.id.hv_buy_hint);

        // A disabled view gets no click, so this fires only when setBottomInfo enabled the layout:
        // the cart has goods and the total reaches minAmount.
        mSubmitLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    //点击去结算按钮
                    onBtnClickListener.onCommitClick(minAmount, cartAmout, selfTakeCustom);
                }
            }
        });
        // Toggles only when shopBean is set and getIsOpen() is 1. Opening force-hides the
        // promotion hint, and closing releases it so it can show again.
        mCartRootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopBean != null) {
                    if (shopBean.getIsOpen() == 1) {
                        if (cartUpView.getVisibility() == View.VISIBLE) {
                            cartUpView.setVisibility(View.GONE);
                            mBuyHintTV.setForceHide(false);
                        } else {
                            cartUpView.setVisibility(View.VISIBLE);
                            mBuyHintTV.setForceHide(true);
                        }
                    }
                }
            }
        });
        // An empty listener still makes the view clickable, so taps on the hint and the bar are
        // consumed here rather than passing to views beneath.
        mBuyHintTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mBottomLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Opens the list without the shop-open check that the cart icon tap applies.
     */
    public void openCartView() {
        if (cartUpView != null) {
            cartUpView.setVisibility(VISIBLE);
        }
        if (mBuyHintTV != null) {
            mBuyHintTV.setForceHide(true);
        }
    }

    /**
     * Must run before setBottomInfo. The fee, threshold and service type are copied here, so a
     * changed shopBean needs another call.
     */
    public void setmShopCartManager(TakeoutRealmManager mShopCartManager, int shopId, TakeoutShopBean shopBean, TakeoutShopPresenter mShopPresenter) {
        this.mShopCartManager = mShopCartManager;
        this.shopId = shopId;
        this.shopBean = shopBean;
        this.mShopPresenter = mShopPresenter;
        if (shopBean != null) {
            expressAmount = shopBean.getDeliveryFee() == null ? new BigDecimal(0) : shopBean.getDeliveryFee();
            isManayDelivery = shopBean.getIsManyDelivery();
            selfTake = shopBean.getIsSelfTake();
            selfTakeCustom = shopBean.getSelfTakeAllCustom();

            expressAmount = shopBean.getDeliveryFee() == null ? new BigDecimal(0) : shopBean.getDeliveryFee();
            // Fallback chain: new delivery fee, else regular delivery fee, else zero.
            newDeliveryFee = shopBean.getNewDeliveryFee() == null ? (shopBean.getDeliveryFee() == null ? new BigDecimal(0) : shopBean.getDeliveryFee()) : shopBean.getNewDeliveryFee();
            minAmount = shopBean.getThresholdAmount() == null ? new BigDecimal(0) : shopBean.getThresholdAmount();
            newDeliveryType = shopBean.getNewDeliveryType();
            newDeliveryText = shopBean.getDeliveryFeeText();

        }
    }

    public void setmSubmitHint(String mSubmitHint) {
        this.mSubmitHint = mSubmitHint;
    }

    public void setSubmitTitle(String submitTitle) {
        mSubmitTitle = submitTitle;
    }

    /**
     * Rebuilds the whole bar from the given cart lines: the list view, badge, prices, submit
     * button style and both hint texts.
     */
    public void setBottomInfo(List<TakeoutGoodsSkuBean> cartBeanlist) {
        cartGoodsList.clear();

        if (cartGoodsList != null) {
            cartGoodsList.addAll(cartBeanlist);
            cartUpView.setDatas(cartGoodsList);
        }

        if (mShopCartManager == null) {
            return;
        }

        if(mShopPresenter ==null){
            return;
        }



        //获取商品数量
        cartGoodsCount = mShopCartManager.queryShopGoodsCount(shopId);
        //计算购物车总价
        TakeoutAmountBean bean = mShopPresenter.calculateTotalAmount(this.cartGoodsList, shopBean == null ? null : shopBean.getReduceValueList());
        if(shopBean!=null) {
            // The packing fee notice travels on the amount bean so cartUpView.setPackingData can
            // display it.
            bean.setDescription(shopBean.getPackingFeeNotice());
        }

        LogUtils.d("TakeoutAmountBean", bean.toString());

        //购物车商品总价
        cartAmout = bean.getAmout();
        //购物车商品原价
        cartAmoutOrign = bean.getOriAmount();
        //打包费显示
        cartUpView.setPackingData(bean);

        // With an empty cart, submit and the cart icon go grey and disabled, and the prices and
        // badge are hidden. The hint shows the shop's promotion name when reduce info exists.
        // Otherwise setHintData("") hides it.
        if (cartGoodsList.isEmpty()) {//没商品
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
            mCartRootLayout.setImageResource(R.drawable.take_icon_cart_bg_gray);

            mBottomLeftLayout.setEnabled(false);
            NoNullUtils.setVisible(mCartCountTV, false);
            NoNullUtils.setVisible(mTotalPriceTV, false);
            NoNullUtils.setVisible(mTotalPriceOriginTV, false);
            mSubmitLayout.setEnabled(false);

            //有满减优惠
            if (shopBean != null && shopBean.getPromotionReduce() != null && !NoNullUtils.isEmptyOrNull(shopBean.getPromotionReduce().getReduceInfo())) {
                //设置购物车列表中的满减优惠文字
                cartUpView.setHintData(shopBean.getPromotionReduce().getPromotionName());
                mBuyHintTV.setHintData(shopBean.getPromotionReduce().getPromotionName());//显示满减优惠文字
            } else {
                mBuyHintTV.setHintData("");
            }
        } else {//有商品
            NoNullUtils.setVisible(mTotalPriceTV, true);
            NoNullUtils.setVisible(mTotalPriceOriginTV, true);

            NoNullUtils.setVisible(mBuyHintTV, true);
            if(mBuyHintTV!=null){
                mBuyHintTV.setHintData(bean);
            }
            if(cartUpView!=null) {
                cartUpView.setHintData(bean);//设置购物车列表中的满减优惠文字
            }


            //是否已起送
            if (minAmount.compareTo(cartAmout) > 0) {
                NoNullUtils.setBackground(mSubmitLayout, R.drawable.shape_rect_round_10_right_top_bottom_d1d1d1);
                NoNullUtils.setTextColor(mSubmitTV, getResources().getColor(R.color.white));
                NoNullUtils.setTextColor(mSubmitHintTV, getResources().getColor(R.color.white));
                mSubmitLayout.setEnabled(false);
                NoNullUtils.setText(mSubmitTV, "还差" + minAmount.subtract(cartAmout).stripTrailingZeros().toPlainString() + "元起送");


            } else {
                // At or above the threshold, the button turns yellow and enabled, showing
                // mSubmitTitle or the default title.
                NoNullUtils.setBackground(mSubmitLayout, R.drawable.shape_rect_round_10_right_top_bottom_ffdf00);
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
            NoNullUtils.setText(mTotalPriceTV, "¥" + cartAmout);
            // The struck-through price appears only when the discount lowered the total. For
            // example, 18 against an original 20 shows "¥20"; otherwise it is blanked.
            if (cartAmoutOrign != null && cartAmout.compareTo(cartAmoutOrign) < 0) {

                NoNullUtils.setText(mTotalPriceOriginTV, "¥" + cartAmoutOrign.stripTrailingZeros().toPlainString());
            } else {
                NoNullUtils.setText(mTotalPriceOriginTV, "");
            }
        }
        // Delivery text: the custom text when newDeliveryType is "0" and it exists. Otherwise the
        // fee, e.g. 3.00 gives "另需配送费¥3", plus "起" when getIsManyDelivery() is true.
        StringBuffer sb = new StringBuffer();
        if ("0".equals(newDeliveryType) && !NoNullUtils.isEmpty(newDeliveryText)) {
            sb.append(newDeliveryText);
        } else {
            sb.append("另需配送费¥");
            if (newDeliveryFee != null) {
                sb.append(newDeliveryFee.stripTrailingZeros().toPlainString());
            } else {
                sb.append(this.expressAmount.stripTrailingZeros().toPlainString());
            }

            sb.append(shopBean != null && shopBean.getIsManyDelivery() ? "起" : "");
        }

        //底部显示逻辑
        switch (selfTakeCustom) {
            case 0:
                //都不支持
                mBottomHintTV.setText("");
                break;
            case 1:
                //显示配送费
                mBottomHintTV.setText(sb);
                break;
            case 2:
                //只能打包自提
                mBottomHintTV.setText("只能打包自提");
                break;
            case 3:
                //显示配送费并提示支持自提

                mBottomHintTV.setText(sb + " | 支持自提");
                break;
            case 4:
                //只支持堂食
                mBottomHintTV.setText("仅支持堂食");
                break;
            case 5:
                //显示配送费并提示支持堂食
                mBottomHintTV.setText(sb + " | 支持堂食");
                break;
            case 6:
                //支持自提 堂食
                mBottomHintTV.setText("自提 | 支持堂食");
                break;
            case 7:
                //支持配送 自提 堂食 并显示配送费
                mBottomHintTV.setText(sb + " | 支持自提和堂食");
                break;
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override

    public void onClick(View v) {

    }

    /**
     * Receives the submit tap with the threshold, discounted total and selfTakeCustom so the
     * caller can decide how to check out.
     */
    public interface OnBtnClickListener {

        void onCommitClick(BigDecimal minAmount, BigDecimal cartAmout, int selfTakeCustom);//去结算按钮点击  起送价格，总价，自提等

        void onCartViewClick();
    }
}
