/*
 * Supplies one of two pages of a product detail pager built on the pull-to-next library:
 * getLayoutViewId picks the layout from index, while onBindView fills views according to the bound
 * position. Position 0 shows price, name, brand, carton size and a thumbnail banner from the
 * shared goodsDetailBean, with a parameter dialog and brand jumps wired to its buttons. Any other
 * position stacks detail images fetched by URL or, when there are none, renders the HTML detail in
 * a WebView. Tall images are first measured through an info request and cut into strips before
 * displayLargeImage loads them. onResumeView scrolls the page up, and onUnBindView stops the
 * banner that onBindView stored.
 */
package cn.com.telsalia.transaction.product;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.commony.adbanner.AdBannerView;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.net.JavaRequestParem;
import cn.com.telsalia.net.NetInterfaceFactory;
import cn.com.telsalia.net.RequestParem;
import cn.com.telsalia.net.request.RequestListner;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.AliyunPicInfo;
import cn.com.telsalia.transaction.model.ImageBean;
import cn.com.telsalia.transaction.model.ParamDetailBean;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.dialog.MyDialog;

import com.mingle.pulltonextlayout.PullToNextView;
import com.mingle.pulltonextlayout.model.PullToNextModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductPullToNextModel extends PullToNextModel {
    /**
     * first:0
     * second:1
     */
    private int index;//0商品信息、1其他信息
    /**
     * onBindView dereferences this without a null check, and only the story click checks it, so
     * the constructor should receive a non-null entity.
     */
    private GoodsDetailBeanEntity goodsDetailBean;

    /**
     * index only selects the layout in getLayoutViewId; the entity supplies every text, image and
     * detail shown on both pages.
     */
    public ProductPullToNextModel(int index, GoodsDetailBeanEntity goodsDetailBean) {
        this.index = index;
        this.goodsDetailBean = goodsDetailBean;
    }

    private TextView tvGoosdName;
    private TextView tvReason;
    private TextView tvBrand;
    private TextView tvCartonSize;
    private TextView tvRealPrice;
    private TextView tvUnit;
    private TextView tvMinUnit;
    private TextView tvSalePrice,tvSalePricePre;
    private TextView tvMoreInfo;
    private RecyclerView recylerview;
    /**
     * The banner of this model's own first page, so unbinding stops only that one.
     */
    private AdBannerView bannerView;
    private ImageView imgBrand;
    private List<String> photoList = new ArrayList<>();

    private WebView mContentWebView;
    private LinearLayout mLlImgContainer;

    /**
     * Looked up on both pages; findViewById gives null when the bound layout lacks that id, and
     * then onResumeView skips scrolling.
     */
    private ScrollView scrollView;//商详界面的包含scrollview

    private TextView tvStory;

    @Override
    public int getLayoutViewId() {
        // Any index other than 0 picks the second layout, so a value such as 2 also gets the
        // details page.
        if (index == 0) {
            return R.layout.viewpager_product_page1;
        } else {
            return R.layout.viewpager_product_page2;
        }
    }

    @Override
    public void onBindView(int postion, View bindView, final PullToNextView controller) {
        scrollView =bindView.findViewById(R.id.yjj_scrollView);
        // Branches on the pager position rather than on index; position 0 binds the product-info
        // views.
        if (postion == 0) {
            tvUnit = bindView.findViewById(R.id.yjj_tvUnit);
            tvSalePrice = bindView.findViewById(R.id.yjj_tvSalePrice);
            tvSalePricePre = bindView.findViewById(R.id.yjj_tvSalePricePre);
            tvMinUnit = bindView.findViewById(R.id.yjj_tvMinUnit);
            tvGoosdName = bindView.findViewById(R.id.yjj_tvGoosdName);
            tvReason = bindView.findViewById(R.id.yjj_tvReason);
            tvBrand = bindView.findViewById(R.id.yjj_tvBrand);
            imgBrand = bindView.findViewById(R.id.yjj_imgBrand);
            tvCartonSize = bindView.findViewById(R.id.yjj_tvCartonSize);
            tvRealPrice = bindView.findViewById(R.id.yjj_tvRealPrice);
            tvMoreInfo =bindView.findViewById(R.id.yjj_tvMoreInfo);
            tvStory = bindView.findViewById(R.id.yjj_tv_view_story);
            // Each click builds a new bottom dialog listing every name/value pair from
            // getParamList in its own RecyclerView, with white rows.
            tvMoreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MyDialog myDialog = new MyDialog(mContext);
                    final View moreView = View.inflate(mContext, R.layout.dialog_product_more_info,null);
                    RecyclerView recyclerView =(RecyclerView)moreView.findViewById(R.id.yjj_recylerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(new CommonAdapter<ParamDetailBean>(mContext,R.layout.item_dialog_prduct_more_info,goodsDetailBean.getParamList()) {
                        @Override
                        public void convert(ViewHolder holder, ParamDetailBean paramDetailBean) {
                            holder.getConvertView().setBackgroundResource(R.color.white);
                            holder.setText(R.id.yjj_tvKey,paramDetailBean.getName());
                            holder.setText(R.id.yjj_tvValue,paramDetailBean.getValue());
                        }
                    });
                    // The close icon dismisses the same dialog instance captured above.
                    moreView.findViewById(R.id.yjj_imgCancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    });
                    myDialog.showBottom(moreView);
                }
            });

            tvStory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsDetailBean != null) {
                        JumpTransactionUtils.toArticleDetailFragment(((Activity) mContext), goodsDetailBean.getBrandCode(), goodsDetailBean.getBrandName());
                    }
                }
            });
            bannerView = bindView.findViewById(R.id.yjj_bannerView);
            tvUnit.setText("/" + goodsDetailBean.getUnit());
            // With no special-offer text both that price and its prefix label are hidden;
            // otherwise the text is shown struck through.
            if (NoNullUtils.isEmpty(goodsDetailBean.getSpecialOfferStr())) {
                tvSalePrice.setVisibility(View.GONE);
                tvSalePricePre.setVisibility(View.GONE);
            } else {
                tvSalePrice.setVisibility(View.VISIBLE);
                tvSalePricePre.setVisibility(View.VISIBLE);
                tvSalePrice.setText(goodsDetailBean.getSpecialOfferStr());
                // setFlags replaces every paint flag and so drops anti-aliasing, which is why the
                // next line turns it back on.
                tvSalePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvSalePrice.getPaint().setAntiAlias(true);
            }
            tvRealPrice.setText("¥" + goodsDetailBean.getRealPriceStr());
            // With a minSendUnit of 10 and a unit of 箱 this reads 起订量：10箱.
            tvMinUnit.setText("起订量：" + goodsDetailBean.getMinSendUnit() + goodsDetailBean.getUnit());
            tvGoosdName.setText(goodsDetailBean.getGdName());
            if (!NoNullUtils.isEmpty(goodsDetailBean.getRecommendedReason())) {
                tvReason.setText("推荐理由：" + goodsDetailBean.getRecommendedReason());
                NoNullUtils.setVisible(tvReason, true);
            } else {
                NoNullUtils.setVisible(tvReason, false);
            }

            tvBrand.setText("品牌：" + goodsDetailBean.getBrandName());

            LoadImgUtils.loadImageWithThumb(imgBrand, goodsDetailBean.getBrandLogo());
            imgBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpTransactionUtils.toProductList(((Activity) mContext), 4, goodsDetailBean.getBrandCode(), goodsDetailBean.getBrandName());
                }
            });
            tvCartonSize.setText("箱规：" + goodsDetailBean.getCartonSize());
            // Loop and indicator change only for a non-empty list: one thumbnail shows a still
            // image without dots, two or more loop with an indicator, and a null or empty list
            // leaves the banner settings as they were.
            if(!NoNullUtils.isEmptyOrNull(goodsDetailBean.getThumbnailList())){
                if (goodsDetailBean.getThumbnailList().size()==1) {
                    bannerView.setLoop(false);
                    bannerView.setIsDisplayIndicator(false);
                } else {
                    bannerView.setLoop(true);
                    bannerView.setIsDisplayIndicator(true);
                }
            }
            // getImgList turns a null list into an empty one, so the banner always receives a
            // list.
            bannerView.showAdBanner(getImgList(goodsDetailBean.getThumbnailList()));
        } else {
            mLlImgContainer = bindView.findViewById(R.id.yjj_ll_img_container);
            mContentWebView = bindView.findViewById(R.id.yjj_web_content);
            // These settings matter only for the HTML fallback below; when images exist the
            // WebView is configured but nothing is loaded into it here.
            WebSettings webSettings = mContentWebView.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // -- 设置 webview 自适应缩放 --/
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setDefaultFontSize(20);
            webSettings.setMinimumFontSize(12);//设置 WebView 可显示的最小字体大小
            webSettings.setTextZoom(200);
            // A non-empty images string takes priority over the HTML detail; it is split on
            // commas, so "a,b" yields two URLs.
            if (!TextUtils.isEmpty(goodsDetailBean.getImages())) {
                List<String> imgList = Arrays.asList(goodsDetailBean.getImages().split(","));
                if (imgList != null) {
                    for (int i = 0; i < imgList.size(); i++) {
                        // Each URL gets its own vertical holder that is added to the container
                        // right away, before its response, so holders keep the comma order even
                        // when responses arrive out of order; an empty URL leaves its holder
                        // empty.
                        final LinearLayout innerLayout = new LinearLayout(mContext);
                        LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        innerLayout.setLayoutParams(innerParams);
                        innerLayout.setOrientation(LinearLayout.VERTICAL);
                        final String url = imgList.get(i);
                        if (!TextUtils.isEmpty(url)) {
                            // Requests url + "@info" and parses the reply into AliyunPicInfo,
                            // whose height decides how the image is split.
                            RequestParem param = JavaRequestParem.get(url + "@info");
                            param.setIntercept(false);
                            NetInterfaceFactory.getNetInterface().doRequest(param, new RequestListner<AliyunPicInfo>(AliyunPicInfo.class) {
                                @Override
                                public boolean onSuccess(AliyunPicInfo aliyunPicInfo) throws Exception {
                                    List<String> displayList = new ArrayList<>();
                                    // 过高的图片按 2000 像素分段裁切显示
                                    if (aliyunPicInfo != null && aliyunPicInfo.getHeight() > 4095) {
                                        // Strips round up: a height of 5000 gives 5000 / 2000 = 2
                                        // with remainder 1000, so 3 strips ending @2000y-0ic,
                                        // @2000y-1ic and @2000y-2ic; a null info or a height of
                                        // 4095 or less uses the URL unchanged.
                                        int displayCount = aliyunPicInfo.getHeight() / 2000;
                                        if (aliyunPicInfo.getHeight() % 2000 != 0) {
                                            displayCount++;
                                        }
                                        for (int index = 0; index < displayCount; index++) {
                                            displayList.add(url + "@2000y-" + index + "ic");
                                        }
                                    } else {
                                        displayList.add(url);
                                    }
                                    // All strips of this URL go into its own holder, in index
                                    // order.
                                    displayLargeImage(innerLayout, displayList);
                                    return super.onSuccess(aliyunPicInfo);
                                }
                            });
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mLlImgContainer.addView(innerLayout, params);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(goodsDetailBean.getDetail())) {
                    // The detail passes through getNewContent unchanged with a null base URL; when
                    // both images and detail are empty nothing is shown.
                    mContentWebView.loadDataWithBaseURL(null, getNewContent(goodsDetailBean.getDetail()), "text/html", "UTF-8", null);
                }
            }
        }
    }

    /**
     * Image  集合
     */
    public List<ImageBean> getImgList(List<String> thumbnailList) {
        // Wraps each thumbnail URL in an ImageBean in list order; a null input gives an empty
        // list.
        List<ImageBean> imList = new ArrayList<>();
        if (thumbnailList != null) {
            for (int i = 0; i < thumbnailList.size(); i++) {
                imList.add(new ImageBean(thumbnailList.get(i)));
            }
        }
        return imList;
    }

    /**
     * 暴露一个方法给操作轮播图
     */
    public AdBannerView getBannerView() {
        // Stays null until position 0 has been bound.
        return bannerView;
    }

    /**
     * Returns its input unchanged.
     */
    public static String getNewContent(String htmltext) {
        return htmltext;
    }

    @Override
    public void onResumeView(int position, View view, PullToNextView controller) {
        super.onResumeView(position, view, controller);
        // Runs on every resume; pageScroll with FOCUS_UP moves the view up by one page.
        if (scrollView != null) {
            scrollView.pageScroll(ScrollView.FOCUS_UP);
        }
    }

    @Override
    public void onUnBindView(int position, View view, PullToNextView controller) {
        super.onUnBindView(position, view, controller);
        //注意暂停轮播
        if (bannerView != null) {
            bannerView.stopAutoPlay();
            // The field keeps its reference after data is cleared, so a later bind of position 0
            // reassigns and refills the banner.
            bannerView.setData(null);
        }
    }

    private void displayLargeImage(final LinearLayout innerLayout, List<String> paths) {
        // Each path gets a screen-width ImageView appended before its bitmap loads, so strips stay
        // stacked in list order whatever order the loads finish in.
        for (int index = 0; index < paths.size(); index++) {
            final ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ConstantYJJ.SCREEN_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
            innerLayout.addView(imageView, imgParams);
            LoadImgUtils.getBitmap(mContext, paths.get(index), new LoadImgUtils.LoadBitmapCallBack() {
                @Override
                public void onBitmapNotFound() {
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    // Height keeps the bitmap's aspect ratio at screen width: a 1000x2000 bitmap
                    // on a 1080-wide screen gets 2000 * 1080 / 1000 = 2160, and multiplying before
                    // dividing leaves integer truncation to the last step.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConstantYJJ.SCREEN_WIDTH, bitmap.getHeight() * ConstantYJJ.SCREEN_WIDTH / bitmap.getWidth());
                    imageView.setImageBitmap(bitmap);
                    imageView.setLayoutParams(params);
                    innerLayout.postInvalidate();
                    mLlImgContainer.postInvalidate();
                }
            });
        }
    }

}
