/*
 * Builds the brand home screen: a custom top bar, plus a header view holding a banner slider,
 * category tabs over a pager, a topic list and an announcement image, all placed above a main
 * category list. initView wires adapters to the shared lists mBrandCategoryList and
 * mBrandTopicBeans and sends an index request and an announcement request; onReloadData sends both
 * again along with a banner request. Each request calls onLoadFinish when it ends. The index
 * response fills categories, topics and the search hint, while the announcement response shows the
 * image entry. Top-bar, announcement and popup-menu clicks open other screens, and guests are sent
 * to login for the cart, messages, shops and after-sales.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.adapter.BrandHomeTopicRecyleAdapter;
import cn.com.jalmevan.brand.adapter.BrandIndexCategoryFragmentAdapter;
import cn.com.jalmevan.brand.adapter.BrandIndexRecylerViewAdapter;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.brand.BrandAfterSaleH5Bean;
import cn.com.jalmevan.model.brand.BrandIndexBean;
import cn.com.jalmevan.model.brand.BrandIndexCategoryBean;
import cn.com.jalmevan.model.brand.BrandTopicBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class BrandIndexFragment extends BrandIndexBaseFragment implements IBannerView,View.OnClickListener {

    private ImageView mBackIV;
    private TextView mShoppingCartCountTV;
    private ImageView mShopCartTV;
    private ImageView mMoreTV;
    private CstComomSliderView mComomSliderView;
    private TabLayout mCategoryTabLayout;
    private ViewPager mCategoryViewpager;
    private BrandIndexCategoryFragmentAdapter mCategoryFragmentAdapter;
    private LinearLayout mBrandTopicTitleLayout;
    private RecyclerView mBrandTopicRecyleView;
    private BrandHomeTopicRecyleAdapter mBrandTopicAdapter;
    /**
     * Shared by reference with the topic adapter and the item click listener, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<BrandTopicBean> mBrandTopicBeans = new ArrayList<>();
    /**
     * Passed to both the category pager adapter and the main list adapter when they are built;
     * setCateGoryData refills it in place.
     */
    private List<BrandIndexCategoryBean> mBrandCategoryList = new ArrayList<>();
    private BrandIndexRecylerViewAdapter mBrandIndexListAdapter;
    /**
     * Badge base count, reloaded from ShopCartCache in onResume; showShopCarCount adds to it after
     * each display.
     */
    private int originalCount = 0;
    /**
     * Built with this fragment as its view and the brand banner type; onReloadData calls it with
     * no null check.
     */
    private BannerHelper<BrandIndexFragment> bannerHelper;
    /**
     * Created on the first popup and reused for every later one.
     */
    private MyDialog moreDialog;
    private ImageView announcementIV;
    /**
     * Last announcement that came with a non-empty image URL, and null before that; read on
     * announcement taps and by setActivityData to decide whether the topic title stays visible.
     */
    private BrandTopicBean announcement;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_BRAND);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        // Inflated with no parent; the bar is handed to topBanner on the last line of this method.
        View view = mInflater.inflate(R.layout.layout_brand_index_top, null);
        // Keeps the bar at least a fifteenth of the screen height, e.g. 1920 px gives 128 px.
        view.setMinimumHeight(Constant.SCREEN_HEIGHT/15);

        mBackIV = (ImageView) view.findViewById(R.id.img_back);
        mShopCartTV = (ImageView) view.findViewById(R.id.iv_brand_shop_cart);
        mShoppingCartCountTV = (TextView) view.findViewById(R.id.tv_brand_shop_cart_count);
        mMoreTV = (ImageView) view.findViewById(R.id.iv_brand_top_more);

        mBackIV.setOnClickListener(this);
        mShopCartTV.setOnClickListener(this);
        mSearchTV.setOnClickListener(this);
        mShopCartTV.setOnClickListener(this);

        mMoreTV.setOnClickListener(this);

        topBanner.setCustomedTopBanner(view);
    }

    @Override
    protected void initView() {
        // The header is added to the main list adapter below, so the slider, tabs and topics
        // scroll with the category list.
        final View headView = mInflater.inflate(R.layout.header_brand_index, null);
        mComomSliderView = (CstComomSliderView) headView.findViewById(R.id.sliderview);
        mCategoryTabLayout = (TabLayout) headView.findViewById(R.id.tablayout_brand_category);
        mCategoryViewpager = (ViewPager) headView.findViewById(R.id.viewpager_brand_category);
        mBrandTopicTitleLayout = (LinearLayout) headView.findViewById(R.id.layout_topic);
        mBrandTopicRecyleView = (RecyclerView) headView.findViewById(R.id.topic_recyleView);
        mBrandTopicRecyleView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,false));
        announcementIV = (ImageView) headView.findViewById(R.id.iv_brand_announcement);

        // The child fragment manager is used because the pager's pages are fragments nested inside
        // this one.
        mCategoryFragmentAdapter = new BrandIndexCategoryFragmentAdapter(getChildFragmentManager(), mBrandCategoryList);
        mCategoryViewpager.setAdapter(mCategoryFragmentAdapter);
        // The tabs are filled from the pager adapter's page titles and follow its current page.
        mCategoryTabLayout.setupWithViewPager(mCategoryViewpager);

        mBrandTopicAdapter = new BrandHomeTopicRecyleAdapter(mActivity, mBrandTopicBeans);
        mBrandTopicRecyleView.setAdapter(mBrandTopicAdapter);
        mBrandTopicAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<BrandTopicBean>() {
            @Override
            public void onClick(int position, BrandTopicBean brandTopicBean) {
                // Ignores positions outside the list and null entries; the bean is then read from
                // mBrandTopicBeans rather than taken from the callback argument.
                if (position < 0 || position >= mBrandTopicBeans.size() || mBrandTopicBeans.get(position) == null) {
                    return;
                }

                BrandTopicBean bean = mBrandTopicBeans.get(position);
                // The numeric type is turned into a string by appending an empty string.
                AppMsgJumpUtils.jumpTo(mActivity, bean.getType()+ "", bean.getData(), bean.getTitle(), false);
            }
        });

        mBrandIndexListAdapter = new BrandIndexRecylerViewAdapter(getActivity(), mBrandCategoryList);
        mBrandIndexListAdapter.addHeaderView(headView);
        mainListView.setAdapter(mBrandIndexListAdapter);
        mainListView.setLayoutManager(new LinearLayoutManager(mActivity));

        announcementIV.setOnClickListener(this);

        // Both requests end in onLoadFinish, so it runs once for each request on every load.
        getRecommendAndTradeData();

        getAnnouncementData();
    }

    @Override
    public void onReloadData() {
        // Unlike initView, a reload also asks for banners.
        bannerHelper.requestBanner();

        getRecommendAndTradeData();

        getAnnouncementData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Showing a delta of 0 just displays the cached count, e.g. a count of 3 shows a visible
        // "3", while 0 hides the badge.
        originalCount = ShopCartCache.getInstance().loadTypeCount("brand");
        showShopCarCount(0);

        mComomSliderView.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();

        mComomSliderView.stopAutoPlay();
    }

    /**
     * Shows originalCount + addCount, and the badge is visible only when that sum is positive. The
     * text is set even when hidden, and the sum becomes the new base. For example, a base of 2
     * with addCount 1 shows "3" and leaves originalCount at 3.
     */
    private void showShopCarCount(int addCount) {
        mShoppingCartCountTV.setVisibility(originalCount+addCount > 0 ? View.VISIBLE : View.GONE);
        mShoppingCartCountTV.setText(String.valueOf(originalCount + addCount));
        originalCount += addCount;
    }

    private void getRecommendAndTradeData() {
        request(BrandRequestParemUtils.getBrandIndex(),
                new BaseFragment.LodingRequestListner<BrandIndexBean>(BrandIndexBean.class) {
                    @Override
                    public boolean onSuccess(BrandIndexBean mBrandIndexBean) throws Exception {
                        // A null body skips every update but still goes through super.onSuccess.
                        if (mBrandIndexBean != null) {
                            setCateGoryData(mBrandIndexBean.getShopCategoryList());

                            // setActivityData reads announcement, so whether the topic title stays
                            // visible with no activities depends on whether the announcement
                            // response came first.
                            setActivityData(mBrandIndexBean.getActivityList());

                            // The hint is replaced only by a non-empty word; otherwise the earlier
                            // hint stays.
                            if(!TextUtils.isEmpty(mBrandIndexBean.getSearchBoxWord())){
                                mSearchTV.setHint(mBrandIndexBean.getSearchBoxWord());

                            }
                        }

                        return super.onSuccess(mBrandIndexBean);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        onLoadFinish();
                    }
                });
    }

    private void getAnnouncementData() {
        request(BrandRequestParemUtils.getBrandAnnouncement(),
                new BaseFragment.TagRequestListner<BrandTopicBean>(BrandTopicBean.class) {
                    @Override
                    public boolean onSuccess(BrandTopicBean brandTopicBean) throws Exception {
                        // The announcement is shown only when it has a non-empty image URL.
                        if (brandTopicBean != null && !TextUtils.isEmpty(brandTopicBean.getImageUrl())) {
                            announcement = brandTopicBean;
                            setVisible(mBrandTopicTitleLayout, true);
                            setVisible(announcementIV, true);
                            LoadImgUtils.loadImageAsFitXY(announcementIV, brandTopicBean.getImageUrl());
                        } else {
                            // With no image, the title and image are hidden only if no topics were
                            // loaded, so topics keep their title. The announcement field keeps any
                            // earlier value.
                            if (mBrandTopicBeans.isEmpty()) {
                                setVisible(mBrandTopicTitleLayout, false);
                                setVisible(announcementIV, false);
                            }
                        }

                        return super.onSuccess(brandTopicBean);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        onLoadFinish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finishFragment();
                break;
            case R.id.tv_brand_search:
                JumpUtils.toBrandSearchActivity(mActivity);
                break;
            case R.id.iv_brand_announcement:
                // Null until an announcement with an image arrives, so an earlier tap does
                // nothing.
                if (announcement != null) {
                    AppMsgJumpUtils.jumpTo(mActivity, announcement.getType()+ "",
                            announcement.getData(), announcement.getTitle(), false);
                }
                break;
            case R.id.iv_brand_shop_cart:
                // A global login flag decides between the cart screen and the login screen.
                if (Constant.isLogin) {
                    JumpUtils.toBrandShopCarActivity(mActivity);
                } else {
                    JumpUtils.toLoginActivity(mActivity);
                }
                break;
            case R.id.iv_brand_top_more:
                showTopPopupWindow();
                break;
        }
    }

    /**
     * Inflates a new menu view each time, binds its four entries and its background, and shows it
     * at the top through the reused dialog. Each entry dismisses the dialog before navigating.
     */
    private void showTopPopupWindow() {

        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.brand_pop_index, null);
        if (moreDialog == null) {
            moreDialog = new MyDialog(mActivity);
        }

        TextView messageTV = (TextView) contentView.findViewById(R.id.tv_message);
        TextView shopTV = (TextView) contentView.findViewById(R.id.tv_my_shop);
        TextView homeTV = (TextView) contentView.findViewById(R.id.tv_home);
        TextView afterSalesTV = (TextView) contentView.findViewById(R.id.tv_after_sale);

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

        homeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                JumpUtils.toMainActivityClearTop(mActivity, null);
            }
        });

        afterSalesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                if (Constant.isLogin) {
                    // After-sales needs login; the URL is fetched first and then opened in a web
                    // view.
                    getAfterSaleListH5();
                } else {
                    JumpUtils.toLoginActivity(mActivity);
                }
            }
        });

        // A tap on the menu background, outside the entries, only closes the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
            }
        });

        moreDialog.showTop(contentView);
    }

    @Override
    public void showBannerView(List<BannerBean> bannerList, String bannerType) {
        // A null or empty banner list leaves the slider's current content unchanged.
        if (bannerList != null && bannerList.size() != 0) {
            mComomSliderView.setData(bannerList);
        }
    }

    private void setCateGoryData(List<BrandIndexCategoryBean> categoryList) {
        // A null or empty list keeps the categories already shown.
        if (categoryList != null && categoryList.size() > 0) {
            mCategoryFragmentAdapter.resetData(categoryList);

            mBrandCategoryList.clear();
            mBrandCategoryList.addAll(categoryList);

            // The main list adapter gets a separate list holding the same beans, not the shared
            // field itself.
            List<BrandIndexCategoryBean> tempList = new ArrayList<>();
            tempList.addAll(mBrandCategoryList);
            mBrandIndexListAdapter.setList(tempList);
        }
    }

    private void setActivityData(List<BrandTopicBean> activityList) {

        // There are three cases. Activities show both the title and the list; no activities but an
        // announcement shows only the title; neither hides both.
        if (activityList != null && activityList.size() > 0) {
            mBrandTopicTitleLayout.setVisibility(View.VISIBLE);
            mBrandTopicRecyleView.setVisibility(View.VISIBLE);

            mBrandTopicBeans.clear();
            mBrandTopicBeans.addAll(activityList);
            // The field itself is passed, so the adapter and the click listener index the same
            // list.
            mBrandTopicAdapter.setList(mBrandTopicBeans);
        } else {
            if (announcement != null) {
                mBrandTopicTitleLayout.setVisibility(View.VISIBLE);
                mBrandTopicRecyleView.setVisibility(View.GONE);
            } else {
                mBrandTopicTitleLayout.setVisibility(View.GONE);
                mBrandTopicRecyleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mComomSliderView;
    }

    /**
     * afterSaleUrl — 售后列表的 h5 路径
     */
    private void getAfterSaleListH5() {
        request(BrandRequestParemUtils.getBrandOrderAfterSaleListH5(),
                new TagRequestListner<BrandAfterSaleH5Bean>(BrandAfterSaleH5Bean.class) {
                    @Override
                    public void onStart() {
                        showWaitDialog("加载中");
                    }

                    @Override
                    public boolean onSuccess(BrandAfterSaleH5Bean brandAfterSaleH5Bean) throws Exception {
                        if (brandAfterSaleH5Bean != null && ! TextUtils.isEmpty(brandAfterSaleH5Bean.getAfterSaleUrl())) {
                            JumpUtils.toWebViewActivity(mActivity, brandAfterSaleH5Bean.getAfterSaleUrl(), "售后列表");
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        dismissWaitDialog();
                        if (!e.isSuccess()) {
                            AlyToast.show(e.getMessage());
                        }
                    }
                });
    }

}
