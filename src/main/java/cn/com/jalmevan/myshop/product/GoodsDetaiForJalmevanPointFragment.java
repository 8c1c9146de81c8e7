/*
 * Shows the detail page of a points-priced product whose code comes in the fragment arguments as
 * "gdCode". initView requests the detail once through Retrofit. On success the bean is stored, a
 * spec dialog fragment is built from it, and setData fills the views and works out stock per spec
 * value. Buy clicks check login, then the display flag and stock, and then either buy directly or
 * open that dialog. getSelectSku finds the chosen SKU by rebuilding the same concatenated key from
 * the selected values. A 302 activity result swaps in a new bean.
 */
package cn.com.jalmevan.myshop.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentGoodsDetailForPointBinding;
import cn.com.jalmevan.myshop.mine.bean.DelieveryInfoBean;
import cn.com.jalmevan.myshop.order.bean.PreviewBean;
import cn.com.jalmevan.myshop.product.bean.AttributeListBean;
import cn.com.jalmevan.myshop.product.bean.AttributeValueBean;
import cn.com.jalmevan.myshop.product.bean.GoodsDetailBean;
import cn.com.jalmevan.myshop.product.bean.SkuListBean;
import cn.com.jalmevan.myshop.product.bean.SpecificationBean;
import cn.com.jalmevan.myshop.tab.contract.ICartContract;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.widget.MyScrollView;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.debug.LogUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.middle.components.BaseHintDBFragment;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoodsDetaiForJalmevanPointFragment extends BaseHintDBFragment<MyshopFragmentGoodsDetailForPointBinding> implements ICartContract.IView, View.OnClickListener {

    /**
     * Null until loadDetail succeeds or a 302 result arrives; setData, onClick, getSelectSku and
     * getSelect all read it without waiting for either.
     */
    private GoodsDetailBean mGoodsDetailBean;
    /**
     * Built again on each successful load from the loaded bean; a buy click either shows it or
     * calls its directBuy.
     */
    private DialogProductDetailForPointFragment dialogProductDetailFragment;
    private String gdCode;//商品id
    private UserInfoBean userInfoBean;
    /**
     * Written by getSelect with "请选择" plus the type name of the first attribute that has no
     * selected value.
     */
    private String skuTip = "";
    /**
     * Sent to the address chooser as the current address; nothing in this class assigns it after
     * the initial 0.
     */
    private long addressId = 0;
    /**
     * Filled by setData only when the product has spec attributes. Two SKUs whose values join to
     * the same key keep only the later one.
     */
    private Map<String, SkuListBean> map = new HashMap<>();//key为规格值拼接而成的组合

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments gdCode stays null and is sent to the detail request as null.
        if (getArguments() != null) {
            gdCode = getArguments().getString("gdCode");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_goods_detail_for_point;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hideTopBar();
        // The request is asynchronous, so the steps after it run before any detail data is bound.
        loadDetail();
        binding.setOnClick(this);
        userInfoBean = UserInfoUtils.getUserInfoBean();
        // Puts the top bar in its transparent starting state before the first scroll event.
        init();
        setScroll();
    }

    /**
     * Fades the top bar in over the header. The fade distance is the header height minus the bar
     * height. For example, a 600px header with a 100px bar gives 500; at scrollY 250 the alpha is
     * 250/500*255 = 127 after truncation. From 500 on, the bar is opaque, shows the title and uses
     * dark icons.
     */
    private void setScroll() {
        binding.scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The header reports height 0 until it is laid out, so scroll events before then
                // leave the bar as it is.
                if (binding.framlayout.getHeight() > 0) {
                    int height = binding.framlayout.getHeight() - binding.topLayout.getHeight();
                    if (scrollY < 0) {
                        // A negative scrollY, from overscrolling past the top, restores the
                        // starting state.
                        init();
                    } else if (scrollY < height) {
                        int alpha = (int) (new Float(scrollY) / new Float(height) * 255);
                        // mutate() keeps the alpha change off other drawables that share this
                        // background's constant state.
                        binding.topLayout.getBackground().mutate().setAlpha(alpha);
                        binding.imgBack.setImageResource(R.drawable.myshop_btn_back);
                        binding.tvName.setText("");
                        binding.tvStatus.setTextColor(Color.WHITE);
                        binding.tvStatus.setBackgroundResource(R.drawable.myshop_bg_4d000000_radius_40);
                    } else {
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

    /**
     * Starting look: fully transparent bar, light back icon, no title, white status text on a
     * translucent pill. The mid-fade branch in setScroll sets everything the same way except the
     * alpha.
     */
    private void init() {
        binding.topLayout.getBackground().mutate().setAlpha(0);
        binding.imgBack.setImageResource(R.drawable.myshop_btn_back);
        binding.tvName.setText("");
        binding.tvStatus.setTextColor(Color.WHITE);
        binding.tvStatus.setBackgroundResource(R.drawable.myshop_bg_4d000000_radius_40);
    }


    private void loadDetail() {
        // Sends the login token and gdCode. The lifecycle binding ties the request to the
        // fragment's lifecycle. A wait dialog is shown on start and dismissed in onEnd, whether
        // the call succeeded or failed.
        RetrofitUtils.getPhpMerchantService()
                .getProductDetail(MyShopCoreConstant.loginTokenSecret, gdCode)
                .compose(this.toBindLifecycle())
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
                        dialogProductDetailFragment = DialogProductDetailForPointFragment.getInstance(mGoodsDetailBean);
                        // The spec-selection callback does nothing here.
                        dialogProductDetailFragment.setOnSelectSpecificationListener(new DialogProductDetailForPointFragment.OnSelectSpecificationListener() {
                            @Override
                            public void select(String data) {

                            }
                        });

                        // Runs after the bean and the dialog are both set.
                        setData();
                    }

                    @Override
                    public void onEnd(boolean success, GoodsDetailBean goodsDetailBean, ResultException e) {
                        dismissWaitDialog();
                        // Only a failure shows a toast, with the error message.
                        if (!success)
                            ToastUtils.showShortToast(e.getMessage());
                    }

                });
    }

    private void setData() {

        // Display 0 wins over stock. An unlisted product shows "已下架" even when it has stock; only
        // listed products with stock at or below 0 show "售罄".
        if (mGoodsDetailBean.getDisplay() == 0) {
            binding.tvOffShelf.setVisibility(View.VISIBLE);
            binding.tvBuy.setVisibility(View.GONE);
            binding.tvOffShelf.setText("已下架");
        } else if (mGoodsDetailBean.getStock() <= 0) {
            binding.tvOffShelf.setVisibility(View.VISIBLE);
            binding.tvBuy.setVisibility(View.GONE);
            binding.tvOffShelf.setText("售罄");
        } else {
            binding.tvOffShelf.setVisibility(View.GONE);
            binding.tvBuy.setVisibility(View.VISIBLE);
        }

        if (mGoodsDetailBean != null && mGoodsDetailBean.getSpecification() != null &&
                !NoNullUtils.isEmptyOrNull(mGoodsDetailBean.getSpecification().getList())) {

            // Each SKU's key is its spec values joined in list order with no separator, e.g. "Red"
            // and "L" give "RedL".
            for (SkuListBean skuListBean : mGoodsDetailBean.getSkuList()) {
                StringBuilder skuId = new StringBuilder();
                for (SpecificationBean specificationBean : skuListBean.getSpecificationBeanList()) {
                    skuId.append(specificationBean.getValue());
                }
                map.put(skuId.toString(), skuListBean);
            }
            for (AttributeListBean attributeListBean : mGoodsDetailBean.getSpecification().getList()) {
                for (AttributeValueBean attributeValueBean : attributeListBean.getValues()) {
                    // A single-value attribute is preselected. The zero-stock check below runs
                    // afterwards and sets state 1 over that preselection.
                    if (attributeListBean.getValues().size() == 1) {
                        attributeValueBean.setState(2);//只有一种规格，默认选中
                    }

                    // The stock shown for a value is the sum over every SKU that has the value as
                    // one of its spec values. For example, "Red" in keys "RedL" (3) and "RedM" (2) gives 5.
                    int stock = 0;

                    for (Map.Entry<String, SkuListBean> entry : map.entrySet()) {
                        for (SpecificationBean specificationBean : entry.getValue().getSpecificationBeanList()) {
                            if (TextUtils.equals(specificationBean.getValue(), attributeValueBean.getValue())) {
                                stock += entry.getValue().getStock();
                                // Stopping at the first match counts each SKU at most once per
                                // value, even if the value repeats in its spec list.
                                break;
                            }
                        }
                    }
                    attributeValueBean.setStock(stock);
                    if (attributeValueBean.getStock() == 0) {
                        attributeValueBean.setState(1);
                    }
                }
            }
        }

        // The header fragment gets the video URL and thumbnail. It goes into framlayout, whose
        // height drives the top-bar fade.
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", mGoodsDetailBean.getVideoUrl());
        bundle.putString("thumbnail", mGoodsDetailBean.getThumbnail());
        replace(R.id.framlayout, ProductTopFragment.instantiate(mActivity, ProductTopFragment.class.getName(), bundle));


        binding.productLayout.setVisibility(View.VISIBLE);

        binding.tvPrice.setText(mGoodsDetailBean.getGoodsIntegralAndAmount());
        binding.tvPriceOri.setText("原价" + mGoodsDetailBean.getMarketPrice() + "元");

        // Strikes through the original price.
        binding.tvPriceOri.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvPriceOri.getPaint().setAntiAlias(true);
        binding.tvProductName.setText(mGoodsDetailBean.getName());
        binding.tvProductInfo.setText(mGoodsDetailBean.getTitle());

        if (mGoodsDetailBean.getDetail() != null) {
            // Html.fromHtml asks MyImageGetter for each image source in the detail HTML. There is
            // no tag handler, so unknown tags get fromHtml's default handling.
            binding.tvGoodsDetail.setText(Html.fromHtml(mGoodsDetailBean.getDetail(), new MyImageGetter(getContext(), binding.tvGoodsDetail), null));
        } else {
            binding.tvGoodsDetail.setText("");
        }

    }


    /**
     * 从html内容中搜索图片地址
     * 支持的html图片样式如下:
     * <img width=\"100%\" src='xxxx.jpg'>
     * <img src=\"xxxx.jpg\" width=\"100%\">
     * <img width=\"100%\" src=\"xxxx.jpg\" />
     * <img width=\"100%\" src=xxxx.jpg />
     * <IMG SRC=\"...\" ALT=\"Girl in a jacket\"/>
     * <img class=\"jpgbkp1\" src='http://xxxx.jpg'>
     * <img src='http://xxxx.jpg' />
     * <img src='http://xxxx.jpg' >
     *
     * @param htmlCode html代码
     * @return 提取出来的图片地址数组，没有图片时返回null
     */
    public static List<String> getImageUrlsFromHtml(String htmlCode) {
        // Null input returns this empty list. Non-null input with no image match returns null
        // instead.
        List<String> imgUrls = new ArrayList<>();
        if (htmlCode != null) {// 判断htmlCode是否为空
            // Group 1 is the optional opening quote. Group 2 runs until a quote, line break, form
            // feed or '>', and must end with one of the listed extensions or at a word boundary.
            // Matching ignores case.
            Pattern p = Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>",
                    Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(htmlCode);
            while (m.find()) {
                String quote = m.group(1);
                // 没有引号时，地址到第一个空白处为止
                String src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("\\s+")[0] : m.group(2);

                imgUrls.add(src);
            }
            if (imgUrls.size() == 0)
                return null;

        }
        return imgUrls;
    }

    /**
     * Hands fromHtml an empty placeholder right away and fills it when Glide delivers the bitmap.
     */
    public class MyImageGetter implements Html.ImageGetter {
        private TextView textView;
        private Context context;

        public MyImageGetter(Context context, TextView textView) {
            this.textView = textView;
            this.context = context;
        }

        @Override
        public Drawable getDrawable(final String source) {
            // Each call creates a new placeholder, and each load callback writes to the
            // placeholder created by its own call.
            final URLDrawable urlDrawable = new URLDrawable();

            Glide.with(context)
                    .asBitmap()
                    .load(source)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            urlDrawable.bitmap = resource;

                            LogUtils.d("加载的图片，Width：" + resource.getWidth() + "，Height：" + resource.getHeight());

                            // The placeholder starts with empty bounds, so the image takes no
                            // space until this point. Its size is the bitmap's pixel size.
                            urlDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                            textView.invalidate();
                            // Setting the same text again makes the TextView lay out its image
                            // spans again with the new bounds; invalidate alone only redraws.
                            textView.setText(textView.getText());
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // On failure the placeholder keeps empty bounds, so the image takes no
                            // space in the text.
                            super.onLoadFailed(errorDrawable);
                        }
                    });

            return urlDrawable;
        }

        /**
         * Draws the loaded bitmap at the canvas origin with this drawable's paint. While bitmap is
         * null, only the superclass draw runs.
         */
        public class URLDrawable extends BitmapDrawable {

            public Bitmap bitmap;

            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }

        }
    }

    /**
     * Styles only the first part, dark grey and bold. For ("库存:", "5") the first 3 characters are
     * styled and "5" keeps the TextView's own style.
     */
    private SpannableString getString(String des1, String des2) {
        SpannableString msp = new SpannableString(des1 + des2);
        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#4c4c4c")), 0, des1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置颜色
        msp.setSpan(boldStyle, 0, des1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置加粗
        return msp;
    }

    @Override
    public void onClick(View v) {
        // Login is checked first and a guest is routed to the login page. Then display 0 and empty
        // stock each stop the purchase with a toast.
        if (v.getId() == R.id.tvBuy) {
            if (!MyShopCoreConstant.isLogin) {
                FRouter.getInstance().build("/jalmevan/login").navigation(mActivity, "cn.com.jalmevan.base.CommonActivity");
                return;
            }
            if (mGoodsDetailBean.getDisplay() == 0) {
                ToastUtils.showShortToast("商品已下架");
            } else if (mGoodsDetailBean.getStock() <= 0) {
                ToastUtils.showShortToast("商品已售罄");
            } else {
                // Buys directly only when there is exactly one SKU and the specification exists
                // with an empty attribute list. A null specification or several SKUs open the
                // selection dialog.
                if (mGoodsDetailBean.getSkuList() != null && mGoodsDetailBean.getSkuList().size() == 1
                        && mGoodsDetailBean.getSpecification() != null
                        && NoNullUtils.isEmptyOrNull(mGoodsDetailBean.getSpecification().getList())) {

                    dialogProductDetailFragment.directBuy(mActivity, mGoodsDetailBean);
                } else {
                    dialogProductDetailFragment.show(mFragmentManager, "DialogProductDetailFragment");
                }
            }
        } else if (v.getId() == R.id.imgBack) {
            // The back button calls finishAll.
            finishAll();
        } else if (v.getId() == R.id.addressLayout) {
            ArrayList<DelieveryInfoBean> list = new ArrayList<>();
            // The chooser gets one delivery entry built from the product's freight module and ship
            // address ids.
            list.add(new DelieveryInfoBean(mGoodsDetailBean.getFreightModuleId(), mGoodsDetailBean.getShipAddressId()));

            JumpUtils.toAddressChooseFragment(mActivity, addressId, list);
        } else if (v.getId() == R.id.openVipLayout) {
            // The VIP upgrade page also needs login.
            if (!MyShopCoreConstant.isLogin) {
                FRouter.getInstance().build("/jalmevan/login").navigation(mActivity, "cn.com.jalmevan.base.CommonActivity");
                return;
            }
            JumpUtils.toUpgradeVipFragment(mActivity);
        }
    }

    /**
     * With no spec attributes the map is empty, so the first SKU is returned, or null when there
     * are none. Otherwise the key from getSelect is looked up. An incomplete selection gives an
     * empty key and null; a complete key with no SKU also gives null from map.get.
     */
    public SkuListBean getSelectSku() {
        if (map.isEmpty()) {
            if (!NoNullUtils.isEmptyOrNull(mGoodsDetailBean.getSkuList()))
                return mGoodsDetailBean.getSkuList().get(0);
        } else {
            if (!TextUtils.isEmpty(getSelect())) {
                return map.get(getSelect());

            }
        }

        return null;
    }

    private String getSelect() {
        // The key uses attribute order. With "Red" selected under colour and "L" under size it is
        // "RedL", matching the SKU key only when both list values in the same order.
        StringBuilder sb = new StringBuilder();
        if (mGoodsDetailBean.getSpecification() != null &&
                !NoNullUtils.isEmptyOrNull(mGoodsDetailBean.getSpecification().getList())) {
            for (AttributeListBean attributeListBean : mGoodsDetailBean.getSpecification().getList()) {
                // Stops at the first attribute with no selected value, so skuTip names only that
                // one.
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
     * Returns the first value in state 2, or null when none has it.
     */
    private AttributeValueBean isSelect(AttributeListBean attributeListBean) {
        for (AttributeValueBean attributeValueBean : attributeListBean.getValues()) {
            if (attributeValueBean.getState() == 2)

                return attributeValueBean;
        }
        return null;
    }

    /**
     * The cart callbacks of ICartContract.IView do nothing in this fragment.
     */
    @Override
    public void getCartNum(int num) {

    }

    @Override
    public void myCartSuccess(PreviewBean cart) {

    }

    @Override
    public void myCartEnd(PreviewBean cart) {

    }

    @Override
    public void editCartSuccess(Object data) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 302: {
                if (data != null && data.getExtras() != null) {
                    // The returned bean replaces the stored one and the status text is updated.
                    // setData is not run again, so the prices, buttons and spec key map still show
                    // the earlier bean.
                    GoodsDetailBean goodsDetailBean = (GoodsDetailBean) data.getExtras().getParcelable("goodsDetailBean");

                    if (goodsDetailBean != null) {
                        mGoodsDetailBean = goodsDetailBean;
                        binding.tvStatus.setText(goodsDetailBean.getIsInMyshopShow());
                    }
                }
            }
            break;
        }
    }
}
