/*
 * Pairs the feed actions a presenter can start (delete, dislike, report, delete comment, stick,
 * digest) with the view callbacks that report each success. The presenter also holds an admin flag
 * and a pending admin action for the screen.
 */
package cn.com.jalmevan.community.newVersion.base.vm.contract;

import android.content.Context;

import cn.com.jalmevan.community.newVersion.model.AdminActionFeedBean;
import cn.com.jalmevan.mvp.IBaseView;

public interface FeedActionContract {
    public interface IPresenter {
        void deleteFeed(long id, int position);

        void dislikeFeed(long id, int position);

        void reportFeed(long id, Context context);

        void deleteComment(long feedId, long commentId, int position);

        void stickFeed(long id, int position, AdminActionFeedBean actionFeedBean);

        void addToDigest(long id, int position, AdminActionFeedBean actionFeedBean);

        void setAdmin(boolean isAdmin);

        boolean getAdmin();

        void setAdminAction(AdminActionFeedBean adminAction);

        AdminActionFeedBean getAdminAction();
    }

    /**
     * Each result callback receives the same id and list position that were given to the matching
     * presenter request.
     */
    public interface IView extends IBaseView {
        void deleteFeedResult(long id, int postion);

        void dislikeFeedResult(long id, int postion);

        void stickFeedResult(long id, int postion);

        void addToDigestResult(long id, int postion);

        void deleteCommentResult(long feedId, long commentId, int position);
    }
}
