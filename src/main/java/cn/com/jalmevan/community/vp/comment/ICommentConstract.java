/*
 * Contract for the comment screen: the view receives comment lists and publish or delete results,
 * and the presenter starts the hot, last-ten, publish and delete requests.
 */
package cn.com.jalmevan.community.vp.comment;

import cn.com.jalmevan.community.model.comment.CommentAddBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.util.ICondition;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface ICommentConstract {
    interface IView extends IBaseView,ICondition {
        void showHotComment(List<CommentInfoBean> lists);
        void publishCommentSuccess(String holder_ref_id);
        void deleteCommentSuccess(int position);
    }
    interface IPresenter {
        void getHotComment(String holder_ref_id);

        void publishComment(CommentAddBean commentAddBean);

        /**
         * position is not sent with the request; CommentPresenter passes it back to
         * deleteCommentSuccess.
         */
        void deleteComment(int id, int position);

        void getLastTenComments(String holder_ref_id);
    }
}
