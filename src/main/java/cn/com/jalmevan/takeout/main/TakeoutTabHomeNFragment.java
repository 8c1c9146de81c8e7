/*
 * Builds the takeout home tab: a collapsible header (top banner, category icon grid, middle banner
 * or ad view, notice strip, merchant slider, weather and rotating search hints) sits above a
 * ViewPager of shop-list child fragments, and HeaderViewPager scrolls the two together. initView
 * wires the views and listeners and fills mFragmentList through initChildFragment before the pager
 * adapter reads it. It then calls loadData, which asks BannerHelper for the top banner (answered
 * in showBannerView) and starts the icon request, which in turn fires every other header request.
 * Scroll position drives the top bar alpha, the tab background and the search box style, and
 * pull-to-refresh re-runs loadData. The fragment registers with EventBus in onCreateView and
 * unregisters in onDestroy.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.buytab.JellyBannerView;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.ScrollToBottomEvent;
import cn.com.jalmevan.index.CstHomeShopSlideView;
import cn.com.jalmevan.index.HomeChildBaseFragment;
import cn.com.jalmevan.index.HomeChildEmptyFragment;
import cn.com.jalmevan.index.HomeChildTakeoutFragment;
import cn.com.jalmevan.index.model.HomeSearchKeyBean;
import cn.com.jalmevan.index.model.HomeSlideMerchantBean;
import cn.com.jalmevan.index.model.WeatherBean;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.umeng.UmengKey;
import cn.com.jalmevan.takeout.main.bean.TakeoutHomeNoticeBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutTagBean;
import cn.com.jalmevan.takeout.main.widget.TakeoutAdView;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.headerviewpager.HeaderScrollHelper;
import cn.com.jalmevan.widget.headerviewpager.HeaderViewPager;
import cn.com.jalmevan.widget.headerviewpager.PagerTabIndicator;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.app.DisplayUtils;
import cn.zalbetix.base.common.utils.constant.EncodeUtils;
import cn.zalbetix.base.common.widget.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeoutTabHomeNFragment extends BaseFragment implements IBannerView {

    private FrameLayout mSliderViewFrameLayout;
    private FrameLayout mSliderMiddlwViewFrameLayout;
    private RecyclerView mIconRV;
    private TakeoutHomeBallAdapter iconAdapter;
    private JellyBannerView mComomSliderView;
    private JellyBannerView mComomSliderMiddleView;
    private TakeoutShopListNewAdapter madapter;
    private CstSwipeRefreshLayout mCstSwipeRefreshLayout;
    private HeaderViewPager scrollableLayout;
    private ImageView mHeadBGIV;
    private FrameLayout mHeadBGLayout;
    private LinearLayout weatherLayout;
    private ImageView weatherIV;
    private TextView weatherTV;
    /**
     * One background colour string per top banner, in banner order, rebuilt from scratch by
     * setBackPic; a banner without a colour still adds its entry, so indices stay aligned with the
     * banner list.
     */
    List<String> backColorUrlList = new ArrayList<>();
    private FrameLayout noticeLayout;
    private TextView searchBtn;
    private CstHomeShopSlideView cstHomeShopSlideView;
    private FrameLayout searchLayout;
    private MarqueeView searchTV;
    private HomeChildTakeoutFragment homeChildTakeoutFragment;
    private HomeChildEmptyFragment homeChildEmptyFragment;
    private TextView tvTitle;
    private ImageView ivBack;
    private RelativeLayout topLayout;
    private ViewPager mViewPager;
    private PagerTabIndicator tabs;
    /**
     * Tab titles indexed by pager position when tabDisPlayType is 1. They pair with mFragmentList
     * in the order initChildFragment adds pages, so the second title goes with the fragment built
     * from getBundle(2, 1), not with homeChildTakeoutFragment1.
     */
    private static String[] mTitles1 = {"全部商家", "活动店铺", "买过的店", "拼团店铺"};
    /**
     * Single title for the one-page mode; getPageTitle indexes it, so that mode must never hold
     * more than one page.
     */
    private static String[] mTitles0 = {""};
    private TakeoutAdView takeoutAdView;
    private ImageView mNoticeBgIV;
    private TextView noticeTV;
    private ImageView mNoticeImgeIV;
    private TextView tvSearch;
    /**
     * Shared with iconAdapter; requestCategoryIconData clears and refills it in place, then hands
     * it back to the adapter.
     */
    private List<TakeoutTagBean> mIconList = new ArrayList<>();
    /**
     * Backing list for MyFragmentAdapter, also read by the page-change listener, setChildTopBack
     * and the icon request's onEnd; initChildFragment clears and refills it.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;
    private BannerHelper bannerHelper;
    private HomeChildTakeoutFragment homeChildTakeoutFragment1;
    private HomeChildTakeoutFragment homeChildTakeoutFragment2;
    private HomeChildTakeoutFragment homeChildTakeoutFragment3;
    /**
     * 1 gives four shop-list pages with visible tabs and a full-height pager; any other value
     * gives one HomeChildEmptyFragment page, hidden tabs and a 1-pixel-high pager. Read by
     * initChildFragment and getPageTitle.
     */
    private int tabDisPlayType = 1;//1 显示多个tab ,0则显示1个tab 全部商家
    /**
     * Index of the selected pager page; the listener only sets it when it is below
     * mFragmentList.size(), so the icon request's onEnd can index the list with it.
     */
    private int currentTabPositon = 0;
    /**
     * Last maxY reported by the scroll listener, meaning the scroll offset at which the header is
     * fully collapsed; stays 0 until the first scroll callback.
     */
    private int srcollMaxHeight = 0;
    /**
     * Set by showBannerView; the scroll listener uses it to pick the white search box background
     * only while a banner is shown and the header is near the top.
     */
    private boolean ishasBanner = false;

    /**
     * bannerHelper is created here because loadData, called at the end of initView, calls
     * requestBanner on it, and onRefresh does the same again later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null) {
            mActivity.setSystemBar(true, true, 0);
        }

        bannerHelper = new BannerHelper(this, BannerType.BANNER_TYPE_TAKEOUT);
    }

    /**
     * Strips the base class's top banner and divider; this screen draws its own top bar
     * (cst_top_layout) instead.
     */
    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
        removeDivider();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_tab_n;
    }

    /**
     * Order matters: every view is looked up first, initChildFragment must fill mFragmentList
     * before the adapter is set, and the first page becomes the scroll container before loadData
     * starts the requests whose callbacks touch these views.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        NoNullUtils.setTypefaceCustom(tvTitle, "Alimama_ShuHeiTi_Bold.ttf");
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        findViewById(R.id.ivRightBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toPreferentialActivity(mActivity, 1);
            }
        });

        topLayout = findViewById(R.id.cst_top_layout);
        // Top padding equal to the status bar height keeps the title row below the system bar.
        topLayout.setPadding(0, DevUtils.getStatusBarHeight(), 0, 0);
        // The bar's height is only known after layout, so the top offset is applied in the first
        // global layout pass and the listener removes itself so it runs once. The offset tells
        // HeaderViewPager how much of the header the overlaid top bar covers; the scroll listener
        // re-applies it once scrolled past 200.
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (scrollableLayout != null) {
                    scrollableLayout.setTopOffset(topLayout.getHeight());
                }
            }
        });
        mHeadBGLayout = findViewById(R.id.banner_back_layout);
        mHeadBGIV = (ImageView) findViewById(R.id.banner_back_iv2);

        weatherLayout = findViewById(R.id.layout_weather);
        weatherIV = findViewById(R.id.iv_weather);
        weatherTV = findViewById(R.id.tv_weather);

        searchTV = (MarqueeView) findViewById(R.id.tvSearch);
        // Tapping a rotating hint opens product search with that hint's text; the search button
        // below passes the hint currently shown with its flag set to true.
        searchTV.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String text) {
                TakeoutJumpUtils.toSearchProductFragment(mActivity, text, false);
            }
        });
        searchLayout = findViewById(R.id.layoutSearch);
        searchBtn = findViewById(R.id.tv_search_btn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toSearchProductFragment(mActivity, searchTV.getCurrentText(), true);
            }
        });
        mComomSliderView = (JellyBannerView) findViewById(R.id.banner_top);
        mSliderViewFrameLayout = (FrameLayout) findViewById(R.id.rlayout_top_banner);
        mIconRV = (RecyclerView) findViewById(R.id.rv_home_icon);
        // Five icons per row; iconAdapter shares mIconList, so later changes to that list reach
        // the grid through setDatas.
        mIconRV.setLayoutManager(new GridLayoutManager(mActivity, 5));
        iconAdapter = new TakeoutHomeBallAdapter(mActivity, mIconList, 0);
        mIconRV.setAdapter(iconAdapter);
        iconAdapter.setDatas(mIconList);
        // Each icon jumps through its own jump type and params, titled by its show name, then logs
        // a click event with its jump type and the school id.
        iconAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutTagBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutTagBean bean, int position) {
                AppMsgJumpUtils.jumpTo(getActivity(), bean.getAppJumpType(), bean.getAppJumpParams(), bean.getShowName(), false);
                InvokeOutputUtils.onEvent("click_takeout_indexb_ball_top", bean.getAPPJumpType(), Constant.schoolId);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutTagBean takeoutTagBean, int position) {
                return false;
            }
        });

        mComomSliderMiddleView = (JellyBannerView) findViewById(R.id.banner_middle);
        // Middle banner items without a jump type are ignored on click; the rest jump with their
        // params and no title.
        mComomSliderMiddleView.setOnItemClickListener(new CstAutoSlideBaseView.OnItemClickListener<TakeoutTagBean>() {
            @Override
            public void onClickItem(int position, TakeoutTagBean bean) {
                if (bean != null && bean.getAppJumpType() != null) {
                    AppMsgJumpUtils.jumpTo(mActivity, bean.getAppJumpType(), bean.getAPPJumpParams(), null, false);
                }
            }
        });
        mSliderMiddlwViewFrameLayout = findViewById(R.id.rlayout_middle_banner);

        takeoutAdView = findViewById(R.id.view_takeout_ad);

        noticeLayout = findViewById(R.id.layout_notice);
        noticeTV = findViewById(R.id.tv_notice);
        noticeTV.setSelected(true);
        mNoticeImgeIV = findViewById(R.id.iv_notice_image);
        mNoticeBgIV = findViewById(R.id.iv_notice_bg);

        cstHomeShopSlideView = findViewById(R.id.cst_shop_slide_view);
        cstHomeShopSlideView.setPageType(1);

        mCstSwipeRefreshLayout = findViewById(R.id.cstSwipeRefreshLayout);
        mCstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        // Pull-to-refresh only reloads the header data; child shop lists are refreshed by the icon
        // request's onEnd, which pulls down the current page.
        mCstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onItemRefresh();
            }
        });
        scrollableLayout = findViewById(R.id.scrollableLayout);
        scrollableLayout.setSwipeRefreshLayout(mCstSwipeRefreshLayout);
        mViewPager = findViewById(R.id.feedVP);
        tabs = findViewById(R.id.tabs);

        // Must run before MyFragmentAdapter is created so getCount sees the filled list.
        initChildFragment();


        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);
        tabs.setViewPagerAutoRefresh(mViewPager, true);
        // The bound check guards against pages the adapter reports beyond mFragmentList. On each
        // switch the header is re-bound to the new page's scrollable content, so scrolling follows
        // the visible list, and a page that has no data yet triggers its own pull-down load the
        // first time it is shown.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position >= mFragmentList.size()) return;
                currentTabPositon = position;

                Fragment currentFragment = mFragmentList.get(currentTabPositon);

                if (currentFragment instanceof HomeChildBaseFragment) {
                    scrollableLayout.setCurrentScrollableContainer((HomeChildBaseFragment) mFragmentList.get(position));
                } else if (currentFragment instanceof HomeChildEmptyFragment) {
                    scrollableLayout.setCurrentScrollableContainer((HomeChildEmptyFragment) mFragmentList.get(position));
                }

                if (currentFragment instanceof HomeChildBaseFragment) {
                    HomeChildBaseFragment fragment = (HomeChildBaseFragment) currentFragment;
                    if (!fragment.hasData()) {
                        fragment.onAutoPullDown();
                    }
                }


            }
        });
        // 选中tab时上报统计事件
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Statistics mapping: positions 0, 1 and 2 report TypeBPoint 200, 201 and 202; any
            // other position, including the fourth tab, reports 208.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    InvokeOutputUtils.onEvent("click_index", null, Constant.schoolId, "" + UmengKey.TypeBPoint.TypeBPoint_200.getValue());
                } else if (position == 1) {
                    InvokeOutputUtils.onEvent("click_index", null, Constant.schoolId, "" + UmengKey.TypeBPoint.TypeBPoint_201.getValue());
                } else if (position == 2) {
                    InvokeOutputUtils.onEvent("click_index", null, Constant.schoolId, "" + UmengKey.TypeBPoint.TypeBPoint_202.getValue());
                } else {
                    InvokeOutputUtils.onEvent("click_index", null, Constant.schoolId, "" + UmengKey.TypeBPoint.TypeBPoint_208.getValue());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //设置当前摸认的ScrollableContainer
        if (!NoNullUtils.isEmptyOrNull(mFragmentList)) {
            // Cast requires every fragment in mFragmentList to implement
            // HeaderScrollHelper.ScrollableContainer, which both child fragment types are used as
            // in onPageSelected.
            scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(0));
            mViewPager.setCurrentItem(0);
            currentTabPositon = 0;
        }
        // Called as the header scrolls. Tabs and child top areas stay transparent until currentY
        // reaches maxY (fully collapsed), then turn white. The top bar fades in over the first 70
        // px: currentY 35 gives alpha 35*255/70 = 127, and 70 or more gives 255 through the min.
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                srcollMaxHeight = maxY;
                if (currentY < maxY) {
                    NoNullUtils.setBackground(tabs, R.color.transparent);
                    setChildTopBack(R.color.transparent);
                } else {
                    NoNullUtils.setBackground(tabs, R.color.white);
                    setChildTopBack(R.color.white);
                }

                int alpha = 0;
                // Past 200 the bar is fully opaque and the top offset is set again from the bar's
                // current height, in case the first-layout value has changed.
                if (currentY > 200) {
                    alpha = 255;

                    if (scrollableLayout != null)
                        scrollableLayout.setTopOffset(topLayout.getHeight());


                } else {
                    alpha = Math.min(255, currentY * 255 / 70);
                }
                topLayout.setBackgroundColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF));

                // White rounded search box only while a top banner exists and the header is within
                // 70 px of the top; otherwise the hollow yellow outline.
                if (currentY <= 70 && ishasBanner) {
                    searchLayout.setBackgroundResource(R.drawable.radio_block_white_round50);
                } else {
                    searchLayout.setBackgroundResource(R.drawable.anlaiyepay_btn_yellow_ffdf00_round50_hollow);
                }
            }
        });

        // On finger release inside the first 200 px the header snaps to one of two positions:
        // released at 150 it goes to 200, released at 80 it goes back to 0. At 200 or beyond it is
        // left where it is.
        scrollableLayout.setOnTochUpListener(new HeaderViewPager.OnTochUpListener() {
            @Override
            public void onTouchUp(int currentY, int maxY) {
                if (currentY < 200) {
                    scrollableLayout.smoothScrollTo(0, currentY > 100 ? 200 : 0);
                }
            }
        });
        // The success view is shown before any data arrives; each header section then shows or
        // hides itself from its own request callback.
        showSuccessView();
        loadData();
    }

    /**
     * Cleared first so the list always mirrors the latest banner list; a null or empty list leaves
     * it empty.
     */
    private void setBackPic(List<BannerBean> banners) {
        backColorUrlList.clear();
        if (!NoNullUtils.isEmptyOrNull(banners)) {
            for (int i = 0; i < banners.size(); i++) {
                BannerBean BannerBean = banners.get(i);
                backColorUrlList.add(BannerBean.getBgColor());
            }
        }
    }

    /**
     * Builds a rounded rectangle filled with the parsed colour. The eight radii are the x and y
     * radius of each of the four corners, all equal here, and the bounds are fixed at 50 by 50. If
     * the colour can't be parsed the exception is swallowed and null is returned, so callers must
     * handle null.
     */
    public static Drawable getDrawableByColor(String colorString, int radius) {
        Drawable drawable = null;
        try {
            float cornerRadius = radius;
            float[] shapeRadius = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(shapeRadius, null, null));
            shapeDrawable.getPaint().setColor(Color.parseColor(colorString));
            Rect rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = 50;
            rect.bottom = 50;
            shapeDrawable.setBounds(rect);
            drawable = shapeDrawable;
        } catch (Exception e) {
        }
        return drawable;
    }

    /**
     * Existing child instances are reused, so repeated calls never create a second fragment for a
     * slot. The four-tab mode gives the pager full height and shows tabs; the other mode keeps a
     * 1-pixel pager and hides tabs, leaving space for the layout without showing the pager. The
     * list is cleared before refilling so pages are never duplicated.
     */
    private void initChildFragment() {
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        if (tabDisPlayType == 1) {

            if (homeChildTakeoutFragment == null)
                homeChildTakeoutFragment = (HomeChildTakeoutFragment) Fragment.instantiate(mActivity, HomeChildTakeoutFragment.class.getName(), HomeChildTakeoutFragment.getBundle(0, 1));
            if (homeChildTakeoutFragment2 == null)
                homeChildTakeoutFragment2 = (HomeChildTakeoutFragment) Fragment.instantiate(mActivity, HomeChildTakeoutFragment.class.getName(), HomeChildTakeoutFragment.getBundle(2, 1));
            if (homeChildTakeoutFragment1 == null)
                homeChildTakeoutFragment1 = (HomeChildTakeoutFragment) Fragment.instantiate(mActivity, HomeChildTakeoutFragment.class.getName(), HomeChildTakeoutFragment.getBundle(1, 1));
            if (homeChildTakeoutFragment3 == null)
                homeChildTakeoutFragment3 = (HomeChildTakeoutFragment) Fragment.instantiate(mActivity, HomeChildTakeoutFragment.class.getName(), HomeChildTakeoutFragment.getBundle(3, 1));
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            tabs.setVisibility(View.VISIBLE);
        } else {
            if (homeChildEmptyFragment == null)
                homeChildEmptyFragment = (HomeChildEmptyFragment) Fragment.instantiate(mActivity, HomeChildEmptyFragment.class.getName(), null);

            params.height = 1;
            tabs.setVisibility(View.INVISIBLE);
        }
        mViewPager.setLayoutParams(params);
        mFragmentList.clear();
        if (tabDisPlayType == 1) {
            // Page order is bundle 0, then 2, then 1, then 3, matching mTitles1 by position rather
            // than by field name.
            mFragmentList.add(homeChildTakeoutFragment);
            mFragmentList.add(homeChildTakeoutFragment2);
            mFragmentList.add(homeChildTakeoutFragment1);
            mFragmentList.add(homeChildTakeoutFragment3);
        } else
            mFragmentList.add(homeChildEmptyFragment);

    }

    private void onItemRefresh() {
        loadHeaderData();
    }

    /**
     * Forwards a background resource to each child page; entries that are not
     * HomeChildBaseFragment are skipped. A null or empty list does nothing.
     */
    public void setChildTopBack(int res) {
        if (mFragmentList == null || mFragmentList.isEmpty()) return;
        for (int i = 0; i < mFragmentList.size(); i++) {
            Fragment fragment = mFragmentList.get(i);
            if (fragment instanceof HomeChildBaseFragment) {
                ((HomeChildBaseFragment) fragment).setChildTopBack(res);
            }
        }
    }

    /**
     * Shows the spinner if the swipe gesture has not already done so, then starts the requests.
     * refreshFinish runs as soon as loadData returns, not from the request callbacks, so the
     * spinner is dismissed at that point.
     */
    private void loadHeaderData() {
        if (!mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(true);
        }

        loadData();
        refreshFinish();
    }


    /**
     * Only hides the spinner when it is showing, then switches the page to its success view.
     */
    public void refreshFinish() {
        if (mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(false);
        }
        showSuccessView();
    }

    /**
     * Banner first (answered in showBannerView), then the icon request, which also starts the
     * middle banner or ad, notice, merchant slider, weather and search hint requests.
     */
    private void loadData() {
        bannerHelper.requestBanner();
        requestCategoryIconData();
    }

    /**
     * EventBus registration is paired with unregister in onDestroy; handleMsg is sticky, so an
     * event posted earlier is delivered as soon as this registers.
     */
    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Both banners only auto-play while the fragment is resumed; onPause stops them again.
     */
    @Override
    public void onResume() {
        super.onResume();
        mComomSliderView.startAutoPlay();
        mComomSliderMiddleView.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mComomSliderView.stopAutoPlay();
        mComomSliderMiddleView.stopAutoPlay();
    }

    /**
     * Callback from BannerHelper. The header background starts at q570 and, with a banner, shows
     * the yellow arc padded q70 at the bottom. With no banner it shrinks to q240 on a plain white
     * image and the top slider is hidden. Search styles, text colours and the back icon are set
     * the same in both branches; ishasBanner records which branch ran for the scroll listener.
     */
    @Override
    public void showBannerView(List<BannerBean> banners, String positionType) {

        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mHeadBGLayout.getLayoutParams();
        lp.height = DisplayUtils.getQToPx(R.dimen.q570);
        if (banners != null && banners.size() != 0) {
            ishasBanner = true;
            mComomSliderView.setLocationId(positionType);
            mComomSliderView.setData(banners);
            NoNullUtils.setVisible(mSliderViewFrameLayout, true);
            mHeadBGIV.setImageResource(R.drawable.bg_arc_yellow);
            mHeadBGIV.setPadding(0, 0, 0, DisplayUtils.getQToPx(R.dimen.q70));
            searchLayout.setBackgroundResource(R.drawable.anlaiyepay_btn_yellow_ffdf00_round50_hollow);
            searchBtn.setBackgroundResource(R.drawable.anlaiyepay_btn_yellow_ffdf00_round50);
            searchBtn.setTextColor(Color.BLACK);
            tvTitle.setTextColor(Color.BLACK);

            ivBack.setImageResource(R.drawable.icon_back);

        } else {
            ishasBanner = false;
            NoNullUtils.setVisible(mSliderViewFrameLayout, false);
            lp.height = DisplayUtils.getQToPx(R.dimen.q240);
            mHeadBGIV.setImageResource(R.color.white);
            mHeadBGIV.setPadding(0, 0, 0, 0);
            searchLayout.setBackgroundResource(R.drawable.anlaiyepay_btn_yellow_ffdf00_round50_hollow);
            searchBtn.setBackgroundResource(R.drawable.anlaiyepay_btn_yellow_ffdf00_round50);
            searchBtn.setTextColor(Color.BLACK);
            tvTitle.setTextColor(Color.BLACK);

            ivBack.setImageResource(R.drawable.icon_back);
        }
        mHeadBGLayout.setLayoutParams(lp);
    }

    /**
     * Gives BannerHelper the top banner view this fragment shows its banners in.
     */
    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mComomSliderView;
    }

    /**
     * A null list leaves the current icons untouched. On the huawei install channel, icons whose
     * show name contains "兼职" or whose jump params contain the h5/job/index path are dropped; an
     * icon with null params is kept unless its name matches.
     */
    private void requestCategoryIconData() {
        request(TakeoutRequestParamUtils.getTakeoutCategoryList(Constant.schoolId), new RequestListner<TakeoutTagBean>(TakeoutTagBean.class) {
            @Override
            public boolean onSuccess(List<TakeoutTagBean> takeoutCategoryBeans) throws Exception {
                if (takeoutCategoryBeans != null) {
                    mIconList.clear();
                    for (TakeoutTagBean takeoutCategoryBean : takeoutCategoryBeans) {
                        if (NoNullUtils.isEqule(Constant.INSTALL_CHANNEL, "huawei")) {
                            if (!takeoutCategoryBean.getShowName().contains("兼职") && (takeoutCategoryBean.getAPPJumpParams() == null || !takeoutCategoryBean.getAPPJumpParams().contains("h5/job/index")))
                                mIconList.add(takeoutCategoryBean);
                        } else {
                            mIconList.add(takeoutCategoryBean);
                        }
                    }
                    iconAdapter.setDatas(mIconList);
                }
                return super.onSuccess(takeoutCategoryBeans);
            }

            @Override
            public void onEnd(ResultMessage ret) {
                super.onEnd(ret);
                // Errors are toasted except error code -10005. Whether the request succeeded or
                // not, the visible child page is then pulled down, so every header refresh also
                // reloads the current shop list.
                if (!ret.isSuccess() && ret.getErrorCode() != -10005)
                    AlyToast.show(ret.getMessage());

                Fragment fragment = mFragmentList.get(currentTabPositon);
                if (fragment instanceof HomeChildBaseFragment) {
                    HomeChildBaseFragment base = (HomeChildBaseFragment) fragment;
                    base.onAutoPullDown();
                }

            }
        });

        //中部广告位
        if (Constant.takeoutMiddleBannerType == 1) {
            takeoutAdView.requestAd(TakeoutTagBean.class);
            mSliderMiddlwViewFrameLayout.setVisibility(View.GONE);
        } else {
            loadMiddleBannerData();
            takeoutAdView.setVisibility(View.GONE);
        }
        requestNotice();
        getIndexSlideMerchant();
        loadWeatherData();

        // The rotating search hints are rebuilt from each item's shop name, replacing the old
        // ones; on failure the marquee is emptied so no stale hints remain.
        RequestParem seachkey = RequestParemUtils.getTakeoutHomeSeachKeyList(Constant.schoolId);
        request(seachkey, new RequestListner<HomeSearchKeyBean>(HomeSearchKeyBean.class) {
            @Override
            public boolean onSuccess(List<HomeSearchKeyBean> takeoutCategoryBeans) throws Exception {
                searchTV.removeAllViews();
                List<String> list = new ArrayList<>();
                for (HomeSearchKeyBean item : takeoutCategoryBeans) {
                    list.add(item.getShopName());
                }
                searchTV.addMarqueeItems(list);
                return super.onSuccess(takeoutCategoryBeans);
            }

            @Override
            public void onEnd(ResultMessage ret) {
                if (!ret.isSuccess()) {
                    searchTV.removeAllViews();
                }
                super.onEnd(ret);
            }
        });
    }

    /**
     * Shows the notice strip only when the response has content. The content is HTML-decoded and
     * its newlines turned into spaces so it stays on one line, and tapping the strip logs an event
     * and opens a dialog with the full content. Right and background images ending in "gif" go
     * through loadGif, others through loadImage. A failed request hides the strip.
     */
    private void requestNotice() {
        RequestParem weather = TakeoutRequestParamUtils.getTakeoutHomeNotice(Constant.schoolId);
        request(weather, new RequestListner<TakeoutHomeNoticeBean>(TakeoutHomeNoticeBean.class) {
            @Override
            public boolean onSuccess(final TakeoutHomeNoticeBean noticeBean) throws Exception {
                if (noticeBean != null && !NoNullUtils.isEmpty(noticeBean.getContent())) {
                    NoNullUtils.setVisible(noticeLayout, true);
                    if (noticeTV != null) {
                        Paint paint1 = new Paint();
                        paint1.setTextSize(noticeTV.getTextSize());

                        noticeTV.setText(EncodeUtils.htmlDecode(noticeBean.getContent()).toString().replace("\n", " "));

                        NoNullUtils.setOnClickListener(noticeLayout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                InvokeOutputUtils.onEvent("click_home_notice", null, Constant.schoolId, null);
                                TakeoutNoticeDialogFragment.newInstance(noticeBean.getAllContent()).show(getFragmentManager(), "notice");
                            }
                        });
                        if (!NoNullUtils.isEmpty(noticeBean.getRightImageUrl())) {
                            if (noticeBean.getRightImageUrl().endsWith("gif"))
                                LoadImgUtils.loadGif(mNoticeImgeIV, noticeBean.getRightImageUrl());
                            else
                                LoadImgUtils.loadImage(mNoticeImgeIV, noticeBean.getRightImageUrl());
                        }

                        if (!NoNullUtils.isEmpty(noticeBean.getBgImageUrl())) {
                            if (noticeBean.getBgImageUrl().endsWith("gif"))
                                LoadImgUtils.loadGif(mNoticeBgIV, noticeBean.getBgImageUrl());
                            else
                                LoadImgUtils.loadImage(mNoticeBgIV, noticeBean.getBgImageUrl());
                        }

                        // Tapping the right-hand image opens the service page.
                        NoNullUtils.setOnClickListener(mNoticeImgeIV, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toServiceFragment(mActivity);
                            }
                        });
                    }
                } else {
                    NoNullUtils.setVisible(noticeLayout, false);
                }
                return super.onSuccess(noticeBean);
            }

            @Override
            public void onEnd(ResultMessage ret) {
                super.onEnd(ret);
                if (!ret.isSuccess())
                    NoNullUtils.setVisible(noticeLayout, false);
            }
        });
    }

    /**
     * Sent through NetInterfaceFactory directly rather than the fragment's request method. Success
     * passes the list straight to the slider; failure passes null so the slider can clear itself.
     */
    private void getIndexSlideMerchant() {
        RequestParem seachkey = RequestParemUtils.getIndexSlideMerchant(Constant.schoolId);

        NetInterfaceFactory.getNetInterface().doRequest(seachkey, new RequestListner<HomeSlideMerchantBean>(HomeSlideMerchantBean.class) {
            @Override
            public boolean onSuccess(List<HomeSlideMerchantBean> homeSlideMerchantBeans) throws Exception {
                cstHomeShopSlideView.setData(homeSlideMerchantBeans);
                return super.onSuccess(homeSlideMerchantBeans);
            }

            @Override
            public void onEnd(ResultMessage ret) {
                super.onEnd(ret);
                if (!ret.isSuccess())
                    cstHomeShopSlideView.setData(null);
            }
        });
    }

    /**
     * The weather row appears only when the response sets isShowRequired; otherwise, or on
     * failure, it is hidden. The icon loads with a transparent placeholder so no default image
     * flashes.
     */
    private void loadWeatherData() {
        RequestParem weather = RequestParemUtils.getWeather(Constant.schoolId);
        request(weather, new RequestListner<WeatherBean>(WeatherBean.class) {
            @Override
            public boolean onSuccess(WeatherBean weatherBean) throws Exception {
                if (weatherBean != null && weatherBean.isShowRequired()) {
                    weatherLayout.setVisibility(View.VISIBLE);
                    weatherTV.setText(weatherBean.getCondition());

                    ImageLoader.getLoader().setPlaceholder(R.color.transparent).loadImage(weatherIV, weatherBean.getIconUrl());
                } else {
                    weatherLayout.setVisibility(View.GONE);
                }
                return super.onSuccess(weatherBean);
            }


            @Override
            public void onEnd(ResultMessage ret) {
                super.onEnd(ret);
                if (!ret.isSuccess()) {
                    weatherLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Sent through IonNetInterface. The slider is filled and shown only for a non-empty list; an
     * empty success leaves its visibility as it was, and a failure hides it.
     */
    private void loadMiddleBannerData() {
        RequestParem ad = TakeoutRequestParamUtils.getTakeoutHomeAd(Constant.schoolId);
        IonNetInterface.get().doRequest(ad, new RequestListner<TakeoutTagBean>(TakeoutTagBean.class) {
            @Override
            public boolean onSuccess(List<TakeoutTagBean> list) throws Exception {
                if (!NoNullUtils.isEmptyOrNull(list)) {
                    mComomSliderMiddleView.setLocationId("");
                    mComomSliderMiddleView.setData(list);
                    NoNullUtils.setVisible(mSliderMiddlwViewFrameLayout, true);
                }
                return super.onSuccess(list);
            }

            @Override
            public void onEnd(ResultMessage ret) {
                super.onEnd(ret);
                if (!ret.isSuccess()) {
                    mSliderMiddlwViewFrameLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, matching the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky and delivered on the main thread; scrolls to srcollMaxHeight, the fully collapsed
     * header. Before the first scroll callback that value is 0, so the event then scrolls to the
     * top instead.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(ScrollToBottomEvent eventBus) {
        if (eventBus != null && scrollableLayout != null)
            scrollableLayout.scrollTo(0, srcollMaxHeight);
    }

    /**
     * No base toolbar; the layout's own top bar is used.
     */
    @Override
    protected boolean needToolBar() {
        return false;
    }

    /**
     * State pager adapter backed directly by mFragmentList, which also builds and styles each tab
     * view for PagerTabIndicator.
     */
    private class MyFragmentAdapter extends FragmentStatePagerAdapter implements PagerTabIndicator.LayoutTabProvider {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the instances already held in mFragmentList rather than creating new ones, so
         * the fields and the list stay the same objects the pager shows.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Page count follows mFragmentList, so re-running initChildFragment changes the number
            // of pages once the adapter is notified.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        /**
         * The position must be within the title array for the current mode: four titles for the
         * four pages, one for the empty page.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (tabDisPlayType == 1)
                return mTitles1[position];
            else
                return mTitles0[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * Each tab is a home_item_common_tab view whose titleTV shows the page title;
         * changeTabStyle later looks up the same view ids.
         */
        @Override
        public View createTabView(int position) {
            View view = View.inflate(mActivity, R.layout.home_item_common_tab, null);
            TextView titleTV = view.findViewById(R.id.titleTV);
            titleTV.setText(getPageTitle(position));

            return view;
        }

        /**
         * Selected tabs get dark #333333 bold text and a visible indicator; unselected tabs get
         * #666666 regular text and the indicator is removed from layout. Text size is 16sp in
         * both, so switching tabs does not change their width.
         */
        @Override
        public void changeTabStyle(View v, boolean isSelect) {
            TextView view = v.findViewById(R.id.titleTV);
            View selectView = v.findViewById(R.id.selectIV);

            if (isSelect) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view.setTextColor(Color.parseColor("#333333"));
                view.setTypeface(Typeface.DEFAULT_BOLD);
                selectView.setVisibility(View.VISIBLE);

            } else {
                view.setTextColor(Color.parseColor("#666666"));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view.setTypeface(Typeface.DEFAULT);
                selectView.setVisibility(View.GONE);

            }
        }

        @Override
        public int getItemPosition(Object object) {
            // 刷新时让所有页面重新创建
            return POSITION_NONE;
        }
    }
}
