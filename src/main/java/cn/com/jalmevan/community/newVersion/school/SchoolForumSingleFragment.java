/*
 * Shows one school forum screen, either a confession wall (type 0) or second-hand trading (type
 * 1), chosen by the "key-int" argument. Once the views are set up it asks the presenter for the
 * forum info and the tab list. Each callback stores its result and calls initChildFragment, which
 * builds one child feed fragment only after both have arrived. The pager adapter serves
 * mFragmentList, and the header scroll layout is pointed at the current child, so refreshes and
 * activity results are forwarded to that child. A user whose user bean has no entity id is shown a
 * dialog whose two buttons both close the screen.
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
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.headerviewpager.HeaderViewPager;
import cn.com.jalmevan.widget.headerviewpager.PagerTabIndicator;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个学校贴吧
 */
public class SchoolForumSingleFragment extends BaseLodingFragment implements SchoolForumContract.IView {
    /**
     * 滚动容器
     */
    private HeaderViewPager scrollableLayout;
    private ViewPager mViewPager;
    /**
     * Holds at most one child after initChildFragment; the adapter reads this list directly, so
     * any change to it must be followed by notifyDataSetChanged.
     */
    public List<Fragment> mFragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;
    private List<SchoolForumTabBean> tabList = new ArrayList<>();
    private SchoolForumInfoBean infoBean;
    private ImageView publishTV;
    private int type;//0表白墙 1 二手交易
    /**
     * Index into tabList of the tab that the single child fragment and the publish button use;
     * only initChildFragment assigns it.
     */
    private int tabIndex;
    private CstSwipeRefreshLayout mCstSwipeRefreshLayout;
    private SchoolPostSelectDialog schoolPostSelectDialog;
    private View tvBottomDivider;

    private SchoolForumContract.IPresenter presenter;

    CstDialog mClubFeeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            // A missing argument leaves type at 0, so the screen falls back to the confession
            // wall.
            type = getArguments().getInt("key-int");
        }

        // This check runs in onCreate, before any view exists, so the dialog can appear while the
        // forum is still loading.
        if (UserInfoSettingUtils.getUserBean3() == null || TextUtils.isEmpty(UserInfoSettingUtils.getUserBean3().getEntityId())) {
            showClubFeeDialog();
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.common_app_icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });
            // Any type other than 0 is titled and handled as second-hand trading.
            topBanner.setCenterText(type == 0 ? "表白墙" : "二手交易");
            if (type == 0) {
                topBanner.setRight(null, "我的表白", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toPostLoveListFragment(mActivity);
                    }
                });
            }
        }
        removeDivider();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.community_fragment_school_forum_single;
    }

    @Override
    protected boolean needToolBar() {
        return true;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        presenter = new SchoolForumPresenter(this);
        publishTV = findViewById(R.id.publishTV);
        publishTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is ignored until the info and tabs have loaded. tabIndex is only valid
                // after initChildFragment has run, and that method sets it only when tabs exist.
                if (null == infoBean || tabList.isEmpty()) {
                    return;
                }
                // Confession posts pass the tab id as is, while second-hand posts pass it negated,
                // so tab 13 is sent as -13.
                if (type == 0) {
                    //表白墙 发表
                    JumpUtils.toBbsReleasePostSchoolLoveActivity2022(mActivity, String.valueOf(infoBean.getChannelId()), tabList.get(tabIndex).getId());
                } else {
                    //二手交易
                    JumpUtils.toBbsReleasePostSchoolActivity2022(mActivity, String.valueOf(infoBean.getChannelId()), -tabList.get(tabIndex).getId());
                }

            }
        });
        tvBottomDivider=findViewById(R.id.tv_bottom_divider);
        mCstSwipeRefreshLayout = findViewById(R.id.cstSwipeRefreshLayout);
        mCstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        mCstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                OnItemRefresh();
            }
        });
        scrollableLayout = findViewById(R.id.scrollableLayout);
        scrollableLayout.setSwipeRefreshLayout(mCstSwipeRefreshLayout);
        mViewPager = findViewById(R.id.feedVP);
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards against a position past the list, which can occur while the list has just
                // been cleared and rebuilt.
                if (position < mFragmentList.size()) {
                    scrollableLayout.setCurrentScrollableContainer((BaseFeedFragment) mFragmentList.get(position));
                    SchoolForumChildFragment childFragment =  (SchoolForumChildFragment) mFragmentList.get(position);
                    // Only the tab with id 1002 hides the bottom divider; every other tab shows
                    // it.
                    if(childFragment!=null&&childFragment.getTabId()==1002){
                        tvBottomDivider.setVisibility(View.GONE);
                    }else{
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
        scrollableLayout.setTopOffset(topBanner.getHeight());
        // Starts the spinner and both requests; the spinner is turned off by refreshFinish when
        // the info arrives, or by the error callback.
        loadHeaderData();
    }



    /**
     * Packs the channel id, tab id, tab description and admin flag under the "key-*" argument
     * names, then builds the child through Fragment.instantiate so the bundle is attached as its
     * arguments.
     */
    private BaseFeedFragment getSchoolForumChildFragment(long schoolId, int id, String typeName,boolean isSpecialNeed) {
        Bundle bundle = new Bundle();
        bundle.putLong("key-id", schoolId);
        bundle.putInt("key-int", id);
        bundle.putString("key-string", typeName);
        bundle.putBoolean("key-boolean",isSpecialNeed);
        return (BaseFeedFragment) Fragment.instantiate(mActivity, SchoolForumChildFragment.class.getName(), bundle);
    }

    private void initChildFragment() {
        // Info and tabs arrive through separate callbacks; whichever comes first returns here, and
        // the second one builds the child.
        if (null == infoBean) {
            return;
        }
        if (tabList.isEmpty()) {
            return;
        }
        mFragmentList.clear();
        //type 0表白墙 1 二手交易
        tabIndex = 0;
        for (int i = 0; i < tabList.size(); i++) {
            if (tabList.get(i) != null) {
                if (type == 0 && tabList.get(i).getId() == 1002) {
                    tabIndex = i;
                } else if (type == 1 && tabList.get(i).getId() == 13) {
                    tabIndex = i;
                }
            }
        }
        // The admin flag is true only when getAdminMaster() returns exactly 1.
        SchoolForumChildFragment schoolForumChildFragment = (SchoolForumChildFragment) getSchoolForumChildFragment(infoBean.getChannelId(), tabList.get(tabIndex).getId(), tabList.get(tabIndex).getDefaultDescription(), infoBean.getAdminMaster() == 1);
        schoolForumChildFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        mFragmentList.add(schoolForumChildFragment);
        // The list holds only the child just added, so index 0 is that child.
        scrollableLayout.setCurrentScrollableContainer((SchoolForumChildFragment) mFragmentList.get(0));
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop its old page
        // and show the new child.
        myFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReloadData() {
        loadHeaderData();

    }

    private void OnItemRefresh() {
        // Asks the visible child to reload, then stops this screen's spinner at once instead of
        // waiting for the child.
        if (mViewPager.getCurrentItem() >= 0 && mViewPager.getCurrentItem() < mFragmentList.size()) {
            ((SchoolForumChildFragment) mFragmentList.get(mViewPager.getCurrentItem())).onAutoPullDown();
        }
        refreshFinish();
    }

    private void loadHeaderData() {
        // Skips setRefreshing when a swipe has already started the spinner.
        if (!mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(true);
        }
        presenter.getSchoolForumInfo(false);
        presenter.getSchoolForumTab();
    }

    public void refreshFinish() {
        if (mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(false);
        }
        showSuccessView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 824 and 803 go only to the visible child; 823 and 830 go to every child.
        if (requestCode == 824 || requestCode == 803) {
            if (mViewPager.getCurrentItem() >= 0 && mViewPager.getCurrentItem() < mFragmentList.size()) {
                ((SchoolForumChildFragment) mFragmentList.get(mViewPager.getCurrentItem())).onActivityResult(requestCode, resultCode, data);
            }
        }
        if (requestCode == 823 || requestCode == 830) {
            //回复评论 更新 刷新全部
            for (int i = 0; i < mFragmentList.size(); i++) {
                ((SchoolForumChildFragment) mFragmentList.get(i)).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private class MyFragmentAdapter extends FragmentStatePagerAdapter implements PagerTabIndicator.LayoutTabProvider {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Tab titles come from tabList by position, and positions beyond tabList get an empty
            // title.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position < tabList.size() ? tabList.get(position).getName() : "";
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public View createTabView(int position) {
            View view = View.inflate(mActivity, R.layout.home_item_common_tab_school_form, null);
            TextView titleTV = view.findViewById(R.id.titleTV);
            titleTV.setText(getPageTitle(position));
            return view;
        }

        @Override
        public void changeTabStyle(View v, boolean isSelect) {
            TextView titleTV = v.findViewById(R.id.titleTV);
            SmileView bottomV = v.findViewById(R.id.bottom_view);
            if (isSelect) {
                // The selected tab titled "匿名表白墙" uses a red title and bar; any other selected tab
                // uses dark text with a yellow bar, both at 16dip bold.
                if (NoNullUtils.isEqule(titleTV.getText().toString(), "匿名表白墙")) {
                    //select
                    titleTV.setTextColor(Color.parseColor("#ff7878"));
                    bottomV.setTopColor(Color.parseColor("#ff7878"));
                } else {
                    titleTV.setTextColor(Color.parseColor("#333333"));
                    bottomV.setTopColor(Color.parseColor("#fff100"));
                }
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                titleTV.setTypeface(Typeface.DEFAULT_BOLD);
                bottomV.setVisibility(View.VISIBLE);
            } else {
                //unselect
                titleTV.setTextColor(Color.parseColor("#666666"));
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                titleTV.setTypeface(Typeface.DEFAULT);
                // INVISIBLE keeps the bar's space, so the tab height does not change between
                // states.
                bottomV.setVisibility(View.INVISIBLE);
            }
            // Called for both selected and unselected tabs.
            bottomV.start();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed forces the pager to recreate pages on each
            // notifyDataSetChanged.
            return POSITION_NONE;
        }
    }

    @Override
    public void showSchoolForumTab(List<SchoolForumTabBean> tabList) {
        // Replaces the field with the presenter's list rather than copying it.
        this.tabList = tabList;
        initChildFragment();
    }

    @Override
    public void showSchoolForumInfo(final SchoolForumInfoBean bean) {
        infoBean = bean;
        initChildFragment();
        // Only the info callback ends the refresh; the tabs callback never stops the spinner.
        refreshFinish();
    }

    @Override
    public void showSchoolForumInfoError(ResultMessage error) {
        // On error only the spinner stops; showSuccessView is not called, and the child is not
        // built unless the info arrives later.
        if (mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * 会提示用户添加学校 如果用户点击不添加 回退！
     *
     */
    private void showClubFeeDialog() {
        // The dialog instance is created once and reused on later calls.
        if (null == mClubFeeDialog) mClubFeeDialog = new CstDialog(getActivity());
        mClubFeeDialog.setTitleImitateIos("您还没有加入任何学校哦~", "");
        mClubFeeDialog.setSure("添加学校");
        mClubFeeDialog.setCancel("取消");
        // Touching outside does not close the dialog, so the user must pick one of the two
        // buttons.
        mClubFeeDialog.setCanceledOnTouchOutside(false);
        mClubFeeDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mClubFeeDialog.isShowing()) {
                    mClubFeeDialog.dismiss();
                    // Cancel dismisses the dialog and closes the screen.
                    finishAll();
                }
            }

            @Override
            public void onClickSure() {
                if (mClubFeeDialog.isShowing()) {
                    mClubFeeDialog.dismiss();
                    // Opens profile editing so a school can be added, then closes this screen as
                    // well.
                    JumpUtils.toModifyUserInfoFragment(mActivity);
                    finishAll();
                }
            }
        });
        mClubFeeDialog.show();
    }

}
