package cn.com.jalmevan.community.newVersion.base.comment;

import cn.com.jalmevan.community.newVersion.model.FeedThumbsUpInputBean;

/**
 * Pairs a thumbs-up request presenter with the view that receives the result, with the feed id and
 * page type passed back.
 */
public interface FeedThumbsUpContract {

    interface IView {
        void thumbsUpResult(String feedId, boolean success, int pageType);
    }

    interface IPresenter {
        void doThumbsUp(String id, String type, FeedThumbsUpInputBean feedThumbsUpInputBean, int actionType);
    }
}
