package cn.com.jalmevan.community.newVersion.base.comment;

import cn.com.jalmevan.community.newVersion.model.FeedCommentInputBean;

/**
 * Pairs a comment-posting presenter with the view that receives the result.
 */
public interface FeedCommentContract {

    interface IView {
        void commentResult(boolean success);
    }

    interface IPresenter {
        void doComment(String feedId, FeedCommentInputBean feedCommentInputBean);
    }
}
