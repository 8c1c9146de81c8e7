/*
 * Builds a home screen in which a scrolling header (banner, a grid of activity entries) sits above
 * a tabbed pager of product lists, all inside a pull-to-refresh layout. initSuccessView wires the
 * views, listeners and presenters, and loadData asks the presenters for the message count,
 * banners, activity entries and tab categories. Results come back through the HomeContract and
 * MessageContract view callbacks, and each of these ends the loading and refresh state. Tab data
 * rebuilds mFragmentList through bindTabs and initChildFragment. The pager adapter, the
 * page-change listener and the HeaderViewPager all read that shared list, so the header's scroll
 * container follows the selected child. Header scrolling drives the top bar's transparency, the
 * search box position and the icon colours.
 */
package cn.com.telsalia.transaction;

import android.graphics.Color;
import android.graphics.Typeface;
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

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.base.FRouter;
import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.commony.model.banner.BannerBean;
import cn.com.telsalia.commony.utils.AppMsgJumpUtilsYjj;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.rx.BaseLoadingRxFragment;
import cn.com.telsalia.transaction.contract.HomeContract;
import cn.com.telsalia.transaction.contract.HomePresenter;
import cn.com.telsalia.transaction.contract.MessageContract;
import cn.com.telsalia.transaction.contract.MessagePresenter;
import cn.com.telsalia.transaction.model.ArticleBean;
import cn.com.telsalia.transaction.model.BallActivityBean;
import cn.com.telsalia.transaction.model.HomeCategoryBean;
import cn.com.telsalia.transaction.model.StrategyBean;
import cn.com.telsalia.transaction.view.JellyBannerView;
import cn.com.telsalia.utils.DevUtils;
import cn.com.telsalia.utils.DisplayUtils;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.telsalia.widget.headerviewpager.HeaderScrollHelper;
import cn.com.telsalia.widget.headerviewpager.HeaderViewPager;
import cn.com.telsalia.widget.headerviewpager.PagerSlidingTabStrip;
import cn.com.telsalia.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.zalbetix.base.common.activity.yijinjing.YijinjingInvokeJumpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 首页
 */

public class HomeNewFragment extends BaseLoadingRxFragment implements HomeContract.IView, MessageContract.IView {
    private CstSwipeRefreshLayout mCstSwipeRefreshLayout;
    private RelativeLayout topLayout;

    private RecyclerView ballRecylerview;

    /**
     * 消息
     */
    private ImageView messageIV;

    private HeaderViewPager scrollableLayout;
    private ViewPager mViewPager;
    private PagerSlidingTabStrip tabs;

    private JellyBannerView adBannerView;

    private FrameLayout bannerLayout;

    //顶部搜索
    private LinearLayout topSearchLayout;
    private ImageView topSearchIconIV;
    private ImageView backIV;

    private MyFragmentAdapter myFragmentAdapter;


    private HomePresenter homePresenter;
    private MessagePresenter messagePresenter;

    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    private List<HomeCategoryBean> categoryBeanList = new ArrayList<>();

    /**
     * Index of the selected page, set in onPageSelected; initChildFragment uses it to restore the
     * scroll container after the tabs are rebuilt, falling back to 0 when the new list is shorter.
     */
    private int currentTabPositon = 0;

    private MessageNumLisenter messageNumLisenter;
    /**
     * Last maxY reported by the header scroll listener; it is only written there.
     */
    private int scrollMax = 0;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.home_new_fragment;
    }


    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        topLayout = (RelativeLayout) findViewById(R.id.yjj_cst_top_layout);
        // Pads the top bar by the status bar height, so its content sits below the status bar.
        topLayout.setPadding(0, DevUtils.getStatusBarHeight(), 0, 0);
        // Waits until topLayout has been measured, so its height, including the status bar
        // padding, can be used as the header's top offset; the listener removes itself so it runs
        // once.
        topLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (scrollableLayout != null) {
                    scrollableLayout.setTopOffset(topLayout.getHeight());
                }
            }
        });

        messageIV = (ImageView) findViewById(R.id.yjj_iv_index_message);
        messageIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A guest is sent to the login screen instead of the message list.
                if (!YijinjingCoreConstant.isLogin) {
                    YijinjingInvokeJumpUtils.toJalmevanLoginActivity(mActivity);
                    return;
                }
                FRouter.getInstance().build("/yjjtransaction/messageList")
                        .navigation(mActivity);
            }
        });

        backIV = (ImageView) findViewById(R.id.yjj_iv_top_left);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });

        topSearchLayout = (LinearLayout) findViewById(R.id.yjj_layout_search);
        topSearchIconIV = (ImageView) findViewById(R.id.yjj_ivSearchIcon);
        topSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FRouter.getInstance().build("/yjjtransaction/productSearch")
                        .navigation(mActivity);
            }
        });

        mCstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.yjj_cstSwipeRefreshLayout);
        mCstSwipeRefreshLayout.setColorSchemeResources(ConstantYJJ.MD_RF_COLOR);
        mCstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                loadData();
            }
        });
        // scrollableLayout must be assigned before initChildFragment runs, because that method
        // sets its scrollable container.
        scrollableLayout = (HeaderViewPager) findViewById(R.id.yjj_scrollableLayout);
        scrollableLayout.setSwipeRefreshLayout(mCstSwipeRefreshLayout);

        mViewPager = (ViewPager) findViewById(R.id.yjj_feedVP);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.yjj_tabs);

        // The adapter must exist before initChildFragment, which calls notifyDataSetChanged on it.
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);

        // On first creation categoryBeanList is still empty, so this fills the pager with a single
        // HomeChildEmptyFragment placeholder until getTabs delivers categories.
        initChildFragment();

        tabs.setViewPagerAutoRefresh(mViewPager, true);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards against a stale position after the list shrinks; the cast requires every
                // child fragment to implement ScrollableContainer.
                if (position < mFragmentList.size()) {
                    scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(position));
                    currentTabPositon = position;

                    // Switching tabs smoothly scrolls the newly selected child's list back to the
                    // top when its scrollable view is a RecyclerView.
                    View currentView = ((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(position)).getScrollableView();
                    if (currentView != null) {
                        if (currentView instanceof RecyclerView) {
                            ((RecyclerView) currentView).smoothScrollToPosition(0);
                        }
                    }
                }
            }
        });

        //设置当前显示Fragment为mFragmentList中的第一个
        if (!NoNullUtils.isEmptyOrNull(mFragmentList)) {
            scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(0));
            mViewPager.setCurrentItem(0);
        }

        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                /*
                 * 滑动开始渐变，Y轴滑动距离超过200后保持完全展开状态
                 */
                scrollMax = maxY;

                int alpha;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topSearchLayout.getLayoutParams();

                // Past 200 px of scroll the bar is in its collapsed state: fixed q10/q100 margins,
                // the top offset re-applied, a blue-bordered search box, blue icons and full
                // alpha.
                if (currentY > 200) {
                    params.topMargin = DisplayUtils.getQToPx(R.dimen.q10);
                    params.leftMargin = DisplayUtils.getQToPx(R.dimen.q100);

                    if (scrollableLayout != null) {
                        scrollableLayout.setTopOffset(topLayout.getHeight());
                    }
                    topSearchLayout.setBackgroundResource(R.drawable.shape_bg_white_solid_round_100_bord_blue);
                    topSearchIconIV.setImageResource(R.drawable.icon_search_blue);
                    backIV.setImageResource(R.drawable.icon_blue_back);
                    alpha = 255;
                } else {
                    // Alpha rises linearly over the first 200 px; for example, currentY 100 gives
                    // 100*255/200 = 127.
                    alpha = Math.min(255, currentY * 255 / 200);
                    int topMargin = DisplayUtils.getQToPx(R.dimen.q135);
                    int leftMargin = DisplayUtils.getQToPx(R.dimen.q70);
                    // The top margin shrinks from q135 toward 0 over 200 px and is floored at q10
                    // below. The left margin grows from q30 by up to q70 and is capped at q100. At
                    // currentY 100 that is half of q135 for the top and q30 plus q35 for the left.
                    int anMarginTop = Math.min(topMargin, currentY * topMargin / 200);
                    int anMarginL = leftMargin * currentY / 200;

                    DisplayUtils.getQToPx(R.dimen.q150);
                    params.topMargin = Math.max(topMargin - anMarginTop, DisplayUtils.getQToPx(R.dimen.q10));
                    params.leftMargin = Math.min(DisplayUtils.getQToPx(R.dimen.q30) + anMarginL, DisplayUtils.getQToPx(R.dimen.q100));

                    // Between 150 and 200 px the blue style appears before the bar is fully
                    // collapsed.
                    if (currentY > 150) {
                        topSearchLayout.setBackgroundResource(R.drawable.shape_bg_white_solid_round_100_bord_blue);
                        topSearchIconIV.setImageResource(R.drawable.icon_search_blue);
                        backIV.setImageResource(R.drawable.icon_blue_back);
                    } else {
                        topSearchLayout.setBackgroundResource(R.drawable.shape_bg_white_solid_round_100);
                        topSearchIconIV.setImageResource(R.drawable.icon_search_gray);
                        backIV.setImageResource(R.drawable.icon_back_white);
                    }
                }
                topSearchLayout.setLayoutParams(params);
                topLayout.setBackgroundColor(Color.WHITE);
                // Remaps alpha so the bar stays transparent for the first half of the fade: 127
                // becomes 0, 200 becomes 144 and 255 becomes 254.
                if (alpha > 128) {
                    alpha = 2 * (alpha - 128);
                } else {
                    alpha = 0;
                }
                int argb = Color.argb(alpha, 255, 255, 255);
                topLayout.setBackgroundColor(argb);
            }
        });


        ballRecylerview = (RecyclerView) findViewById(R.id.yjj_recylerview);


        // Both presenters take this fragment as their view, and their results arrive in the
        // callbacks below.
        homePresenter = new HomePresenter(this);
        messagePresenter = new MessagePresenter(this);
        // Strategy and notice are requested only here, not on refresh. loadData at the end of this
        // method then requests the message count, banner and activity entries again, together with
        // the tabs.
        messagePresenter.getMessageNum();
        //加载banner
        homePresenter.getBanner(YijinjingCoreConstant.cityId);
        //加载ball
        homePresenter.getBallActivity(YijinjingCoreConstant.cityId);
        //策略
        homePresenter.getStrategy(YijinjingCoreConstant.cityId);
        //公告
        homePresenter.getNotice();

        adBannerView = (JellyBannerView) findViewById(R.id.yjj_bannerView);
        bannerLayout = (FrameLayout) findViewById(R.id.yjj_layout_banner);

        adBannerView.setOnItemClickListener(new CstAutoSlideBaseView.OnItemClickListener<BannerBean>() {
            @Override
            public void onClickItem(int position, BannerBean focus) {
                if (focus != null) {
                    // The business type is turned into a string by concatenation before it is
                    // passed to the jump helper.
                    AppMsgJumpUtilsYjj.jumpTo(mActivity, focus.getBusinessType() + "", focus.getBusinessJumpData());
                }
            }
        });

        loadData();
    }

    /**
     * Replaces every child page. Each category gets a HomeTabChildProductFragment with its id
     * under "key-id", and an empty category list gives one HomeChildEmptyFragment. The list
     * therefore holds at least one fragment, so index 0 exists for the fallback below.
     */
    private void initChildFragment() {

        mFragmentList.clear();

        if (!NoNullUtils.isEmptyOrNull(categoryBeanList)) {
            for (HomeCategoryBean bean : categoryBeanList) {

                Bundle bundle = new Bundle();
                bundle.putString("key-id", bean.getId());
                Fragment fragment = Fragment.instantiate(mActivity, HomeTabChildProductFragment.class.getName(), bundle);
                mFragmentList.add(fragment);
            }
        } else {
            Fragment fragment = Fragment.instantiate(mActivity, HomeChildEmptyFragment.class.getName(), null);
            mFragmentList.add(fragment);
        }
        // Together with getItemPosition returning POSITION_NONE, this makes the pager drop and
        // recreate all pages instead of keeping old fragments.
        myFragmentAdapter.notifyDataSetChanged();

        if (currentTabPositon < mFragmentList.size()) {
            scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(currentTabPositon));
        } else {
            scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(0));
        }
    }

    /**
     * Shared by first load, pull-to-refresh and onReloadData. Each response stops the refresh
     * spinner on its own.
     */
    private void loadData() {
        messagePresenter.getMessageNum();

        //加载banner
        homePresenter.getBanner(YijinjingCoreConstant.cityId);
        //加载ball
        homePresenter.getBallActivity(YijinjingCoreConstant.cityId);
        //分类标签
        homePresenter.getTabs();
    }

    /**
     * Reads the fragment's mFragmentList and categoryBeanList directly. Titles come from the
     * categories, so the placeholder page gets an empty title.
     */
    private class MyFragmentAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.LayoutTabProvider {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position without a category, such as the placeholder at 0, yields an empty
            // title.
            if (position >= 0 && position < categoryBeanList.size())
                return categoryBeanList.get(position).getName();

            return "";
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            super.destroyItem(container, position, object);
        }

        @Override
        public View createTabView(int position) {

            // Each tab is inflated from its own layout, with the page title as its text.
            View view = View.inflate(mActivity, R.layout.yjj_home_item_common_tab, null);
            TextView tv = (TextView) view.findViewById(R.id.yjj_titleTV);
            tv.setText(getPageTitle(position));
            return view;
        }

        @Override
        public void changeTabStyle(View view, boolean isSelect) {
            // The selected tab is shown bold in blue on a rounded white background; the others are
            // plain grey on a transparent background. Both use 16sp.
            TextView tv = (TextView) view.findViewById(R.id.yjj_titleTV);

            if (isSelect) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTextColor(Color.parseColor("#FF117CFA"));
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setBackgroundResource(R.drawable.shape_bg_white_solid_round_5);
            } else {
                tv.setTextColor(Color.parseColor("#999999"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTypeface(Typeface.DEFAULT);
                tv.setBackgroundResource(R.color.transparent);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public void onReloadData() {
        loadData();
    }

    public void setMessageNumLisenter(MessageNumLisenter messageNumLisenter) {
        this.messageNumLisenter = messageNumLisenter;
    }
    /**
     * A null category list leaves the categories empty, so initChildFragment falls back to the
     * placeholder page.
     */
    private void bindTabs(List<HomeCategoryBean> categoryBeans) {
        categoryBeanList.clear();
        if (categoryBeans != null) {
            categoryBeanList.clear();
            categoryBeanList.addAll(categoryBeans);
        }
        initChildFragment();
    }

    /**
     * A null list hides the grid and the yjj_view view. Any non-null list, even an empty one,
     * shows them and binds a new four-column adapter.
     */
    private void bindActivity(final List<BallActivityBean> ballActivityBeans) {
        if (ballActivityBeans != null) {
            NoNullUtils.setVisible(ballRecylerview, true);
            NoNullUtils.setVisible(findViewById(R.id.yjj_view), true);
            ballRecylerview.setLayoutManager(new GridLayoutManager(mActivity, 4));
            ballRecylerview.setAdapter(new CommonAdapter<BallActivityBean>(mActivity, R.layout.item_home_activity, ballActivityBeans) {
                @Override
                public void convert(ViewHolder holder, final BallActivityBean ballActivityBean) {
                    holder.getConvertView().setBackgroundResource(R.color.transparent);
                    holder.setText(R.id.yjj_text, ballActivityBean.getName());
                    LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.yjj_img),
                            ballActivityBean.getIcon());
                    // The click listener is replaced on every bind, so it always captures the bean
                    // currently shown in that cell.
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ballActivityBean != null) {
                                AppMsgJumpUtilsYjj.jumpTo(mActivity, ballActivityBean.getBusinessType() + "",
                                        ballActivityBean.getBusinessJumpData());
                            }
                        }
                    });
                }
            });
        } else {
            NoNullUtils.setVisible(ballRecylerview, false);
            NoNullUtils.setVisible(findViewById(R.id.yjj_view), false);
        }
    }


    private void stopRefresh() {
        // 更新完后调用该方法结束刷新
        mCstSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void getBanner(List<BannerBean> homeBannerBeanList) {
        // Any response ends the loading view and the pull-to-refresh spinner.
        showSuccessView();
        stopRefresh();

        // An empty or null list hides the banner area but is still passed to showAdBanner below.
        if (NoNullUtils.isEmptyOrNull(homeBannerBeanList)) {
            NoNullUtils.setVisible(bannerLayout, false);
        } else {
            NoNullUtils.setVisible(bannerLayout, true);
            // A single banner does not loop; two or more do.
            if (homeBannerBeanList.size() == 1) {
                adBannerView.setLoop(false);
            } else {
                adBannerView.setLoop(true);
            }
        }
        adBannerView.showAdBanner(homeBannerBeanList);
    }

    @Override
    public void getBall(List<BallActivityBean> ballActivityBeans) {
        showSuccessView();
        stopRefresh();
        bindActivity(ballActivityBeans);
    }

    @Override
    public void getStrategy(List<StrategyBean> strategyBeanList) {

    }

    @Override
    public void getNotice(List<ArticleBean> noticeList) {

    }

    @Override
    public void onError() {
        // On failure the content view is still shown and refreshing stops, so the screen is not
        // left in the loading state.
        showSuccessView();
        stopRefresh();
    }

    @Override
    public void getTabs(List<HomeCategoryBean> tabList) {
        showSuccessView();
        stopRefresh();
        // Rebuilding the tabs also rebuilds every child page through bindTabs.
        bindTabs(tabList);
    }

    @Override
    public void getMessageNum(int num) {
        // The count is dropped when no listener has been registered through setMessageNumLisenter.
        if (messageNumLisenter != null) {
            messageNumLisenter.getNum(num);
        }
    }


    /**
     * Callback for whoever hosts this fragment to receive the unread message count.
     */
    public interface MessageNumLisenter {
        void getNum(int num);
    }
}
