/*
 * Shows one tab of the discovery feed. Index 0 is the main tab, with a header of banners and a
 * channel menu grid; index 1 is the followed-content tab, which also mixes in a recommended-users
 * card. The base feed fragment drives loading through getRequestParem, onLoadOther and onLoadOver,
 * while the presenters and banner helper report back through showBanner, showTabMenu and
 * showCommentUser. dataType is switched by the school selection result and picks between the
 * all-content and own-school request on the main tab. Login changes and results from child screens
 * trigger a refresh or an in-place update of the loaded items.
 */
package cn.com.jalmevan.community.newVersion.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.buytab.JellyBannerView;
import cn.com.jalmevan.community.model.channel.ChannelThemeBean;
import cn.com.jalmevan.community.newVersion.base.vm.BaseFeedFragment;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedRecommendUserContract;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedRecommendUserPresenter;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedUserBean;
import cn.com.jalmevan.community.newVersion.model.RecommendBannerBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LocationHelper;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppDiscoveryChildFragment extends BaseFeedFragment implements FeedRecommendUserContract.IView, AppHomeContract.IView, IBannerView {

    private int dataType = 0;  //0：全院内容  1: 我爱的院内容
    private AppHomeContract.IPresenter homePresenter;
    private FeedRecommendUserContract.IPresenter presenter;
    private BannerHelper<AppDiscoveryChildFragment> bannerHelper;
    private int index;
    private FrameLayout mBannerContainerLayout;
    private JellyBannerView mCstComomSliderView;
    private boolean isRefresh;
    private FeedBean recommendFeed;
    private LocationHelper locationHelper;
    private RecyclerView channelMenuRv;
    private CommonAdapter menuAdapter;
    private List<ChannelThemeBean> tabList = new LinkedList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // index comes from the key-int argument and defaults to 0, which makes this fragment the
        // main tab.
        if (bundle != null) {
            index = bundle.getInt("key-int");
        }

        // Only the main tab gets a banner helper; other tabs never use it, because loadHeaderData
        // runs only for index 0.
        if (index == 0) {
            mainPresenter.setInterceptAvatarClick(true);
            bannerHelper = new BannerHelper<AppDiscoveryChildFragment>(this, 105);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        presenter = new FeedRecommendUserPresenter(this);
        homePresenter = new AppHomePresenter(this, requestTag);
        onLoadOther();
    }

    @Override
    protected void setRefreshing(final boolean isRefreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(isRefreshing);
            // The enabled flag is applied on a later pass of the UI thread. Since isPullDown
            // returns true here, pull-to-refresh always ends up enabled.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (isPullDown()) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            });
        }
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public RequestParem getRequestParem() {
        // On the main tab, dataType 1 asks for the own-school list with both arguments 0, and any
        // other dataType asks for the general list. Index 1 asks for followed content, and any
        // other index yields null.
        if (index == 0) {
            if (dataType == 1) {
                return CommunityRequestUtils.getSchoolTabList(0L, 0L);
            } else {
                return CommunityRequestUtils.getHomeTabNew();
            }
        } else if (index == 1) {
            return CommunityRequestUtils.getHomeTabAttention();
        }
        return null;
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        // The header with banner and channel menu exists only on the main tab, so the slider,
        // banner container and menu fields stay null on other tabs.
        if (index == 0) {
            addHeadFollowView();
        }
    }

    public int getDataType() {
        return dataType;
    }

    private void addHeadFollowView() {
        homePresenter = new AppHomePresenter(this, requestTag);
        View headView = mInflater.inflate(R.layout.discovery_fragment_home_head, null);
        mCstComomSliderView = (JellyBannerView) headView.findViewById(R.id.sliderview);
        mBannerContainerLayout = (FrameLayout) headView.findViewById(R.id.layout_sliderview);
        channelMenuRv = (RecyclerView) headView.findViewById(R.id.bbsChannelMenu);
        initCustomMenu();
        // Location setup is started together with the header, so it happens only on the main tab.
        CommunityRequestUtils.initLocation();
        // The header was inflated without a parent, so explicit layout params are set to make it
        // span the full list width.
        headView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        addHeaderView(headView);
    }

    @Override
    protected void onLoadOther() {
        // isRefresh marks a load in progress and the old recommend card is dropped; onLoadOver
        // clears the flag.
        isRefresh = true;
        recommendFeed = null;
        if (index == 1) {
            presenter.getCommentUser();
        } else if (index == 0) {
            loadHeaderData();
        }
    }

    @Override
    protected void onLoadOver(boolean hasAd) {
        // The recommended-users result and the feed load can finish in either order. If the card
        // arrived while the feed was still loading, it was only stored, and it is inserted here
        // once the list is filled.
        if (isRefresh && recommendFeed != null) {
            setRecommendFeed();
        }
        isRefresh = false;
    }

    @Override
    public void showCommentUser(FeedBean recommendFeed) {
        this.recommendFeed = recommendFeed;
        // If the feed has already finished loading, the card is inserted at once; during a load it
        // waits for onLoadOver.
        if (!isRefresh && recommendFeed != null) {
            setRecommendFeed();
        }
    }

    private void loadHeaderData() {
        homePresenter.getTabMenu();
        bannerHelper.requestBanner();

    }

    private void setRecommendFeed() {
        // An empty list first switches to the no-feed state, and then still receives the card.
        if (list.size() == 0) {
            showNoFeedView();
        }
        // An existing recommend-users card in the first or second slot is replaced rather than
        // duplicated; otherwise the card goes into slot 1. Example: items [A, B] become [A, card,
        // B], [A] becomes [A, card], and an empty list becomes [card].
        if (list.size() > 0 && list.get(0).getFeedType() == FeedBean.FEED_TYPE_RECOMMEND_USER) {
            list.set(0, recommendFeed);
        } else if (list.size() > 1 && list.get(1).getFeedType() == FeedBean.FEED_TYPE_RECOMMEND_USER) {
            list.set(1, recommendFeed);
        } else if (list.size() >= 1) {
            list.add(1, recommendFeed);
        } else {
            list.add(recommendFeed);
        }
        notifyDataSetChanged();
    }

    public void showNoFeedView() {
        if (rcyLoadView != null) {
            // Hides the loading view, resets the footer to Normal and re-enables pull-to-refresh,
            // leaving the list idle. Nothing happens before the load view exists.
            rcyLoadView.setVisible(false, false, false);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, getPageSize(), LoadingFooter.State.Normal, null);
            if (isPullDown()) {
                setSwipeRefreshLayoutEnable(true);
            }
        }
    }

    private void notifyItem(List<FeedBean> mobileList) {
        // Matches returned items to loaded ones by id. Every match copies the comment count, while
        // up flag, ups and up count are copied only when the flag differs. Returned items with no
        // match are ignored, and one notify follows all updates.
        for (int i = 0; i < mobileList.size(); i++) {
            FeedBean bean2 = mobileList.get(i);
            for (int j = 0; j < list.size(); j++) {
                FeedBean notifyBean = list.get(j);
                if (notifyBean.getId() == bean2.getId()) {
                    notifyBean.setCommentCt(bean2.getCommentCt());
                    if (notifyBean.getUpFlag() != bean2.getUpFlag()) {
                        notifyBean.setUpFlag(bean2.getUpFlag());
                        notifyBean.setUps(bean2.getUps());
                        notifyBean.setUpCt(bean2.getUpCt());
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    private void initCustomMenu() {
        // Five channels per row.
        channelMenuRv.setLayoutManager(new GridLayoutManager(mActivity, 5));
        menuAdapter = new CommonAdapter<ChannelThemeBean>(mActivity, R.layout.bbs_item_channel_main_tab, tabList) {
            @Override
            public void convert(ViewHolder holder, final ChannelThemeBean channelThemeBean) {
                holder.setText(R.id.tv, channelThemeBean.getName());
                LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.img), channelThemeBean.getImgUrl());

                holder.setOnItemClickListener(getPosition(holder), channelThemeBean, new OnRecyclerViewItemClickListener<ChannelThemeBean>() {
                    @Override
                    public void onClick(int position, ChannelThemeBean bean) {
                        // topicType picks the target, and unknown values do nothing. Type 0 needs
                        // a login and a school entity id, the same checks as the school selection
                        // screen. Type 5 follows the item's own jump info and is skipped when it
                        // has none, and 99 opens the channel by its id.
                        switch (bean.getTopicType()) {
                            case 0:
                                if (!Constant.isLogin) {
                                    JumpUtils.toLoginActivity(mActivity);
                                } else if (UserInfoSettingUtils.getUserBean3() == null || TextUtils.isEmpty(UserInfoSettingUtils.getUserBean3().getEntityId())) {
                                    showClubFeeDialog();
                                } else {
                                    JumpUtils.toSchoolForumFragment(mActivity);
                                }
                                break;
                            case 1:
                                JumpUtils.toBbsAllChannelFragment(getActivity(), 1);
                                break;
                            case 2:
                                JumpUtils.toBbsAllChannelFragment(getActivity(), 2);
                                break;
                            case 3:
                                JumpUtils.toAnonymityFragment(mActivity);
                                break;
                            case 4:
                                JumpUtils.toBbsClubFragment(mActivity);
                                break;
                            case 5:
                                if(channelThemeBean.getJumpInfo()!=null) {
                                    AppMsgJumpUtils.jumpTo(mActivity, channelThemeBean.getJumpInfo().getType(),
                                            channelThemeBean.getJumpInfo().getJumpData(), "", false);
                                }

                                break;
                            case 99:
                                JumpUtils.toBbsChannelMainFragment(mActivity, bean.getChannelId());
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
        // The dialog is created once and reused; its texts and listener are reset on every call.
        if (mClubFeeDialog == null) {
            mClubFeeDialog = new CstDialog(getActivity());
        }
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
                // The jump to profile editing happens only when the dialog was still showing.
                if (mClubFeeDialog.isShowing()) {
                    mClubFeeDialog.dismiss();
                    JumpUtils.toModifyUserInfoFragment(mActivity);
                }
            }
        });
        mClubFeeDialog.show();
    }

    private FeedUserBean getUserInfo() {
        return new FeedUserBean(UserInfoSettingUtils.getUserBean3());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The slider exists only on the main tab, so other tabs skip autoplay. It is paused in
        // onPause and resumed here.
        if (mCstComomSliderView != null) {
            mCstComomSliderView.startAutoPlay();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCstComomSliderView != null) {
            mCstComomSliderView.stopAutoPlay();
        }

    }

    @Override
    public void showBannerView(List<BannerBean> beans, String adcode) {
        // A single banner is shown static, with no autoplay, looping or indicator; two or more
        // banners turn all three on. Null or empty input hides the banner container.
        if (beans != null && beans.size() == 1) {
            NoNullUtils.setVisible(mBannerContainerLayout, true);
            mCstComomSliderView.setAutoPlay(false);
            mCstComomSliderView.setLoop(false);
            mCstComomSliderView.setIsDisplayIndicator(false);
            mCstComomSliderView.setData(beans);
        } else if (beans != null && beans.size() != 0) {
            NoNullUtils.setVisible(mBannerContainerLayout, true);
            mCstComomSliderView.setAutoPlay(true);
            mCstComomSliderView.setLoop(true);
            mCstComomSliderView.setIsDisplayIndicator(true);
            mCstComomSliderView.setData(beans);
        } else {
            NoNullUtils.setVisible(mBannerContainerLayout, false);
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mCstComomSliderView;
    }

    @Override
    public void showBanner(List<BannerBean> list) {
        // Unlike showBannerView, this keeps the slider settings as they are. It also marks the
        // page as loaded through showSuccessView, even when there is no banner.
        if (!NoNullUtils.isEmptyOrNull(list)) {
            mCstComomSliderView.setData(list);
            mBannerContainerLayout.setVisibility(View.VISIBLE);
        } else {
            mBannerContainerLayout.setVisibility(View.GONE);
        }
        showSuccessView();
    }

    @Override
    public void showBallList(List<RecommendBannerBean> list) {

    }

    @Override
    public void showTabMenu(List<ChannelThemeBean> tabMenuList) {
        // Both the field and the adapter get the new list; the adapter was built on the old one.
        tabList = tabMenuList;
        menuAdapter.setDatas(tabMenuList);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {

        // A user chosen for following before login is followed now and then cleared, so the follow
        // is sent only once.
        if (Constant.isLogin) {
            if (mainPresenter.getFeedFollowUserPresenter().getNoLoginAddUser() != null) {
                //如果登陆用户前绑定过用户，进行关注
                mainPresenter.getFeedFollowUserPresenter().followUser(-1, mainPresenter.getFeedFollowUserPresenter().getNoLoginAddUser(), false);

                mainPresenter.getFeedFollowUserPresenter().clearNoLoginAddUser();

            }
        }
        // The feed is refreshed on both login and logout. Removing the sticky event keeps it from
        // being delivered again, for example when the fragment registers anew.
        onRefresh();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            // Request code 824 returns items changed elsewhere under key-list, plus a key-boolean
            // flag. True reloads the whole feed; false patches the loaded items through
            // notifyItem.
            if (requestCode == 824) {
                ArrayList<FeedBean> mobileList = data.getExtras().getParcelableArrayList("key-list");
                boolean isRefresh = data.getExtras().getBoolean("key-boolean");
                if (isRefresh) {
                    onAutoPullDown();
                } else {
                    notifyItem(mobileList);
                }
            }
            //选择全校or本校
            if (requestCode == 404 && index == 0) {
                // Only the main tab reacts here. dataType takes the key-int value, and the
                // automatic pull-down reloads using the matching request from getRequestParem.
                dataType = data.getExtras().getInt("key-int");
                onAutoPullDown();
            }
        }

    }
}
