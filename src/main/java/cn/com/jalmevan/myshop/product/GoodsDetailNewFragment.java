/*
 * Shows one product's detail page: it loads the product by the gdCode argument, fills price,
 * stock, specification, delivery-address and HTML description views, and turns clicks into a
 * specification dialog, cart, share, login, shop-pool or address-picker actions. The loaded bean,
 * the specification map and the dialog fragment are shared by the click handlers and helpers, and
 * they exist only after loadDetail succeeds and setData runs. A cart presenter and an RxBus
 * subscription keep the cart badge current. Scrolling fades the top bar in. Results from the share
 * and address screens come back through onActivityResult and patch the bean or the address row.
 */
package cn.com.jalmevan.myshop.product;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentGoodsDetailBinding;
import cn.com.jalmevan.myshop.mine.bean.AddressBean;
import cn.com.jalmevan.myshop.mine.bean.DelieveryInfoBean;
import cn.com.jalmevan.myshop.order.bean.PreviewBean;
import cn.com.jalmevan.myshop.product.bean.AttributeListBean;
import cn.com.jalmevan.myshop.product.bean.AttributeValueBean;
import cn.com.jalmevan.myshop.product.bean.GoodsDetailBean;
import cn.com.jalmevan.myshop.product.bean.PriceExplanationBean;
import cn.com.jalmevan.myshop.product.bean.SkuListBean;
import cn.com.jalmevan.myshop.product.bean.SpecificationBean;
import cn.com.jalmevan.myshop.shop.mode.GoodsOperationEvent;
import cn.com.jalmevan.myshop.tab.contract.CartPresenter;
import cn.com.jalmevan.myshop.tab.contract.ICartContract;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.widget.MyScrollView;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.dialog.HintDialog;
import cn.zalbetix.base.middle.components.BaseHintDBFragment;
import cn.zalbetix.base.middle.event.CartChangeEvent;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;
import cn.zalbetix.base.middle.umeng.EventCountUtils;
import cn.zalbetix.base.middle.webview.CstWebViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能:商品详情
 */
public class GoodsDetailNewFragment extends BaseHintDBFragment<MyshopFragmentGoodsDetailBinding> implements ICartContract.IView, View.OnClickListener {
    /**
     * Product loaded by loadDetail; null until that request succeeds, and replaced when the share
     * screen returns an updated copy under request code 302.
     */
    private GoodsDetailBean mGoodsDetailBean;
    /**
     * Specification dialog built from the loaded bean; it does not exist before loadDetail
     * succeeds, and onClick calls show on it for the gift, buy, add-to-cart and specification
     * clicks.
     */
    private DialogProductDetailFragment dialogProductDetailFragment;
    private UserInfoBean userInfoBean;
    private CartPresenter cartPresenter;
    /**
     * Product code taken from the fragment arguments; it stays null when no arguments are passed,
     * and it is sent to the detail request and to the analytics events.
     */
    private String gdCode;

    /**
     * Prompt shown in the specification row when no full SKU is chosen; getSelect sets it to a
     * request to pick the first attribute that has no selected value.
     */
    private String skuTip = "";
    /**
     * Address id passed to the address chooser; 0 until setAddress stores the id of a shown or
     * chosen address.
     */
    private long addressId = 0;

    /**
     * SKUs keyed by the concatenation of their specification values in list order, for example
     * "Red" then "L" gives "RedL"; getSelect builds keys the same way, so map.get can find the
     * chosen SKU.
     */
    private Map<String, SkuListBean> map = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read here so that gdCode is set before initView starts the detail request
        // with it.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gdCode = getArguments().getString("gdCode");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_goods_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hideTopBar();
        // Starts the asynchronous detail load; the views that depend on the product are filled
        // later in its success callback, not in this method.
        loadDetail();
        cartPresenter = new CartPresenter(this);
        // Asks for the cart item count; the presenter reports back through getCartNum, which
        // updates the badge.
        cartPresenter.myCartCount(MyShopCoreConstant.loginToken);
        binding.setOnClick(this);
        userInfoBean = UserInfoUtils.getUserInfoBean();
        // Starts with a transparent top bar and light icons, which is the same state the scroll
        // listener returns to when scrollY is negative.
        init();
        // Any CartChangeEvent posted elsewhere triggers a fresh cart count, so the badge follows
        // changes made on other screens.
        RxBus.getInstance().subscribe(this, CartChangeEvent.class, new BaseRxBusSubscriber<CartChangeEvent>() {
            @Override
            protected void accept(CartChangeEvent cartChangeEvent) {
                cartPresenter.myCartCount(MyShopCoreConstant.loginToken);
            }
        });
        setScroll();
        EventCountUtils.onEvent("aly_goods_detail_display",gdCode);
    }

    /**
     * 设置滚动事件
     */
    private void setScroll() {
        binding.scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // A header height of 0 means the layout has not been measured yet, so the update
                // is skipped to keep scrollRange from being meaningless.
                if (binding.framlayout.getHeight() > 0) {
                    // Scroll distance over which the bar fades in: header height minus top-bar
                    // height. Example: 600 − 100 = 500.
                    int scrollRange = binding.framlayout.getHeight() - binding.topLayout.getHeight();
                    if (scrollY < 0) {
                        init();
                    } else if (scrollY < scrollRange) {
                        // Alpha grows linearly with the scroll. Example: scrollY 250 with
                        // scrollRange 500 gives 0.5 × 255 = 127.
                        int alpha = (int) (new Float(scrollY) / new Float(scrollRange) * 255);
                        // mutate() gives this view its own drawable state, so changing the alpha
                        // does not also change other drawables loaded from the same resource.
                        binding.topLayout.getBackground().mutate().setAlpha(alpha);
                        binding.imgBack.setImageResource(R.drawable.myshop_btn_back);
                        binding.tvName.setText("");
                        binding.tvStatus.setTextColor(Color.WHITE);
                        binding.tvStatus.setBackgroundResource(R.drawable.myshop_bg_4d000000_radius_40);
                    } else {
                        // Once the header has scrolled past, the bar is fully opaque, the back
                        // icon is switched to the dark one, the title is shown and the status
                        // button gets dark text with no background.
                        binding.topLayout.getBackground().mutate().setAlpha(255);
                        binding.imgBack.setImageResource(R.drawable.common_app_icon_back);
                        binding.tvName.setText("商品详情");
                        binding.tvStatus.setTextColor(Color.parseColor("#4C4C4C"));
                        binding.tvStatus.setBackgroundResource(0);
                    }
                }
            }
        });
    }

    private void init() {
        // Resets the top bar to its over-the-header look: transparent background, light back icon,
        // no title, and white status text on a translucent pill.
        binding.topLayout.getBackground().mutate().setAlpha(0);
        binding.imgBack.setImageResource(R.drawable.myshop_btn_back);
        binding.tvName.setText("");
        binding.tvStatus.setTextColor(Color.WHITE);
        binding.tvStatus.setBackgroundResource(R.drawable.myshop_bg_4d000000_radius_40);
    }

    /**
     * Adds the product to or removes it from the user's shop. type comes from onClick as
     * isInMyshop + 1, so with flag values 0 and 1 it is 1 or 2, and the same value goes out in the
     * GoodsOperationEvent.
     */
    private void addShop(final int type) {
        RetrofitUtils.getJavaOrderService().addOrRemoveGoods(MyShopCoreConstant.loginToken, type, String.valueOf(mGoodsDetailBean.getGdCode()), UserInfoUtils.getUserInfoBean().getShopId())
                .compose(toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<Object>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showWaitDialog("加载中");
                    }

                    @Override
                    public void onSuccess(Object object) {
                        int isInMyshop = mGoodsDetailBean.getIsInMyshop();
                        // Flips the flag between 0 and 1: (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0. The
                        // status label is then refreshed from the bean.
                        mGoodsDetailBean.setIsInMyshop((isInMyshop + 1) % 2);
                        binding.tvStatus.setText(mGoodsDetailBean.getIsInMyshopShow());
                        ToastUtils.showShortToast("操作成功");
                        RxBus.getInstance().post(new GoodsOperationEvent(type, String.valueOf(mGoodsDetailBean.getGdCode())));
                        super.onSuccess(object);
                    }

                    @Override
                    public void onEnd(boolean isSuccess, Object o, ResultException e) {
                        dismissWaitDialog();
                        if (!isSuccess) {
                            // Error code "100" gets a dialog that offers to open the main activity
                            // at tab index 2; any other failure shows the server message as a
                            // toast.
                            if (TextUtils.equals("100", e.getCode())) {
                                new HintDialog.Builder(mActivity)
                                        .setLeftClickStr("取消")
                                        .setRightClickStr("前往店铺")
                                        .setTitleStr("哎呀商品池满了")
                                        .setContentStr("店铺最多可添加200个商品，快去看看有哪些不好卖")
                                        .setOnRightClickListener(new HintDialog.OnRightClickListener() {
                                            @Override
                                            public void onRightClick() {
                                                JumpUtils.toMainActivity(mActivity, 2);
                                            }
                                        })
                                        .build()
                                        .show();
                            } else {
                                ToastUtils.showShortToast(e.getMessage());
                            }
                        }
                    }
                });
    }


    /**
     * Fetches the product with the secret login token. On success it shows the bottom bar, builds
     * the specification dialog and calls setData; on failure it only shows a toast, so the bean
     * and the dialog stay null.
     */
    private void loadDetail() {
        RetrofitUtils.getPhpMerchantService().getProductDetail(MyShopCoreConstant.loginTokenSecret, gdCode)
                .compose(toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<GoodsDetailBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showWaitDialog("加载中");
                    }

                    @Override
                    public void onSuccess(GoodsDetailBean goodsDetailBean) {
                        super.onSuccess(goodsDetailBean);
                        binding.bottomLayout.setVisibility(View.VISIBLE);
                        mGoodsDetailBean = goodsDetailBean;
                        dialogProductDetailFragment = DialogProductDetailFragment.getInstance(mGoodsDetailBean);
                        // The dialog reports its chosen specification text, which replaces the
                        // summary written in setData.
                        dialogProductDetailFragment.setOnSelectSpecificationListener(new DialogProductDetailFragment.OnSelectSpecificationListener() {
                            @Override
                            public void select(String selectSpecification) {
                                binding.tvSpecification.setText(selectSpecification);
                            }
                        });
                        // setData needs mGoodsDetailBean and the dialog to be set first, so it
                        // must stay last in this callback.
                        setData();
                    }

                    @Override
                    public void onEnd(boolean isSuccess, GoodsDetailBean goodsDetailBean, ResultException e) {
                        dismissWaitDialog();
                        if (!isSuccess) {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }

    private void setData() {
        binding.tvSaveAmount.setText("节省 ¥" + mGoodsDetailBean.getSaveAmount().toPlainString());
        binding.tvEarnAmount.setText("预赚 ¥" + mGoodsDetailBean.getEarnAmount().toPlainString());
        binding.tvGiftAmount.setText("限时 ¥" + mGoodsDetailBean.getWheatPrice().toPlainString());
        binding.tvWheatPrice.setText("麦店价：¥" + mGoodsDetailBean.getWheatPrice().toPlainString());
        // goodsType 1 shows the gift purchase bar. Every other type shows the cart bar, and in it
        // off-shelf (display 0) takes priority over sold-out (stock ≤ 0); only in-stock items show
        // add-to-cart and buy-now.
        if (mGoodsDetailBean.getGoodsType() == 1) {
            binding.cartLayout.setVisibility(View.GONE);
            binding.giftLayout.setVisibility(View.VISIBLE);
        } else {
            binding.cartLayout.setVisibility(View.VISIBLE);
            binding.giftLayout.setVisibility(View.GONE);
            if (mGoodsDetailBean.getDisplay() == 0) {
                binding.tvOffShelf.setVisibility(View.VISIBLE);
                binding.tvAddCart.setVisibility(View.GONE);
                binding.tvBuy.setVisibility(View.GONE);
                binding.shareLayout.setVisibility(View.GONE);
                binding.buyLayout.setVisibility(View.GONE);
                binding.tvOffShelf.setText("已下架");
            } else {
                if (mGoodsDetailBean.getStock() <= 0) {
                    binding.tvOffShelf.setVisibility(View.VISIBLE);
                    binding.tvAddCart.setVisibility(View.GONE);
                    binding.tvBuy.setVisibility(View.GONE);
                    binding.shareLayout.setVisibility(View.GONE);
                    binding.buyLayout.setVisibility(View.GONE);
                    binding.tvOffShelf.setText("售罄");
                } else {
                    binding.tvOffShelf.setVisibility(View.GONE);
                    // The share and self-buy layouts are hidden in all three non-gift branches, so
                    // onClick never gets those ids from this layout state.
                    binding.shareLayout.setVisibility(View.GONE);
                    binding.buyLayout.setVisibility(View.GONE);
                    binding.tvAddCart.setVisibility(View.VISIBLE);
                    binding.tvBuy.setVisibility(View.VISIBLE);
                }
            }
        }
        /**
         * 设置多规格库存
         */
        if (mGoodsDetailBean != null && mGoodsDetailBean.getSpecification() != null) {
            if (!NoNullUtils.isEmptyOrNull(mGoodsDetailBean.getSpecification().getList())) {

                /**
                 * 根据多规格组合保存
                 */
                for (SkuListBean skuListBean : mGoodsDetailBean.getSkuList()) {
                    StringBuilder sb = new StringBuilder();
                    for (SpecificationBean specificationBean : skuListBean.getSpecificationBeanList()) {
                        sb.append(specificationBean.getValue());
                    }
                    map.put(sb.toString(), skuListBean);
                }

                for (AttributeListBean attributeListBean : mGoodsDetailBean.getSpecification().getList()) {
                    for (AttributeValueBean valueBean : attributeListBean.getValues()) {
                        /**
                         * 如果只有一个属性值，则设置为选择状态
                         */
                        if (attributeListBean.getValues().size() == 1) {
                            // An attribute with a single value is preselected with state 2, so
                            // getSelect needs no user choice for it; the zero-stock check below
                            // can still change it to 1.
                            valueBean.setState(2);
                        }
                        // Stock for one value is the sum over every SKU that contains it. Example:
                        // Red/L 3, Red/M 2, Blue/L 0 gives Red 5, Blue 0, L 3, M 2.
                        int stock = 0;

                        /**
                         * 计算库存
                         */
                        for (Map.Entry<String, SkuListBean> entry : map.entrySet()) {
                            // A value's stock is the sum of the stock of every stored combination
                            // whose specification values include that exact value, so one value can
                            // draw stock from several SKUs.
                            for (SpecificationBean specificationBean : entry.getValue().getSpecificationBeanList()) {
                                if (TextUtils.equals(specificationBean.getValue(), valueBean.getValue())) {
                                    stock += entry.getValue().getStock();
                                    break;
                                }
                            }
                        }
                        valueBean.setStock(stock);
                        if (valueBean.getStock() == 0) {
                            // A value that no SKU has in stock gets state 1.
                            valueBean.setState(1);
                        }

                    }
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", mGoodsDetailBean.getVideoUrl());
        bundle.putString("thumbnail", mGoodsDetailBean.getThumbnail());
        // Replaces the header container with a ProductTopFragment that receives the video URL and
        // thumbnail through its arguments.
        replace(R.id.framlayout, ProductTopFragment.instantiate(mActivity, ProductTopFragment.class.getName(), bundle));


        // Gift items show the shared price block with limited-time labels. Other items show the
        // product price block, with the wheat-price line hidden and the separate price views
        // shown.
        if (mGoodsDetailBean.getGoodsType() == 1) {
            binding.tvLabel.setText("限时价");
            binding.tvPrice.setText("礼包总价值：");
            binding.commonLayout.setVisibility(View.VISIBLE);
            binding.productLayout.setVisibility(View.GONE);
            binding.openVipLayout.setVisibility(View.GONE);
        } else {

            binding.commonLayout.setVisibility(View.GONE);
            binding.productLayout.setVisibility(View.VISIBLE);

            binding.tvLabel.setText("麦店价");
            binding.tvPrice.setText("市场价：");

            binding.openVipLayout.setVisibility(View.GONE);
            binding.tvWheatPrice.setVisibility(View.GONE);
            binding.tvMdPrice.setVisibility(View.VISIBLE);
            binding.tvMdPriceValue.setVisibility(View.VISIBLE);

        }

        binding.tvProductName.setText(mGoodsDetailBean.getName());
        binding.tvProductInfo.setText(mGoodsDetailBean.getTitle());
        binding.tvMaidianPrice.setText(mGoodsDetailBean.getWheatPrice().toPlainString());
        binding.tvMdPrice.setText(mGoodsDetailBean.getWheatPrice().toPlainString());
        // Sets the strike-through flag on the market price's Paint; setFlags replaces all of that
        // Paint's flags with this one.
        binding.tvCommonMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvCommonMarketPrice.setText("¥" + mGoodsDetailBean.getMarketPrice().toPlainString());
        binding.tvVip.setText(mGoodsDetailBean.getSalePrice().toPlainString());


        //默认显示列表的第一项地址
        if (mGoodsDetailBean.getDeliveryList() == null || mGoodsDetailBean.getDeliveryList().size() == 0) {
            binding.tvIsDeliver.setVisibility(View.GONE);
        } else {
            // Shows the first delivery entry by default. setAddress also stores its id, so the
            // address chooser opens with it.
            setAddress(mGoodsDetailBean.getDeliveryList().get(0));
        }

        if (mGoodsDetailBean.getSpecification() != null && mGoodsDetailBean.getSpecification().getList() != null && mGoodsDetailBean.getSpecification().getList().size() > 0) {
            binding.specificationLayout.setVisibility(View.VISIBLE);
        } else {
            binding.specificationLayout.setVisibility(View.GONE);
        }


        // getSelectSku is evaluated here and again on the next line. When some attribute has no
        // selected value it returns null and skuTip names that attribute.
        if (getSelectSku() != null) {
            binding.tvSpecification.setText(getSelectSku().getName() + "x1");
        } else {
            binding.tvSpecification.setText(skuTip);
        }

        // The description HTML, with CSS appended, is loaded with no base URL as UTF-8 text/html;
        // zoom is enabled, and pinch still works with the on-screen zoom buttons hidden.
        binding.webview.loadDataWithBaseURL(null, CstWebViewUtils.getAppendCssHtml(mGoodsDetailBean.getDetail()), "text/html; charset=UTF-8", null, null);
        binding.webview.getSettings().setSupportZoom(true);
        binding.webview.getSettings().setBuiltInZoomControls(true);
        binding.webview.getSettings().setDisplayZoomControls(false);
        List<String> imgURLs;
        // May be null when the HTML holds no matching img tag; that value is handed to
        // MJavascriptInterface as it is.
        imgURLs = getImageUrlsFromHtml(mGoodsDetailBean.getDetail());
        // Page scripts can reach this object under the name jsCallJavaObj.
        binding.webview.addJavascriptInterface(new MJavascriptInterface(mActivity, imgURLs), "jsCallJavaObj");
        binding.webview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler mHandler, final SslError error) {
                // On a certificate error the user decides: Continue calls proceed, Cancel calls
                // cancel, and releasing the back key cancels and dismisses the dialog.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mActivity);
                alertBuilder.setMessage("ssl证书验证失败");
                alertBuilder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 用户确认后继续加载
                        mHandler.proceed();
                    }
                });
                alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHandler.cancel();
                    }
                });
                alertBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            mHandler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                alertBuilder.create().show();

            }
        });
        PriceExplanationBean priceExplanationBean = mGoodsDetailBean.getPriceExplanation();
        // The price-explanation block is filled only when the server sends one; otherwise the
        // layout keeps its default text.
        if(priceExplanationBean != null){
            binding.tvTitle.setText(priceExplanationBean.getTitle());//价格说明
            // Each line gets a bold, dark title followed by a plain explanation, built with the
            // two-string getString helper below.
            binding.tvMarket.setText(getString(priceExplanationBean.getMarketPriceTitle() + "：", priceExplanationBean.getMarketPriceExplanation()));
            binding.tvMai.setText(getString(priceExplanationBean.getWheatPriceTitle() + "：", priceExplanationBean.getWheatPriceExplanation()));
            binding.tvVipPrice.setText(getString(priceExplanationBean.getSalePriceTitle() + "：", priceExplanationBean.getSalePriCeExplanation()));

        }

        // The service row is hidden when the service text is null or empty.
        if (TextUtils.isEmpty(mGoodsDetailBean.getServiceTypeStr())) {
            binding.serviceLayout.setVisibility(View.GONE);
        } else {
            binding.tvService.setText(mGoodsDetailBean.getServiceTypeStr());
            binding.serviceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Private two-String overload, separate from Fragment.getString(int). Example: titles
     * "Market:" and "x" give "Market:x" with the first 7 characters dark and bold;
     * SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at its end.
     */
    private SpannableString getString(String str1, String str2) {
        SpannableString spannableString = new SpannableString(str1 + str2);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4c4c4c")), 0, str1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, 0, str1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * 获取所有图片素材url
     *
     * @param html   html
     */
    public static List<String> getImageUrlsFromHtml(String html) {
        // Group 1 is the optional opening quote. Group 2 is the URL, which ends in a listed image
        // extension or at a word boundary; matching ignores case.
        List<String> imgUrls = new ArrayList<>();
        Matcher mat = Pattern
                .compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|" +
                        "\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>", Pattern.CASE_INSENSITIVE)
                .matcher(html);
        while (mat.find()) {
            String strr = mat.group(1);
            String groupUrl;
            // Without quotes, group 2 can run on into the next attributes. Example: <img src=a.png
            // alt=x> captures "a.png alt=x", and splitting on whitespace keeps "a.png". With
            // quotes, <img src="b.jpg"> gives "b.jpg" directly.
            if (strr == null || strr.trim().length() == 0) {
                groupUrl = mat.group(2).split("\\s+")[0];
            } else {
                groupUrl = mat.group(2);
            }
            imgUrls.add(groupUrl);
        }
        // Returns null rather than an empty list when nothing matches, so callers must allow for
        // null.
        if (imgUrls.size() == 0) {
            return null;
        } else {
            return imgUrls;
        }
    }

    @Override
    public void editCartSuccess(Object object) {

    }

    @Override
    public void myCartSuccess(PreviewBean body) {

    }

    @Override
    public void myCartEnd(PreviewBean body) {

    }

    @Override
    public void getCartNum(int body) {
        // A count of 0 hides the badge; any other value is shown as its number.
        if (body == 0) {
            binding.tvCartNum.setVisibility(View.GONE);
        } else {
            binding.tvCartNum.setVisibility(View.VISIBLE);
            binding.tvCartNum.setText(String.valueOf(body));
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shareLayout) {
            // Opens the share screen with request code 302; onActivityResult reads the updated
            // bean back from that result.
            FRouter.getInstance()
                    .build("/myshop/shareProduct")
                    .withParcelable("goodsDetailBean", mGoodsDetailBean)
                    .navigation(mActivity, 302);
            EventCountUtils.onEvent("aly_goods_share_click",gdCode);
        } else if (id == R.id.giftLayout) {
            /**
             * 加判断，目前只针对礼包类型商品，如果用户已经是会员，则不允许再次购买
             */
            if (userInfoBean != null && userInfoBean.isPaidVip()) {
                ToastUtils.showShortToast("您已是会员用户，无法再次下单会员商品");
            } else {
                dialogProductDetailFragment.show(mFragmentManager, "DialogProductDetailFragment");
            }
        } else if (id == R.id.buyLayout) {
            if (!MyShopCoreConstant.isLogin) {
                FRouter.getInstance()
                        .build("/jalmevan/login")
                        .navigation(mActivity, "cn.com.jalmevan.base.CommonActivity");
            } else {
                // setType tells the dialog which action its confirm performs: 0 for this button, 2
                // for add-to-cart and 1 for buy-now. The specification row shows the dialog
                // without setting a type, so the last type set stays in effect.
                dialogProductDetailFragment.setType(0);
                dialogProductDetailFragment.show(mFragmentManager, "DialogProductDetailFragment");
                EventCountUtils.onEvent("aly_goods_buy_self_click", mGoodsDetailBean != null ? "" + mGoodsDetailBean.getGdCode() : null);
            }
        } else if (id == R.id.tvAddCart) {
            if (!MyShopCoreConstant.isLogin) {
                FRouter.getInstance()
                        .build("/jalmevan/login")
                        .navigation(mActivity, "cn.com.jalmevan.base.CommonActivity");
            } else {
                dialogProductDetailFragment.setType(2);
                dialogProductDetailFragment.show(mFragmentManager, "DialogProductDetailFragment");
                EventCountUtils.onEvent("aly_goods_add_cart_click");
            }
        } else if (id == R.id.tvBuy) {
            if (!MyShopCoreConstant.isLogin) {
                FRouter.getInstance()
                        .build("/jalmevan/login")
                        .navigation(mActivity, "cn.com.jalmevan.base.CommonActivity");
            } else {
                dialogProductDetailFragment.setType(1);
                dialogProductDetailFragment.show(mFragmentManager, "DialogProductDetailFragment");
                EventCountUtils.onEvent("aly_goods_buy_now_click",""+mGoodsDetailBean.getGdCode());
            }
        } else if (id == R.id.tvStatus) {
            if (mGoodsDetailBean != null) {
                // Passes 1 when the product is not in the shop and 2 when it is (flag values 0 and
                // 1); addShop sends that value to the server.
                addShop(mGoodsDetailBean.getIsInMyshop() + 1);
            }
        } else if (id == R.id.imgBack) {
            finishAll();
        } else if (id == R.id.specificationLayout) {
            /**
             * 选择多规格
             */
            if (!MyShopCoreConstant.isLogin) {
                FRouter.getInstance()
                        .build("/jalmevan/login")
                        .navigation(mActivity, "cn.com.jalmevan.base.CommonActivity");
            } else {
                // Checks off-shelf before sold-out, in the same order as the bottom-bar states in
                // setData.
                if (mGoodsDetailBean.getDisplay() == 0) {
                    ToastUtils.showShortToast("商品已下架");
                } else if (mGoodsDetailBean.getStock() <= 0) {
                    ToastUtils.showShortToast("商品已售罄");
                } else {
                    dialogProductDetailFragment.show(mFragmentManager, "DialogProductDetailFragment");
                }

            }
        } else if (id == R.id.addressLayout) {
            ArrayList<DelieveryInfoBean> delieveryInfoBeans = new ArrayList<>();
            // The chooser receives the product's freight template and ship-from address ids along
            // with the current addressId, which is 0 if no address has been set yet.
            delieveryInfoBeans.add(new DelieveryInfoBean(mGoodsDetailBean.getFreightModuleId(), mGoodsDetailBean.getShipAddressId()));
            JumpUtils.toAddressChooseFragment(mActivity, addressId, delieveryInfoBeans);
        } else if (id == R.id.openVipLayout) {
            if (!MyShopCoreConstant.isLogin) {
                FRouter.getInstance()
                        .build("/jalmevan/login")
                        .navigation(mActivity, "cn.com.jalmevan.base.CommonActivity");
            } else {
                JumpUtils.toUpgradeVipFragment(mActivity);
            }
        } else if (id == R.id.cartLayout) {
            if (!MyShopCoreConstant.isLogin) {
                FRouter.getInstance()
                        .build("/jalmevan/login")
                        .navigation(mActivity, "cn.com.jalmevan.base.CommonActivity");
            } else {
                JumpUtils.toTabCartFragment(mActivity,true);
            }
        }
    }


    /**
     * Shows the address with a deliverable or non-deliverable badge and stores its id for the next
     * chooser launch; it is called from setData and after the server accepts a new default
     * address.
     */
    public void setAddress(AddressBean addressBean) {
        binding.tvIsDeliver.setVisibility(View.VISIBLE);
        binding.tvAddress.setText(addressBean.getFullAddress());
        if (addressBean.isDelivery()) {
            binding.tvIsDeliver.setBackgroundResource(R.drawable.myshop_bg_99d6d3_radius_23);
            binding.tvIsDeliver.setText("可配送");
        } else {
            binding.tvIsDeliver.setBackgroundResource(R.drawable.myshop_bg_f93a2f_radius_23);
            binding.tvIsDeliver.setText("暂不配送");
        }
        addressId = addressBean.getAddressId();
    }

    /**
     * Without specification combinations the first SKU (or null) is used. Otherwise the SKU for
     * the current full selection is looked up, and the result is null when an attribute is
     * unselected or the joined key is not in the map.
     */
    public SkuListBean getSelectSku() {
        //如果没有多规格默认
        if (map.isEmpty()) {
            if (!NoNullUtils.isEmptyOrNull(mGoodsDetailBean.getSkuList())) {
                return mGoodsDetailBean.getSkuList().get(0);
            }
        } else {
            if (!TextUtils.isEmpty(getSelect())) {
                return map.get(getSelect());
            }
        }
        return null;
    }

    /**
     * Joins the selected value of each attribute in list order, the same way setData builds map
     * keys. It stops at the first unselected attribute, sets skuTip and returns "".
     */
    private String getSelect() {
        StringBuilder sb = new StringBuilder();
        if (mGoodsDetailBean.getSpecification() != null && !NoNullUtils.isEmptyOrNull(mGoodsDetailBean.getSpecification().getList())) {
            for (AttributeListBean attributeListBean : mGoodsDetailBean.getSpecification().getList()) {
                if (isSelect(attributeListBean) == null) {
                    skuTip = "请选择" + attributeListBean.getGdAttributeTypeName();
                    return "";
                }
                sb.append(isSelect(attributeListBean).getValue());
            }
        }
        return sb.toString();
    }

    /**
     * Returns the first value with state 2 (selected), or null when the attribute has none.
     */
    private AttributeValueBean isSelect(AttributeListBean attributeListBean) {
        for (AttributeValueBean valueBean : attributeListBean.getValues()) {
            if (valueBean.getState() == 2) {
                return valueBean;
            }
        }
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling the address or share screen
        // changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 201) {
            if (data != null) {
                final AddressBean addressBean = data.getParcelableExtra("addressBean");
                // The chosen address is saved as the server default first, and the row is updated
                // only after that call succeeds.
                RetrofitUtils.getPhpMerchantService()
                        .setDefaultAddress(MyShopCoreConstant.loginTokenSecret, addressBean.getAddressId())
                        .compose(toBindLifecycle())
                        .subscribe(new BaseEndSingleObserver<Object>() {
                            @Override
                            protected void onStart() {
                                super.onStart();
                                showWaitDialog("加载中");
                            }

                            @Override
                            public void onSuccess(Object object) {
                                setAddress(addressBean);
                                super.onSuccess(object);
                            }

                            @Override
                            public void onEnd(boolean isSuccess, Object o, ResultException e) {
                                dismissWaitDialog();
                                if (!isSuccess) {
                                    ToastUtils.showShortToast(e.getMessage());
                                }
                            }
                        });

            }
        } else if (requestCode == 302) {

            if (data != null) {
                if (data.getExtras() != null) {
                    GoodsDetailBean goodsDetailBean1 = data.getExtras().getParcelable("goodsDetailBean");
                    if (goodsDetailBean1 != null) {
                        // Swaps in the bean returned by the share screen, but only the status
                        // label is redrawn; the other views and the dialog keep what setData gave
                        // them.
                        mGoodsDetailBean = goodsDetailBean1;
                        binding.tvStatus.setText(goodsDetailBean1.getIsInMyshopShow());
                    }

                }
            }

        }
    }

}
