/*
 * Defines the contract between the home screen's presenter and its view. The presenter loads
 * followed users, followed channels and a vote list, and hands out helper presenters for channel
 * following and support. The view receives each list and switches every section between a filled
 * and an empty layout. Because the view also takes on the vote, follow and support view contracts
 * and ICondition, one view object can back all the helper presenters.
 */
package cn.com.jalmevan.community.vp.home;

import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.merge.UserFeedCountBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;
import cn.com.jalmevan.community.util.ICondition;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.vote.IVoteConstract;

import java.util.List;

public interface HomeContract {

    interface IPresenter extends IVoteConstract.IPresenter{
        void loadData();
        void loadFollowUser();
        void loadFollowChannel();

        /**
         * Lets the view send follow actions to the helper presenter that the home presenter built
         * with this same view.
         */
        IFollowContract.IPresenter getChanelFollowPresenter();
        ISupportConstract.IPresenter getSupportPresenter();
    }
    interface IView extends IVoteConstract.IView,IFollowContract.IView, ICondition,ISupportConstract.IView {
        void showLoginLayout();
        void showNoLoginLayout();
        void showUserLayout();
        void showEmptyUserLayout();
        void showChannelLayout();
        void showEmptyChannelLayout();

        void showVoteLayout();
        void showEmptyVoteLayout();

        void loadFollowUserList(List<UserFeedCountBean> list);

        void loadFollowChannelList(List<ChannelInfoBean> list);
        /**
         * Receives at most three channels, shown in place of followed channels when no user is
         * logged in.
         */
        void loadXqChannelList(List<ChannelInfoBean> list);

        void loadVoteList(List<PostInfoBean> list);
        void loadUserTotal(String s);
        void loadActivity(List<ActivityInfoBean> list);
    }
}
