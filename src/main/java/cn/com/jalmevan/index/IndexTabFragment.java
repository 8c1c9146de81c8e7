/*
 * Builds and drives the home tab screen: a collapsible header (school title, search marquee,
 * banner, ball grid, notice and a column of card views) stacked inside a HeaderViewPager above a
 * ViewPager of child feed fragments with a tab strip. loadData fans out the network work. The home
 * config response goes to IndexPresenter.getAllData, whose results come back through the show*
 * callbacks, while cart status, search keys, banner, ads, the red-packet dialog and the float
 * button load on their own. Fields such as isSchoolWorkHide, isAIHide and tabDisPlayType are
 * shared between those callbacks and the ball, jobs and feed-tab code. Header scrolling recolours
 * the top bar and moves the search box. EventBus login, school and scroll events re-enter the same
 * load path, so initView must bind every view before its loadData call runs.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.buytab.AppAdPresenter;
import cn.com.jalmevan.buytab.IAppAdContact;
import cn.com.jalmevan.buytab.JellyBannerNewView2022;
import cn.com.jalmevan.community.newVersion.widget.adbanner.AdBannerType;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.eventbus.SchoolChangeEvent;
import cn.com.jalmevan.eventbus.ScrollToBottomEvent;
import cn.com.jalmevan.eventbus.ScrollToTopEvent;
import cn.com.jalmevan.home.AppAdPop;
import cn.com.jalmevan.index.model.CartStatusBean;
import cn.com.jalmevan.index.model.CouponFullBean;
import cn.com.jalmevan.index.model.HomeBall4Bean;
import cn.com.jalmevan.index.model.HomeBallBean;
import cn.com.jalmevan.index.model.HomeBallData;
import cn.com.jalmevan.index.model.HomeCardBean;
import cn.com.jalmevan.index.model.HomeConfigBean;
import cn.com.jalmevan.index.model.HomeEMartData;
import cn.com.jalmevan.index.model.HomeJianzhiJobsData;
import cn.com.jalmevan.index.model.HomeNewCouponBean;
import cn.com.jalmevan.index.model.HomePicJumpBean;
import cn.com.jalmevan.index.model.HomeSchoolMartData;
import cn.com.jalmevan.index.model.HomeSearchKeyBean;
import cn.com.jalmevan.index.model.HomeShopHotGoodsData;
import cn.com.jalmevan.index.model.HomeSlideMerchantBean;
import cn.com.jalmevan.index.model.HomeSpecialShopData;
import cn.com.jalmevan.index.model.HomeTakeoutRecommendData;
import cn.com.jalmevan.index.model.IndexFloatBean;
import cn.com.jalmevan.index.mvp.IIndexContact;
import cn.com.jalmevan.index.mvp.IndexPresenter;
import cn.com.jalmevan.main.BaseTabFragment;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.umeng.UmengKey;
import cn.com.jalmevan.point.utils.PointJumpUtils;
import cn.com.jalmevan.takeout.main.TakeoutNoticeDialogFragment;
import cn.com.jalmevan.takeout.main.bean.TakeoutHomeNoticeBean;
import cn.com.jalmevan.takeout.main.widget.RedPacketDialog;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.ISlideModel;
import cn.com.jalmevan.widget.headerviewpager.HeaderScrollHelper;
import cn.com.jalmevan.widget.headerviewpager.HeaderViewPager;
import cn.com.jalmevan.widget.headerviewpager.PagerTabIndicator;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.DisplayUtils;
import cn.zalbetix.base.common.utils.constant.EncodeUtils;
import cn.zalbetix.base.common.widget.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for two presenters: IndexPresenter and AppAdPresenter both hand their results
 * to the show* callbacks below, and those callbacks write into views bound in initView.
 */
public class IndexTabFragment extends BaseTabFragment implements IAppAdContact.IView, IIndexContact.IView {

    /**
     * Titles of the four feed tabs used when tabDisPlayType is 1. Index i labels
     * mFragmentList.get(i), and those fragments were built with bundle arguments 0, 2, 1 and 3 in
     * that order.
     */
    private static String[] mTitles1 = {"全部商家", "活动店铺", "买过的店", "拼团店铺"};
    /**
     * Single blank title for the one-page mode, where only HomeChildEmptyFragment sits in the
     * pager.
     */
    private static String[] mTitles0 = {""};

    private JellyBannerNewView2022 topBannerView;
    private CstHomeJianzhiMaoView cstHomeJianzhiMaoView;
    private CstHomeSchoolMartView cstHomeSchoolMartView;
    private CstHomeEMartView cstHomeEMartView;
    private CstHomSpecialMerchantsView cstHomSpecialMechantsView;
    private LinearLayout mBallSingleRootLayout;
    private RecyclerView mBallSingleRV;
    private LinearLayout mBallLedSingleLayout;
    private ImageView mBallLedSingleView;

    private FrameLayout mBallMutiRootLayout;
    private ViewPager mBallViewPager;
    private LinearLayout mBallLedMutiLayout;
    private ImageView mBallLedMutiView;
    private ImageView mBallLed0MutiView;


    private RelativeLayout topLayout;
    private TextView topCenterTV;
    private ImageView moreIV;
    private ImageView toTopIV;
    private ImageView gameCenterIV;
    private TextView redDotTV;
    /**
     * Balls left after the hide flags are applied. singleBallAdapter is constructed with this same
     * list object and is also handed it again in setBallData.
     */
    private List<HomeBallBean> mBallList = new ArrayList<>();
    /**
     * Pages for the paged ball layout, at most two: the first holds up to mBallFirstPageNum balls
     * and the second holds the rest.
     */
    private List<HomeBall4Bean> mHomeBallPagerList = new ArrayList<>();
    private List<HomeBallBean> mFocusBallList = new ArrayList<>();
    /**
     * Number of balls on the first page of the paged layout. It is 10 only until ball data
     * arrives, after which setBallData replaces it with the server's page number.
     */
    private int mBallFirstPageNum = 10;
    private FrameLayout noticeLayout;
    private TextView noticeTV;
    private CstSwipeRefreshLayout mCstSwipeRefreshLayout;
    /**
     * School the page was last loaded for. loadHomeConfig reads its id, and onChangeResume
     * compares it with the stored school to decide whether to reload.
     */
    private School currentSchool = null;
    //topbar
    private MarqueeView searchTV;
    private FrameLayout searchLayout;
    private ImageView SignIV;
    private RelativeLayout topBannerLayout;

    private CstHomeHotGoodsView cstHomeHotGoodsView;
    private CstHomeShopSlideView cstHomeShopSlideView;
    private CstHomeTwoPicView cstHomeTwoPicView;
    private PagerTabIndicator tabs;
    private TakeoutHomeBallFragmentPagerAdapter ballPagerAdapter;
    private HomeFocusBallAdapter singleBallAdapter;

    private CstHomeOneAndTwoNewView cstHomeOneAndTwoNewView;
    private CstHomeTwoPicTabView cstHomeTwoPicTabView;
    private CstHomeRecommendView cstHomeRecommendView;
    private HeaderViewPager scrollableLayout;
    private ViewPager mViewPager;
    private HomeChildTakeoutFragment homeChildTakeoutFragment, homeChildTakeoutFragment1, homeChildTakeoutFragment2, homeChildTakeoutFragment3;
    private HomeChildEmptyFragment homeChildEmptyFragment;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * 0 shows one blank child page with the tabs invisible; 1 shows the four feed tabs.
     * showShopFlow sets it, and initChildFragment and the adapter's titles read it.
     */
    private int tabDisPlayType = 0;
    /**
     * Selected feed tab. It survives showShopFlow(true), so the same tab is refreshed after the
     * fragment list is rebuilt.
     */
    private int currentTabPositon = 0;
    private ImageView mNoticeImgeIV;
    private ImageView mNoticeBgIV;

    private IndexPresenter indexPresenter;

    //第一页球区的最大高度
    private int firstBallViewMaxHeight;
    /**
     * Last maxY reported by the header scroll listener. handleMsg scrolls to it, so it stays 0
     * until the header has reported a scroll at least once.
     */
    private int srcollMaxHeight = 0;
    //第一页球区的当前高度
    private int firstBallViewHeight;

    private LinearLayoutManager mBallLayoutManager;

    /**
     * Taken from the home config. isSchoolWorkHide and isAIHide filter balls in setBallData, and
     * isSchoolWorkHide also blanks the jobs card in showSchoolJobsView.
     */
    private boolean isAlyPayShow = false;
    private boolean isSchoolWorkHide = false;
    private boolean isAIHide = false;
    private ImageView cstZhaomuView;
    private CstHomeNewCouponView cstHomeNewCouponView;
    /**
     * True when the top banner last reported at least one slide.
     */
    private boolean ishasBanner = false;
    /**
     * Set only when a float-button response carries a non-empty card image. Until then, tapping
     * the float button does nothing.
     */
    private IndexFloatBean indexFloatBean;
    private CstHomeNewCouponBottomView cstHomeNewCouponBottomView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null) {
            mActivity.setSystemBar(true, true, 0);
        }
        // Created in onCreate so that it already exists when a home config response calls
        // indexPresenter.getAllData.
        indexPresenter = new IndexPresenter(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
        removeDivider();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_index_tab;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topLayout = findViewById(R.id.cst_top_layout);
        // Top padding equals the status bar height, so the top bar's content starts below the
        // status bar.
        topLayout.setPadding(0, DevUtils.getStatusBarHeight(), 0, 0);

        topLayout.getViewTreeObserver();

        topCenterTV = findViewById(R.id.tv_top_center);
        // Shows a prompt to pick a school when Constant.schoolName is null.
        topCenterTV.setText(Constant.schoolName == null ? "请选择你的学校" : Constant.schoolName);
        topCenterTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toSelectShcollForResult(getActivity(), false);
            }
        });


        moreIV = findViewById(R.id.iv_index_more);
        redDotTV = findViewById(R.id.redCount);
        moreIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toMainTabFragment(mActivity, 3, 0);
            }
        });
        SignIV = findViewById(R.id.iv_index_sign);
        SignIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A server-configured rightTopBean, set by showTopFrightIcon, takes priority. Only
                // without it does the icon act as the sign entry: guests go to login and logged-in
                // users go to their points page.
                if (rightTopBean != null) {
                    AppMsgJumpUtils.jumpTo(mActivity, rightTopBean.getJumpType(), rightTopBean.getJumpParams(), null);
                } else {
                    InvokeOutputUtils.onEvent("click_home_top_sign", null, Constant.schoolId);
                    if (!Constant.isLogin) {
                        JumpUtils.toLoginActivity(mActivity);
                    } else {
                        PointJumpUtils.toMyAccumulatePointFragment(mActivity);
                    }
                }
            }
        });

        searchTV = findViewById(R.id.tvSearch);
        // Tapping a marquee item searches for that text. The search button below instead passes
        // whatever text is currently showing, with the last argument true instead of false.
        searchTV.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String textView) {
                TakeoutJumpUtils.toSearchProductFragment(mActivity, textView, false);
            }
        });
        findViewById(R.id.tv_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakeoutJumpUtils.toSearchProductFragment(mActivity, searchTV.getCurrentText(), true);
            }
        });
        searchLayout = findViewById(R.id.layoutSearch);

        topBannerLayout = findViewById(R.id.rlayout_top_banner);
        topBannerView = findViewById(R.id.banner_top);

        // When auto-play is on, slides advance every 7000 ms.
        topBannerView.setAutoPlayTime(7000);
        topBannerView.setOnDataListenter(new JellyBannerNewView2022.OnDataListenter<ISlideModel>() {
            @Override
            public void onData(List<ISlideModel> data) {

                if (data != null && data.size() != 0) {
                    ishasBanner = true;
                } else {
                    ishasBanner = false;
                }


                // An empty or null list hides the banner block. Exactly one slide turns off
                // auto-play, looping and the indicator, and two or more turn all three on. The
                // choice is made again on every data callback.
                if (NoNullUtils.isEmptyOrNull(data)) {
                    NoNullUtils.setVisible(topBannerLayout, false);
                } else if (data.size() == 1) {
                    NoNullUtils.setVisible(topBannerLayout, true);
                    topBannerView.setAutoPlay(false);
                    topBannerView.setLoop(false);
                    topBannerView.setIsDisplayIndicator(false);
                } else {
                    NoNullUtils.setVisible(topBannerLayout, true);
                    topBannerView.setAutoPlay(true);
                    topBannerView.setLoop(true);
                    topBannerView.setIsDisplayIndicator(true);
                }
            }

            @Override
            public void onDataMove(int orginPostion, int curPosition, float pre, int movePx) {

            }

            @Override
            public void onDataSelected(int position) {

            }
        });


        mBallSingleRootLayout = findViewById(R.id.ball_single_layout);
        mBallSingleRV = findViewById(R.id.rv_ball_single);
        mBallLedSingleLayout = findViewById(R.id.layout_ball_led_single);
        mBallLedSingleView = findViewById(R.id.ball_led_single);
        // Horizontal single-row ball list. The layout manager is kept in mBallLayoutManager.
        mBallSingleRV.setLayoutManager(mBallLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mBallSingleRV.setAdapter(singleBallAdapter = new HomeFocusBallAdapter(mActivity, mBallList));
        singleBallAdapter.setOnItemClickListener(new OnItemClickListener<HomeBallBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, HomeBallBean bean, int position) {
                if (bean != null) {
                    InvokeOutputUtils.onEvent("click_home_ball", bean.getBallId(), Constant.schoolId, bean.getBusinessType());
                    AppMsgJumpUtils.jumpTo(mActivity, bean.getBusinessType(), bean.getBusinessJumpData(), bean.getTitle(), false);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, HomeBallBean homeBallBean, int position) {
                return false;
            }
        });

        mBallSingleRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //总长度
                int scrollMaxLength = recyclerView.computeHorizontalScrollRange();
                //计算
                float ratio = (recyclerView.computeHorizontalScrollOffset() + recyclerView.computeHorizontalScrollExtent()) / (float) scrollMaxLength;//0——1
                LogUtils.d("ScrollRatio", "Scroll Ratio: " + ratio);
                // The indicator width follows how far the row's right edge has travelled. Example:
                // a range of 1000 px, an offset of 200 px and a visible extent of 500 px give a
                // ratio of 0.7, so the bar becomes 0.7 of q92 wide, and it reaches the full q92 at
                // the end of the row.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBallLedSingleView.getLayoutParams();
                int tempLength = (int) (ratio * DisplayUtils.getQToPx(R.dimen.q92));
                layoutParams.width = tempLength;
                mBallLedSingleView.setLayoutParams(layoutParams);
            }
        });


        //大于五个布局
        mBallMutiRootLayout = findViewById(R.id.ball_layout_muti);
        mBallViewPager = findViewById(R.id.ball_viewpager);
        mBallLedMutiLayout = findViewById(R.id.layout_ball_led_muti);
        mBallLedMutiView = findViewById(R.id.ball_led_muti);
        mBallLed0MutiView = findViewById(R.id.ball_led_0_muti);

        // Paged ball layout. Type 1 is given to the pager adapter before any data exists, and
        // setBallData later swaps the pages in with resetData.
        mBallViewPager.setAdapter(ballPagerAdapter = new TakeoutHomeBallFragmentPagerAdapter(mActivity, mHomeBallPagerList));
        ballPagerAdapter.setType(1);

        mBallViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // While swiping from the first page towards the second, the pager height is
                // interpolated from firstBallViewHeight to the height the second page needs, and
                // the indicator bar grows from 0 to q60 using the same positionOffset. Nothing
                // changes when there is only one page.
                if (position == 0 && mHomeBallPagerList.size() > 1) {
                    ViewGroup.LayoutParams layoutParams = mBallViewPager.getLayoutParams();
                    //最大高度-初始高度
                    int tempHeightPxDiff = ((mBallList.size() - mBallFirstPageNum - 1) / 5) * DisplayUtils.getQToPx(R.dimen.q242) + DisplayUtils.getQToPx(R.dimen.q252) - firstBallViewHeight;
                    layoutParams.height = (int) (firstBallViewHeight + tempHeightPxDiff * positionOffset);
                    mBallViewPager.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mBallLedMutiView.getLayoutParams();
                    layoutParams1.width = (int) (DisplayUtils.getQToPx(R.dimen.q60) * positionOffset);
                    mBallLedMutiView.setLayoutParams(layoutParams1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Settling on the second page greys the base track, fills the bar to q60 and logs
                // a scroll event. Any other page restores the yellow base and an empty bar.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBallLedMutiView.getLayoutParams();
                if (position == 1) {
                    mBallLed0MutiView.setImageResource(R.color.bg_dfdfdf);
                    layoutParams.width = DisplayUtils.getQToPx(R.dimen.q60);
                    InvokeOutputUtils.onEvent("asa_home_ball_scroll",null, Constant.schoolId,null);
                } else {
                    mBallLed0MutiView.setImageResource(R.color.yellow_ffdf00);
                    layoutParams.width = 0;
                }
                mBallLedMutiView.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        cstZhaomuView = findViewById(R.id.cst_zhaomu_view);
        cstHomeJianzhiMaoView = findViewById(R.id.cst_jianzhimao_view);

        cstHomeTwoPicView = findViewById(R.id.cst_two_pic_view);
        cstHomeTwoPicTabView = findViewById(R.id.cst_two_pic_tab_view);
        cstHomeOneAndTwoNewView = findViewById(R.id.cst_one_and_two_new_view);
        cstHomeRecommendView = findViewById(R.id.cst_recommend_view);
        cstHomeSchoolMartView = findViewById(R.id.cst_school_mart_view);
        cstHomeHotGoodsView = findViewById(R.id.cst_home_hot_goods_view);
        cstHomeNewCouponView = findViewById(R.id.cst_home_new_coupon_view);
        cstHomeNewCouponBottomView = findViewById(R.id.cstBottomCouponVew);
        cstHomeEMartView = findViewById(R.id.cst_e_mart_view);
        cstHomSpecialMechantsView = findViewById(R.id.cst_special_merchant_view);
        cstHomeShopSlideView = findViewById(R.id.cst_shop_slide_view);
        // Page type 0 is given to the slide view before any data arrives.
        cstHomeShopSlideView.setPageType(0);

        noticeLayout = findViewById(R.id.layout_notice);
        noticeTV = findViewById(R.id.tv_notice);
        // A TextView runs a marquee only while it is selected or focused, so this keeps a
        // marquee-ellipsized notice moving.
        noticeTV.setSelected(true);

        mNoticeImgeIV = findViewById(R.id.iv_notice_image);
        mNoticeBgIV = findViewById(R.id.iv_notice_bg);


        mCstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.cstSwipeRefreshLayout);
        //设置刷新颜色
        mCstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        //刷新
        mCstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes through loadHeaderData and reruns the whole loadData path,
                // not just one section.
                IndexTabFragment.this.onItemRefresh();
            }
        });
        scrollableLayout = findViewById(R.id.scrollableLayout);
        scrollableLayout.setSwipeRefreshLayout(mCstSwipeRefreshLayout);


        mViewPager = findViewById(R.id.feedVP);
        tabs = findViewById(R.id.tabs);
        // Must run before the adapter is built, because MyFragmentAdapter.getCount reads
        // mFragmentList directly.
        initChildFragment();

        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);

        tabs.setViewPagerAutoRefresh(mViewPager, true);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions past the current list are ignored. The list can shrink from four
                // entries to one when showShopFlow switches modes.
                if (position < mFragmentList.size()) {
                    currentTabPositon = position;
                    Fragment f = mFragmentList.get(currentTabPositon);
                    boolean isBase = false;
                    if ((f instanceof HomeChildBaseFragment)) {
                        isBase = true;
                        // The header container follows the visible child, so the header collapses
                        // against the list the user is actually scrolling.
                        scrollableLayout.setCurrentScrollableContainer((HomeChildBaseFragment) mFragmentList.get(position));
                    } else if ((f instanceof HomeChildEmptyFragment)) {
                        scrollableLayout.setCurrentScrollableContainer((HomeChildEmptyFragment) mFragmentList.get(position));
                    }
                    if (isBase) {
                        HomeChildBaseFragment homeChildBaseFragment = (HomeChildBaseFragment) f;
                        // A feed tab with no data yet starts its own pull-down load the first time
                        // it is selected.
                        if (!homeChildBaseFragment.hasData()) {
                            homeChildBaseFragment.onAutoPullDown();
                        }
                    }
                }
            }
        });

        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab analytics: positions 0, 1 and 2 send their own TypeBPoint values, and every
                // other position sends TypeBPoint_119.
                if (position == 0) {
                    InvokeOutputUtils.onEvent("click_index", null, Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_100.getValue() + "");
                } else if (position == 1) {
                    InvokeOutputUtils.onEvent("click_index", null, Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_101.getValue() + "");
                } else if (position == 2) {
                    InvokeOutputUtils.onEvent("click_index", null, Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_102.getValue() + "");
                } else {
                    InvokeOutputUtils.onEvent("click_index", null, Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_119.getValue() + "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (!NoNullUtils.isEmptyOrNull(mFragmentList)) {
            // Makes the first child the scroll container at start-up. initChildFragment has just
            // filled the list with one or four entries.
            scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(0));
            mViewPager.setCurrentItem(0);
        }

        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                srcollMaxHeight = maxY;
                // currentY reaching maxY means the header is fully collapsed. The to-top button
                // then appears, and the tab strip and each child top turn white. Below that they
                // are transparent and the button is hidden.
                if (currentY < maxY) {
                    NoNullUtils.setInVisible(toTopIV);
                    NoNullUtils.setBackground(tabs, R.color.transparent);
                    setChildTopBack(R.color.transparent);
                } else {
                    NoNullUtils.setVisible(toTopIV, true);
                    NoNullUtils.setBackground(tabs, R.color.white);
                    setChildTopBack(R.color.white);
                }
                //搜索框的变化
                RelativeLayout.LayoutParams searchLayoutParams = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
                // Alpha of the top bar's white background. Past 200 px of scroll it is fully
                // opaque, and the search box sits at its docked margins, q20 from the top and q120
                // from the right.
                int whiteValue = 0;
                if (currentY > 200) {
                    whiteValue = 255;
                    //黄色固定位置
                    NoNullUtils.setBackground(searchLayout, R.drawable.anlaiyepay_btn_yellow_ffdf00_round50_hollow);
                    searchLayoutParams.topMargin = DisplayUtils.getQToPx(R.dimen.q20);
                    searchLayoutParams.rightMargin = DisplayUtils.getQToPx(R.dimen.q120);
                } else {
                    // Up to 70 px of scroll uses the translucent outline; above that the solid
                    // outline is used.
                    if (currentY > 70) {
                        //黄色固定
                        NoNullUtils.setBackground(searchLayout, R.drawable.anlaiyepay_btn_yellow_ffdf00_round50_hollow);
                    } else {
                        //黄色透明
                        NoNullUtils.setBackground(searchLayout, R.drawable.anlaiyepay_btn_yellow_ffdf00_round50_hollow_tansparent);
                    }

                    //渐变
                    whiteValue = Math.min(255, currentY * 255 / 70);
                    //位置要变化
                    int searchTopAltTempValue = DisplayUtils.getQToPx(R.dimen.q135);
                    // Alpha ramps linearly up to 70 px. Example: currentY 35 gives 35*255/70 =
                    // 127, and 70 or more gives 255.
                    int searchRightAltTempValue = DisplayUtils.getQToPx(R.dimen.q120);

                    // The top margin shrinks from q135 at currentY 0 towards q20, and the right
                    // margin grows from q43 to at most q120, both with integer division by 200. At
                    // currentY 100 the top margin is half of q135 (never below q20), and the right
                    // margin is q43 plus half of q120, capped at q120.
                    searchLayoutParams.topMargin = Math.max(searchTopAltTempValue - Math.min(searchTopAltTempValue, currentY * searchTopAltTempValue / 200), DisplayUtils.getQToPx(R.dimen.q20));
                    searchLayoutParams.rightMargin = Math.min(searchRightAltTempValue, DisplayUtils.getQToPx(R.dimen.q43) + (currentY * searchRightAltTempValue / 200));
                }
                searchLayout.setLayoutParams(searchLayoutParams);
                topLayout.setBackgroundColor(Color.argb(whiteValue, 255, 255, 255));
            }
        });

        toTopIV = findViewById(R.id.iv_to_top);
        toTopIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolling to 0 expands the header again. The ScrollToTopEvent passes the request
                // on to any other EventBus subscribers.
                if (scrollableLayout != null) {
                    scrollableLayout.scrollTo(0, 0);
                    EventBus.getDefault().post(new ScrollToTopEvent());
                }

            }
        });

        gameCenterIV = findViewById(R.id.iv_game_center);
        gameCenterIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until loadFloatBtn has stored a bean with a card image.
                if (gameCenterIV != null && indexFloatBean != null) {
                    InvokeOutputUtils.onEvent("click_app_suspend", null, Constant.schoolId, indexFloatBean.getJumpType());
                    AppMsgJumpUtils.jumpTo(mActivity, indexFloatBean.getJumpType(), indexFloatBean.getJumpData(), null, false);
                }
            }
        });

        // Read before loadData so that loadHomeConfig has a school id on the first load.
        currentSchool = UserInfoSettingUtils.getSchoolInfo();

        showSuccessView();
        // Created before loadData so that the first load also requests ad data.
        centerAdPresenter = new AppAdPresenter(this);
        loadData();
    }

    /**
     * Builds a rounded rectangle filled with the parsed colour. The eight radii are the x and y
     * radius of each of the four corners, all equal. Color.parseColor throws
     * IllegalArgumentException for an unknown colour string, and any exception makes the method
     * return null. Bounds are fixed at 50 by 50 px.
     */
    public static Drawable getDrawableByColor(String color, int radius) {
        try {
            float[] roundRadius = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            ShapeDrawable bgDrawable = new ShapeDrawable(new RoundRectShape(roundRadius, null, null));
            bgDrawable.getPaint().setColor(Color.parseColor(color));
            Rect rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = 50;
            rect.bottom = 50;
            bgDrawable.setBounds(rect);
            return bgDrawable;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Each child fragment is created once and reused on every later call; only the list contents
     * and the pager height change. Feed mode gives the pager full height and shows the tabs. Blank
     * mode shrinks the pager to 1 px and makes the tabs invisible.
     */
    private void initChildFragment() {
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        if (tabDisPlayType == 1) {

            if (homeChildTakeoutFragment == null) {
                homeChildTakeoutFragment = (HomeChildTakeoutFragment) Fragment.instantiate(mActivity, HomeChildTakeoutFragment.class.getName(), HomeChildTakeoutFragment.getBundle(0, 0));
            }
            if (homeChildTakeoutFragment2 == null) {
                homeChildTakeoutFragment2 = (HomeChildTakeoutFragment) Fragment.instantiate(mActivity, HomeChildTakeoutFragment.class.getName(), HomeChildTakeoutFragment.getBundle(2, 0));
            }

            if (homeChildTakeoutFragment1 == null) {
                homeChildTakeoutFragment1 = (HomeChildTakeoutFragment) Fragment.instantiate(mActivity, HomeChildTakeoutFragment.class.getName(), HomeChildTakeoutFragment.getBundle(1, 0));
            }
            if (homeChildTakeoutFragment3 == null) {
                homeChildTakeoutFragment3 = (HomeChildTakeoutFragment) Fragment.instantiate(mActivity, HomeChildTakeoutFragment.class.getName(), HomeChildTakeoutFragment.getBundle(3, 0));
            }

            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            tabs.setVisibility(View.VISIBLE);

        } else {
            if (homeChildEmptyFragment == null) {
                homeChildEmptyFragment = (HomeChildEmptyFragment) Fragment.instantiate(mActivity, HomeChildEmptyFragment.class.getName(), null);
            }
            layoutParams.height = 1;
            tabs.setVisibility(View.INVISIBLE);

        }
        mViewPager.setLayoutParams(layoutParams);
        // The list is cleared and refilled in place rather than replaced, because the adapter and
        // the page listeners read this same list object.
        mFragmentList.clear();
        if (tabDisPlayType == 1) {
            // The insertion order 0, 2, 1, 3 is what mTitles1 labels by position.
            mFragmentList.add(homeChildTakeoutFragment);
            mFragmentList.add(homeChildTakeoutFragment2);
            mFragmentList.add(homeChildTakeoutFragment1);
            mFragmentList.add(homeChildTakeoutFragment3);
        } else {
            mFragmentList.add(homeChildEmptyFragment);
        }


    }

    private void onItemRefresh() {
        //item刷新
        loadHeaderData();
    }

    public void setChildTopBack(int color) {
        // Only HomeChildBaseFragment children receive the colour; the blank child is skipped.
        if (mFragmentList == null || mFragmentList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mFragmentList.size(); i++) {
            Fragment f = mFragmentList.get(i);
            if ((f instanceof HomeChildBaseFragment)) {
                HomeChildBaseFragment homeChildFragment = (HomeChildBaseFragment) f;
                homeChildFragment.setChildTopBack(color);
            }
        }
    }

    private void loadHeaderData() {
        // Turns the spinner on only if a pull gesture has not already done so. It then starts
        // loadData and calls refreshFinish straight after the requests are sent.
        if (!mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(true);
        }
        loadData();
        refreshFinish();
    }

    public void refreshFinish() {
        if (mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(false);
        }
        showSuccessView();
    }

    private void setBallData(final HomeBallData homeBallData) {

        // The list is cleared first, so a null homeBallData leaves no balls and hides both layouts
        // below.
        mBallList.clear();

        if (homeBallData != null) {
            mBallFirstPageNum = homeBallData.getPageNum();
            if (!NoNullUtils.isEmptyOrNull(homeBallData.getList()))
                mBallList.addAll(homeBallData.getList());
        }
        //兼职标题
        if (isSchoolWorkHide) {
            // Each hide flag removes one ball: the last one whose title contains the job keyword
            // or whose jump data contains the job path, and likewise the last one whose jump data
            // contains the AI path.
            int deletePosition = -1;
            for (int i = 0; i < mBallList.size(); i++) {
                HomeBallBean homeBallBean1 = mBallList.get(i);

                if (homeBallBean1.getTitle().contains("兼职")
                        || (homeBallBean1.getBusinessJumpData() != null && homeBallBean1.getBusinessJumpData().contains("h5/job/index"))) {
                    deletePosition = i;
                }
            }
            if (deletePosition >= 0) {
                mBallList.remove(deletePosition);
            }
        }
        if (isAIHide) {
            int deletePosition = -1;
            for (int i = 0; i < mBallList.size(); i++) {
                HomeBallBean homeBallBean1 = mBallList.get(i);

                if ((homeBallBean1.getBusinessJumpData() != null && homeBallBean1.getBusinessJumpData().contains("/ai/index"))) {
                    deletePosition = i;
                }
            }
            if (deletePosition >= 0) {
                mBallList.remove(deletePosition);
            }
        }

        //显示
        if (mBallList.isEmpty()) {
            //不显示
            NoNullUtils.setVisible(mBallSingleRootLayout, false);
            // Reaching here with an empty list returns early, so homeBallData is non-null in the
            // code that follows.
            NoNullUtils.setVisible(mBallMutiRootLayout, false);
            return;
        }
        //列表布局优先
        if (mBallList != null && mBallList.size() > 0) {
            // Ball type 0 always uses the single scrolling row. Type 1 uses the row only while the
            // count is below getMaxNumLimit and otherwise uses the pager; any other type also uses
            // the pager. Example: type 1 with a limit of 10 gives the row for 8 balls and the
            // pager for 12.
            if (homeBallData.getBallType() == 0 || (homeBallData.getBallType() == 1 && mBallList.size() < homeBallData.getMaxNumLimit())) {
                //不显示分页的
                NoNullUtils.setVisible(mBallSingleRootLayout, true);
                NoNullUtils.setVisible(mBallMutiRootLayout, false);
                singleBallAdapter.setDatas(mBallList);
                mBallSingleRV.scrollToPosition(0);
                //画布边缘长度计算
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBallLedSingleView.getLayoutParams();
                // The starting indicator width is q92 times 5 over the ball count; for example, 10
                // balls give half of q92. The scroll listener recomputes the width on the next
                // scroll.
                layoutParams.width = (int) (DisplayUtils.getQToPx(R.dimen.q92) * 5.0d / mBallList.size());
                mBallLedSingleView.setLayoutParams(layoutParams);

            } else {

                //显示分页的
                NoNullUtils.setVisible(mBallSingleRootLayout, false);
                NoNullUtils.setVisible(mBallMutiRootLayout, true);
                mHomeBallPagerList.clear();

                HomeBall4Bean homeBall4Bean = new HomeBall4Bean();

                List<HomeBallBean> mSubBallList = new ArrayList<>();
                // Splits the balls into at most two pages. Example: 17 balls with a page number of
                // 10 give pages of 10 and 7, while 8 balls give one page and hide the page
                // indicator.
                if (mBallList.size() <= mBallFirstPageNum) {
                    mSubBallList.addAll(mBallList);
                } else {
                    for (int i = 0; i < mBallFirstPageNum; i++) {
                        mSubBallList.add(mBallList.get(i));
                    }
                }

                homeBall4Bean.setList(mSubBallList);

                mHomeBallPagerList.add(homeBall4Bean);

                if (mBallList.size() > mBallFirstPageNum) {

                    HomeBall4Bean homeBall4Bean2 = new HomeBall4Bean();
                    List<HomeBallBean> mSubBallList2 = new ArrayList<>();

                    for (int i = mBallFirstPageNum; i < mBallList.size(); i++) {
                        mSubBallList2.add(mBallList.get(i));
                    }

                    homeBall4Bean2.setList(mSubBallList2);
                    mHomeBallPagerList.add(homeBall4Bean2);

                    mBallLedMutiLayout.setVisibility(View.VISIBLE);

                } else {
                    mBallLedMutiLayout.setVisibility(View.GONE);
                }


                ViewGroup.LayoutParams layoutParams = mBallViewPager.getLayoutParams();
                //计算第一页的高度和最大高度
                firstBallViewMaxHeight = ((mBallFirstPageNum - 1) / 5) * DisplayUtils.getQToPx(R.dimen.q242) + DisplayUtils.getQToPx(R.dimen.q252);
                firstBallViewHeight = ((mBallList.size() - 1) / 5) * DisplayUtils.getQToPx(R.dimen.q242) + DisplayUtils.getQToPx(R.dimen.q252);

                firstBallViewHeight = Math.min(firstBallViewHeight, firstBallViewMaxHeight);


                layoutParams.height = firstBallViewHeight;
                mBallViewPager.setLayoutParams(layoutParams);
                // Resets the data and returns the pager to page 0, so the height just set matches
                // the visible page.
                ballPagerAdapter.resetData(mHomeBallPagerList);
                mBallViewPager.setCurrentItem(0);

                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mBallLedMutiView.getLayoutParams();
                // Clears any margins left on the indicator bar.
                layoutParams1.setMargins(0, 0, 0, 0);
                mBallLedMutiView.setLayoutParams(layoutParams1);

            }
        } else {
            NoNullUtils.setVisible(mBallSingleRootLayout, false);
            NoNullUtils.setVisible(mBallViewPager, false);
            NoNullUtils.setVisible(mBallLedMutiLayout, false);
        }
    }

    private void loadHomeConfig() {
        // The config request needs a known school id. The cart-status and search-key requests
        // below run in every case and use Constant.schoolId instead.
        if (currentSchool != null && !TextUtils.isEmpty(currentSchool.getSchoolId())) {

            final String schoolIdAlt = currentSchool.getSchoolId();

            //请求接口
            RequestParem requestParem = RequestParemUtils.getHomeConfig(schoolIdAlt);
            request(requestParem,
                    new BaseTagRequestLisenter<HomeConfigBean>(this, HomeConfigBean.class) {

                        @Override
                        public void onStart() {
                            super.onStart();
                            // The wait dialog appears when the request starts and is dismissed in
                            // onEnd on both success and failure. A failure also shows the message
                            // as a toast.
                            showWaitDialog("Loading...");
                        }

                        @Override
                        public boolean onSuccess(HomeConfigBean homeConfigBean) throws Exception {
                            if (homeConfigBean != null) {
                                // For a non-null config, the middle banner type is stored globally
                                // and the presenter starts loading every section. After that call,
                                // the pay flag (true only for value 1) and the two hide flags are
                                // assigned.
                                Constant.takeoutMiddleBannerType = homeConfigBean.getTakeoutMiddleBannerType();
                                indexPresenter.getAllData(homeConfigBean, schoolIdAlt, currentSchool);
                                if (homeConfigBean.getAlyPay() == 1) {
                                    isAlyPayShow = true;
                                } else {
                                    isAlyPayShow = false;
                                }
                                isSchoolWorkHide = homeConfigBean.isSchoolWorkHidePlatform();
                                isAIHide = homeConfigBean.isAIHidePlatform();
                            }

                            return super.onSuccess(homeConfigBean);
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
        //请求是否可以购物车
        request(TakeoutRequestParamUtils.getCartOpenStatus(Constant.schoolId), new RequestListner<CartStatusBean>(CartStatusBean.class) {
            @Override
            public boolean onSuccess(CartStatusBean cartStatusBean) throws Exception {
                // Online cart mode is on only when the open status is 1, and a failed request
                // forces it off.
                Constant.isOnlineCartMode = cartStatusBean.getOpenStatus() == 1;
                return super.onSuccess(cartStatusBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (!e.isSuccess()) {
                    Constant.isOnlineCartMode = false;
                }
                super.onEnd(e);
            }
        });

        //搜索提示
        request(RequestParemUtils.getTakeoutHomeSeachKeyList(Constant.schoolId), new RequestListner<HomeSearchKeyBean>(HomeSearchKeyBean.class) {
            @Override
            public boolean onSuccess(List<HomeSearchKeyBean> homeSearchKeyBeans) throws Exception {
                // Each success rebuilds the marquee from the shop names, and a failed request
                // empties it. This listener uses the list form of onSuccess.
                searchTV.removeAllViews();
                List<String> shopNames = new ArrayList<>();
                for (HomeSearchKeyBean homeSearchKeyBean : homeSearchKeyBeans) {
                    shopNames.add(homeSearchKeyBean.getShopName());
                }
                searchTV.addMarqueeItems(shopNames);
                return super.onSuccess(homeSearchKeyBeans);
            }

            @Override
            public void onEnd(ResultMessage e) {
                if (!e.isSuccess()) {
                    searchTV.removeAllViews();
                }
                super.onEnd(e);
            }
        });


    }

    private void loadFloatBtn() {
        RequestParem requestParem = TakeoutRequestParamUtils.getJalmevanIndexFloatBtn();
        request(requestParem,
                new RequestListner<IndexFloatBean>(IndexFloatBean.class) {
                    @Override
                    public boolean onSuccess(IndexFloatBean gameBtnBean) throws Exception {
                        // The float button is shown only when the response has a non-empty card. A
                        // URL ending in "gif" loads as an animation; anything else loads as a
                        // still image with a transparent placeholder. An empty card or a failed
                        // request hides the button, and an empty card leaves indexFloatBean at its
                        // earlier value.
                        if (!NoNullUtils.isEmpty(gameBtnBean.getCard())) {
                            indexFloatBean = gameBtnBean;
                            NoNullUtils.setVisible(gameCenterIV, true);
                            InvokeOutputUtils.onEvent("asa_app_suspend", null, Constant.schoolId, indexFloatBean.getJumpType());
                            if (gameBtnBean.getCard().endsWith("gif")) {
                                LoadImgUtils.loadGif(gameCenterIV, gameBtnBean.getCard());
                            } else {
                                LoadImgUtils.loadImage(gameCenterIV, gameBtnBean.getCard(), R.color.transparent);
                            }
                        } else {
                            NoNullUtils.setVisible(gameCenterIV, false);
                        }
                        return super.onSuccess(gameBtnBean);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        if (!e.isSuccess()) {
                            NoNullUtils.setVisible(gameCenterIV, false);
                        }
                    }
                });

    }

    private void showSchoolInfo() {
        currentSchool = UserInfoSettingUtils.getSchoolInfo();
        // An empty school id shows a prompt in place of a name and returns without posting any
        // event.
        if (NoNullUtils.isEmpty(currentSchool.getSchoolId())) {
            topCenterTV.setText("请选择学校");
            return;
        }

        // Only a changed name updates the title and posts SchoolChangeEvent. This fragment's own
        // onSchoolChange receives that event and reloads, so a change noticed on resume or after
        // the picker leads to a full reload.
        if (!topCenterTV.getText().equals(currentSchool.getSchoolName())) {
            topCenterTV.setText(currentSchool.getSchoolName());
            //通知到各个fragment
            EventBus.getDefault().post(new SchoolChangeEvent(currentSchool.getSchoolId()));
        }
    }

    /**
     * Set in initView; while it is null, loadData skips the ad request and the popup check.
     */
    private AppAdPresenter centerAdPresenter;
    /**
     * Latest ad popup built by showAdDialog; loadData checks whether it is still showing.
     */
    private AppAdPop appAdPop;
    private AppAdPop appAdPopPF;

    private void loadData() {
        // Requests run in this order: config and its follow-ups, banner, ads, red packet, float
        // button. While an ad popup is showing, the method returns at the ad check, so the
        // red-packet dialog and the float button are also skipped for that load.
        loadHomeConfig();
        //轮播图
        topBannerView.loadAdBannerInfo(AdBannerType.BANNER_TYPE_HOME_600);

        if (centerAdPresenter != null) {
            // 弹窗正在显示时不再继续加载
            if (appAdPop != null && appAdPop.isShowing()) {
                return;
            }
            centerAdPresenter.getAllData();
        }
        showRedPacketDialog();
        loadFloatBtn();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        // A sticky subscriber, so a login change posted before registration is still delivered
        // once this fragment registers. A request to pick a school opens the picker. An empty
        // update id reloads with the current school. Otherwise the school is fetched, saved and
        // reloaded, and a failed fetch opens the picker.
        if (loginChangeEvent.isToSelectSchool()) {
            JumpUtils.toSelectShcollForResult(mActivity, true);
        } else {
            //刷新一次学校
            final String updateSchoolId = loginChangeEvent.getUpdateSchoolId();
            if (TextUtils.isEmpty(updateSchoolId)) {
                loadData();
            } else {
                RequestParem schoolInfoParam = ReqParamUtils.getSchoolInfoParam(updateSchoolId);
                IonNetInterface.get().doRequest(schoolInfoParam, new RequestListner<School>(School.class) {

                    @Override
                    public boolean onSuccess(School baseBean) throws Exception {
                        if (baseBean != null) {
                            UserInfoSettingUtils.setSchoolInfo(baseBean);
                            currentSchool = baseBean;
                            loadData();
                        }
                        // Returns true directly instead of calling super.onSuccess.
                        return true;
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        if (!e.isSuccess()) {
                            JumpUtils.toSelectShcollForResult(mActivity, true);
                        }
                    }
                });
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSchoolChange(SchoolChangeEvent schoolChangeEvent) {
        // Clears Constant.isAdPopDisplay before reloading. The event also arrives from this
        // fragment's own showSchoolInfo.
        Constant.isAdPopDisplay = false;
        loadData();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Pairs with unregister in onDestroy. The sticky subscribers receive any matching earlier
        // event during this call.
        EventBus.getDefault().register(this);//订阅
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. The school picker result rereads the stored
        // school and updates the title, and request 2001 reruns the header load.
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else {
            switch (requestCode) {
                case JumpUtils.REQUEST_SCHOOL:
                    currentSchool = UserInfoSettingUtils.getSchoolInfo();
                    showSchoolInfo();
                    break;
                case 2001:
                    loadHeaderData();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-play for the banner and the one-and-two card view starts here and stops in onPause.
        // Each resume also rechecks the school name.
        topBannerView.startAutoPlay();
        if (cstHomeOneAndTwoNewView != null) {
            cstHomeOneAndTwoNewView.startAutoPlay();
        }
        showSchoolInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        topBannerView.stopAutoPlay();
        if (cstHomeOneAndTwoNewView != null) {
            cstHomeOneAndTwoNewView.stopAutoPlay();
        }
    }

    @Override
    protected void onChangePause() {

    }

    @Override
    protected void onChangeResume() {
        // Reloads only when the stored school no longer equals currentSchool; while currentSchool
        // is null, nothing reloads. The system bar is applied again on every call.
        School schoolNow = UserInfoSettingUtils.getSchoolInfo();
        if (currentSchool != null) {
            if (!currentSchool.equals(schoolNow)) {
                currentSchool = schoolNow;
                loadData();
            }
        }
        if (mActivity != null) {
            mActivity.setSystemBar(true, true, 0);
        }

    }

    @Override
    protected boolean needToolBar() {
        return false;
    }


    @Override
    public void showBallView(HomeBallData homeBallData) {
        setBallData(homeBallData);
    }

    @Override
    public void showSchoolJobsView(HomeJianzhiJobsData homeJianzhiBeen) {
        // When the config hides school work, the jobs card receives null instead of the data.
        if (isSchoolWorkHide) {
            cstHomeJianzhiMaoView.setData(null);
        } else {
            cstHomeJianzhiMaoView.setData(homeJianzhiBeen);
        }
    }

    @Override
    public void showTwoPicView(List<HomeCardBean> homeCardBeans) {
        cstHomeTwoPicView.setData(homeCardBeans);

    }

    @Override
    public void showNoticeView(final TakeoutHomeNoticeBean takeoutHomeNoticeBean) {
        // Null or empty content hides the notice bar. The content is HTML-decoded and its newlines
        // become spaces, so it stays on one line, and tapping it opens a dialog with the full
        // content. Image URLs ending in "gif" load as animations and others as stills; an empty
        // URL leaves the current image.
        if (takeoutHomeNoticeBean == null || NoNullUtils.isEmpty(takeoutHomeNoticeBean.getContent())) {
            NoNullUtils.setVisible(noticeLayout, false);
            return;
        }
        NoNullUtils.setVisible(noticeLayout, true);
        if (noticeTV != null) {
            Paint paint = new Paint();
            paint.setTextSize(noticeTV.getTextSize());
            noticeTV.setText(EncodeUtils.htmlDecode(takeoutHomeNoticeBean.getContent()).toString().replace("\n", " "));

            NoNullUtils.setOnClickListener(noticeLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InvokeOutputUtils.onEvent("click_home_notice", null, Constant.schoolId, null);
                    // The dialog shows getAllContent, not the shortened text placed in the bar.
                    TakeoutNoticeDialogFragment.newInstance(takeoutHomeNoticeBean.getAllContent())
                            .show(getFragmentManager(), "notice");
                }
            });
            if (!NoNullUtils.isEmpty(takeoutHomeNoticeBean.getRightImageUrl())) {
                if (takeoutHomeNoticeBean.getRightImageUrl().endsWith("gif")) {
                    LoadImgUtils.loadGif(mNoticeImgeIV, takeoutHomeNoticeBean.getRightImageUrl());
                } else {
                    LoadImgUtils.loadImage(mNoticeImgeIV, takeoutHomeNoticeBean.getRightImageUrl());
                }
            }
            if (!NoNullUtils.isEmpty(takeoutHomeNoticeBean.getBgImageUrl())) {
                if (takeoutHomeNoticeBean.getBgImageUrl().endsWith("gif")) {
                    LoadImgUtils.loadGif(mNoticeBgIV, takeoutHomeNoticeBean.getBgImageUrl());
                } else {
                    LoadImgUtils.loadImage(mNoticeBgIV, takeoutHomeNoticeBean.getBgImageUrl());
                }
            }

            NoNullUtils.setOnClickListener(mNoticeImgeIV, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toServiceFragment(mActivity);
                }
            });
        }
    }

    @Override
    public void showOneAndTwoView(List<HomeCardBean> centreList, List<HomePicJumpBean> bannerList) {
        cstHomeOneAndTwoNewView.setData(centreList, bannerList);
    }

    @Override
    public void showRecommendShopView(HomeTakeoutRecommendData homeTakeoutRecommendData) {
        cstHomeRecommendView.setData(homeTakeoutRecommendData);
    }

    @Override
    public void showPFDialod(BannerBean bannerBean) {
    }

    @Override
    public void showSchoolMartView(HomeSchoolMartData homeSchoolMartData) {
        cstHomeSchoolMartView.setData(homeSchoolMartData);
    }

    @Override
    public void showEMartView(HomeEMartData homeEMartData) {
        cstHomeEMartView.setData(homeEMartData);
    }

    @Override
    public void showSpecialMerchant(HomeSpecialShopData homeSpecialShopData) {
        cstHomSpecialMechantsView.setData(homeSpecialShopData);
    }

    @Override
    public void showShopFlow(boolean b) {
        if (b) {
            // Switching mode rebuilds mFragmentList and notifies the adapter, and because
            // getItemPosition returns POSITION_NONE every page is recreated. Feed mode keeps the
            // selected tab and asks it to pull down; blank mode resets the tab to 0. In both modes
            // the scroll container is then pointed at the current child.
            tabDisPlayType = 1;
            initChildFragment();
            myFragmentAdapter.notifyDataSetChanged();
            if (currentTabPositon < mFragmentList.size()) {
                Fragment f = mFragmentList.get(currentTabPositon);
                if ((f instanceof HomeChildBaseFragment)) {
                    HomeChildBaseFragment homeChildBaseFragment = (HomeChildBaseFragment) f;
                    homeChildBaseFragment.onAutoPullDown();
                }
            }
        } else {
            tabDisPlayType = 0;
            initChildFragment();
            myFragmentAdapter.notifyDataSetChanged();
            currentTabPositon = 0;
        }
        if (currentTabPositon < mFragmentList.size()) {
            scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(currentTabPositon));
        }
    }

    @Override
    public void showSpecialNewsView(HomeShopHotGoodsData homeShopHotGoodsData) {
        cstHomeHotGoodsView.setData(homeShopHotGoodsData);
    }

    @Override
    public void showFortuneNewView(List<HomePicJumpBean> homePicDetailBean) {
        cstHomeTwoPicTabView.setData(homePicDetailBean);
    }

    @Override
    public void showZhaomuView(final HomePicJumpBean homePicJumpBean) {
        if (homePicJumpBean == null || NoNullUtils.isEmpty(homePicJumpBean.getUrl())) {
            cstZhaomuView.setVisibility(View.GONE);
            return;
        } else {
            cstZhaomuView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cstZhaomuView.getLayoutParams();
            int planWith_telemart = DisplayUtils.getQToPx(R.dimen.q1012);
            // The server height is given per 1000 units of width. Example: with q1012 at 1012 px
            // and a height of 400, the view is 400*1012/1000 = 404 px tall. Zero or negative
            // results fall back to half the width.
            int planHeight_telemart = homePicJumpBean.getHeight() * planWith_telemart / 1000;
            if (planHeight_telemart <= 0) {
                planHeight_telemart = planWith_telemart / 2;
            }
            lp.height = planHeight_telemart;
            cstZhaomuView.setLayoutParams(lp);

            LoadImgUtils.loadImage(cstZhaomuView, homePicJumpBean.getUrl());
            cstZhaomuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homePicJumpBean != null) {
                        // Jumps with the bean captured when the card was shown.
                        AppMsgJumpUtils.jumpTo(mActivity, homePicJumpBean.getJumpType(), homePicJumpBean.getJumpParams(), null);
                    }
                }
            });
        }
    }

    private HomePicJumpBean rightTopBean;

    @Override
    public void showTopFrightIcon(HomePicJumpBean config) {
        // Stored even when null, because the sign icon's click reads it. A non-null config with an
        // empty URL shows the default icon, yet the click still jumps using its data. Only a null
        // config brings back the login-or-points click.
        rightTopBean = config;
        if (config != null && !NoNullUtils.isEmpty(config.getUrl())) {
            if (config.getUrl().endsWith("gif")) {
                LoadImgUtils.loadGif(SignIV, config.getUrl());
            } else {
                LoadImgUtils.loadImage(SignIV, config.getUrl());
            }
        } else {
            SignIV.setImageResource(R.drawable.icon_home_rili);
        }

    }

    @Override
    public void showSlideMerchants(List<HomeSlideMerchantBean> merchantBeanList) {
        cstHomeShopSlideView.setData(merchantBeanList);
    }

    @Override
    public void showCouponView(HomeNewCouponBean homeNewCouponBean) {
        cstHomeNewCouponView.setData(homeNewCouponBean);
    }

    @Override
    public void showCouponBottomView(HomeNewCouponBean homeNewCouponBean) {
        cstHomeNewCouponBottomView.setData(homeNewCouponBean);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, ending the registration made in
        // onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(ScrollToBottomEvent eventBus) {
        if (eventBus != null) {
            if (scrollableLayout != null) {
                // A sticky subscriber, so a request posted earlier is handled at registration,
                // when srcollMaxHeight may still be 0.
                scrollableLayout.scrollTo(0, srcollMaxHeight);
            }
        }
    }

    @Override
    public void showAdDialog(BannerBean bannerBean) {
        // Each ad replaces the earlier appAdPop reference, and this is the popup loadData checks
        // with isShowing.
        appAdPop = new AppAdPop(mActivity, bannerBean);
        showAdPop();
    }

    @Override
    public void showFullDialog(CouponFullBean couponFullBean) {
        //跳转一下活动页面
        TakeoutJumpUtils.toTakeoutFullCouponActivity(mActivity, couponFullBean);
    }

    private boolean needShow;
    private boolean needShowPF;

    private void showAdPop() {
        needShow = true;
        // After 200 ms the popup is shown only if the fragment is visible and its user-visible
        // hint is set. Otherwise needShow stays true and this call never shows the popup.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible() && IndexTabFragment.this.getUserVisibleHint()) {
                    needShow = false;
                    if (appAdPop != null) {
                        appAdPop.show();
                    }
                }
            }
        }, 200);
    }

    private RedPacketDialog redPacketDialog;

    private void showRedPacketDialog() {
        // Guests get no dialog. The first call only constructs the dialog, and later calls reuse
        // the same instance through load.
        if (!Constant.isLogin) {
            return;
        }
        if (redPacketDialog == null) {
            redPacketDialog = new RedPacketDialog(mActivity);
        } else {
            redPacketDialog.load();
        }
    }

    /**
     * State pager adapter that reads mFragmentList live. It also supplies the tab strip with tab
     * views and their checked style.
     */
    private class MyFragmentAdapter extends FragmentStatePagerAdapter implements PagerTabIndicator.LayoutTabProvider {


        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (tabDisPlayType == 1) {
                // The title array follows tabDisPlayType, so positions must stay within the
                // current mode: four titles in feed mode, one in blank mode.
                return mTitles1[position];
            } else {
                return mTitles0[position];
            }
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public View createTabView(int position) {
            // Each tab is inflated fresh and titled through getPageTitle, so it shows the current
            // mode's label.
            View view = View.inflate(mActivity, R.layout.home_item_common_tab, null);
            TextView tv = (TextView) view.findViewById(R.id.titleTV);
            tv.setText(getPageTitle(position));
            return view;
        }

        @Override
        public void changeTabStyle(View view, boolean isCheck) {
            TextView tv = (TextView) view.findViewById(R.id.titleTV);
            View selectView = view.findViewById(R.id.selectIV);
            // A checked tab gets bold dark text and a visible selection mark; an unchecked tab
            // gets regular grey text with the mark gone. Text size is 16sp in both cases.
            if (isCheck) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                selectView.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTypeface(Typeface.DEFAULT);
                selectView.setVisibility(View.GONE);

            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // which showShopFlow relies on when it swaps the fragment set.
            return POSITION_NONE;
        }
    }
}
