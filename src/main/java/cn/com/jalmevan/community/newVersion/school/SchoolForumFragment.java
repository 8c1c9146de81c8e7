/*
 * Hosts the school forum screen: a header with the school's info above a tabbed pager whose pages
 * are SchoolForumChildFragment feeds. initSuccessView wires the views and ends with
 * loadHeaderData, which asks the presenter for the forum info and then the tab list. Each response
 * stores its data and calls initChildFragment, which builds the pages only once both are present,
 * so the two can come back in either order. Pull-to-refresh reloads only the visible tab. Activity
 * results are forwarded to one tab or to all tabs depending on the request code, and the post
 * button opens a dialog that targets the current tab.
 */
package cn.com.jalmevan.community.newVersion.school;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.community.newVersion.base.vm.BaseFeedFragment;
import cn.com.jalmevan.community.newVersion.model.SchoolForumInfoBean;
import cn.com.jalmevan.community.newVersion.model.SchoolForumTabBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.headerviewpager.HeaderViewPager;
import cn.com.jalmevan.widget.headerviewpager.PagerTabIndicator;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SchoolForumFragment extends BaseLodingFragment implements SchoolForumContract.IView {
    private CstSwipeRefreshLayout mCstSwipeRefreshLayout;
    private PagerTabIndicator tabs;
    private ViewPager mViewPager;
    private HeaderViewPager scrollableLayout;
    private MyFragmentAdapter myFragmentAdapter;
    public List<Fragment> mFragmentList = new ArrayList<>();
    private ImageView publishTV;
    private ImageView schoolImageTV;
    private TextView schoolNameTV;
    private TextView schoolIntroTV;
    private TextView adminCountTV;
    private TextView heatNumCountTV;
    private SchoolForumInfoBean schoolForumInfoBean;
    private List<SchoolForumTabBean> tabList = new ArrayList<>();
    private SchoolForumContract.IPresenter iPresenter;
    private View tvBottomDivider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user bean with a non-empty entity id is required here; without one, a toast is shown
        // and finishAll is called.
        if (UserInfoSettingUtils.getUserBean3() == null
                || TextUtils.isEmpty(UserInfoSettingUtils.getUserBean3().getEntityId())) {
            toast("未选择学校~");
            finishAll();
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.common_app_icon_back, null , new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCenterText("本校专区");
            topBanner.setRight(null, "我的表白", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toPostLoveListFragment(mActivity);
                }
            });

        }
        removeDivider();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.community_fragment_school_forum;
    }

    @Override
    protected boolean needToolBar() {
        return true;
    }

    @Override
    protected void initSuccessView(final Bundle savedInstanceState) {
        // The presenter is created first because loadHeaderData, at the end of this method, calls
        // it.
        iPresenter = new SchoolForumPresenter(this);
        publishTV = findViewById(R.id.publishTV);
        publishTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting is disabled until the forum info and the tabs have loaded, because the
                // channel id and tab id come from them. The dialog is created once and reused.
                if (schoolForumInfoBean != null && !tabList.isEmpty()) {
                    if (schoolPostSelectDialog == null) {
                        schoolPostSelectDialog = new SchoolPostSelectDialog(getActivity(), new SchoolPostSelectDialog.OnClickItemListener() {
                            @Override
                            public void onPost() {
                                // The tab id is taken at the pager's current position. This lines
                                // up with tabList because the pages are built from tabList in the
                                // same order.
                                JumpUtils.toBbsReleasePostSchoolActivity2022(mActivity,
                                        String.valueOf(schoolForumInfoBean.getChannelId()),
                                        tabList.get(mViewPager.getCurrentItem()).getId());
                            }

                            @Override
                            public void onPostLove() {
                                JumpUtils.toBbsReleasePostSchoolLoveActivity2022(mActivity,
                                        String.valueOf(schoolForumInfoBean.getChannelId()),
                                        tabList.get(mViewPager.getCurrentItem()).getId());
                            }
                        });
                    }
                    schoolPostSelectDialog.show();
                }

            }
        });

        schoolImageTV = findViewById(R.id.schoolImageTV);
        schoolNameTV = findViewById(R.id.schoolNameTV);
        schoolIntroTV = findViewById(R.id.tv_channel_intro);
        adminCountTV = findViewById(R.id.tv_admin_count);
        heatNumCountTV = findViewById(R.id.tv_heat_num);
        tvBottomDivider = findViewById(R.id.tv_bottom_divider);

        mCstSwipeRefreshLayout = findViewById(R.id.cstSwipeRefreshLayout);
        mCstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        mCstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                OnItemRefresh();
            }
        });
        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        scrollableLayout.setSwipeRefreshLayout(mCstSwipeRefreshLayout);
        mViewPager = (ViewPager) findViewById(R.id.feedVP);
        // mFragmentManager comes from the base class. The adapter reads mFragmentList directly, so
        // it shows no pages until initChildFragment fills the list.
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);
        tabs = (PagerTabIndicator) findViewById(R.id.tabs);
        // tabList is still empty at this point, so the tabs are set to expand. initChildFragment
        // calls setTab again once the real tab count is known.
        setTab();
        tabs.setViewPagerAutoRefresh(mViewPager, true);
        // When a page is selected, that child becomes the header pager's scroll container, and the
        // bottom divider is hidden only for tab 1002. The size check skips any position that has
        // no fragment in the list.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < mFragmentList.size()) {
                    scrollableLayout.setCurrentScrollableContainer((BaseFeedFragment) mFragmentList.get(position));
                    SchoolForumChildFragment fragment = (SchoolForumChildFragment) mFragmentList.get(position);
                    if (fragment != null && fragment.getTabId() == 1002) {
                        tvBottomDivider.setVisibility(View.GONE);
                    } else {
                        tvBottomDivider.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            int lastY = 0;

            @Override
            public void onScroll(int currentY, int maxY) {
            }
        });
        mViewPager.setCurrentItem(0);
        // The toolbar's height at this moment is passed as the header's top offset.
        scrollableLayout.setTopOffset(topBanner.getHeight());

        loadHeaderData();

    }

    /**
     * With 0 to 3 tabs the indicator is set to expand; with 4 or more tabs it is not.
     */
    private void setTab() {
        if (tabs != null) {
            if (tabList.size() < 4) {
                tabs.setShouldExpand(true);
            } else {
                tabs.setShouldExpand(false);
            }
        }
    }

    /**
     * Packs the four values under the same keys that SchoolForumChildFragment.onCreate reads back,
     * so the key names must match on both sides.
     */
    private BaseFeedFragment getSchoolForumChildFragment(long forumId, int tabId, final String nodataText, boolean isAdmin) {
        Bundle bundle = new Bundle();
        bundle.putLong("key-id", forumId);
        bundle.putInt("key-int", tabId);
        bundle.putString("key-string", nodataText);
        bundle.putBoolean("key-boolean", isAdmin);
        return (BaseFeedFragment) Fragment
                .instantiate(mActivity, SchoolForumChildFragment.class.getName(), bundle);
    }

    /**
     * Rebuilds every page from scratch, but only when both the forum info and the tabs are
     * present, so whichever response arrives second triggers the build. Each tab gets the forum's
     * channel id, its own id and default description, and an admin flag that is true only when
     * adminMaster is 1. The first page becomes the scroll container. Because getItemPosition
     * returns POSITION_NONE, notifyDataSetChanged replaces all the old pages.
     */
    private void initChildFragment() {
        if (schoolForumInfoBean != null && !tabList.isEmpty()) {
            mFragmentList.clear();
            setTab();
            for (int i = 0; i < tabList.size(); i++) {

                SchoolForumChildFragment schoolForumChildFragment = (SchoolForumChildFragment) getSchoolForumChildFragment(
                        schoolForumInfoBean.getChannelId(),
                        tabList.get(i).getId(), tabList.get(i).getDefaultDescription(), schoolForumInfoBean.getAdminMaster() == 1);
                schoolForumChildFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }
                });
                mFragmentList.add(schoolForumChildFragment);
            }
            scrollableLayout.setCurrentScrollableContainer((SchoolForumChildFragment) mFragmentList.get(0));
            myFragmentAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onReloadData() {
        loadHeaderData();
    }

    /**
     * Pull-to-refresh reloads only the visible tab through its auto pull-down. It then ends the
     * header refresh immediately, without waiting for that feed to finish loading.
     */
    private void OnItemRefresh() {
        if (mViewPager.getCurrentItem() >= 0 && mViewPager.getCurrentItem() < mFragmentList.size()) {
            ((SchoolForumChildFragment) mFragmentList.get(mViewPager.getCurrentItem())).onAutoPullDown();
        }
        refreshFinish();

    }

    /**
     * Starts the spinner if it is not already running, then requests the info and the tabs.
     * refreshFinish or showSchoolForumInfoError stops the spinner later.
     */
    private void loadHeaderData() {
        if (!mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(true);

        }
        iPresenter.getSchoolForumInfo(true);
        iPresenter.getSchoolForumTab();
    }

    /**
     * Stops the spinner if it is running and switches the base loading view to its success state.
     */
    public void refreshFinish() {
        if (mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(false);
        }
        showSuccessView();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showSchoolForumTab(List<SchoolForumTabBean> bean) {
        // The presenter's list replaces tabList by reference. If the forum info has not arrived
        // yet, initChildFragment does nothing.
        tabList = bean;
        initChildFragment();
    }

    @Override
    public void showSchoolForumInfo(final SchoolForumInfoBean bean) {
        schoolForumInfoBean = bean;

        LoadImgUtils.loadImageWithThumb(schoolImageTV, bean.getAvatar());
        NoNullUtils.setText(heatNumCountTV, "学校热度：" + bean.getHeat());
        // Zero admins uses one label and any other count uses another; both labels include the
        // number.
        if (bean.getSchoolAdminNumber() == 0) {
            NoNullUtils.setText(adminCountTV, "申请管理员（" + bean.getSchoolAdminNumber() + "）");
        } else {
            NoNullUtils.setText(adminCountTV, "管理员：" + bean.getSchoolAdminNumber());
        }
        NoNullUtils.setText(schoolNameTV, bean.getName());
        NoNullUtils.setText(schoolIntroTV, bean.getDescription());
        // The click handler captures this bean. Each load sets a new listener, so clicks always
        // use the values from the latest successful load.
        NoNullUtils.setOnClickListener(adminCountTV, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toSchoolFormManagerListFragment(mActivity, bean.getSchoolId() + "", bean.getName(), bean.getAdminMaster() == 1);
            }
        });

        // The info can arrive after the tabs, so the pages are also built here. refreshFinish then
        // ends the spinner that loadHeaderData started.
        initChildFragment();
        refreshFinish();
    }

    @Override
    public void showSchoolForumInfoError(ResultMessage error) {
        // On failure the spinner stops and the base class shows its network error view.
        // onReloadData, overridden above, reruns loadHeaderData.
        if (mCstSwipeRefreshLayout.isRefreshing())
            mCstSwipeRefreshLayout.setRefreshing(false);
        showNetError(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 824 and 803 go only to the visible tab, while 823 and 830 go to every tab; other
        // codes are not forwarded. The casts hold because initChildFragment only adds
        // SchoolForumChildFragment instances.
        if ((requestCode == 824
                || requestCode == 803)
                && mViewPager.getCurrentItem() >= 0 && mViewPager.getCurrentItem() < mFragmentList.size()) {
            ((SchoolForumChildFragment) mFragmentList.get(mViewPager.getCurrentItem())).onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 823 || requestCode == 830) {
            for (int i = 0; i < mFragmentList.size(); i++) {
                ((SchoolForumChildFragment) mFragmentList.get(i)).onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    private SchoolPostSelectDialog schoolPostSelectDialog;

    /**
     * Serves pages straight from mFragmentList and titles from tabList. As the tab provider, it
     * inflates each tab view from a layout and restyles it when the selection changes.
     */
    private class MyFragmentAdapter extends FragmentStatePagerAdapter implements PagerTabIndicator.LayoutTabProvider {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position < tabList.size())
                return tabList.get(position).getName();
            else
                return "";
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed, so notifyDataSetChanged after a rebuild swaps in the
            // new fragments instead of keeping the old ones.
            return POSITION_NONE;
        }

        @Override
        public View createTabView(int position) {
            View view = View.inflate(mActivity, R.layout.home_item_common_tab_school_form, null);
            final TextView view1 = view.findViewById(R.id.titleTV);
            view1.setText(getPageTitle(position));
            return view;
        }

        /**
         * A selected tab gets bold 16dp text and a visible bottom bar; the tab whose title equals
         * the fixed string checked below uses its own colour for both text and bar. An unselected
         * tab gets regular 14dp grey text, and its bar is hidden but still takes space. start() on
         * the bar runs in both cases.
         */
        @Override
        public void changeTabStyle(View v, boolean isSelect) {
            TextView titleTV = v.findViewById(R.id.titleTV);
            SmileView bottom_view = v.findViewById(R.id.bottom_view);

            if (isSelect) {
                if (NoNullUtils.isEqule(titleTV.getText().toString(), "匿名表白墙")) {
                    titleTV.setTextColor(Color.parseColor("#ff7878"));
                    bottom_view.setTopColor(Color.parseColor("#ff7878"));
                } else {
                    titleTV.setTextColor(Color.parseColor("#333333"));
                    bottom_view.setTopColor(Color.parseColor("#fff100"));
                }
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                titleTV.setTypeface(Typeface.DEFAULT_BOLD);
                bottom_view.setVisibility(View.VISIBLE);
            } else {
                titleTV.setTextColor(Color.parseColor("#666666"));
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                titleTV.setTypeface(Typeface.DEFAULT);
                bottom_view.setVisibility(View.INVISIBLE);

            }
            bottom_view.start();

        }
    }


}
