/*
 * Shows one moon box product's details and lets the user add it to the cart. initSuccessView reads
 * the goods id and wires the views, then loadDetails requests the product for the stored earth id.
 * On success, renderViews fills the slider, texts, web detail section and cart controls, and onEnd
 * switches between the success and error views. A cart badge in the toolbar is refreshed from
 * ShopCartCache on setup and on every MsgEvent. The shop cart button and the add-to-cart text take
 * turns on screen.
 */
package cn.com.jalmevan.alybuy.moombox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseMsgLoadingFragment;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.model.moombox.MoonboxDetailsGoodsBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.autoslideview.CstAdComomSliderView;
import cn.com.jalmevan.widget.button.ShopCartButton;
import cn.com.jalmevan.widget.webview.ProductBottomWebView;

public class MoonboxGoodsDetailsFragmnet extends BaseMsgLoadingFragment implements View.OnClickListener {
    private LinearLayout sliderLayout;
    private RelativeLayout cartLayout;
    private CstAdComomSliderView sliderPager;
    private TextView tvGoodsName;
    private TextView tvGoodsDec;
    private LinearLayout saleInfo;
    private TextView price;
    private TextView originPrice;
    private TextView saleCount;
    private ProductBottomWebView goodDetailsInfo;
    private TextView tvNum;
    private String schooldId = "";
    /**
     * Stays "" unless the arguments carry "key-id"; Bundle.getString returns null when that key is
     * absent.
     */
    private String goodsId = "";
    private android.widget.TextView tvNotice;
    private android.widget.TextView tvAddToShopCart;
    private ShopCartButton shopCartButton;
    private TextView tvActFlag;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_goods_details;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (null != arguments) {
            goodsId = arguments.getString("key-id");
        }
        sliderPager = (CstAdComomSliderView) findViewById(R.id.slider_pager);
        tvNotice = (TextView) findViewById(R.id.tv_notice);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvGoodsDec = (TextView) findViewById(R.id.tv_goods_dec);
        saleInfo = (LinearLayout) findViewById(R.id.sale_info);
        price = (TextView) findViewById(R.id.price);
        originPrice = (TextView) findViewById(R.id.origin_price);
        saleCount = (TextView) findViewById(R.id.sale_count);
        goodDetailsInfo = (ProductBottomWebView) findViewById(R.id.goods_details_info);
        tvActFlag = (TextView) findViewById(R.id.act_flag);

        shopCartButton = (ShopCartButton) findViewById(R.id.shop_btn);
        tvAddToShopCart = (TextView) findViewById(R.id.tvAddToShopCart);
        tvAddToShopCart.setOnClickListener(this);

        // When the quantity falls to 0, the add text replaces the quantity button; any positive
        // count shows the button again.
        shopCartButton.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
            @Override
            public void onChange(int currentNum, boolean isAdd) {
                NoNullUtils.setVisible(shopCartButton, currentNum > 0);
                NoNullUtils.setVisible(tvAddToShopCart, currentNum <= 0);
            }
        });
        loadDetails();
    }

    private void loadDetails() {
        // The loading view is shown first, but the request is sent only when an earth id is
        // stored, so with an empty id neither onSuccess nor onEnd runs.
        showLodingView();
        String cstEarthId = UserInfoSettingUtils.getEarthId();
        if (!TextUtils.isEmpty(cstEarthId)) {
            RequestParem req = ReqParamUtils.getMoonBoxGoodsDetails(goodsId, cstEarthId);
            req.setIntercept(true);
            IonNetInterface.get().doRequest(req, new RequestListner<MoonboxDetailsGoodsBean>(getRequestTag(),
                    MoonboxDetailsGoodsBean.class) {
                @Override
                public boolean onSuccess(MoonboxDetailsGoodsBean goodsBean) throws Exception {
                    if (goodsBean != null) {
                        renderViews(goodsBean);
                        return true;
                    }
                    return false;

                }

                @Override
                public void onEnd(ResultMessage e) {
                    // onEnd alone decides between the success and error views, based on the result
                    // message.
                    if (e != null && e.isSuccess()) {
                        showSuccessView();
                    } else {
                        showErrorView();
                    }
                }
            });
        }
    }

    private void renderViews(MoonboxDetailsGoodsBean bean) {
        // The cached cart quantity is applied before setBean so the button opens at the count
        // already in the cart.
        bean.setCstBuyCount(ShopCartCache.getInstance().getProductCount(bean.getId()));
        sliderPager.setHasVideo(false);
        sliderPager.setData(bean.getSliderList());
        setTextView(tvGoodsName, bean.getItemName());
        setTextView(price, "¥" + bean.getPrice());
        setTextView(tvNotice, bean.getKingSays());
        setTextView(tvGoodsDec, bean.getGoodsTitle());

        goodDetailsInfo.setData(bean.getParam(), bean.getImageDetail());
        setTextView(saleCount, "已售" + bean.getSalesHit() + "件");

        shopCartButton.setBean(bean);
        // Only when the current value is 0 or less and the total is above 0 does this give false,
        // so the add text shows, e.g. current 0 and total 5. Current 2 with total 5, or current 0
        // with total 0, both show the quantity button.
        boolean shouldShowCart = !(bean.getCurrentNum(bean.getCstSkuId()) <= 0 && bean.getTotalNum(bean.getCstSkuId()) > 0);
        NoNullUtils.setVisible(shopCartButton, shouldShowCart);
        NoNullUtils.setVisible(tvAddToShopCart, !shouldShowCart);

        // Both branches set visibility so the activity tag matches the newly loaded bean.
        if (bean.hasActs()) {
            setVisible(tvActFlag, true);
            setTextView(tvActFlag, bean.getActsTag());
        } else {
            setVisible(tvActFlag, false);
        }
    }


    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setCentre(null,
                    getString(R.string.goods_details), null);
            topBanner.setLeft(Integer.valueOf(R.drawable.icon_back), null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });

            // Both the right-side icon and the badge view added below open the cart screen.
            topBanner.setRight(Integer.valueOf(R.drawable.buy_shopcar), "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toBuyCartActivity(mActivity);

                }
            });

            View view = mInflater.inflate(R.layout.layout_right_shopcart, null);
            topBanner.addToRight(view);
            tvNum = (TextView) view.findViewById(R.id.tvShopCartNum);
            // This must run after tvNum is assigned, or the badge would start empty.
            updateNum();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toBuyCartActivity(mActivity);
                }
            });
        }
    }

    @Override
    protected void handleMsg(MsgEvent msg) {
        updateNum();
    }

    private void updateNum() {
        int total = ShopCartCache.getInstance().getTotal();
        // A total of 0 hides the badge; otherwise it shows the total as text, e.g. 3 shows "3".
        NoNullUtils.setVisible(tvNum, total > 0);
        NoNullUtils.setText(tvNum, total + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the main tab screen with arguments 4 and 0.
            case R.id.btn_shop_cart:
                JumpUtils.toMainTabFragment(getActivity(), 4, 0);
                break;
            case R.id.tvAddToShopCart:
                // Adding is delegated to the shop cart button, which holds the bean set in
                // renderViews.
                shopCartButton.addOne();
                break;
        }
    }

    @Override
    public void onReloadData() {
        loadDetails();
    }
}
