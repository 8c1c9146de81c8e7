/*
 * Runs the brand home screen: a pull-to-refresh, two-column grid of hot items loaded page by page
 * from page 1, under a header that holds a banner slider, a search entry, an auto-sliding
 * recommended-shop pager, a trademark grid and a topic list. addHeaderFooterView inflates the
 * header and builds its adapters. The index request and the banner request then fill those views,
 * both from initRecylerView and again from onLoadOther. The recommend pager advances through a
 * Handler loop that posts a SlideShowTask every 5 seconds and sends a message that moves the page.
 * onResume and onPause, together with the page change listener, start and stop that loop.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.brand.adapter.BrandHomeTopicAdapter;
import cn.com.jalmevan.brand.adapter.RecommoneFragmentPagerAdapter;
import cn.com.jalmevan.brand.adapter.SchoolHotListAdapter;
import cn.com.jalmevan.brand.adapter.SchoolTrademarkAdapter;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.brand.BrandIndexBean;
import cn.com.jalmevan.model.brand.BrandIndexCategoryBean;
import cn.com.jalmevan.model.brand.BrandTopicBean;
import cn.com.jalmevan.model.brand.RecommendShopBean;
import cn.com.jalmevan.model.brand.SchoolHotBean;
import cn.com.jalmevan.model.brand.SchoolHotData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideViewPager;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyleViewGridDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic arguments bind the base list to SchoolHotListAdapter's view holder, SchoolHotData as
 * the response class of each page and SchoolHotBean as the row item.
 */
public class BrandMainFragment extends OldBasePullRecyclerViewFragment<SchoolHotListAdapter.ViewHolder, SchoolHotData,SchoolHotBean> implements IBannerView, View.OnClickListener {

    private CstComomSliderView mComomSliderView;
    private BannerHelper<BrandMainFragment> bannerHelper;

    private TextView mMoreTv;
    private RelativeLayout mSearchLayout;
    private LinearLayout mTopicTitleLayout;
    private ListViewForScrollView mTocicListView;
    private LinearLayout mRecommendTitleLayout;
    private CstAutoSlideViewPager mRecommendViewPager;
    private LinearLayout mTradeMarkTitleLayout;
    private GridViewForScrollView mTradeMarkScollView;

    private ImageView mBackImg;
    private ImageView mUserCenterImg;
    private ImageView mShopCarImg;
    private TextView mShopCarCountTv;
    private SchoolHotListAdapter mSchoolHotListAdapter;
    private List<BrandIndexCategoryBean> mTrademarkBeans = new ArrayList<BrandIndexCategoryBean>();
    private SchoolTrademarkAdapter mTrademarkAdapter;
    private List<BrandTopicBean> mBrandTopicBeans = new ArrayList<BrandTopicBean>();
    private BrandHomeTopicAdapter mHomeTopicAdapter;
    private ArrayList<RecommendShopBean> mShopBeans = new ArrayList<RecommendShopBean>();

    /**
     * Static, so every instance of this fragment shares the flag; a drag on the recommend pager
     * clears it and the next idle state sets it again.
     */
    private static boolean isAutoPlay = true;//是否自动播放
    /**
     * Page index of the recommend pager: set to the shop count times ten on load, raised by
     * SlideShowTask and overwritten by onPageSelected.
     */
    private int currentItem = 0;//当前位置

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public OldBaseRecyclerViewAdapter<SchoolHotListAdapter.ViewHolder,SchoolHotBean> getOldAdapter() {
        // Assigns the field while returning it, so the fragment keeps the adapter that the base
        // class builds over its own list.
        return mSchoolHotListAdapter = new SchoolHotListAdapter(mActivity, list);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate so it exists before initRecylerView calls requestBanner; this
        // fragment is passed as the IBannerView.
        bannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_BRAND);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        View view = mInflater.inflate(R.layout.layout_brand_main_top, null);
        // Minimum height is one fifteenth of the screen height, e.g. 1920 px gives 128 px.
        view.setMinimumHeight(Constant.SCREEN_HEIGHT / 15);
        mBackImg = (ImageView) view.findViewById(R.id.img_back);
        mUserCenterImg = (ImageView) view.findViewById(R.id.img_user_center);
        mShopCarImg = (ImageView) view.findViewById(R.id.img_shop_car);
        mShopCarCountTv = (TextView) view.findViewById(R.id.tv_shop_car_count);
        mBackImg.setOnClickListener(this);
        mUserCenterImg.setOnClickListener(this);
        mShopCarImg.setOnClickListener(this);
        topBanner.setCustomedTopBanner(view);
    }

    @Override
    protected int getFirstPageNo() {
        return 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts the cart entries of type "brand"; a count of zero hides the badge.
        int shopCarCount = ShopCartCache.getInstance().loadTypeCount("brand");
        mShopCarCountTv.setVisibility(shopCarCount == 0 ? View.GONE : View.VISIBLE);
        mShopCarCountTv.setText(shopCarCount + "");
        // Calling stopPlay before startPlay leaves only one SlideShowTask chain pending, so the
        // page does not advance twice per period.
        mComomSliderView.startAutoPlay();
        if (mShopBeans.size() > 0) {
            stopPlay();
            startPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mComomSliderView.stopAutoPlay();
        // Clears all pending tasks and messages, so the pager does not slide while the fragment is
        // paused.
        stopPlay();
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        // Called before the header data exists, so it also starts the index and banner requests.
        recyclerView.addItemDecoration(new RecyleViewGridDivider(mActivity, R.dimen.brandmain_gap));

        getRecommendAndTradeData();
        bannerHelper.requestBanner();
    }

    @Override
    protected void onLoadOther() {
        // Reloads the header sections and the banner each time the base class calls this hook,
        // beside its own list reload.
        getRecommendAndTradeData();
        bannerHelper.requestBanner();
    }

    private void getRecommendAndTradeData() {
        request(BrandRequestParemUtils.getRecommendData(), new TagRequestListner<BrandIndexBean>(BrandIndexBean.class) {
            @Override
            public boolean onSuccess(BrandIndexBean mBrandIndexBean) throws Exception {
                // A null or empty shop list hides both the recommend title and its pager.
                if (mBrandIndexBean.getShopList() != null && mBrandIndexBean.getShopList().size() > 0) {
                    mShopBeans.clear();
                    mShopBeans.addAll(mBrandIndexBean.getShopList());
                    mRecommendTitleLayout.setVisibility(View.VISIBLE);
                    mRecommendViewPager.setVisibility(View.VISIBLE);

                    mRecommendViewPager.setAdapter(new RecommoneFragmentPagerAdapter(getChildFragmentManager(), mShopBeans));
                    mRecommendViewPager.addOnPageChangeListener(new MyPageChangeListener());

                    // start well inside the range so the pager can scroll in both directions
                    currentItem = mShopBeans.size() * 10;
                    // For example, 4 shops open the pager at page 40.
                    mRecommendViewPager.setCurrentItem(currentItem);

                    // Clears any chain still pending from an earlier load before starting a new
                    // one.
                    stopPlay();
                    startPlay();

                } else {
                    mRecommendTitleLayout.setVisibility(View.GONE);
                    mRecommendViewPager.setVisibility(View.GONE);
                }

                if (mBrandIndexBean.getShopCategoryList() != null && mBrandIndexBean.getShopCategoryList().size() > 0) {
                    mTradeMarkTitleLayout.setVisibility(View.VISIBLE);
                    mTradeMarkScollView.setVisibility(View.VISIBLE);
                    mTrademarkBeans.clear();
                    mTrademarkBeans.addAll(mBrandIndexBean.getShopCategoryList());
                    // The trademark adapter gets the list through setData, and the topic adapter
                    // below through setList.
                    mTrademarkAdapter.setData(mTrademarkBeans);
                } else {
                    mTradeMarkTitleLayout.setVisibility(View.GONE);
                    mTradeMarkScollView.setVisibility(View.GONE);
                }

                //活动
                if (mBrandIndexBean.getActivityList() != null && mBrandIndexBean.getActivityList().size() > 0) {
                    mTopicTitleLayout.setVisibility(View.VISIBLE);
                    mTocicListView.setVisibility(View.VISIBLE);
                    mBrandTopicBeans.clear();
                    mBrandTopicBeans.addAll(mBrandIndexBean.getActivityList());
                    mHomeTopicAdapter.setList(mBrandTopicBeans);
                } else {
                    mTopicTitleLayout.setVisibility(View.GONE);
                    mTocicListView.setVisibility(View.GONE);
                }
                // The base class's result is returned unchanged after the three sections are
                // updated.
                return super.onSuccess(mBrandIndexBean);
            }

            @Override
            public void onEnd(final ResultMessage result) {
                if (result.isSuccess()) {
                } else {
                }
            }
        });
    }

    @Override
    protected void addHeaderFooterView() {
        // The header is inflated and added first. The index callback and onResume use the views
        // found here, so this must run before either of them.
        View view = mInflater.inflate(R.layout.header_brand_main, null);
        addHeaderView(view);

        mComomSliderView = (CstComomSliderView) view.findViewById(R.id.sliderview);
        mSearchLayout = (RelativeLayout) view.findViewById(R.id.layout_search);

        mTopicTitleLayout = (LinearLayout) view.findViewById(R.id.layout_topic);
        mTocicListView = (ListViewForScrollView) view.findViewById(R.id.topic_listview);

        mRecommendTitleLayout = (LinearLayout) view.findViewById(R.id.layout_recommend);
        mRecommendViewPager = (CstAutoSlideViewPager) view.findViewById(R.id.viewpager_recommend);
        mMoreTv = (TextView) view.findViewById(R.id.tv_recommend_more);

        mTradeMarkTitleLayout = (LinearLayout) view.findViewById(R.id.layout_trademark);


        mSearchLayout.setOnClickListener(this);
        mMoreTv.setOnClickListener(this);


        // Leaves 20 px between pages and keeps one page on each side of the current one.
        mRecommendViewPager.setPageMargin(20);
        mRecommendViewPager.setOffscreenPageLimit(1);

        mHomeTopicAdapter = new BrandHomeTopicAdapter(mActivity, mBrandTopicBeans);
        mTocicListView.setAdapter(mHomeTopicAdapter);

        mTradeMarkScollView = (GridViewForScrollView) view.findViewById(R.id.brand_gridview);
        mTrademarkAdapter = new SchoolTrademarkAdapter(mActivity);
        mTradeMarkScollView.setAdapter(mTrademarkAdapter);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns; the grid divider added in initRecylerView spaces them.
        return new GridLayoutManager(mActivity, 2);
    }

    @Override
    public RequestParem getRequestParem() {
        // Request parameters for each page of hot items; pages start at getFirstPageNo's value of
        // 1.
        return BrandRequestParemUtils.getSchoolHot();
    }

    @Override
    public Class getDataClass() {
        return SchoolHotData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<SchoolHotBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<SchoolHotBean>() {
            @Override
            public void onClick(int position, SchoolHotBean item) {
                // A null item is ignored, with no navigation.
                if (item != null) {
                    JumpUtils.toBrandGoodsDetailActivity(mActivity, item.getGoodsId());
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finishFragment();
                break;
            case R.id.layout_search:
            // The search bar and the recommend "more" link both open the brand search screen.
            case R.id.tv_recommend_more:
                JumpUtils.toBrandSearchActivity(mActivity);
                break;
            case R.id.img_shop_car:
                // A user who is not logged in is sent to login, and the return skips opening the
                // cart.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity);
                    return;
                }
                JumpUtils.toBrandShopCarActivity(mActivity);
                break;
            case R.id.img_user_center:
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity);
                    return;
                }
                JumpUtils.toBrandUserCenterActivity(mActivity);
                break;
        }
    }

    @Override
    public void showBannerView(List<BannerBean> bannerList, String bannerType) {
        // A null or empty list leaves the slider showing whatever it already had.
        if (bannerList != null && bannerList.size() != 0) {
            mComomSliderView.setData(bannerList);
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mComomSliderView;
    }


    public void startPlay() {
        // Schedules a single SlideShowTask after 5000 ms. handleMessage reposts it, which keeps
        // the loop going.
        handler.postDelayed(new SlideShowTask(), 5000);
    }

    public void stopPlay() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Moves the pager to currentItem with smooth scrolling, then schedules the next task, giving a
     * task, message, task cycle every 5 seconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mRecommendViewPager.setCurrentItem(currentItem, true);
            handler.postDelayed(new SlideShowTask(), 5000);
        }
    };

    /**
     * States follow ViewPager's scroll constants: 1 is dragging, 2 is settling, 0 is idle. A drag
     * stops the loop, and the idle state after that drag restarts it once.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int arg0) {
            switch (arg0) {
                case 1:
                    isAutoPlay = false;
                    stopPlay();
                    break;
                case 2:
                    break;
                case 0:
                    if (!isAutoPlay) {
                        isAutoPlay = true;
                        startPlay();
                    }
                    break;
            }
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageSelected(int pos) {
            // Keeps currentItem in step with user swipes, so the next automatic step continues
            // from the page on screen.
            currentItem = pos;
        }
    }

    private class SlideShowTask implements Runnable {
        public void run() {
            synchronized (mRecommendViewPager) {
                // With no shops, no message is sent and no task is reposted, so the loop stops.
                // Otherwise page 40 becomes 41.
                if (mShopBeans.size() > 0) {
                    currentItem = currentItem + 1;
                    handler.obtainMessage().sendToTarget();
                }
            }
        }
    }

}
