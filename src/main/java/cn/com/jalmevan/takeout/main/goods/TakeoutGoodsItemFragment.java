/*
 * Renders one goods item inside the preview pager: image, name, sales, praise rate, price,
 * activity details, default specification, detail text and a cart control. newInstance stores the
 * goods bean and shop-open flag in the arguments and sets the back callback directly on the
 * instance. onCreate reads the arguments back, and initView binds every view from the bean and its
 * first SKU. When the shop is open, the cart button edits the local cart count and posts a
 * TakeoutCartGoodsAddEvent on each change. Option goods already in the cart show an entry that
 * opens the options dialog instead. Tapping the root or the close icon fires the back callback.
 */
package cn.com.jalmevan.takeout.main.goods;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.eventbus.TakeoutCartGoodsAddEvent;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.button.AnimShopCartButton;
import cn.com.jalmevan.widget.button.ShopCartButton;

import org.greenrobot.eventbus.EventBus;

public class TakeoutGoodsItemFragment extends BaseFragment {

    private FrameLayout mRootLayout;
    private ImageView mGoodsIV;
    private TextView mGoodsNameTV;
    private TextView mGoodsSellCountTV;
    private TextView mGoodsScoreTV;

    private LinearLayout mActivityLayout;
    private TextView mActivityDescTV;
    private TextView mActivityStockTV;
    private LinearLayout mActivityNameLayout;
    private ImageView    mActivityLogoIV;
    private TextView     mActivityNameTV;
    private TextView     mGoodsPriceTV;
    private TextView     mGoodsPriceOriTV;
    private TextView     mToOptionTV;
    private TextView     mPriceLowTV;
    private AnimShopCartButton mCartBtn;
    private TextView mSpecificationDefaultTV;
    private LinearLayout mSpecificationDefaultLayout;
    private TextView mGoodsDetailTV;

    private TakeoutGoodsFinalBean mData;
    /**
     * Defaults to open; it is kept in the arguments so it is restored after recreation.
     */
    private boolean isShopOpen = true;
    /**
     * Updates the field and, once arguments exist, the stored copy. newInstance calls this after
     * setArguments, so the flag is sure to reach the bundle.
     */
    public void setShopOpen(boolean shopOpen) {
        isShopOpen = shopOpen;
        if (getArguments() != null) {
            getArguments().putBoolean("key-shop-open", shopOpen);
        }
    }

    /**
     * The bean goes into the arguments under the same key the preview pager uses for its list.
     */
    public static TakeoutGoodsItemFragment newInstance(
            TakeoutGoodsFinalBean bean, boolean isShopOpen, BackCallback backCallback) {
        TakeoutGoodsItemFragment fragment = new TakeoutGoodsItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("key-other", bean);
        fragment.setArguments(args);
        fragment.setBackCallback(backCallback);
        fragment.setShopOpen(isShopOpen);
        return fragment;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mData = (TakeoutGoodsFinalBean) arguments.getSerializable("key-other");
            // If the key is missing, the current field value (true by default) is kept.
            isShopOpen = arguments.getBoolean("key-shop-open", isShopOpen);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_goods_item;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootLayout = (FrameLayout) findViewById(R.id.item_root);
        mGoodsIV = (ImageView) findViewById(R.id.ivPic);
        mGoodsNameTV = (TextView) findViewById(R.id.tv_goods_name);
        mGoodsSellCountTV = (TextView) findViewById(R.id.tv_shop_rule);
        mGoodsScoreTV = (TextView) findViewById(R.id.tv_shop_rule2);

        mActivityLayout = (LinearLayout) findViewById(R.id.layout_activity);
        mActivityDescTV = (TextView) findViewById(R.id.tv_activity_desc);
        mActivityStockTV = (TextView) findViewById(R.id.tv_activity_stock);

        mGoodsPriceTV = (TextView) findViewById(R.id.tv_goods_price);
        mGoodsPriceOriTV = (TextView) findViewById(R.id.tv_goods_price_original);
        mGoodsPriceOriTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
        mGoodsPriceOriTV.getPaint().setAntiAlias(true); //抗锯齿

        mCartBtn = (AnimShopCartButton) findViewById(R.id.btn_shop_cart);
        mCartBtn.setOpenOnlineMode(true);

        mActivityNameLayout = (LinearLayout) findViewById(R.id.layout_activity_name);
        mActivityLogoIV = (ImageView) findViewById(R.id.iv_activity_img);
        mActivityNameTV = (TextView) findViewById(R.id.tv_activity_name);

        mToOptionTV = (TextView) findViewById(R.id.tv_to_option);
        mPriceLowTV = (TextView) findViewById(R.id.tv_goods_price_qi);
        mSpecificationDefaultTV = (TextView) findViewById(R.id.tv_specification_default);
        mSpecificationDefaultLayout = (LinearLayout) findViewById(R.id.layout_specification_default);
        mGoodsDetailTV = (TextView) findViewById(R.id.tv_goods_detail);

        // Both the background and the close icon fire the back callback, which the pager routes to
        // dismissing the whole preview; each call is null-checked because no callback may have
        // been set.
        mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackCallback != null) {
                    mBackCallback.onBackCallback();
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackCallback != null) {
                    mBackCallback.onBackCallback();
                }
            }
        });

        // With no bean, nothing is bound and the views keep their layout defaults.
        if (mData != null) {
            //显示图片
            LoadImgUtils.loadImageWithThumb(mGoodsIV, mData.getImageUrl());
            //显示商品名称
            NoNullUtils.setText(mGoodsNameTV, mData.getGoodsName());
            //显示销量
            NoNullUtils.setText(mGoodsSellCountTV, "销量 " + mData.getSalesVolume());
            //显示好评率
            NoNullUtils.setText(mGoodsScoreTV, "好评率 " + mData.getPraiseRate() + "%");

            // Needs at least one SKU. The first SKU drives the cart button, the price, the
            // activity info and the partner info below.
            final TakeoutGoodsSkuBean goodsSku = mData.getSkuList().get(0);
            // The shop state decides whether anything here can be bought.
            if (isShopOpen) {
                //购物车逻辑
                mCartBtn.setVisibility(View.VISIBLE);
                mToOptionTV.setVisibility(View.GONE);
                // Loads the count already in the local cart for this SKU before setBean, so the
                // button opens showing the current quantity.
                goodsSku.setBuyNum(NewShopcartManagerFactory.getTakeoutRealmManager().queryCount(goodsSku.getShopcartGoodsId()));
                mCartBtn.setBean(goodsSku);
                // The SKU's smallNumber becomes the button's minimum purchase quantity.
                mCartBtn.setMinBuyNumber(goodsSku.getSmallNumber());
                // Every change, add or remove, posts one refresh event; the new count itself is
                // not sent.
                mCartBtn.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                    @Override
                    public void onChange(int currentNum, boolean isAdd) {
                        //更新购物车
                        EventBus.getDefault().post(new TakeoutCartGoodsAddEvent());
                    }
                });

                //已经选好规格后 不让购物车显示了
                if (mData.getIsOptions() == 1 && mData.getTotalNum() > 0) {
                    // For option goods with a total above zero, the cart button is swapped for an
                    // entry to the options picker.
                    mCartBtn.setVisibility(View.GONE);
                    mToOptionTV.setVisibility(View.VISIBLE);
                    //单规格商品
                    if (!NoNullUtils.isEmptyOrNull(mData.getSkuList()) && mData.getSkuList().size() == 1) {
                        NewShopcartManagerFactory.getTakeoutRealmManager()
                                .queryShopGoodsCountByGoodsId(mData.getSkuList().get(0).getSkuId());

                    } else {
                        //多规格
                        for (TakeoutGoodsSkuBean sku : mData.getSkuList()) {
                            NewShopcartManagerFactory.getTakeoutRealmManager()
                                    .queryShopGoodsCountByGoodsId(sku.getParentGoodsId());
                        }
                    }

                    // Opens the options dialog for this goods, then fires the back callback so the
                    // preview closes behind it.
                    NoNullUtils.setOnClickListener(mToOptionTV, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mData != null) {
                                TakeoutGoodsOptionsFragment.newInstance(mData, isShopOpen, 0).show(getActivity().getFragmentManager(), "option");
                                if (mBackCallback != null) {
                                    mBackCallback.onBackCallback();
                                }
                            }
                        }
                    });
                } else {
                    // Any other goods keeps the cart button and hides the option entry.
                    NoNullUtils.setVisible(mToOptionTV, false);
                }
            } else {
                //关店情况
                mCartBtn.setVisibility(View.GONE);
                // When the shop is closed, both purchase controls are hidden and the page only
                // displays the goods.
                mToOptionTV.setVisibility(View.GONE);
            }

            //活动逻辑
            if (goodsSku.getActivityId() > 0) {
                //有活动
                //单规格/多规格 显示
                NoNullUtils.setVisible(mActivityLayout, true);
                // During an activity, the activity price is the main price and the regular price
                // shows struck through.
                NoNullUtils.setText(mGoodsPriceTV, "¥" + goodsSku.getActivityPriceNoZero());
                NoNullUtils.setText(mGoodsPriceOriTV, "¥" + goodsSku.getPriceNoZero());
                NoNullUtils.setText(mActivityDescTV, goodsSku.getActivityDesc());
                //剩余不超过10份时显示
                if (goodsSku.getLeftStock() <= 10 && goodsSku.getTotalNum(goodsSku.getSkuId()) > 0) {
                    // For example, a left stock of 7 with a positive total shows "剩7份"; a left
                    // stock of 11 hides the line.
                    NoNullUtils.setVisible(mActivityStockTV, true);
                    NoNullUtils.setText(mActivityStockTV, "剩" + goodsSku.getLeftStock() + "份");
                } else {
                    NoNullUtils.setVisible(mActivityStockTV, false);
                }

            } else {
                //当无活动改为显示正常价
                NoNullUtils.setInVisible(mActivityLayout);
                //单规格
                NoNullUtils.setText(mGoodsPriceTV, "¥" + goodsSku.getPriceNoZero());
                //多规格 显示商品价
                if (!NoNullUtils.isEmptyOrNull(mData.getSkuList()) && mData.getSkuList().size() > 1) {
                    // With several SKUs, the goods-level price replaces the price of the first
                    // SKU.
                    NoNullUtils.setText(mGoodsPriceTV, "¥" + mData.getPriceNoZero());
                }
                // Clears the struck-through original price, since there is no discount to compare
                // against.
                NoNullUtils.setText(mGoodsPriceOriTV, "");
            }

            // A default specification is shown only for a single SKU that has a non-empty
            // specification.
            if (!NoNullUtils.isEmptyOrNull(mData.getSkuList()) && mData.getSkuList().size() == 1) {
                if (!NoNullUtils.isEmpty(mData.getSkuList().get(0).getSpecification())) {
                    NoNullUtils.setText(mSpecificationDefaultTV, mData.getSkuList().get(0).getSpecification());
                    NoNullUtils.setVisible(mSpecificationDefaultLayout, true);
                } else {
                    NoNullUtils.setVisible(mSpecificationDefaultLayout, false);
                }
            } else {
                NoNullUtils.setVisible(mSpecificationDefaultLayout, false);
            }

            //规格
            if (!NoNullUtils.isEmptyOrNull(mData.getSkuList()) && mData.getSkuList().size() > 1) {
                // The price-low label appears only when there are several SKUs, matching the
                // goods-level price shown above.
                NoNullUtils.setVisible(mPriceLowTV, true);
            } else {
                NoNullUtils.setVisible(mPriceLowTV, false);
            }

            // A non-zero partner value on the first SKU shows its partner icon and extra activity
            // text.
            if (goodsSku.getPartner() != 0) {
                NoNullUtils.setVisible(mActivityNameLayout, true);
                LoadImgUtils.loadImageWithThumb(mActivityLogoIV, mData.getSkuList().get(0).getPartnerIcon());
                NoNullUtils.setText(mActivityNameTV, mData.getSkuList().get(0).getActivityDescExtra());
            } else {
                NoNullUtils.setVisible(mActivityNameLayout, false);
            }

            // The detail row is hidden when the text is empty, so no blank block remains.
            if (!NoNullUtils.isEmpty(mData.getDetail())) {
                NoNullUtils.setVisible(mGoodsDetailTV, true);
                NoNullUtils.setText(mGoodsDetailTV, mData.getDetail());
            } else {
                NoNullUtils.setVisible(mGoodsDetailTV, false);
            }


        }
    }

    private BackCallback mBackCallback;
    public BackCallback getBackCallback() {
        return mBackCallback;
    }

    /**
     * Returns this so the call can be chained.
     */
    public TakeoutGoodsItemFragment setBackCallback(BackCallback backCallback) {
        mBackCallback = backCallback;
        return this;
    }

    interface BackCallback {
        void onBackCallback();
    }
}
