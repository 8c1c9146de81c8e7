/*
 * Puts the feed screen's sub-presenters behind one presenter. It adds loading of a post's latest
 * comments and a flag for intercepting avatar clicks. IView extends the four sub-view contracts,
 * so one view object can serve every sub-presenter.
 */
package cn.com.jalmevan.community.newVersion.base.vm.contract;

import cn.com.jalmevan.community.newVersion.base.comment.FeedThumbsUpContract;
import cn.com.jalmevan.community.newVersion.base.detail.FeedInfoContract;
import cn.com.jalmevan.community.newVersion.model.FeedCommentBean;

import java.util.List;

public interface FeedMainContract {
    public interface IPresenter {
        FeedActionContract.IPresenter getFeedActionPresenter();

        FeedThumbsUpContract.IPresenter getFeedThumbsUpPresenter();

        FeedFollowUserContract.IPresenter getFeedFollowUserPresenter();

        FeedInfoContract.IPresenter getFeedInfoPresenter();

        void getLastCommentList(int position, long postId);

        void setInterceptAvatarClick(boolean intecept);

        boolean getInterceptAvatarClick();
    }

    public interface IView extends FeedActionContract.IView, FeedThumbsUpContract.IView, FeedFollowUserContract.IView, FeedInfoContract.IView {
        /**
         * Receives the list position and post id given to getLastCommentList, together with the
         * loaded comments.
         */
        void showHotComment(int position, long postId, List<FeedCommentBean> feedCommentBeans);
    }
}
