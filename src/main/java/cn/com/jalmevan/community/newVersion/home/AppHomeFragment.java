/*
 * Builds the community home screen: a pull-to-refresh header with an auto-sliding banner and a
 * five-column channel menu, above a ViewPager of four feed child fragments with a tab strip.
 * initSuccessView wires the views, creates the presenter, then requests header data and the device
 * location; the presenter answers through showBanner and showTabMenu to fill the header.
 * HeaderViewPager is told which child feed is the scroll target on each page change, and its
 * scroll position toggles the back-to-top button. A sticky login-change event reloads everything,
 * returns to the first tab and may send the user to pick or refresh a school.
 */
package cn.com.jalmevan.community.newVersion.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.model.channel.ChannelThemeBean;
import cn.com.jalmevan.community.newVersion.base.vm.BaseFeedFragment;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.LocationInfo;
import cn.com.jalmevan.community.newVersion.model.RecommendBannerBean;
import cn.com.jalmevan.community.vp.newhome.IGuide;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.eventbus.ScrollToTopEvent;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LocationHelper;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.headerviewpager.HeaderViewPager;
import cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppHomeFragment extends BaseLodingFragment implements AppHomeContract.IView {

    /**
     * 推荐banner
     */
    private CstComomSliderView mCstComomSliderView;
    private FrameLayout mBannerContainerLayout;

    /**
     * Tab titles; their count sets how many child fragments initChildFragment creates, and
     * getPageTitle indexes this array by the same position, so the two stay aligned.
     */
    private static final String[] mTitles = {"推荐", "关注", "热门", "新鲜事"};

    /**
     * 分类tab
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ViewPager mViewPager;
    private MyFragmentAdapter myFragmentAdapter;
    private RecyclerView channelMenuRv;
    private CommonAdapter menuAdapter;

    private HeaderViewPager scrollableLayout;
    private CstSwipeRefreshLayout mCstSwipeRefreshLayout;
    private AppHomeContract.IPresenter presenter;

    /**
     * Starts as an empty list handed to the menu adapter; showTabMenu later reassigns this field
     * and passes the new list to the adapter with setDatas.
     */
    private List<ChannelThemeBean> tabList = new LinkedList<ChannelThemeBean>();

    private LocationHelper locationHelper;

    private RelativeLayout loginL;

    private ImageView toTopIV;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs before the view is set up, so it exists by the time
        // initSuccessView calls loadLocation.
        locationHelper = new LocationHelper(mActivity, 10000L);
    }

    @Override
    public void initToolBar() {
        removeDivider();
        removeTopbanner();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.community_fragment_home;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Must be created first: loadHeaderData and the location callback below both call into it.
        presenter = new AppHomePresenter(this, requestTag);
        //发帖
        findViewById(R.id.rightIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBbsReleasePostHomeActivity(mActivity, 1);
            }
        });
        //头部
        mCstSwipeRefreshLayout = findViewById(R.id.cstSwipeRefreshLayout);
        mCstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        mCstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refreshes the header and only the feed on the visible page, unlike
                // onReloadData, which refreshes every child.
                onItemRefresh();
            }
        });
        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        scrollableLayout.setSwipeRefreshLayout(mCstSwipeRefreshLayout);


        //广播
        mCstComomSliderView = (CstComomSliderView) findViewById(R.id.sliderview);
        mBannerContainerLayout = findViewById(R.id.banner_container);

        //菜单
        channelMenuRv = findViewById(R.id.bbsChannelMenu);
        initCustomMenu();

        //文章分类
        mViewPager = findViewById(R.id.feedVP);
        initChildFragment();
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        mViewPager.setAdapter(myFragmentAdapter);

        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards against a page index beyond the list before casting; the selected child
                // becomes the scroll container so the header collapse follows the visible feed.
                if (position < mFragmentList.size()) {
                    scrollableLayout.setCurrentScrollableContainer((BaseFeedFragment) mFragmentList.get(position));
                }
            }
        });

        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // The back-to-top button shows only once the header has scrolled to its maximum,
                // e.g. currentY 300 with maxY 300 shows it, 299 hides it.
                if (currentY < maxY) {
                    NoNullUtils.setVisible(toTopIV, false);
                } else {
                    NoNullUtils.setVisible(toTopIV, true);
                }
            }
        });

        // initChildFragment has just added one fragment per title, four in all, so this selects
        // the first feed as both scroll target and page.
        if (mFragmentList.size() >= 4) {
            scrollableLayout.setCurrentScrollableContainer((BaseFeedFragment) mFragmentList.get(0));
            mViewPager.setCurrentItem(0);
        }

        //设置广播高度
        scrollableLayout.setTopOffset(topBanner.getHeight());
        //获取广播数据
        loadHeaderData();
        // 定位
        loadLocation();
        CommunityRequestUtils.initLocation();

        loginL = findViewById(R.id.noLoginL);
        loginL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toLoginActivity(mActivity);
            }
        });
        // The login prompt bar shows only while Constant.isLogin is false; onLoginChange applies
        // this again after a login change.
        loginL.setVisibility(Constant.isLogin ? View.GONE : View.VISIBLE);


        toTopIV = findViewById(R.id.iv_to_top);
        toTopIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scrollableLayout != null) {
                    // Scrolls the header layout back to its top and posts a ScrollToTopEvent on
                    // the default EventBus; the child lists are not scrolled here directly.
                    scrollableLayout.scrollTo(0, 0);
                    EventBus.getDefault().post(new ScrollToTopEvent());
                }
            }
        });
    }

    private void initCustomMenu() {
        //菜单
        channelMenuRv.setLayoutManager(new GridLayoutManager(mActivity, 5));
        menuAdapter = new CommonAdapter<ChannelThemeBean>(mActivity, R.layout.bbs_item_channel_main_tab, tabList) {
            @Override
            public void convert(ViewHolder holder, final ChannelThemeBean channelThemeBean) {
                holder.setText(R.id.tv, channelThemeBean.getName());
                LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.img), channelThemeBean.getImgUrl());
                holder.setOnItemClickListener(getPosition(holder), channelThemeBean, new OnRecyclerViewItemClickListener<ChannelThemeBean>() {
                    @Override
                    public void onClick(int position, ChannelThemeBean bean) {
                        // Routes by topic type: 0 needs a login and a user entity id, otherwise it
                        // opens login or the add-school dialog; 1 and 2 open the all-channel
                        // screen with that type; 3, 4 and 99 open fixed screens, 99 passing the
                        // theme's id and name; 5 follows the bean's jump info when present. Any
                        // other value does nothing.
                        switch (bean.getTopicType()) {
                            case 0:
                                if (!Constant.isLogin) {
                                    JumpUtils.toLoginActivity(mActivity);
                                } else {
                                    // A null user bean and an empty entity id both count as having
                                    // no school, which shows the dialog.
                                    if (UserInfoSettingUtils.getUserBean3() == null || TextUtils.isEmpty(UserInfoSettingUtils.getUserBean3().getEntityId())) {
                                        showClubFeeDialog();
                                    } else {
                                        JumpUtils.toSchoolForumFragment(mActivity);
                                    }
                                }
                                break;
                            case 4:
                                JumpUtils.toBbsClubFragment(mActivity);
                                break;
                            case 1:
                                JumpUtils.toBbsAllChannelFragment(getActivity(), 1);
                                break;
                            case 2:
                                JumpUtils.toBbsAllChannelFragment(getActivity(), 2);
                                break;
                            case 3:
                                // 匿名
                                JumpUtils.toAnonymityFragment(mActivity);
                                break;
                            case 99:
                                JumpUtils.toBbsChannelThemeFragment(mActivity, bean.getId(), bean.getName());
                                break;
                            case 5:
                                if (channelThemeBean.getJumpInfo() != null) {
                                    AppMsgJumpUtils.jumpTo(mActivity, channelThemeBean.getJumpInfo().getType(), channelThemeBean.getJumpInfo().getJumpData(), "", false);
                                }
                                break;
                        }
                    }
                });
            }
        };
        channelMenuRv.setAdapter(menuAdapter);
    }


    CstDialog mClubFeeDialog;

    private void showClubFeeDialog() {
        // The dialog is built once and reused, but its texts and listener are set again on every
        // call.
        if (mClubFeeDialog == null) {
            mClubFeeDialog = new CstDialog(getActivity());
        }
        // Title says no school has been joined yet, with buttons to add a school or cancel;
        // tapping outside also closes it.
        mClubFeeDialog.setTitleImitateIos("您还没有加入任何学校哦~", "");
        mClubFeeDialog.setSure("添加学校");
        mClubFeeDialog.setCancel("取消");
        mClubFeeDialog.setCanceledOnTouchOutside(true);
        mClubFeeDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mClubFeeDialog.isShowing()) {
                    mClubFeeDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                // Opens the profile editor only if the dialog was still showing when Sure was
                // clicked.
                if (mClubFeeDialog.isShowing()) {
                    mClubFeeDialog.dismiss();
                    JumpUtils.toModifyUserInfoFragment(mActivity);
                }
            }
        });
        mClubFeeDialog.show();
    }


    private IGuide iGuide;


    private void initChildFragment() {
        for (int i = 0; i < mTitles.length; i++) {
            AppHomeChildFragment appHomeChildFragment = (AppHomeChildFragment) getAppHomeChildFragment(i);
            mFragmentList.add(appHomeChildFragment);
        }
    }

    /**
     * Each child gets its tab index under key-int, 0 to 3, matching the title at that position.
     */
    private BaseFeedFragment getAppHomeChildFragment(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", index);
        return (BaseFeedFragment) Fragment.instantiate(mActivity, AppHomeChildFragment.class.getName(), bundle);
    }

    @Override
    public void onReloadData() {
        loadHeaderData();
        for (int i = 0; i < mFragmentList.size(); i++) {
            AppHomeChildFragment appHomeChildFragment = (AppHomeChildFragment) mFragmentList.get(i);
            appHomeChildFragment.onAutoPullDown();
        }
    }

    private void onItemRefresh() {
        loadHeaderData();
        // Bounds check on the current page before casting and refreshing that child.
        if (mViewPager.getCurrentItem() >= 0 && mViewPager.getCurrentItem() < mFragmentList.size()) {
            AppHomeChildFragment appHomeChildFragment = (AppHomeChildFragment) mFragmentList.get(mViewPager.getCurrentItem());
            appHomeChildFragment.onAutoPullDown();
        }
    }

    private void loadHeaderData() {
        // Starts the spinner only if it is not already running, so a user pull is not restarted;
        // refreshFinish is called right after the two presenter requests are issued and clears it
        // again.
        if (!mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(true);
        }
        presenter.getBanner();
        presenter.getTabMenu();
        refreshFinish();
    }

    public void refreshFinish() {
        if (mCstSwipeRefreshLayout.isRefreshing()) {
            mCstSwipeRefreshLayout.setRefreshing(false);
        }
        showSuccessView();
    }

    private void loadLocation() {
        locationHelper.startLoaction(new LocationHelper.OnReciveLocation() {
            @Override
            public void onRecive(double longitude, double latitude) {

                // The coordinates are kept in static fields of CommunityRequestUtils and saved
                // with the current time in milliseconds, then uploaded as decimal strings through
                // the presenter.
                CommunityRequestUtils.longitude = longitude;
                CommunityRequestUtils.latitude = latitude;

                LocationInfo locationInfo = new LocationInfo(longitude, latitude, new Date().getTime());
                UserInfoSettingUtils.setLocationInfo(locationInfo);

                //上传
                presenter.getUrsPushLbs(String.valueOf(longitude), String.valueOf(latitude));
            }

            @Override
            public void onFail() {
                toast("位置信息获取失败");
            }
        });
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Paired with unregister in onDestroyView so events arrive only while the view exists;
        // because onLoginChange is sticky, a LoginChangeEvent posted earlier is delivered as soon
        // as this registers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner autoplay follows the fragment's resumed state and is stopped again in onPause.
        mCstComomSliderView.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCstComomSliderView.stopAutoPlay();
    }

    @Override
    public void showBanner(List<BannerBean> bannerBeanList) {
        // A null or empty list hides the whole banner container instead of showing an empty
        // slider.
        if (!NoNullUtils.isEmptyOrNull(bannerBeanList)) {
            mCstComomSliderView.setData(bannerBeanList);
            mBannerContainerLayout.setVisibility(View.VISIBLE);
        } else {
            mBannerContainerLayout.setVisibility(View.GONE);
        }
        showSuccessView();
    }


    @Override
    public void showBallList(List<RecommendBannerBean> recommendBannerBeans) {

    }


    @Override
    public void showTabMenu(List<ChannelThemeBean> list) {
        // Sorts ascending by showOrder in place, e.g. orders 3, 1, 2 become 1, 2, 3, so the
        // caller's list is reordered too; lists of zero or one item skip the sort.
        if (list.size() > 1) {
            Collections.sort(list, new Comparator<ChannelThemeBean>() {
                @Override
                public int compare(ChannelThemeBean lchannelThemeBean, ChannelThemeBean rchannelThemeBean) {
                    // Explicit comparisons return -1, 0 or 1 without narrowing the long difference
                    // to an int.
                    long left = lchannelThemeBean.getShowOrder();
                    long rigth = rchannelThemeBean.getShowOrder();
                    if (rigth > left) {//升序
                        return -1;
                    } else if (rigth == left) {
                        return 0;
                    }
                    return 1;
                }
            });
        }

        // The adapter was built with the old list object, so reassigning this field alone would
        // not change what it shows; setDatas hands it the sorted list.
        tabList = list;
        menuAdapter.setDatas(list);
    }

    @Override
    protected boolean needToolBar() {
        return false;

    }


    public void setiGuide(IGuide iGuide) {
        this.iGuide = iGuide;
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        // Exposes the slider to the banner view interface.
        return mCstComomSliderView;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        onReloadData();

        if (mFragmentList.size() >= 4) {
            scrollableLayout.setCurrentScrollableContainer((BaseFeedFragment) mFragmentList.get(0));
            mViewPager.setCurrentItem(0);
        }

        // When the event asks for school selection, the picker opens and the method returns before
        // the login bar is updated.
        if (loginChangeEvent.isToSelectSchool()) {
            JumpUtils.toSelectShcollForResult(mActivity, true);
            return;
        } else {
            String updateSchoolId = loginChangeEvent.getUpdateSchoolId();

            // With a school id, its info is fetched; a non-null result is stored, and any
            // unsuccessful result opens the school picker instead.
            if (!TextUtils.isEmpty(updateSchoolId)) {
                RequestParem param = ReqParamUtils.getSchoolInfoParam(updateSchoolId);
                IonNetInterface.get().doRequest(param, new RequestListner<School>(School.class) {
                    @Override
                    public boolean onSuccess(School content) throws Exception {
                        if (content != null) {
                            UserInfoSettingUtils.setSchoolInfo(content);
                        }
                        return true;
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        if (!resultMessage.isSuccess()) {
                            JumpUtils.toSelectShcollForResult(mActivity, true);
                        }
                    }
                });
            }
        }

        loginL.setVisibility(Constant.isLogin ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for 824 and 803 go to the child on the visible page, after a bounds check.
        if (requestCode == 824 ||
                requestCode == 803) {
            if (mViewPager.getCurrentItem() >= 0 && mViewPager.getCurrentItem() < mFragmentList.size()) {
                AppHomeChildFragment discoveryChildFragment = (AppHomeChildFragment) mFragmentList.get(mViewPager.getCurrentItem());
                discoveryChildFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        // Results for 823 and 830 switch to the second tab, titled 关注, and are passed to that
        // child.
        if (requestCode == 823 ||
                requestCode == 830) {
            if (mFragmentList.size() >= 4) {
                mViewPager.setCurrentItem(1);
                AppHomeChildFragment discoveryChildFragment = (AppHomeChildFragment) mFragmentList.get(1);
                discoveryChildFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Serves pages from mFragmentList; the count comes from that list and each title from mTitles
     * at the same index.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter {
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
            return mTitles[position];
        }
    }
}
