/*
 * Pairs a presenter that sends a comment reply, an "up" request for a reply, or a follow change
 * with a view that is told when a request starts and whether each one succeeded. The view also
 * gets back the positions or user id that were passed in.
 */
package cn.com.jalmevan.takeout.main.presenter;

import cn.com.jalmevan.community.newVersion.model.FeedCommentInputBean;

/**
 * 多级评论
 */

public interface TakeoutCommentReplyContract {

    interface IPresenter {
        public void doUp(String commentId, String content, int localCommentPosition, int replyPosition);

        public void doComment(String commentId, FeedCommentInputBean bean);

        public void doFollowUser(boolean toFollow, String followedId, int position);
    }

    interface IView {
        void replyRequestStart();

        void upResult(boolean success, int localCommentPosition, int replyPosition);

        void commentResult(boolean success);

        void followUserResult(boolean success,boolean followed, String followedId, int position);
    }
}
