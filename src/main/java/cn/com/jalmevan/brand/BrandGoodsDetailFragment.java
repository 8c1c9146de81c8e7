/*
 * Shows one brand goods item: it loads the detail record for the goods id it was given, fills a
 * two-page pull-to-next view with it, and lets the user pick up to two attribute values in a
 * bottom dialog before buying or adding to the cart. The detail response fills the two attribute
 * value lists and the SKU list, which the dialog's tag layouts then read. Each tag click marks its
 * value and disables values in the other list whose combined stock is zero. It then matches the
 * chosen values against SKU keys to show that SKU's price, image and stock. Stock sums are cached
 * per value or value pair in map. The isJoinCar flag, set by whichever bottom button opened the
 * dialog, decides whether confirm adds to ShopCartCache and plays the cart animation or goes
 * straight to order creation.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.brand.helper.GetShopChatIdHelper;
import cn.com.jalmevan.brand.model.BrandPullToNextModel;
import cn.com.jalmevan.dao.BrandGoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.brand.AttributeBean;
import cn.com.jalmevan.model.brand.AttributeValueBean;
import cn.com.jalmevan.model.brand.BrandGoodsDetailBean;
import cn.com.jalmevan.model.brand.BrandPhotosBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.mingle.pulltonextlayout.OnItemSelectListener;
import com.mingle.pulltonextlayout.PullToNextLayout;
import com.mingle.pulltonextlayout.adapter.PullToNextModelAdapter;
import com.mingle.pulltonextlayout.model.PullToNextModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */

public class BrandGoodsDetailFragment extends BaseLodingFragment implements View.OnClickListener {

    private LinearLayout mFirstAttrLayout;
    private LinearLayout mSecondAttrLayout;
    private TextView mFirstAttrNameTv;
    private TextView mSecondAttrNameTv;
    private TagFlowLayout mFirstAttrTFLayout;
    private TagFlowLayout mSecondAttrTFLayout;
    private TextView mRestTv;
    private MyDialog mGoodsSkuChooseDialog;

    private TagAdapter<AttributeValueBean> mFirstTagAdapter;
    private TagAdapter<AttributeValueBean> mSecondTagAdapter;

    private List<AttributeValueBean> firstAttributeList = new ArrayList<AttributeValueBean>();
    private List<AttributeValueBean> secondAttributeList = new ArrayList<AttributeValueBean>();

    /**
     * Kept at 1 or more by the minus button. It survives closing and reopening the dialog and goes
     * back to 1 only when the cart animation ends.
     */
    private int mCount = 1;// 用户选择的件数
    private TextView mBuyCountTv;
    private ImageView mAddImg;
    private ImageView mSubImg;
    private TextView mConfirmTv;
    private TextView mGoodsTitleTv;
    private TextView mPriceTv;
    private String mGoodsLogoStr;
    private ImageView mGoodsLogoImg;
    private ImageView mBackImg;
    private TextView mTitleTv;
    private ImageView mMoreImg;
    private ImageView mShopCarImg;
    private TextView mShopCarCountTv;
    /**
     * 其余布局
     */
    private PullToNextLayout mPullToNextLayout;
    private PullToNextModelAdapter mPullAdapter;
    private LinearLayout mStockLayout;
    private ImageView mAnimImg;
    private ImageView mToTopImg;
    private RelativeLayout mBottomLayout;
    private TextView mShopTv;
    private TextView mServiceTv;
    private TextView mJoinCarTv;
    private TextView mBuyTv;
    /**
     * 自定义titleBar
     */
    private View topView;
    /**
     * Cart animation built in initAnim. Its end listener raises the badge by mCount and resets
     * mCount, so it must exist before any join-car click.
     */
    private Animation mAnimation;
    private String goodsId;
    /**
     * Count behind the cart badge. onResume reloads it from ShopCartCache for the "brand" type,
     * and showShopCarCount adds to it after each animated add.
     */
    private int originalCount = 0;

    /**
     * Null until the first detail response with a body arrives. The buy, join-car, shop, service
     * and share paths check it before use.
     */
    private BrandGoodsDetailBean mGoodsDetailBean;
    /**
     * 存储的是商品SKU
     */
    private List<BrandGoodsBean> goodSkuList = new ArrayList<>();
    /**
     * 当前选择的第一个属性值
     */
    private String mFirstAttribute;
    /**
     * 当前选择的第二个属性值
     */
    private String mSecondAttribute;
    private String mFirstAttributeName;
    private String mSecondAttributeName;
    /**
     * Either the SKU matched by setTag from the chosen values, or the first SKU for goods without
     * attributes. The confirm branch sends whatever it holds at that moment.
     */
    private BrandGoodsBean mGoodsSku;
    /**
     * True when join car opened the dialog and false when buy did. Only the tv_ok branch reads it.
     */
    private boolean isJoinCar;
    /**
     * Pages handed to the pull-to-next adapter. onDestroy unbinds each of them.
     */
    private List<PullToNextModel> mPullList = new ArrayList<>();
    /**
     * Running index given to each BrandPullToNextModel. It is reset to 0 before each rebuild, so
     * the two pages always get 0 and 1.
     */
    private int currentIndex = 0;
    private MyDialog moreDialog;
    private PopupWindow popupWindow = null;
    /**
     * Stock sums keyed by a single attribute value, or by two values joined with no separator,
     * such as "RedL". Once a sum is stored, later lookups reuse it instead of walking goodSkuList
     * again.
     */
    private Map<String, Integer> map = new HashMap<>();

    /**
     * Replaces the default title bar with a custom view. Its back, more and cart icons are routed
     * to this fragment's onClick.
     */
    @Override
    public void initToolBar() {
        super.initToolBar();
        topView = mInflater.inflate(R.layout.layout_brand_goods_detail_top, null);
        // The bar's minimum height is a fifteenth of the stored screen height, so a height of 1920
        // gives 128.
        topView.setMinimumHeight(Constant.SCREEN_HEIGHT / 15);
        mBackImg = (ImageView) topView.findViewById(R.id.img_back);
        mTitleTv = (TextView) topView.findViewById(R.id.tv_title);
        mMoreImg = (ImageView) topView.findViewById(R.id.img_more);
        mShopCarImg = (ImageView) topView.findViewById(R.id.img_shop_car);
        mShopCarCountTv = (TextView) topView.findViewById(R.id.tv_shop_car_count);
        mTitleTv.setText("商品详情");
        mBackImg.setOnClickListener(this);
        mMoreImg.setOnClickListener(this);
        mShopCarImg.setOnClickListener(this);
        // The custom bar only takes effect once it is handed to topBanner, so the views above must
        // be bound first.
        topBanner.setCustomedTopBanner(topView);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The goods id arrives under "key-id". Without a bundle, goodsId stays null when
        // getGoodsDetailData builds its request.
        if (bundle != null) {
            goodsId = bundle.getString("key-id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so cart changes made on other screens show up. Passing 0 then
        // only redraws the badge, without adding or animating.
        originalCount = ShopCartCache.getInstance().loadTypeCount("brand");
        //不播放动画
        showShopCarCount(0);

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_brand_goods_detail;
    }

    /**
     * Binds the bottom bar and the to-top button to onClick. The bottom layout is only made
     * visible later, by a successful detail response.
     */
    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mPullToNextLayout = (PullToNextLayout) findViewById(R.id.pullToNextLayout);
        mAnimImg = (ImageView) findViewById(R.id.img_anim);
        mToTopImg = (ImageView) findViewById(R.id.img_top);
        mBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        mShopTv = (TextView) findViewById(R.id.tv_shop);
        mServiceTv = (TextView) findViewById(R.id.tv_service);
        mJoinCarTv = (TextView) findViewById(R.id.tv_join_car);
        mBuyTv = (TextView) findViewById(R.id.tv_buy);
        mToTopImg.setOnClickListener(this);
        mShopTv.setOnClickListener(this);
        mServiceTv.setOnClickListener(this);
        mJoinCarTv.setOnClickListener(this);
        mBuyTv.setOnClickListener(this);

        // The animation is prepared here so that join car can start it without a null check.
        initAnim();
    }

    /**
     * Opens the more menu at the top in a dialog object that is reused across calls, with a
     * freshly inflated content view each time. Message and my-shop send a logged-out user to login
     * after dismissing the menu.
     */
    private void showTopPopupWindow() {
        View contentView = LayoutInflater.from(mActivity).inflate(
                R.layout.brand_pop_goods_detail, null);
        if (moreDialog == null) {
            moreDialog = new MyDialog(mActivity);
        }
        TextView messageTV = (TextView) contentView.findViewById(R.id.tv_message);
        TextView shareTV = (TextView) contentView.findViewById(R.id.tv_share);
        TextView shopTV = (TextView) contentView.findViewById(R.id.tv_my_shop);
        TextView brandHomeTV = (TextView) contentView.findViewById(R.id.tv_brand_home);
        TextView homeTV = (TextView) contentView.findViewById(R.id.tv_home);
        messageTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                if (Constant.isLogin) {
                    JumpUtils.toMainTabFragment(mActivity, 2, 0);
                } else {
                    JumpUtils.toLoginActivity(mActivity);
                }
            }
        });
        shareTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For sharing, a logged-out user goes to login with the menu left open. A
                // logged-in user whose detail has not loaded yet gets no action at all.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity);
                } else if (mGoodsDetailBean != null) {
                    moreDialog.dismiss();
                    // A fixed fallback image is used when the goods has no images. Otherwise the
                    // first goods image replaces it.
                    String imgPath = "http://pic.example/8a4a8f91a7bb4353b364a375f7bb8fa8.jpg";
                    if (!mGoodsDetailBean.getGoodsImage().isEmpty()) {
                        imgPath = mGoodsDetailBean.getGoodsImage().get(0);

                    }
                    // Shares the goods id, name, a text with current and market prices, the image
                    // and a link made of ShareManager.BRANDDETAIL plus "goodsId=" and the id. Both
                    // callbacks only show a toast.
                    ShareManager.getInstance().share(mActivity, goodsId, "1005", mGoodsDetailBean.getName(),
                            "现价：" + "¥" + mGoodsDetailBean.getRealPrice() + "  原价：" + "¥" + mGoodsDetailBean.getMarketPrice(), imgPath, ShareManager.BRANDDETAIL + "goodsId=" + goodsId, new ShareManager.ShareCallbackListener() {
                        @Override
                        public void doSuccess(String plamType) {
                            AlyToast.show("分享成功~");
                        }

                        @Override
                        public void doFail(String msg) {
                            AlyToast.show("分享失败~");
                        }
                    });
                }
            }
        });
        shopTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                if (Constant.isLogin) {
                    JumpUtils.toBrandFoucusShopListActivity(mActivity);
                } else {
                    JumpUtils.toLoginActivity(mActivity);
                }
            }
        });
        brandHomeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                // Brand home clears the back stack down to the brand main screen and also closes
                // this fragment.
                JumpUtils.toBrandMainActivityClearTop(mActivity);
                finishFragment();

            }
        });
        homeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                // Home clears the stack down to the main screen but, unlike brand home, does not
                // call finishFragment.
                JumpUtils.toMainActivityClearTop(mActivity, null);
            }
        });
        // Taps on the content view's own background, outside the items, dismiss the menu.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
            }
        });
        moreDialog.showTop(contentView);
    }

    /**
     * Loads the cart animation and attaches the listener that finishes an add once the animation
     * has played.
     */
    private void initAnim() {
        mAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.brand_cart_anim);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Order on finish: hide the animated image, raise the badge by the count just
                // added, show a toast, then reset the count.
                mAnimImg.setVisibility(View.GONE);
                showShopCarCount(mCount);
                AlyToast.show("成功加入购物车");
                // The reset makes the next dialog start at 1. mBuyCountTv is still null if the
                // dialog has never been opened, such as after a no-attribute join car.
                mCount = 1;
                if (mBuyCountTv != null) {
                    mBuyCountTv.setText("" + mCount);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shows originalCount plus addCount and stores the sum. For example, 3 in the cart and
     * addCount 2 makes the badge read "5" and leaves originalCount at 5. A total of 0 hides the
     * badge.
     */
    private void showShopCarCount(int addCount) {
        mShopCarCountTv.setVisibility((originalCount + addCount) > 0 ? View.VISIBLE : View.GONE);
        mShopCarCountTv.setText(String.valueOf((originalCount + addCount)));
        // Stored after drawing so the next call builds on the new total; a call with 0 changes
        // nothing.
        originalCount += addCount;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The detail request starts once the view exists. onReloadData repeats the same request.
        getGoodsDetailData();
    }

    private void getGoodsDetailData() {
        // The listener is typed so the response body is parsed into a BrandGoodsDetailBean before
        // onSuccess runs.
        request(BrandRequestParemUtils.getShopGoodsDetail(goodsId), new BaseFragment.LodingRequestListner<BrandGoodsDetailBean>(BrandGoodsDetailBean.class) {
            @Override
            public boolean onSuccess(BrandGoodsDetailBean brandGoodsDetailBean) throws Exception {
                // onSuccess returns false only for a null bean, in which case no view or list is
                // touched.
                boolean result = false;
                if (brandGoodsDetailBean != null) {
                    result = true;
                    mGoodsDetailBean = brandGoodsDetailBean;
                    //更新顶部栏
                    currentIndex = 0;
                    mPullList.clear();
                    // Two pages are built from the same bean, with indices 0 and 1 taken from
                    // currentIndex++.
                    for (int i = 0; i < 2; i++) {
                        mPullList.add(new BrandPullToNextModel(mActivity, currentIndex++, brandGoodsDetailBean));
                    }
                    mPullAdapter = new PullToNextModelAdapter(mActivity, mPullList);
                    mPullToNextLayout.setAdapter(mPullAdapter);
                    mPullToNextLayout.setOnItemSelectListener(new OnItemSelectListener() {
                        @Override
                        public void onSelectItem(int i, View view) {
                            // The to-top button shows only on the second page. Its click in
                            // onClick jumps back to page 0.
                            mToTopImg.setVisibility(i == 1 ? View.VISIBLE : View.INVISIBLE);
                        }
                    });
                    //更新属性数据
                    List<AttributeBean> arrtributeList = brandGoodsDetailBean.getArrtributeList();
                    // The lists are cleared and refilled in place, never reassigned, because the
                    // tag adapters in showDialog are built over these same list objects.
                    firstAttributeList.clear();
                    secondAttributeList.clear();
                    if (arrtributeList != null) {
                        if (arrtributeList.size() > 0) {
                            // Only the first two attributes feed the dialog; any further entries
                            // in the list are not read here.
                            firstAttributeList.addAll(arrtributeList.get(0).getArrtibuteValueList());
                        }
                        if (arrtributeList.size() > 1) {
                            secondAttributeList.addAll(arrtributeList.get(1).getArrtibuteValueList());
                        }
                    }
                    // SKUs are appended here for key matching in setTag and for the stock sums.
                    goodSkuList.addAll(brandGoodsDetailBean.getGoodSkuList());
                    // The buy and cart bar appears only after detail data has arrived.
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
                return result;
            }


            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On a failed request the result message is shown as a toast.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each page is told to unbind with its own index and null views.
        if (mPullList != null && mPullList.size() > 0) {
            for (int i = 0; i < mPullList.size(); i++) {
                mPullList.get(i).onUnBindView(i, null, null);
            }
        }
    }

    /**
     * The dialog object is created once and then reused. Its content view is inflated anew on each
     * call, so every dialog view field below is rebound each time it opens.
     */
    private void showDialog(BrandGoodsDetailBean detailBean) {
        if (mGoodsSkuChooseDialog == null) {
            mGoodsSkuChooseDialog = new MyDialog(mActivity);
        }
        final View view = View.inflate(mActivity, R.layout.dialog_brand_sku_choose, null);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsSkuChooseDialog.dismiss();
            }
        });

        LinearLayout llLayout = (LinearLayout) view.findViewById(R.id.ll_layout);
        // A click listener makes the inner panel consume taps, so only taps outside it reach the
        // root and close the dialog. onClick has no case for this id and ignores it.
        llLayout.setOnClickListener(this);
        mStockLayout = (LinearLayout) view.findViewById(R.id.ll_stock);
        mFirstAttrLayout = (LinearLayout) view.findViewById(R.id.ll_first_attribute);
        mSecondAttrLayout = (LinearLayout) view.findViewById(R.id.ll_second_attribute);
        mFirstAttrNameTv = (TextView) view.findViewById(R.id.tv_first_attribute);
        mSecondAttrNameTv = (TextView) view.findViewById(R.id.tv_second_attribute);

        // The attribute names feed the "select" labels and the validation toasts in onClick. With
        // one attribute, mSecondAttributeName keeps its previous value, which starts as null.
        if (detailBean.getArrtributeList() != null) {
            if (detailBean.getArrtributeList().size() > 0) {
                mFirstAttributeName = detailBean.getArrtributeList().get(0).getAttributeName();
                mFirstAttrNameTv.setText("选择" + mFirstAttributeName);
            }
            if (detailBean.getArrtributeList().size() > 1) {
                mSecondAttributeName = detailBean.getArrtributeList().get(1).getAttributeName();
                mSecondAttrNameTv.setText("选择" + mSecondAttributeName);
            }
        }

        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoodsSkuChooseDialog.dismiss();
            }
        });

        /**
         *  判断是否存在属性 如果存在属性规格就设置可见
         */
        if (firstAttributeList == null || firstAttributeList.size() == 0) {
            // INVISIBLE rather than GONE, so the row keeps its space in the dialog even with no
            // values.
            mFirstAttrLayout.setVisibility(View.INVISIBLE);
        } else {
            mFirstAttrLayout.setVisibility(View.VISIBLE);
        }
        if (secondAttributeList == null || secondAttributeList.size() == 0) {
            mSecondAttrLayout.setVisibility(View.INVISIBLE);
        } else {
            mSecondAttrLayout.setVisibility(View.VISIBLE);
        }

        mFirstAttrTFLayout = (TagFlowLayout) view.findViewById(R.id.tflayout_first_attribute);
        mSecondAttrTFLayout = (TagFlowLayout) view.findViewById(R.id.tflayout_second_attribute);
        // Each tag is drawn through updateTextview, so its look follows the value's state each
        // time notifyDataChanged redraws the layout.
        mFirstTagAdapter = new TagAdapter<AttributeValueBean>(firstAttributeList) {
            @Override
            public View getView(FlowLayout parent, int position, AttributeValueBean attributeValue) {
                View view = mInflater.inflate(R.layout.item_brand_flow_tv, mFirstAttrTFLayout, false);
                TextView tv = (TextView) view.findViewById(R.id.tv);
                updateTextview(tv, attributeValue);
                return view;
            }
        };

        mFirstAttrTFLayout.setAdapter(mFirstTagAdapter);
        mFirstAttrTFLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                AttributeValueBean attributeValue = firstAttributeList.get(position);
                // Only values in state 0 react. Disabled (1) and selected (2) tags ignore clicks,
                // and the listener returns true in every case.
                switch (attributeValue.getState()) {

                    case 0:
                        // Order matters: record and mark the value first, then recheck the second
                        // list against it, then look for a SKU with the choice made so far.
                        updateSingleFirstAttribute(attributeValue);
                        updateSecondAttribute(attributeValue);
                        setTag();

                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        mSecondTagAdapter = new TagAdapter<AttributeValueBean>(secondAttributeList) {
            @Override
            public View getView(FlowLayout parent, int position, AttributeValueBean attributeValue) {
                final View view = mInflater.inflate(R.layout.item_brand_flow_tv, mSecondAttrTFLayout, false);
                final TextView tv = (TextView) view.findViewById(R.id.tv);
                updateTextview(tv, attributeValue);
                return view;
            }
        };

        mSecondAttrTFLayout.setAdapter(mSecondTagAdapter);
        mSecondAttrTFLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Mirror of the first list: mark the second value, recheck the first list against
                // it, then look up a SKU.
                AttributeValueBean attributeValue = secondAttributeList.get(position);
                switch (attributeValue.getState()) {
                    case 0:
                        updateSingleSecondAttribute(attributeValue);
                        updateFirstAttribute(attributeValue);
                        setTag();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        mRestTv = (TextView) view.findViewById(R.id.tv_rest);
        mGoodsTitleTv = (TextView) view.findViewById(R.id.tv_title);
        mPriceTv = (TextView) view.findViewById(R.id.tv_price);
        // Until a SKU is matched, stock, title and price show the goods-level values from the
        // detail bean.
        mRestTv.setText(detailBean.getStock());
        mGoodsTitleTv.setText(detailBean.getName());
        mPriceTv.setText("￥" + detailBean.getRealPrice());
        mSubImg = (ImageView) view.findViewById(R.id.img_sub);
        // The logo starts as the goods' first image, and setTag swaps it for the matched SKU's
        // image. Tapping opens the photo viewer with just the current image.
        mGoodsLogoStr = detailBean.getGoodsFirstImage();
        mGoodsLogoImg = (ImageView) view.findViewById(R.id.img_product);
        mGoodsLogoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BrandPhotosBean> photoList = new ArrayList<>();
                BrandPhotosBean brandPhotosBean = new BrandPhotosBean();
                brandPhotosBean.setGoodsImage(mGoodsLogoStr);
                photoList.add(brandPhotosBean);
                JumpUtils.toPhotosActivity(mActivity, 0, photoList);

            }
        });
        // Runs after both adapters exist so its notifyDataChanged calls redraw them. The initial
        // states come from each value's total stock.
        initAttributeView();
        LoadImgUtils.loadImage(mGoodsLogoImg, R.drawable.brand_icon_goods_default,mGoodsLogoStr);
        mBuyCountTv = (TextView) view.findViewById(R.id.tv_count);
        // Shows the count kept from an earlier opening, or 1 after a completed add.
        mBuyCountTv.setText("" + mCount);
        mSubImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The minus button never goes below 1. The plus button below has no upper limit in
                // this code.
                if (mCount > 1) {
                    mCount--;
                }
                mBuyCountTv.setText("" + mCount);
            }
        });
        mAddImg = (ImageView) view.findViewById(R.id.img_add);
        mAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCount++;
                mBuyCountTv.setText("" + mCount);
            }
        });
        mConfirmTv = (TextView) view.findViewById(R.id.tv_ok);
        mConfirmTv.setOnClickListener(this);
        // Uses the reused dialog object, so a second opening shows the newly inflated view in
        // place of the old one.
        mGoodsSkuChooseDialog.showBottom(view);
    }

    /**
     * 根据第一个属性和第二个属性 来显示等需要的属性值
     */
    private void setTag() {
        /**
         * 保证将属性遵循KEY JSON 顺序属性
         */
        String attributeSet;
        // The SKU key joins the two chosen values in the order given by the first attribute's sort
        // value: when it is 1 the first attribute leads, otherwise the second does. For example,
        // values "Red" and "L" make "Red,L" or "L,Red", and this string must equal a SKU's
        // arrsetkey exactly, with a single comma and no spaces. With one attribute the key is its
        // value alone.
        if (mGoodsDetailBean.getArrtributeList().size() == 1) {
            attributeSet = mFirstAttribute;
        } else if (mGoodsDetailBean.getArrtributeList().get(0).getSort() == 1) {
            attributeSet = mFirstAttribute + "," + mSecondAttribute;
        } else {
            attributeSet = mSecondAttribute + "," + mFirstAttribute;
        }

        // A SKU is looked up only once each attribute has its value chosen. If no SKU key matches,
        // mGoodsSku keeps its previous value and the price, image and stock stay as they were.
        if (!TextUtils.isEmpty(mFirstAttribute) && (!TextUtils.isEmpty(mSecondAttribute) || mGoodsDetailBean.getArrtributeList().size() == 1)) {

            // The loop does not stop at a match, so if several SKUs share a key the last one wins.
            for (int k = 0; k < goodSkuList.size(); k++) {
                if (attributeSet.equals(goodSkuList.get(k).getArrsetkey())) {
                    mGoodsSku = goodSkuList.get(k);
                    mPriceTv.setText("￥" + mGoodsSku.getRealPrice()); //设置价格Price
                    mGoodsLogoStr = mGoodsSku.getSkuImage();
                    LoadImgUtils.loadImage(mGoodsLogoImg,R.drawable.brand_icon_goods_default, mGoodsLogoStr);
                    // The stock row is made visible only once a SKU has matched.
                    mStockLayout.setVisibility(View.VISIBLE);
                    mRestTv.setText(mGoodsSku.getStock() + "");
                }
            }
        }
    }


    /**
     * 获取单一属性的总库存
     *
     * @param keyArrtibute
     * @return
     */
    public int getStockByKey(AttributeValueBean keyArrtibute) {
        String key = keyArrtibute.getValue();
        int num = 0;
        if (map.containsKey(key)) {
            num = map.get(key);
        } else {
            for (BrandGoodsBean bean : goodSkuList) {
                if (bean.contains(key)) {
                    num += bean.getStock();
                }
            }
            //缓存重复的查询
            map.put(key, num);
        }
        return num;
    }

    /**
     * 获取存在单一属性交叉的总库存
     *
     * @param key
     * @param existKey
     * @return
     */
    public int getStockByKeyWithExistKey(AttributeValueBean key, AttributeValueBean existKey) {
        // Builds the pair key in both orders, such as "LRed" and "RedL", so a sum cached from
        // either side is found. A new sum is stored only under key1.
        String key1 = key.getValue() + existKey.getValue();
        String key2 = existKey.getValue() + key.getValue();
        int num = 0;
        if (map.containsKey(key1)) {
            num = map.get(key1);
        } else if (map.containsKey(key2)) {
            num = map.get(key2);
        } else {
            for (BrandGoodsBean bean : goodSkuList) {
                // A SKU counts only when it contains both values. Summing over all such SKUs gives
                // the stock left for that pair.
                if (bean.contains(key.getValue()) && bean.contains(existKey.getValue())) {
                    num += bean.getStock();
                }
            }
            //缓存重复的查询
            map.put(key1, num);
        }
        return num;
    }

    /**
     * A null existKey makes each value in both lists be judged by its own total stock instead of
     * against a chosen value.
     */
    private void initAttributeView() {
        updateFirstAttribute(null);
        updateSecondAttribute(null);
    }

    /**
     * Zero stock sets state 1 whatever the current state. Positive stock turns a disabled value
     * back to 0 and leaves a selected value (2) as it is.
     */
    private void updateFirstAttribute(AttributeValueBean existKey) {
        for (AttributeValueBean b : firstAttributeList) {
            if (existKey == null) {
                if (getStockByKey(b) == 0) {
                    b.setState(1);
                } else {
                    if (b.getState() == 1) {
                        b.setState(0);
                    }
                }
            } else {
                // When a second value is chosen, each first value is checked against it. For
                // example, "Red" with "L" at 0 becomes disabled even if "Red" alone has stock.
                if (getStockByKeyWithExistKey(b, existKey) == 0) {
                    b.setState(1);
                } else {
                    if (b.getState() == 1) {
                        b.setState(0);
                    }
                }
            }
        }
        if (mFirstTagAdapter != null) {
            mFirstTagAdapter.notifyDataChanged();
        }
    }

    /**
     * 更新第二个属性
     *
     * @param existKey 存在的key
     */
    private void updateSecondAttribute(AttributeValueBean existKey) {
        for (AttributeValueBean b : secondAttributeList) {
            if (existKey == null) {
                if (getStockByKey(b) == 0) {
                    b.setState(1);
                } else {
                    if (b.getState() == 1) {
                        b.setState(0);
                    }
                }
            } else {
                if (getStockByKeyWithExistKey(b, existKey) == 0) {
                    b.setState(1);
                } else {
                    if (b.getState() == 1) {
                        b.setState(0);
                    }
                }
            }
        }
        if (mSecondTagAdapter != null) {
            mSecondTagAdapter.notifyDataChanged();
        }
    }

    /**
     * Records the clicked value and, from state 0, marks it 2 and clears any other state-2 value
     * in the same list, compared by valueId. This leaves at most one selection per list.
     */
    private void updateSingleFirstAttribute(AttributeValueBean checkKey) {
        mFirstAttribute = checkKey.getValue();
        if (checkKey.getState() == 2) {
            checkKey.setState(0);
        } else if (checkKey.getState() == 0) {
            checkKey.setState(2);
            for (AttributeValueBean b : firstAttributeList) {
                if (b.getValueId().equals(checkKey.getValueId())) {
                    continue;
                }
                if (b.getState() == 2) {
                    b.setState(0);
                }
            }
        }

        if (mFirstTagAdapter != null) {
            mFirstTagAdapter.notifyDataChanged();
        }

    }

    /**
     * Mirror of updateSingleFirstAttribute for the second list, recording the value in
     * mSecondAttribute.
     */
    private void updateSingleSecondAttribute(AttributeValueBean checkKey) {
        mSecondAttribute = checkKey.getValue();
        if (checkKey.getState() == 2) {
            checkKey.setState(0);
        } else if (checkKey.getState() == 0) {
            checkKey.setState(2);
            for (AttributeValueBean b : secondAttributeList) {
                if (b.getValueId().equals(checkKey.getValueId())) {
                    continue;
                }
                if (b.getState() == 2) {
                    b.setState(0);
                }
            }
        }

        if (mSecondTagAdapter != null) {
            mSecondTagAdapter.notifyDataChanged();
        }
    }

    /**
     * Maps state to style. State 1 is a gray block with gray text, state 0 is a bordered tag with
     * dark text, and any other state, including 2, is a red block with white text.
     */
    private void updateTextview(TextView tv, AttributeValueBean arrtibuteValue) {
        tv.setText(arrtibuteValue.getValue());
        if (arrtibuteValue.getState() == 1) {
            tv.setBackgroundResource(R.drawable.flow_block_gray);
            tv.setTextColor(getResources().getColor(R.color.gray_999999));
        } else if (arrtibuteValue.getState() == 0) {
            tv.setBackgroundResource(R.drawable.flow_border_gray);
            tv.setTextColor(getResources().getColor(R.color.black_151a22));
        } else {
            tv.setBackgroundResource(R.drawable.flow_block_red);
            tv.setTextColor(getResources().getColor(R.color.white));
        }

    }

    @Override
    public void onReloadData() {
        // Reloading repeats the detail request; onSuccess clears and refills the pages and
        // attribute lists.
        getGoodsDetailData();
    }

    private void getShopChatId(String shopId, String shopName) {
        // Delegates to the helper with this fragment's request tag and the shop's id and name.
        GetShopChatIdHelper.getShopChatId(mActivity, shopId, shopName, getRequestTag());
    }

    @Override
    public void onClick(View v) {
        // One handler serves the title bar, the bottom bar and the dialog's confirm button, told
        // apart by view id.
        switch (v.getId()) {
            case R.id.img_more:
                showTopPopupWindow();
                break;
            case R.id.img_back:
                this.finishFragment();
                break;
            case R.id.tv_service:
                // Customer service is opened only when the detail has loaded and carries a
                // non-empty shop id.
                if (mGoodsDetailBean != null && !TextUtils.isEmpty(mGoodsDetailBean.getShopId())) {
                    getShopChatId(mGoodsDetailBean.getShopId(), mGoodsDetailBean.getShopName());
                }
                break;
            case R.id.tv_buy:
                if (mGoodsDetailBean != null) {
                    // Goods without attributes skip the dialog. If logged in, the first SKU is
                    // ordered with a count of 1.
                    if (mGoodsDetailBean.getArrtributeList() == null || mGoodsDetailBean.getArrtributeList().size() == 0) {
                        if (Constant.isLogin) {
                            if (goodSkuList != null && goodSkuList.size() != 0) {
                                mGoodsSku = goodSkuList.get(0);
                                mGoodsSku.setCstBuyCount(1);
                                mGoodsSku.setGoodsId(mGoodsDetailBean.getGoodId());
                                mGoodsSku.setGoodsName(mGoodsDetailBean.getName());
                                mGoodsSku.setShopId(mGoodsDetailBean.getShopId());
                                mGoodsSku.setShopName(mGoodsDetailBean.getShopName());
                                JumpUtils.toBrandCreateOrderActivity(mActivity, mGoodsSku, false);
                            } else {
                                AlyToast.show("数据异常");
                            }
                        } else {
                            JumpUtils.toLoginActivity(mActivity);
                        }
                    } else {
                        // With attributes, clearing the flag makes the dialog's confirm go to
                        // order creation instead of the cart.
                        isJoinCar = false;
                        showDialog(mGoodsDetailBean);
                    }
                }
                break;
            case R.id.tv_ok:
                // Validation depends on the attribute count. For example, with two attributes and
                // only the first chosen, the toast names the second attribute and the handler
                // returns.
                if (mGoodsDetailBean.getArrtributeList().size() == 1) {
                    if (TextUtils.isEmpty(mFirstAttribute)) {
                        AlyToast.show("请选择" + mFirstAttributeName);
                        return;
                    }
                } else if (mGoodsDetailBean.getArrtributeList().size() == 2) {
                    if (TextUtils.isEmpty(mFirstAttribute) && !TextUtils.isEmpty(mSecondAttribute)) {
                        AlyToast.show("请选择" + mFirstAttributeName);
                        return;
                    } else if (!TextUtils.isEmpty(mFirstAttribute) && TextUtils.isEmpty(mSecondAttribute)) {
                        AlyToast.show("请选择" + mSecondAttributeName);
                        return;
                    } else if (TextUtils.isEmpty(mFirstAttribute) && TextUtils.isEmpty(mSecondAttribute)) {
                        AlyToast.show("请选择" + mFirstAttributeName + " " + mSecondAttributeName);
                        return;
                    }
                }
                // mGoodsSku is still null if no SKU key has matched the chosen values yet.
                if (mGoodsSku == null) {
                    AlyToast.show("数据异常");
                } else {

                    if (Constant.isLogin) {
                        mGoodsSku.setIsChecked(true);
                        mGoodsSku.setGoodsId(mGoodsDetailBean.getGoodId());
                        mGoodsSku.setGoodsName(mGoodsDetailBean.getName());
                        mGoodsSku.setShopId(mGoodsDetailBean.getShopId());
                        mGoodsSku.setShopName(mGoodsDetailBean.getShopName());
                        // The combination label is built from the first two attribute names (or
                        // the one) and the chosen values, in list order rather than SKU key order.
                        mGoodsSku.setCstCombine(mGoodsDetailBean.getArrtributeList().get(0)
                                .getAttributeName() + "：" + mFirstAttribute
                                + (mGoodsDetailBean.getArrtributeList().size() == 1 ? "" : "    "
                                + mGoodsDetailBean.getArrtributeList().get(1)
                                .getAttributeName() + "：" + mSecondAttribute));
                        mGoodsSkuChooseDialog.dismiss();
                        if (isJoinCar) {
                            // 加入购物车
                            mGoodsSku.setCstBuyCount(ShopCartCache.getInstance().getProductCount(mGoodsSku.getSkuId()) + mCount);
                            // The SKU is saved with its cart total: the count already in the cart
                            // for this skuId plus mCount. For example, 2 in the cart and 3 chosen
                            // gives 5. The badge rises by mCount when the animation ends.
                            ShopCartCache.getInstance().add(mGoodsSku);
                            //执行动画
                            mAnimImg.setVisibility(View.VISIBLE);
                            mAnimImg.startAnimation(mAnimation);
                        } else {
                            mGoodsSku.setCstBuyCount(mCount);
                            // Buy now sends just the chosen count, without adding what is already
                            // in the cart.
                            JumpUtils.toBrandCreateOrderActivity(mActivity, mGoodsSku, false);
                        }

                    } else {
                        JumpUtils.toLoginActivity(mActivity);

                    }
                }
                break;
            case R.id.img_top:
                // Returns the pull-to-next view to its first page.
                mPullToNextLayout.setCurrentItem(0);
                break;
            case R.id.tv_shop:
                if (mGoodsDetailBean != null) {
                    JumpUtils.toBrandShopActivity(mActivity, mGoodsDetailBean.getShopId());
                }

                break;
            case R.id.tv_join_car:
                if (mGoodsDetailBean != null) {
                    if (mGoodsDetailBean.getArrtributeList() == null || mGoodsDetailBean.getArrtributeList().size() == 0) {
                        if (Constant.isLogin) {
                            if (goodSkuList != null && goodSkuList.size() != 0) {
                                mGoodsSku = goodSkuList.get(0);
                                mGoodsSku.setIsChecked(true);
                                mGoodsSku.setGoodsId(mGoodsDetailBean.getGoodId());
                                mGoodsSku.setGoodsName(mGoodsDetailBean.getName());
                                mGoodsSku.setShopId(mGoodsDetailBean.getShopId());
                                mGoodsSku.setShopName(mGoodsDetailBean.getShopName());
                                //刷新购物车
                                mGoodsSku.setCstBuyCount(ShopCartCache.getInstance().getProductCount(mGoodsSku.getSkuId()) + 1);
                                ShopCartCache.getInstance().add(mGoodsSku);
                                //执行动画
                                mAnimImg.setVisibility(View.VISIBLE);
                                mAnimImg.startAnimation(mAnimation);
                            } else {
                                AlyToast.show("数据异常");
                            }
                        } else {
                            JumpUtils.toLoginActivity(mActivity);
                        }
                    } else {
                        // Setting the flag makes the dialog's confirm add to the cart and play the
                        // animation.
                        isJoinCar = true;
                        showDialog(mGoodsDetailBean);
                    }
                }

                break;
            case R.id.img_shop_car:
                // The cart screen requires login; otherwise the user is sent to login.
                if (Constant.isLogin) {
                    JumpUtils.toBrandShopCarActivity(mActivity);
                } else {
                    JumpUtils.toLoginActivity(mActivity);
                }
                break;
            default:
                break;
        }
    }

}
