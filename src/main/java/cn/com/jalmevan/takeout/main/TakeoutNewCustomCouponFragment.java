/*
 * Shows a new-customer coupon header above a collapsible, tabbed list of takeout shops. initView
 * binds the views, builds the child fragments and pager, hooks up scroll and touch listeners, and
 * then requests coupon data. The coupon response fills the coupon view, background image and
 * title, and in onEnd asks the current tab's child fragment to pull its data. Scroll callbacks
 * from HeaderViewPager record the max scroll height and drive the top bar's alpha and the
 * background colours. The fragment registers with EventBus in onCreateView and unregisters in
 * onDestroy, and a sticky ScrollToBottomEvent scrolls to the recorded max height.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.ScrollToBottomEvent;
import cn.com.jalmevan.index.CstHomeNewCouponView;
import cn.com.jalmevan.index.HomeChildBaseFragment;
import cn.com.jalmevan.index.HomeChildEmptyFragment;
import cn.com.jalmevan.index.HomeChildTakeoutFragment;
import cn.com.jalmevan.index.model.HomeNewCouponBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.umeng.UmengKey;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.headerviewpager.HeaderScrollHelper;
import cn.com.jalmevan.widget.headerviewpager.HeaderViewPager;
import cn.com.jalmevan.widget.headerviewpager.PagerTabIndicator;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新客优惠券页面
 */
public class TakeoutNewCustomCouponFragment extends BaseFragment {

    /**
     * Tab titles for display type 1, indexed by pager position in getPageTitle, so their count
     * must match the three child fragments added in initChildFragment.
     */
    private static String[] mTitles1 = new String[]{
            "全部商家",
            "活动店铺",
            "买过的店"
    };

    /**
     * Single empty title for display type 0, which shows only the empty fragment.
     */
    private static String[] mTitles0 = new String[]{
            "",
    };

    private CstHomeNewCouponView cstHomeNewCouponView;
    //子fragment
    private HomeChildTakeoutFragment homeChildTakeoutFragment;//普通外卖的fragment
    private HomeChildEmptyFragment homeChildEmptyFragment;//空页面的fragment

    /**
     * Built with getBundle(1, 2) but added third to mFragmentList, so the first bundle argument
     * does not equal its tab index.
     */
    private HomeChildTakeoutFragment homeChildTakeoutFragment1;//第三个外卖的fragment
    /**
     * Built with getBundle(2, 2) and added second to mFragmentList.
     */
    private HomeChildTakeoutFragment homeChildTakeoutFragment2;//第二个外卖的fragment
    //child fragment
    private List<Fragment> mFragmentList = new ArrayList<>();


    private ViewPager mViewPager;
    private PagerTabIndicator tabs;
    private TakeoutShopListNewAdapter madapter;

    private CstSwipeRefreshLayout mCstSwipeRefreshLayout;
    private MyFragmentAdapter myFragmentAdapter;
    private HeaderViewPager scrollableLayout;


    private RelativeLayout topLayout;//顶部布局
    private TextView tvTitle;
    private ImageView ivBack;

    private ImageView mHeadBGIV;
    private FrameLayout mHeadBGLayout;//背景

    private int tabDisPlayType = 1;//外卖tab页面的类型 1：三个外卖页面 ；0：一个空页面

    /**
     * Index into mFragmentList of the selected page; onEnd uses it to choose which child to
     * auto-pull.
     */
    private int currentTabPositon = 0;//当前tab的位置

    /**
     * Last maxY reported by the header scroll listener; it stays 0 until the first scroll
     * callback, so an early ScrollToBottomEvent scrolls to 0.
     */
    private int srcollMaxHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mActivity != null) {
            mActivity.setSystemBar(true, true, 0);
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        removeTopbanner();
        removeDivider();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_new_custom_coupon;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topLayout = (RelativeLayout) findViewById(R.id.cst_top_layout);
        // Pads the top bar by the status bar height so its content sits below the status bar.
        topLayout.setPadding(0, DevUtils.getStatusBarHeight(), 0, 0);
        // One-shot listener: it removes itself on the first layout pass and then passes the
        // measured bar height as the header pager's top offset, a height that reads 0 before
        // layout.
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (scrollableLayout != null) {
                    scrollableLayout.setTopOffset(topLayout.getHeight());
                }
            }
        });

        //背景
        mHeadBGLayout = (FrameLayout) findViewById(R.id.banner_back_layout);
        mHeadBGIV = (ImageView) findViewById(R.id.banner_back_iv2);

        //优惠券
        cstHomeNewCouponView = (CstHomeNewCouponView) findViewById(R.id.cst_home_new_coupon_view);

        mCstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.cstSwipeRefreshLayout);
        mCstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        mCstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onItemRefresh();
            }
        });

        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        // Gives the header pager the refresh layout so the two can coordinate the pull gesture.
        scrollableLayout.setSwipeRefreshLayout(mCstSwipeRefreshLayout);
        mViewPager = (ViewPager) findViewById(R.id.feedVP);
        tabs = (PagerTabIndicator) findViewById(R.id.tabs);
        // Must run after mViewPager and tabs are found, because initChildFragment edits their
        // layout and visibility, and before the adapter reads mFragmentList.
        initChildFragment();
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);
        tabs.setViewPagerAutoRefresh(mViewPager, true);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                // Guards against a position past the list, for example after the list has been
                // rebuilt with fewer pages.
                if (position < mFragmentList.size()) {
                    currentTabPositon = position;
                    Fragment fragment = mFragmentList.get(currentTabPositon);
                    boolean isChildBase = fragment instanceof HomeChildBaseFragment;
                    if (isChildBase) {
                        // Points the header pager at the selected child, so scrolling continues
                        // into that child's list.
                        scrollableLayout.setCurrentScrollableContainer((HomeChildBaseFragment) mFragmentList.get(position));
                    } else if (fragment instanceof HomeChildEmptyFragment) {
                        scrollableLayout.setCurrentScrollableContainer((HomeChildEmptyFragment) mFragmentList.get(position));
                    }
                    if (isChildBase) {
                        HomeChildBaseFragment homeChildBaseFragment = (HomeChildBaseFragment) fragment;
                        // Loads a tab only the first time it is shown; tabs that already hold data
                        // keep it.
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

                if (position == 0) {
                    // Each of tabs 0 to 2 reports its own click key; any other position falls
                    // through to the last key.
                    InvokeOutputUtils.onEvent("click_index", null, Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_300.getValue() + "");
                } else if (position == 1) {
                    InvokeOutputUtils.onEvent("click_index", null, Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_301.getValue() + "");
                } else if (position == 2) {
                    InvokeOutputUtils.onEvent("click_index", null, Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_302.getValue() + "");
                } else {
                    InvokeOutputUtils.onEvent("click_index", null, Constant.schoolId, UmengKey.TypeBPoint.TypeBPoint_308.getValue() + "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // Starts on the first page; the cast assumes every list entry implements
        // ScrollableContainer.
        if (!NoNullUtils.isEmptyOrNull(mFragmentList)) {
            scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(0));
            mViewPager.setCurrentItem(0);
            currentTabPositon = 0;
        }

        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                srcollMaxHeight = maxY;
                // The tab strip and the child top areas stay transparent while the header is
                // partly visible and turn white once it is fully collapsed (currentY reaches
                // maxY).
                if(currentY < maxY){
                    NoNullUtils.setBackground(tabs,R.color.transparent);
                    setChildTopBack(R.color.transparent);
                }else{
                    NoNullUtils.setBackground(tabs,R.color.white);
                    setChildTopBack(R.color.white);
                }

                int alpha;
                // Past 200 the bar is fully opaque and the top offset is set again from the bar
                // height, in case the first layout gave a different value.
                if (currentY > 200) {
                    alpha = 255;
                    if (scrollableLayout != null) {
                        scrollableLayout.setTopOffset(topLayout.getHeight());
                    }

                } else {
                    // Fades in over the first 70 px, e.g. currentY 35 gives 35*255/70 = 127; from
                    // 70 to 200 the result is clamped to 255.
                    alpha = Math.min(255, currentY * 255 / 70);
                }
                topLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                // The title and back icon switch from white to dark at the same 70 px at which the
                // bar becomes opaque.
                if (currentY > 70) {
                    tvTitle.setTextColor(Color.BLACK);
                    ivBack.setImageResource(R.drawable.icon_back);
                } else {
                    tvTitle.setTextColor(Color.WHITE);
                    ivBack.setImageResource(R.drawable.icon_back_white);
                }

            }
        });
        scrollableLayout.setOnTochUpListener(new HeaderViewPager.OnTochUpListener() {
            @Override
            public void onTouchUp(int currentY, int maxY) {
                int resultPositon = 200;
                // On release above 200 the header snaps: e.g. 80 goes back to 0 and 150 goes to
                // 200; at 200 or beyond, nothing moves.
                if (currentY < resultPositon) {
                    scrollableLayout.smoothScrollTo(0, currentY <= 100 ? 0 : resultPositon); // 不超过100就滑到开始位置，否则滑到200的位置
                }
            }
        });

        // 切换到展开ui
        showSuccessView();

        loadData();
    }

    //初始化子fragment
    private void initChildFragment() {
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();

        if (tabDisPlayType == 1) {
            if (homeChildTakeoutFragment == null) {
                homeChildTakeoutFragment = (HomeChildTakeoutFragment) Fragment.instantiate(mActivity, HomeChildTakeoutFragment.class.getName(), HomeChildTakeoutFragment.getBundle(0, 2));
            }
            if (homeChildTakeoutFragment2 == null) {
                homeChildTakeoutFragment2 = (HomeChildTakeoutFragment) Fragment.instantiate(mActivity, HomeChildTakeoutFragment.class.getName(), HomeChildTakeoutFragment.getBundle(2, 2));
            }
            if (homeChildTakeoutFragment1 == null) {
                homeChildTakeoutFragment1 = (HomeChildTakeoutFragment) Fragment.instantiate(mActivity, HomeChildTakeoutFragment.class.getName(), HomeChildTakeoutFragment.getBundle(1, 2));
            }
            // Three-tab mode gives the pager full height and shows the tabs.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            tabs.setVisibility(View.VISIBLE);
        } else {
            if (homeChildEmptyFragment == null) {
                homeChildEmptyFragment = (HomeChildEmptyFragment) Fragment.instantiate(mActivity, HomeChildEmptyFragment.class.getName(), null);
            }
            // Empty mode shrinks the pager to 1 px and hides the tabs with INVISIBLE, which keeps
            // their layout space.
            layoutParams.height = 1;
            tabs.setVisibility(View.INVISIBLE);
        }
        mViewPager.setLayoutParams(layoutParams);
        // Clearing first keeps repeated calls from adding the same fragments twice.
        mFragmentList.clear();
        if (tabDisPlayType == 1) {
            mFragmentList.add(homeChildTakeoutFragment);
            mFragmentList.add(homeChildTakeoutFragment2);
            mFragmentList.add(homeChildTakeoutFragment1);
        } else {
            mFragmentList.add(homeChildEmptyFragment);
        }
    }

    /**
     * 下拉刷新
     */
    private void onItemRefresh() {
        // Pull-to-refresh reloads only the coupon header; child lists are pulled from onEnd after
        // the request.
        loadHeaderData();
    }

    /**
     * 设置小fragment的顶部背景
     *
     * @param resId 颜色资源
     */
    public void setChildTopBack(int resId) {
        if (mFragmentList != null && !mFragmentList.isEmpty()) {
            for (int i = 0; i < mFragmentList.size(); i++) {
                Fragment fragment = mFragmentList.get(i);
                if (fragment instanceof HomeChildBaseFragment) {
                    ((HomeChildBaseFragment) fragment).setChildTopBack(resId);
                }
            }
        }
    }

    /**
     * 刷新头部布局
     */
    private void loadHeaderData() {
        // Shows the spinner when the refresh was started from code rather than by a swipe.
        if (!mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(true);
        }
        loadData();
        // Runs right after loadData returns, so the spinner is cleared once the request has been
        // issued.
        refreshFinish();
    }

    /**
     * 刷新结束
     */
    public void refreshFinish() {
        if (mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(false);
        }

        showSuccessView();
    }

    /**
     * 加载优惠券数据
     */
    private void loadData() {
        getNewCouponList(Constant.schoolId);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration happens here and is undone in onDestroy; the sticky subscription means an
        // event posted earlier is delivered as soon as this runs.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 获取优惠券的列表
     */
    private void getNewCouponList(String schoolId) {
        // Requests the new-customer coupons for the given school; the result is handled in the
        // listener below.
        RequestParem requestParem = RequestParemUtils.getIndexNewCoupons(schoolId);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<HomeNewCouponBean>(HomeNewCouponBean.class) {
            @Override
            public boolean onSuccess(HomeNewCouponBean homeNewCouponBean) throws Exception {
                cstHomeNewCouponView.setData(homeNewCouponBean);
                //背景图
                ImageLoader.getLoader().loadImage(mHeadBGIV, homeNewCouponBean.getBgImage());
                //设置文字
                if (tvTitle != null) {
                    // The displayed title is the two title parts joined with no separator.
                    tvTitle.setText(homeNewCouponBean.getTitleOne() + homeNewCouponBean.getTitleTwo());
                }
                return super.onSuccess(homeNewCouponBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure the coupon view receives null in place of stale data.
                if (!resultMessage.isSuccess()) {
                    cstHomeNewCouponView.setData(null);
                }

                // Failures show their message as a toast, except for error code -10005, which
                // stays silent.
                if (!resultMessage.isSuccess() && resultMessage.getErrorCode() != -10005) {
                    AlyToast.show(resultMessage.getMessage());
                }
                // Runs on success and on failure, so the visible tab loads its list after each
                // coupon request; it assumes mFragmentList is not empty.
                Fragment fragment = mFragmentList.get(currentTabPositon);
                if (fragment instanceof HomeChildBaseFragment) {
                    ((HomeChildBaseFragment) fragment).onAutoPullDown();
                }
            }
        });
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Pager adapter that also supplies tab views for PagerTabIndicator; it reads mFragmentList and
     * tabDisPlayType directly from the fragment.
     */
    private class MyFragmentAdapter extends FragmentStatePagerAdapter implements PagerTabIndicator.LayoutTabProvider {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows mFragmentList, so the list must be rebuilt before the adapter
            // is notified.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (tabDisPlayType == 1) {
                // Picks the title array for the display type; a position past that array's end
                // throws.
                return mTitles1[position];
            } else {
                return mTitles0[position];
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager drop and re-add every page on notifyDataSetChanged, so
            // a rebuilt fragment list is picked up.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public View createTabView(int position) {
            // Inflates a tab with no parent and sets its text from getPageTitle.
            View v = View.inflate(mActivity, R.layout.home_item_common_tab, null);
            TextView titleTV = (TextView) v.findViewById(R.id.titleTV);
            titleTV.setText(getPageTitle(position));
            return v;
        }

        @Override
        public void changeTabStyle(View v, boolean isSelected) {
            TextView titleTV = (TextView) v.findViewById(R.id.titleTV);
            View selectIV = v.findViewById(R.id.selectIV);
            // Both states use 16sp; the selected tab is bold and darker and shows its indicator,
            // while an unselected one hides the indicator with GONE.
            if (isSelected) {
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleTV.setTextColor(Color.parseColor("#333333"));
                titleTV.setTypeface(Typeface.DEFAULT_BOLD);
                selectIV.setVisibility(View.VISIBLE);
            } else {
                titleTV.setTextColor(Color.parseColor("#666666"));
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleTV.setTypeface(Typeface.DEFAULT);
                selectIV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the main thread because it scrolls a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleMsg(ScrollToBottomEvent event) {
        if (event != null) {
            if (scrollableLayout != null) {
                // Scrolls to the collapse height last seen in onScroll, so the header ends fully
                // collapsed once at least one scroll callback has arrived.
                scrollableLayout.scrollTo(0, srcollMaxHeight);
            }
        }
    }

}
