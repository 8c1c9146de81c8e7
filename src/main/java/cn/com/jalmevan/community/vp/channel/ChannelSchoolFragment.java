/*
 * Shows one channel's home page: a collapsing header filled from a channel-detail request, and a
 * tab strip whose pages are per-area post lists built from a tab request. It also carries follow,
 * publish and "more" menu controls. initSuccessView binds the views and starts three independent
 * requests (header, tabs, authorization), which may finish in any order. Their callbacks fill
 * channelInfoBean, tabList/mFragmentList and isAdmin, which the click handlers and
 * onActivityResult later read. mFragmentList and tabList stay index-aligned with the pager, so the
 * current item indexes both. Follow toggles and post-result checks go through two presenters,
 * whose callbacks (update, showPopWindow) return to this fragment.
 */
package cn.com.jalmevan.community.vp.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.bbs.ChannelLuckResBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.channel.ChannelAreaBean;
import cn.com.jalmevan.community.model.channel.ChannelAreaBeanDataList;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.newVersion.model.ChannelAuthorizationInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.topic.ChannelDetailFragment;
import cn.com.jalmevan.community.newVersion.topic.ChannelManageFragment;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelFollowPresenter;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;
import cn.com.jalmevan.community.vp.channel.contract.PopContract;
import cn.com.jalmevan.community.vp.channel.contract.PopPresenter;
import cn.com.jalmevan.community.vp.channel.helper.AppBarStateChangeListener;
import cn.com.jalmevan.community.vp.newhome.BbsChannelSchoolAreaPostFragment;
import cn.com.jalmevan.community.widget.BbsListDialog;
import cn.com.jalmevan.community.widget.IListDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * It implements both presenter view contracts, so ChannelFollowPresenter calls back into update
 * and PopPresenter calls back into showPopWindow.
 */
public class ChannelSchoolFragment extends BaseLodingFragment implements IFollowContract.IView, PopContract.IView {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Holds one post-list page per area, in the same order as tabList; the pager adapter reads it
     * directly, so it is empty until initTab runs.
     */
    private List<BbsChannelSchoolAreaPostFragment> mFragmentList = new ArrayList<>();
    /**
     * Holds the sorted area list; entry i titles tab i and supplies the area id used when
     * publishing from that tab.
     */
    private List<ChannelAreaBean> tabList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;
    private IFollowContract.IPresenter followPresenter;
    private String channelId;
    private LinearLayout headL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Every occurrence of "channel_" is removed from the id argument, so "channel_123"
            // becomes "123"; this bare id is sent in all requests and passed to child pages.
            channelId = getArguments().getString("key-id");
            if (channelId != null) {
                channelId = channelId.replace("channel_", "");
            }
        }
        // Both presenters are created before any view exists, so callbacks arriving after the
        // requests always find them.
        followPresenter = new ChannelFollowPresenter(this);
        popPresenter = new PopPresenter(this);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeTopbanner();
        removeDivider();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.bbs_fragment_channel_school;
    }


    private ImageView channelImg, channelTagImg, channelBg;
    private TextView channelNameTv, followNumTv, postNumTv;
    private ImageButton ibLeftBack, ibRightMore, followImgBt;
    private TextView tvTitle, tvSchool;
    private View tvAction;

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        NoNullUtils.setText(tvTitle, "频道首页");
        NoNullUtils.setVisible(headL, false);
        NoNullUtils.setVisible(tvAction, false);
        AppBarLayout appbar_layout = findViewById(R.id.appbar_layout);
        ibLeftBack = findViewById(R.id.ibLeftBack);
        ibRightMore = findViewById(R.id.ibRightMore);

        tvTitle = findViewById(R.id.tvTitle);
        tvSchool = findViewById(R.id.tvSchool);
        tvAction = findViewById(R.id.tvAction);

        ibLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });

        ibRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });

        tvSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login without toggling; otherwise the selection
                // flips and is mirrored into school as 1 (selected) or 0.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(mActivity);
                    return;
                }
                tvSchool.setSelected(!tvSchool.isSelected());
                school = tvSchool.isSelected() ? 1 : 0;
            }
        });

        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishPost();
            }
        });

        // The small title is shown only when the app bar is fully collapsed and hidden in every
        // other state, including while partly expanded.
        appbar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            }
        });

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // The adapter starts over an empty mFragmentList, so the pager has zero pages until the
        // tab request succeeds and initTab notifies it.
        viewPager.setAdapter(myFragmentAdapter = new MyFragmentAdapter(mFragmentManager));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Header views are bound before the requests start, so the header callback can fill them.
        // The page is switched to its success state immediately, without waiting for any response.
        initHeader();
        requestHeader();
        requestTabMenu();
        requestAuth();
        showSuccessView();
    }

    private void initHeader() {
        headL = findViewById(R.id.headL);
        channelImg = findViewById(R.id.channelImg);
        channelNameTv = findViewById(R.id.channelNameTv);
        channelTagImg = findViewById(R.id.channelTagImg);
        followNumTv = findViewById(R.id.followNumTv);
        postNumTv = findViewById(R.id.postNumTv);
        followImgBt = findViewById(R.id.followImgBt);
        channelBg = findViewById(R.id.channelBg);
        headL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channelInfoBean != null) {
                    // The channel detail screen opens only once header data has arrived, and it is
                    // passed the admin flag as currently known.
                    ChannelDetailFragment.toChannelDetailFragment(mActivity, channelInfoBean, isAdmin, false);
                }
            }
        });

        followImgBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle result comes back through update(position, resultType); position 0 is
                // passed because this screen has a single channel.
                followPresenter.toggleFollow(channelId, 0);
            }
        });
    }

    private ChannelInfoBean channelInfoBean;

    private void requestHeader() {
        // On success the bean is stored and drawn; onEnd then shows the header only for a
        // successful result, so it stays hidden on failure.
        request(CommunityRequestUtils.getBbsChannelDetail(channelId), new TagRequestListner<ChannelInfoBean>(ChannelInfoBean.class) {

            @Override
            public boolean onSuccess(ChannelInfoBean bean) throws Exception {
                showHeaderDetail(bean);
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                NoNullUtils.setVisible(headL, resultMessage.isSuccess());
            }
        });
    }

    /**
     * This runs both for the initial detail response and for channel beans returned from other
     * screens in onActivityResult, and it replaces channelInfoBean each time. The follow button
     * shows only while not following, and the publish action becomes visible once channel data
     * exists.
     */
    private void showHeaderDetail(ChannelInfoBean bean) {
        channelInfoBean = bean;
        NoNullUtils.setVisible(followImgBt, !bean.isCstFollow());
        NoNullUtils.setVisible(tvAction, true);
        LoadImgUtils.loadImage(channelImg, bean.getAvatar());
        if (mActivity instanceof ChannelSchoolActivity) {
            ((ChannelSchoolActivity) mActivity).loadImage(bean.getAvatar());
        }
        NoNullUtils.setText(channelNameTv, bean.getName());
        NoNullUtils.setVisible(channelNameTv, true);
        NoNullUtils.setText(followNumTv, NumberUtils.getFormatNumber(bean.getFollowCt()));
        NoNullUtils.setText(postNumTv, NumberUtils.getFormatNumber(bean.getPublishCt()));
        NoNullUtils.setText(tvTitle, bean.getName());
        LoadImgUtils.loadImage(channelTagImg, bean.getTag());
        // The tag image is hidden when the tag string is null or empty.
        NoNullUtils.setVisible(channelTagImg, !TextUtils.isEmpty(bean.getTag()));

        // isLocalSchool reads channelInfoBean, so this must stay after the assignment at the top
        // of this method; a type-4 channel hides the school toggle.
        NoNullUtils.setVisible(tvSchool, !isLocalSchool());

        LoadImgUtils.loadImage(channelBg, bean.getAvatar());
    }

    private void requestTabMenu() {
        RequestParem request = CommunityRequestUtils.getCommunitySchoolTab(channelId);
        request.setInterceptNet(new PullListIntercept());
        NetInterfaceFactory.getNetInterface().doRequest(request, new RequestListner<ChannelAreaBeanDataList>(requestTag, ChannelAreaBeanDataList.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Failures are toasted with the server message; success with an empty list shows
                // nothing and leaves any existing tabs untouched.
                if (!resultMessage.isSuccess()) {
                    toast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(ChannelAreaBeanDataList bean) throws Exception {
                // A null or empty list skips initTab entirely, so the previous pages remain.
                if (bean.getList() != null && !bean.getList().isEmpty()) {
                    initTab(bean.getList());
                }
                return super.onSuccess(bean);
            }
        });
    }

    private void initTab(List<ChannelAreaBean> beans) {
        // The page list is rebuilt from scratch on each call, keeping it aligned with the new
        // tabList.
        mFragmentList.clear();

        //按showOrder排序
        if (beans.size() > 1) {
            // Sorts in place by ascending showOrder; orders 3, 1, 2 become 1, 2, 3.
            // Collections.sort is stable, so equal orders keep the server's order.
            Collections.sort(beans, new Comparator<ChannelAreaBean>() {
                @Override
                public int compare(ChannelAreaBean o1, ChannelAreaBean o2) {
                    long ob1 = o1.getShowOrder();
                    long ob2 = o2.getShowOrder();
                    if (ob2 > ob1) {
                        return -1;
                    } else if (ob2 == ob1) {
                        return 0;
                    }
                    return 1;
                }
            });
        }

        // The sorted list object itself becomes tabList, so tab titles and page fragments use the
        // same order.
        tabList = beans;
        for (ChannelAreaBean channelAreaBean : beans) {
            // Each area gets its own page, built with the channel id and that area's id converted
            // to a string.
            mFragmentList.add(getAreaPostFragment(channelId, String.valueOf(channelAreaBean.getId())));
        }
        // Through setupWithViewPager, the tab layout also rebuilds its tabs from the adapter's new
        // count and titles.
        myFragmentAdapter.notifyDataSetChanged();
    }

    private BbsChannelSchoolAreaPostFragment getAreaPostFragment(String channleId, String specialAreaId) {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", specialAreaId);
        bundle.putString("key-id", channleId);
        // Fragment.instantiate creates the page by class name and attaches the bundle as its
        // arguments: the area id under "key-string" and the channel id under "key-id".
        return (BbsChannelSchoolAreaPostFragment) Fragment.instantiate(mActivity, BbsChannelSchoolAreaPostFragment.class.getName(), bundle);
    }

    /**
     * Checks run in order: channel info loaded, user logged in, then either following or a channel
     * type of 1 or 6. Only then does it open the release screen for the area of the currently
     * selected tab.
     */
    private void publishPost() {
        if (channelInfoBean == null) {
            AlyToast.show("未获取频道信息");
            return;
        }
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }

        if (!channelInfoBean.isCstFollow() && channelInfoBean.getType() != 1 && channelInfoBean.getType() != 6) {
            AlyToast.showWarningToast("只有关注频道才可以发布");
            return;
        }

        // This guard ensures tabList.get(currentItem) below has an entry, since publishing needs
        // an area id.
        if (tabList == null || tabList.isEmpty()) {
            return;
        }
        JumpUtils.toBbsReleasePostSchoolActivity(mActivity, channelId, tabList.get(viewPager.getCurrentItem()).getId());

    }

    /**
     * Serves pages from mFragmentList and titles from tabList at the same index.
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
            if (position <= tabList.size()) {
                return tabList.get(position).getName();
            }
            return "????";
        }
    }

    private PopContract.IPresenter popPresenter;

    /**
     * Called by the pop presenter after a luck check; a null bean shows nothing and keeps any
     * earlier popup object.
     */
    @Override
    public void showPopWindow(ChannelLuckResBean bean) {
        if (bean != null) {
            channelAdPop = new ChannelAdPop(mActivity, bean);
            showAdPop();
        }
    }

    private ChannelAdPop channelAdPop;

    private void showAdPop() {
        // After 200 ms the popup is shown only if this fragment is still visible and user-visible
        // at that moment, so leaving quickly suppresses it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible() && getUserVisibleHint() && channelAdPop != null) {
                    channelAdPop.show();
                }
            }
        }, 200);
    }

    private boolean isAdmin;
    private boolean isPublishAuth;
    BbsListDialog<ChannelMainFragment.MenuItem> moreDialog;

    private void showMoreDialog() {
        // The dialog is built once, on the first tap; later admin changes reach it through
        // updateAdmin's setData rather than a rebuild.
        if (moreDialog == null) {
            moreDialog = new BbsListDialog<>(mActivity);
            moreDialog.setData(getMenuItems()).setOnItemClickLisentner(new BbsListDialog.OnItemClickLisentner<ChannelMainFragment.MenuItem>() {
                @Override
                public void onItemClick(ChannelMainFragment.MenuItem menuItem, int position) {
                    // Items are matched by the same title strings that getMenuItems uses, so
                    // renaming one requires changing both.
                    if ("话题详情".equals(menuItem.getTitle())) {
                        if (channelInfoBean != null) {
                            ChannelDetailFragment.toChannelDetailFragment(mActivity, channelInfoBean, isAdmin, false);
                        }
                    } else if ("话题管理".equals(menuItem.getTitle())) {
                        ChannelManageFragment.toChannelManageFragment(mActivity, channelInfoBean);
                    }
                }
            }).setLocationWithView(ibRightMore, Gravity.BOTTOM, 0, 20);
        }
        moreDialog.show();
    }

    /**
     * The detail entry is always present; the manage entry is added only when isAdmin is true,
     * giving one or two items.
     */
    private List<ChannelMainFragment.MenuItem> getMenuItems() {
        List<ChannelMainFragment.MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new ChannelMainFragment.MenuItem(R.drawable.bbs_icon_post_detail, "话题详情"));
        if (isAdmin) {
            menuItems.add(new ChannelMainFragment.MenuItem(R.drawable.bbs_icon_channel_manage, "话题管理"));
        }
        return menuItems;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // These results only reload the list on the currently visible tab.
            case 811:
            case 815:
            case 4012:
            case 831:
            case 832:
                mFragmentList.get(viewPager.getCurrentItem()).loadData();
                break;
            // The returned post bean is handed to the luck check, whose result may reach
            // showPopWindow; then the current tab is reloaded. A missing intent returns before
            // either step.
            case 830:
                if (data == null) {
                    return;
                }
                PostInfoBean bean = data.getExtras().getParcelable("key-bean");
                popPresenter.getCheckLuck(bean);
                mFragmentList.get(viewPager.getCurrentItem()).loadData();
                break;
            // The returned channel bean redraws the header; the admin state changes only when the
            // result carries the "key-boolean" extra.
            case 820:
            case 821:
                if (data == null) {
                    return;
                }
                Bundle extras = data.getExtras();
                showHeaderDetail((ChannelInfoBean) extras.getParcelable("key-bean"));
                if (extras.containsKey("key-boolean")) {
                    updateAdmin(data.getBooleanExtra("key-boolean", false));
                }
                break;
        }
    }

    private void requestAuth() {
        // On success it sets the admin flag, which may rebuild the menu and reload the current
        // tab, and stores the publish permission.
        ChannelInfoDataSource.getBbsChannelAuth(channelId, new TagRequestListner<ChannelAuthorizationInfoBean>(ChannelAuthorizationInfoBean.class) {

            @Override
            public boolean onSuccess(ChannelAuthorizationInfoBean bean) throws Exception {
                boolean admin = bean.isAdmin();
                updateAdmin(admin);
                isPublishAuth = bean.isPublishAuth();
                return super.onSuccess(bean);
            }
        });
    }

    private void updateAdmin(boolean admin) {
        // When the admin state is unchanged nothing is redrawn or reloaded, so repeated
        // authorization responses with the same value cost nothing.
        boolean isChange = isAdmin != admin;
        if (!isChange) {
            return;
        }
        isAdmin = admin;
        if (moreDialog != null) {
            moreDialog.setData(getMenuItems());
        }
        // The current tab is reloaded because the admin state can change what that tab shows. This
        // is skipped while there are no tabs.
        if (!mFragmentList.isEmpty()) {
            mFragmentList.get(viewPager.getCurrentItem()).loadData();
        }
    }

    /**
     * A dialog entry with an icon resource and title; type is set only by the three-argument
     * constructor and stays null otherwise.
     */
    static class MenuItem implements IListDialogBean {
        private int icon;
        private String title;
        private String type;

        public MenuItem(int icon, String title, String type) {
            this.icon = icon;
            this.title = title;
            this.type = type;
        }

        public MenuItem(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        @Override
        public int getIcon() {
            return icon;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }

    protected boolean isLocalSchool() {
        // Returns false until header data exists; after that it is true only for channel type 4.
        return channelInfoBean != null && channelInfoBean.getType() == 4;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The success state is shown again every time the fragment starts, independent of whether
        // any request has finished.
        showSuccessView();
    }

    @Override
    public void update(int position, int resultType) {
        // The presenter's resultType is stored as the follow flag, and the follow button is
        // re-derived from isCstFollow. If header data has not arrived yet, only the authorization
        // request runs.
        if (channelInfoBean != null) {
            channelInfoBean.setFollowFlag(resultType);
            NoNullUtils.setVisible(followImgBt, !channelInfoBean.isCstFollow());
        }
        // update auth
        requestAuth();
    }

    @Override
    public void onReloadData() {
        // Retrying just re-shows the success state and sends no requests again.
        showSuccessView();
    }

    /**
     * Holds 1 while the school toggle is selected and 0 otherwise; it starts at 0.
     */
    private int school;

    @Override
    protected String getPageName() {
        return "社区-ugc频道首页";
    }

    @Override
    protected boolean needToolBar() {
        // The layout supplies its own back, more and title views, so the base toolbar is not used.
        return false;
    }
}
