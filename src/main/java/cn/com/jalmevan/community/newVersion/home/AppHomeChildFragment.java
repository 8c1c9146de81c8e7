/*
 * A feed page whose data source is chosen by the "key-int" index, mapped to one of four
 * CommunityRequestUtils calls. For index 1 it also asks FeedRecommendUserPresenter for a
 * recommended-user card and merges it into the list. The isRefresh flag makes the merge work
 * whether the card or the feed arrives first. Result 824 either forces a full pull-down or updates
 * the comment and like fields of matching items in place. A login change follows the user that was
 * chosen before login.
 */
package cn.com.jalmevan.community.newVersion.home;

import android.content.Intent;
import android.os.Bundle;

import cn.com.jalmevan.community.newVersion.base.vm.BaseFeedFragment;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedRecommendUserContract;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedRecommendUserPresenter;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedUserBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppHomeChildFragment extends BaseFeedFragment implements FeedRecommendUserContract
        .IView {


    private FeedRecommendUserContract.IPresenter presenter;
    /**
     * Taken from the arguments; it stays 0 when no bundle is present, which selects the first data
     * source.
     */
    private int index;
    private FeedBean recommendFeed;
    /**
     * True from onLoadOther until onLoadOver; it decides whether onLoadOver or showCommentUser
     * inserts the recommended-user card.
     */
    private boolean isRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            index = bundle.getInt("key-int");
        }
        if (index == 0) {
            // Only the first tab asks mainPresenter to intercept avatar clicks.
            mainPresenter.setInterceptAvatarClick(true);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Created before onLoadOther, which calls the presenter when index is 1.
        presenter = new FeedRecommendUserPresenter(this);
        onLoadOther();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public RequestParem getRequestParem() {
        // Indexes outside 0 to 3 return null.
        if (index == 0) {
            return CommunityRequestUtils.getHomeTabRecommend();
        } else if (index == 1) {
            return CommunityRequestUtils.getHomeTabAttention();
        } else if (index == 2) {
            return CommunityRequestUtils.getHomeTabHot();
        } else if (index == 3) {
            return CommunityRequestUtils.getHomeTabNew();
        }
        return null;
    }

    @Override
    protected void onLoadOther() {
        isRefresh = true;
        // Drops the previous card so a stale one is never reinserted after the new load.
        recommendFeed = null;
        if (index == 1) {
            presenter.getCommentUser();
        }

    }

    @Override
    protected void onLoadOver(boolean isEmpty) {
        // The card is inserted here if it arrived while the list was loading; otherwise
        // showCommentUser inserts it once it comes. Example: if the card comes first, isRefresh is
        // still true, so it is stored and then placed here.
        if (isRefresh && recommendFeed != null) {
            setRecommendFeed();
        }
        isRefresh = false;
    }

    @Override
    public void showCommentUser(FeedBean feedBean) {
        recommendFeed = feedBean;
        // A card that arrives after onLoadOver has cleared isRefresh is inserted at once.
        if (!isRefresh && feedBean != null) {
            setRecommendFeed();
        }

    }

    private void setRecommendFeed() {
        // An empty list shows the no-feed state but still receives the card below.
        if(list.size()==0){
            showNoFeedView();
        }
        // An existing card at index 0 or 1 is replaced; otherwise the card is inserted at index 1.
        // Example: with 5 normal items the card becomes index 1 and the list size becomes 6; with
        // an empty list it is appended.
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
            rcyLoadView.setVisible(false, false, false);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView,
                    getPageSize(), LoadingFooter.State.Normal, null);
            // Swipe refresh is turned back on only when this page supports pull-down.
            if (isPullDown()) {
                setSwipeRefreshLayoutEnable(true);
            }
        }
    }

    //同步列表中已有条目的评论数和点赞状态
    private void notifyItem(List<FeedBean> list) {
        // Matches each returned item to existing items by id. The comment count is always copied;
        // the like flag, ups and like count are copied only when the flag differs.
        for (int i = 0; i < list.size(); i++) {
            FeedBean feedBean = list.get(i);
            for (int j = 0; j < this.list.size(); j++) {
                FeedBean oldBean = this.list.get(j);
                if (oldBean.getId() == feedBean.getId()) {
                    oldBean.setCommentCt(feedBean.getCommentCt());
                    if (oldBean.getUpFlag() != feedBean.getUpFlag()) {
                        oldBean.setUpFlag(feedBean.getUpFlag());
                        oldBean.setUps(feedBean.getUps());
                        oldBean.setUpCt(feedBean.getUpCt());
                    }

                }

            }
        }
        notifyDataSetChanged();
    }

    private FeedUserBean getUserInfo() {
        return new FeedUserBean(UserInfoSettingUtils.getUserBean3());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        // Once logged in, a user who was queued for following before login is followed now and
        // then cleared, so the follow happens only once.
        if (Constant.isLogin && mainPresenter.getFeedFollowUserPresenter().getNoLoginAddUser() != null) {
            mainPresenter.getFeedFollowUserPresenter().followUser(-1, mainPresenter.getFeedFollowUserPresenter().getNoLoginAddUser(), false);
            mainPresenter.getFeedFollowUserPresenter().clearNoLoginAddUser();
        }
        // Removing the sticky event also keeps it from subscribers that register later.
        EventBus.getDefault().removeStickyEvent(loginChangeEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 824 with extras is handled. "key-boolean" true triggers a full pull-down;
        // otherwise the items in "key-list" update the existing entries in place.
        if (data != null && data.getExtras() != null && requestCode == 824) {
            final ArrayList<FeedBean> list = data.getExtras().getParcelableArrayList("key-list");
            boolean isClear = data.getExtras().getBoolean("key-boolean");
            if (isClear) {
                onAutoPullDown();
            } else {
                notifyItem(list);
            }
        }
    }
}
