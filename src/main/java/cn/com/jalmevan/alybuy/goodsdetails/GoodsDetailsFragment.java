/*
 * Shows one product's details and lets the user change its cart quantity, either as normal goods
 * or, when a scan id is passed in, as scanned goods. initSuccessView reads the arguments and picks
 * the request path. The response is handed to renderViews, which keeps it in bean and fills the
 * slider, price, text and web content views. The loading, success and no-data states are switched
 * around each request. scanId decides every cart count: ShopCartCache when it is empty, the scan
 * Realm manager otherwise. The toolbar badge, counter button and add-to-cart text are refreshed
 * from that count on events, quantity changes and returns from other screens.
 */
package cn.com.jalmevan.alybuy.goodsdetails;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseMsgLoadingFragment;
import cn.com.jalmevan.dao.DetailsGoodsInfoBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.MsgEvent;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.ShoppingView;
import cn.com.jalmevan.widget.autoslideview.CstADSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstAdComomSliderView;
import cn.com.jalmevan.widget.button.ShopCartButton;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.video.CstBannerVideoPlayer;
import cn.com.jalmevan.widget.webview.ProductBottomWebView;

/**
 * The screen's state comes from its arguments at creation and from the most recently loaded bean.
 */
public class GoodsDetailsFragment extends BaseMsgLoadingFragment implements View.OnClickListener, IBeanTypes {

    private ImageView mImgDetailShopCar, mImgDetailMore;
    private CstBannerVideoPlayer player;
    private LinearLayout sliderLayout;
    private TextView saleCount;
    private TextView originPrice;
    private TextView tvNotice;
    private TextView price;
    private TextView tvGoodsName;
    private TextView tvGoodsDec;
    private CstAdComomSliderView sliderPager;
    private ProductBottomWebView goodDetailsInfo;
    private LinearLayout saleInfo;
    private ShopCartButton shopCartButton;
    private ShoppingView shoppingView;
    private RelativeLayout cartLayout;


    /**
     * Null until a details request succeeds; renderViews replaces it on each successful load or
     * reload.
     */
    private DetailsGoodsInfoBean bean;
    private String schooldId = "";
    private String goodsId = "";
    /**
     * Falls back to "-100" when no category is passed; it is stamped onto the bean and put into
     * the share link.
     */
    private String categoryId;
    private TextView tvAddToShopCart;
    /**
     * A non-empty value selects the scan path for loading, reloading and counting; empty or absent
     * means normal goods.
     */
    private String scanId = "";
    /**
     * Rebuilt on each tap of the more button; the dialog's listeners read this field when clicked,
     * so they dismiss the newest dialog.
     */
    private MyDialog dialogHelper;
    /**
     * Toolbar badge created in initToolBar; updateNum writes the total into it and shows it only
     * when the total is above zero.
     */
    private TextView tvNum;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_goods_details;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            goodsId = arguments.getString("key-id");
            categoryId =arguments.getString("key-string");
            scanId = arguments.getString("key-other");
            // Example: arguments without "key-string" leave categoryId empty, so it becomes
            // "-100".
            if (TextUtils.isEmpty(categoryId)) {
                categoryId = "-100";
            }
        }
        sliderPager = (CstAdComomSliderView) findViewById(R.id.slider_pager);
        tvNotice = ((TextView) findViewById(R.id.tv_notice));
        tvGoodsName = ((TextView) findViewById(R.id.tv_goods_name));
        tvGoodsDec = (TextView) findViewById(R.id.tv_goods_dec);
        saleInfo = (LinearLayout) findViewById(R.id.sale_info);
        price = (TextView) findViewById(R.id.price);
        originPrice = (TextView) findViewById(R.id.origin_price);
        saleCount = (TextView) findViewById(R.id.sale_count);
        goodDetailsInfo = (ProductBottomWebView) findViewById(R.id.goods_details_info);
        shopCartButton = findViewById(R.id.shop_btn);
        tvAddToShopCart = findViewById(R.id.tvAddToShopCart);
        tvAddToShopCart.setOnClickListener(this);
        // Swaps the counter and the add-to-cart text around zero. For example, going from 1 to 0
        // hides the counter, shows the text, then refreshes the badge.
        shopCartButton.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
            @Override
            public void onChange(int currentNum, boolean isAdd) {
                NoNullUtils.setVisible(shopCartButton,currentNum > 0);
                NoNullUtils.setVisible(tvAddToShopCart, currentNum <= 0);
                updateNum();
            }
        });
        // The same scanId test is repeated in onReloadData, so a retry uses the same endpoint as
        // the first load.
        if (TextUtils.isEmpty(scanId)) {
            loadDetails();
        } else {
            loadScanDetails();
        }
    }

    /**
     * After any launched screen returns, whatever its request or result code, the cart may have
     * changed, so the counts are read again from the store that scanId selects.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int total = 0;
        if (TextUtils.isEmpty(scanId)) {
            total = ShopCartCache.getInstance().getTotal();
        } else {
            total = NewShopcartManagerFactory.getScanRealmManager().queryAllGoodsCount();
        }

        NoNullUtils.setVisible(shopCartButton, total > 0);
        // The buy count is refreshed only once the details have loaded.
        if (bean != null) {
            bean.setCstBuyCount(bean.isScanGoods()?NewShopcartManagerFactory.getScanRealmManager().queryCount(bean.getId()):ShopCartCache.getInstance().getProductCount(bean.getId()));
            shopCartButton.setBean(bean);
        }
        // The add-to-cart text is shown only while the whole cart is empty. For example, a total
        // of 3 hides it, shows the badge and writes "3".
        NoNullUtils.setVisible(tvAddToShopCart, total <= 0);
        NoNullUtils.setVisible(tvNum, total > 0);
        NoNullUtils.setText(tvNum,"" + total);


    }

    /**
     * Fetches normal goods by goodsId. onSuccess renders and returns true only for a non-null
     * bean, and onEnd then picks the success or no-data view from the message's success flag.
     */
    private void loadDetails() {
        showLodingView();
        RequestParem param = ReqParamUtils.getGoodsDetialsParam(goodsId);
        param.setIntercept(true);
        IonNetInterface.get().doRequest(param, new RequestListner<DetailsGoodsInfoBean>(getRequestTag(), DetailsGoodsInfoBean.class) {
            @Override
            public boolean onSuccess(DetailsGoodsInfoBean detailsGoodsInfoBean) throws Exception {
                if (detailsGoodsInfoBean != null) {
                    renderViews(detailsGoodsInfoBean);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage message) {
                if (message != null && message.isSuccess()) {
                    showSuccessView();
                } else {
                    showNoDataView();
                }
            }
        });
    }

    /**
     * Fetches scanned goods by scanId. Unlike loadDetails, a failure also shows the server's
     * message in a toast when one is present.
     */
    private void loadScanDetails() {
        showLodingView();
        RequestParem param = ReqParamUtils.getScanGoodsDetialsParam(scanId);
        param.setIntercept(true);
        IonNetInterface.get().doRequest(param, new RequestListner<DetailsGoodsInfoBean>(getRequestTag(), DetailsGoodsInfoBean.class) {
            @Override
            public boolean onSuccess(DetailsGoodsInfoBean bean) throws Exception {
                if (bean != null) {
                    // Marked before rendering so renderViews and later count lookups read the scan
                    // store instead of ShopCartCache.
                    bean.setScanGoods(true);
                    renderViews(bean);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage message) {
                if (message != null && message.isSuccess()) {
                    showSuccessView();
                } else {
                    if (message != null) {
                        AlyToast.show(message.getMessage());
                    }
                    showNoDataView();
                }
            }
        });
    }

    /**
     * The order matters: the bean is stored and its buy count set before shopCartButton.setBean,
     * so the button starts from the count already held for this product.
     */
    private void renderViews(DetailsGoodsInfoBean bean) {
        this.bean = bean;
        bean.setCateroryId(categoryId);
        bean.setCstBuyCount(bean.isScanGoods()?NewShopcartManagerFactory.getScanRealmManager().queryCount(bean.getId()):ShopCartCache.getInstance().getProductCount(bean.getId()));
        // With video, the slider is also told the video's position in the list.
        if (bean.hasVideo()){
            sliderPager.setHasVideo(true,bean.getVideoPosition());
        }else {
            sliderPager.setHasVideo(false);
        }
        sliderPager.setData(bean.getSliderList());
        // The offline price is shown with strike-through as the original price, and the selling
        // price beside it, each prefixed with "¥".
        originPrice.setText("¥" + bean.getOfflinePrice());
        price.setText("¥" + bean.getPrice());
        tvGoodsName.setText(bean.getTitle());
        // For example, a sales volume of 12 and a price unit of "件" give "已售12件".
        saleCount.setText("已售" + bean.getSalesVol() + bean.getPriceUnit());
        tvNotice.setText(bean.getBossSay());
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originPrice.getPaint().setAntiAlias(true);
        tvGoodsDec.setText(bean.getIntro());
        goodDetailsInfo.setData(bean.getFormat(), bean.getContent());
        shopCartButton.setBean(bean);
        // The counter shows when the current SKU already has a quantity, or when getTotalNum for
        // it is zero or less. For example, current 0 and total 5 give false, so the add-to-cart
        // text shows instead.
        boolean shouldShow = bean.getCurrentNum(bean.getCstSkuId()) > 0 || bean.getTotalNum(bean.getCstSkuId()) <= 0;
        NoNullUtils.setVisible(shopCartButton,shouldShow);
        NoNullUtils.setVisible(tvAddToShopCart, !shouldShow);
        sliderPager.setOnItemClickListener(onItemClickListener);

    }

    /**
     * Builds the right-hand toolbar view with the cart icon, the badge and the more button. tvNum
     * exists only after this runs.
     */
    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setCentre(null, getString(R.string.goods_details), null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow calls finishAll rather than only popping this screen.
                    finishAll();
                }
            });
            View inflate = mInflater.inflate(R.layout.layout_right_shopcart_more, null);
            tvNum = inflate.findViewById(R.id.tvShopCartNum);
            updateNum();
            mImgDetailShopCar = inflate.findViewById(R.id.ivShopCart);
            mImgDetailShopCar.setOnClickListener(this);
            mImgDetailMore = inflate.findViewById(R.id.img_detail_more);
            mImgDetailMore.setOnClickListener(this);
            topBanner.addToRight(inflate);
        }
    }

    /**
     * Every message event refreshes the badge, whatever its content.
     */
    @Override
    protected void handleMsg(MsgEvent event) {
        updateNum();
    }

    /**
     * Shares the scanId test with onActivityResult but touches only the badge, not the counter or
     * the add-to-cart text.
     */
    private void updateNum() {
        int total = 0;
        if (TextUtils.isEmpty(scanId)) {
            total = ShopCartCache.getInstance().getTotal();
        } else {
            total = NewShopcartManagerFactory.getScanRealmManager().queryAllGoodsCount();
        }
        NoNullUtils.setVisible(tvNum,total > 0);
        NoNullUtils.setText(tvNum,""+total);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_shop_cart and ivShopCart both open the cart. Only ivShopCart gets this listener
            // in this class.
            case R.id.btn_shop_cart:
                JumpUtils.toBuyCartActivity(mActivity);
                break;
            case R.id.ivShopCart:
                JumpUtils.toBuyCartActivity(mActivity);
                break;
            case R.id.img_detail_more:
                // A fresh dialog view is inflated on each tap, so its listeners are bound again
                // every time.
                View inflate = mInflater.inflate(R.layout.buy_more_dialog, null);
                inflate.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login check comes before dismissing, so the dialog stays open while
                        // the user is sent to log in.
                        if (!Constant.isLogin) {
                            JumpUtils.toLoginActivity(mActivity);
                            return;
                        }
                        dialogHelper.dismiss();
                        if (bean == null) {
                            return;
                        }
                        String thumb = "http://pic.media.example/8a4a8f91a7bb4353b364a375f7bb8fa8.jpg";
                        // Uses the first thumbnail if there is one, otherwise the fixed fallback
                        // image. Assumes getThumbnails() is non-null.
                        if (!bean.getThumbnails().isEmpty()) {
                            thumb = bean.getThumbnails().get(0);
                        }
                        // The share link is ShareManager.BUYDETAIL plus shop_id, school_id and
                        // category_id. school_id comes from the global Constant.schoolId, not from
                        // the schooldId field. For example, id 42 with the default category ends
                        // in "shop_id=42&school_id=…&category_id=-100".
                        ShareManager.getInstance().share(mActivity,
                                bean.getId(),
                                "1005",
                                bean.getTitle(),
                                "我在俺来也发现一个不错的商品，赶快看看吧！\n" + "现价：¥" + bean.getPrice() + "  原价：¥" + bean.getOfflinePrice(),
                                thumb,
                                ShareManager.BUYDETAIL +
                                        "shop_id=" + bean.getId() + "&" +
                                        "school_id=" + Constant.schoolId + "&" + "category_id=" + categoryId,
                                new ShareManager.ShareCallbackListener() {
                                    @Override
                                    public void doSuccess(String plamType) {
                                        AlyToast.show("分享成功~");

                                    }

                                    // A failed share shows nothing.
                                    @Override
                                    public void doFail(String massage) {

                                    }
                                }
                        );
                    }
                });

                inflate.findViewById(R.id.tv_main).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toMainActivity(mActivity);
                        dialogHelper.dismiss();
                    }
                });
                inflate.findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toBuyMainActivity(mActivity);
                        dialogHelper.dismiss();
                    }
                });
                // A tap on the dialog's outer area closes it if it is showing.
                inflate.findViewById(R.id.rl_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogHelper != null && dialogHelper.isShowing()) {
                            dialogHelper.dismiss();
                        }
                    }
                });
                // The dialog is created after the listeners are attached. They read dialogHelper
                // only when clicked, so they close this instance.
                dialogHelper = new MyDialog(mActivity);
                dialogHelper.showTop(inflate);
                break;
            case R.id.tvAddToShopCart:
                // Adds one unit through the counter button, which already holds the bean set in
                // renderViews.
                shopCartButton.addOne();
                break;
        }
    }

    /**
     * The retry takes the same path as the first load, so the loading view shows again and the
     * bean is re-rendered on success.
     */
    @Override
    public void onReloadData() {
        if (TextUtils.isEmpty(scanId)) {
            loadDetails();
        } else {
            loadScanDetails();
        }
    }

 /**
  * Assigned in renderViews after the bean is set. Only a tap on a video item of goods that have
  * video starts playback, using the bean's video URL.
  */
 private CstADSlideBaseView.OnItemClickListener onItemClickListener=new CstADSlideBaseView.OnItemClickListener() {
     @Override
     public void onClickItem(int position, Object focus, boolean isVideo) {
         if (bean.hasVideo()&&isVideo){
             sliderPager.play(bean.getVideoUrl());
         }
     }
 };


    @Override
    public void onPause() {
        super.onPause();
        if (sliderPager!=null){
            sliderPager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (sliderPager!=null){
            sliderPager.onDestory();
        }
    }
}
