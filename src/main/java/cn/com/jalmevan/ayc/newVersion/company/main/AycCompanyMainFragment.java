/*
 * Builds the company-side home page: a toolbar with back and a menu, a search entry, a two-column
 * topic grid, an auto-playing banner, and a three-tab pager of child fragments inside a
 * HeaderViewPager. initSuccessView creates the three presenters, wires the views and ends with
 * onReloadData, which asks the presenters for company info, topics and banners. The presenters
 * answer through showTopic, showBanner and fillCompanyInfo. companyId is the shared state:
 * fillCompanyInfo sets it, it gates the company-zone menu item, and it stops further company-info
 * requests once known. ViewPagerRouterUtils gets the tab titles in onCreateView, then page-select,
 * resume and pause events.
 */
package cn.com.jalmevan.ayc.newVersion.company.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.common.AycTopicCommonContract;
import cn.com.jalmevan.ayc.newVersion.common.AycTopicCommonPresenter;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.ayc.newVersion.widget.AycMainRightDialog;
import cn.com.jalmevan.banner.BannerPresenter;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.utils.ACache;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.ViewPagerRouterUtils;
import cn.com.jalmevan.utils.zxt.GridDivideLineItemDecoration;
import cn.com.jalmevan.widget.CstSearchLayout;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.headerviewpager.HeaderViewPager;
import cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for the topic, banner and company-info presenters, each created with this
 * fragment in initSuccessView.
 */
public class AycCompanyMainFragment extends BaseLodingFragment implements AycTopicCommonContract.IView,
        IBannerConstact.IView, AycBlogCompanyInfoContract.IView {
    private CstSearchLayout searchTx;
    private RecyclerView topicRv;
    private CommonAdapter topicAdapter;
    private ViewPager mViewPager;
    private HeaderViewPager scrollableLayout;
    private CstComomSliderView mBannerView;
    private CstSwipeRefreshLayout mCstSwipeRefreshLayout;
    /**
     * The three child fragments are kept as fields, as well as in mFragmentList, so onReloadData
     * can reach each one directly.
     */
    private AycBlogCompanySuggestFragment suggestFragment;
    private AycBlogCompanyPublishFragment publishFragment;
    private AycBlogCompanySearchFragment searchFragment;

    private AycTopicCommonContract.IPresenter topicPresenter;
    private IBannerConstact.IPresenter mBannerP;

    /**
     * List order is tab order: 0 suggest, 1 publish, 2 search. The page-change casts and mTitles
     * rely on the same indexes, so a new tab must be added to all three in step.
     */
    public List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Stays null until fillCompanyInfo runs. While null, the company-zone menu item does nothing
     * and every reload asks again for company info.
     */
    private String companyId;

    private AycBlogCompanyInfoContract.IPresenter infoPresenter;

    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Read by getPageTitle with the same positions as mFragmentList; a shorter array would throw
     * ArrayIndexOutOfBoundsException for the extra tabs.
     */
    private static final String[] mTitles = {
            "为你推荐"
            , "发布的职位"
            , "历史搜索"
    };

    boolean isTopTransparent = true;
    //顶部推荐话题
    private List<HomeNavigation> topicList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

    }

    @Override
    public void initToolBar() {
        // The toolbar is only configured when the base class supplies a top banner.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "返回", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "企业端首页", null);
            topBanner.setRight(R.drawable.brand_icon_more, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the menu dialog, positioned using the toolbar height so it sits below
                    // the bar.
                    new AycMainRightDialog(mActivity, 1).setOnClickListener(new AycMainRightDialog.OnClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            switch (position) {
                                // Opens the company zone only once the company id has arrived; a
                                // tap before then is ignored.
                                case 2:
                                    if (companyId != null) {
                                        JumpUtils.toAycCompanyZoneFragment(mActivity, companyId);
                                    }
                                    break;
                                // Writes false under KEY_AYC_ROLE_COMPANY in ACache before jumping
                                // to the new main activity and finishing all activities, which
                                // switches away from the company role.
                                case 3:
                                    ACache.get(mActivity).put("KEY_AYC_ROLE_COMPANY", Boolean.valueOf(false));
                                    JumpUtils.toAycNewMainActivity(mActivity);
                                    finishAll();
                                    break;
                            }
                        }
                    }).show(0, topBanner.getHeight());
                }
            });
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_blog_company;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The presenters must exist before the onReloadData call at the end of this method, which
        // uses all three.
        topicPresenter = new AycTopicCommonPresenter(this, requestTag);
        infoPresenter = new AycBlogCompanyInfoPresenter(this, requestTag);
        mBannerP = new BannerPresenter(this);

        mCstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.cstSwipeRefreshLayout);
        mCstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        mCstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });
        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        scrollableLayout.setSwipeRefreshLayout(mCstSwipeRefreshLayout);
        mBannerView = (CstComomSliderView) findViewById(R.id.sliderview);

        searchTx = (CstSearchLayout) findViewById(R.id.ayc_blog_company_search);
        searchTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toAycCommonActivity(mActivity, "cn.com.jalmevan.ayc.newVersion.company.blogSearch.AycBlogSearchFragment");
            }
        });
        topicRv = (RecyclerView) findViewById(R.id.ayc_blog_company_rv_topic);
        // Shows topics as a two-column grid separated by 1-wide divider lines.
        topicRv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        topicRv.addItemDecoration(new GridDivideLineItemDecoration(1, mActivity.getResources().getColor(R.color.color_efefef)));
        // Backed by topicList at first; showTopic later swaps in the data the presenter returns.
        topicAdapter = new CommonAdapter<HomeNavigation>(mActivity, R.layout.ayc_item_main_topic, topicList) {
            @Override
            public void convert(ViewHolder holder, final HomeNavigation topicInfoBean) {
                holder.setText(R.id.tvTopicName, topicInfoBean.getTitle());
                holder.setText(R.id.tvTopicDesc, topicInfoBean.getSubtitle());
                LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.ivTopic), topicInfoBean.getImage());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap hands the item's jump type, jump data and title to
                        // AppMsgJumpUtils, which decides where to go.
                        AppMsgJumpUtils.jumpTo(mActivity, topicInfoBean.getJumpType(), topicInfoBean.getJumpData(), topicInfoBean.getTitle(), false);
                    }
                });
            }
        };
        topicRv.setAdapter(topicAdapter);

        mViewPager = (ViewPager) findViewById(R.id.vp_company_main);


        // Each child is built with Fragment.instantiate; only the suggest tab receives arguments.
        suggestFragment = getAycBlogCompanySuggestFragment();
        publishFragment = getAycBlogCompanyPublishFragment();
        searchFragment = getAycBlogCompanySearchFragment();
        mFragmentList.add(suggestFragment);
        mFragmentList.add(publishFragment);
        mFragmentList.add(searchFragment);
        // getItem returns the prebuilt instances from mFragmentList, so the pager shows these
        // exact objects.
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(mViewPager);
        // Gives tab 0 the header scrolling up front, to match the page the pager starts on.
        scrollableLayout.setCurrentScrollableContainer((AycBlogCompanySuggestFragment) mFragmentList.get(0));
        // On a page switch, the router is notified first. The header scrolling is then handed to
        // the visible tab, e.g. swiping to position 1 makes publishFragment the scroll container.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ViewPagerRouterUtils.onPageSelected(position);
                switch (position) {
                    case 0:
                        scrollableLayout.setCurrentScrollableContainer((AycBlogCompanySuggestFragment) mFragmentList.get(position));
                        break;
                    case 1:
                        scrollableLayout.setCurrentScrollableContainer((AycBlogCompanyPublishFragment) mFragmentList.get(position));
                        break;
                    case 2:
                        scrollableLayout.setCurrentScrollableContainer((AycBlogCompanySearchFragment) mFragmentList.get(position));
                        break;
                    default:
                        scrollableLayout.setCurrentScrollableContainer((AycBlogCompanySuggestFragment) mFragmentList.get(position));
                }
            }
        });
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
            }
        });
        mViewPager.setCurrentItem(0);
        // Offsets the header by the toolbar height so collapsing content stops beneath the bar.
        scrollableLayout.setTopOffset(topBanner.getHeight());
        // Performs the first load as soon as the views are wired.
        onReloadData();
    }

    private AycBlogCompanySuggestFragment getAycBlogCompanySuggestFragment() {
        Bundle bundle = new Bundle();
        // The suggest tab receives a fixed string under "key-string".
        bundle.putString("key-string", "上海");
        return (AycBlogCompanySuggestFragment) Fragment.instantiate(mActivity, AycBlogCompanySuggestFragment.class.getName(), bundle);
    }

    private AycBlogCompanyPublishFragment getAycBlogCompanyPublishFragment() {
        return (AycBlogCompanyPublishFragment) Fragment.instantiate(mActivity, AycBlogCompanyPublishFragment.class.getName(), null);
    }

    private AycBlogCompanySearchFragment getAycBlogCompanySearchFragment() {
        return (AycBlogCompanySearchFragment) Fragment.instantiate(mActivity, AycBlogCompanySearchFragment.class.getName(), null);
    }


    @Override
    public void onReloadData() {
        // A pull gesture has already turned the spinner on; this shows it for loads started in
        // code, such as the first one.
        if (!mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(true);
        }
        // Company info is fetched only until an id is stored, so later reloads skip that request.
        if (companyId == null) {
            infoPresenter.getCompanyInfo(null);
        }
        topicPresenter.getMainTopic(IBeanTypes.AYC_TOPIC_COM);
        mBannerP.requestBanner(BannerType.BANNER_TYPE_AYC_COM);
        // Calls each child's onResume directly, so their resume logic runs on every reload and not
        // only on lifecycle events.
        suggestFragment.onResume();
        publishFragment.onResume();
        searchFragment.onResume();
        showSuccessView();
        refreshFinish();
    }

    /**
     * Clears the spinner only if it is showing, so calling it when idle does nothing.
     */
    public void refreshFinish() {
        if (mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showBanner(List<BannerBean> bannerBeen) {
        // Receives the banner list from BannerPresenter and hands it to the slider view.
        mBannerView.setData(bannerBeen);
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        // Gives the banner presenter the slider view it drives.
        return mBannerView;
    }

    @Override
    public void showTopic(List<HomeNavigation> topicList) {
        // Replaces the grid's items with the presenter's topic list.
        topicAdapter.setDatas(topicList);
    }

    @Override
    protected boolean needToolBar() {
        // The page sets up its top banner (title, back, the menu to the company zone and back to
        // the student side) and offsets the header by its height, so it has one.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the router this page is visible again.
        ViewPagerRouterUtils.onPageResume();
        // The banner only exists after initSuccessView, so auto-play is started only when it is
        // present.
        if (mBannerView != null) {
            mBannerView.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the current tab to the router, or 0 if the pager has not been created yet.
        ViewPagerRouterUtils.onPagePause(mViewPager != null ? mViewPager.getCurrentItem() : 0);
        // Stops banner auto-play while the page is hidden; onResume restarts it.
        if (mBannerView != null) {
            mBannerView.stopAutoPlay();
        }
    }

    /**
     * Pages over the prebuilt fragments, taking each tab's count, item and title from the outer
     * fields.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 tabs when the list is null, rather than failing.
            return (mFragmentList == null) ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    @Override
    public void fillCompanyInfo(CompanyInfoBean companyInfoBean) {
        // Stores the id, which enables the company-zone menu item and ends further company-info
        // requests.
        companyId = companyInfoBean.getCompany_id();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        List<String> titles = new ArrayList<>();
        titles.add("俺有才-企业端-为你推荐");
        titles.add("俺有才-企业端-发布的职位");
        titles.add("俺有才-企业端-历史搜索");
        // Starts the router at index 0 with one title per tab, in the same order as mFragmentList.
        ViewPagerRouterUtils.init(0, titles);
    }
}
