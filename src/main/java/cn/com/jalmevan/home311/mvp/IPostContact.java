package cn.com.jalmevan.home311.mvp;

import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.vp.support.IAdActionContract;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public class IPostContact {

    /**
     * The post list view; every callback takes the list position so the view can update that row
     * without a full reload.
     */
    public interface IView extends IBaseView, IAdActionContract.IView {

        /**
         * Called for both ignore and delete results, keyed by uniqueId and position.
         */
        void igonOrDeleteFeedBean(String uniqueId, int position);

        void supportSuccess(String uniqueId, int position);

        void publishPostCommentSuccess(String content, int position);

        void reportPostSuccess(String uniqueId, int position);

        void deletePostSuccess(String uniqueId, int position);

        void deletePostCommentSuccess(String commentId, int position);

        void collectSuccess(PostInfoBean bean, int position);

        /**
         * Passes back postId and delComentCount from getPostLastTenComment so the view can tell
         * which post the comments belong to.
         */
        void getPostLastTenCommentSuccess(List<CommentInfoBean> data, int position, String postId, int delComentCount);

        /**
         * Reports the new relation state for attUserId after followUser.
         */
        void showRelation(String attUserId, String finalRelation);
    }

    /**
     * Presenter for post actions; positions passed in are handed back unchanged in the matching
     * view callback.
     */
    public interface IPreseter extends IAdActionContract.IPresenter {

        /**
         * 收藏帖子
         *
         * @param bean
         * @param position
         */
        void collectPost(PostInfoBean bean, int position);

        /**
         * 删除帖子
         *
         * @param postId
         * @param position
         */
        void deletePost(String postId, int position);

        /**
         * 举报
         *
         * @param reasonType
         * @param postId
         * @param position
         */
        void reportPost(int reasonType, String postId, int position);

        /**
         * 忽略
         *
         * @param uniqueId
         * @param position
         */
        void igonFeedBean(String uniqueId, int position);

        /**
         * 删除动态
         *
         * @param feedBeanId
         * @param dataPosition
         */
        void deleteFeedBean(String feedBeanId, int dataPosition);

        /**
         * 加关注
         *
         * @param attUserId
         */
        void followUser(String attUserId);

        /**
         * 删除评论
         *
         * @param deletePosition 删除的评论 position
         * @param postPosition   帖子的 position
         * @param id             评论的 id
         */
        void deletePostComment(int deletePosition, String id, int postPosition);

        /**
         * 点赞
         *
         * @param refupBean
         * @param position
         */
        void supportPost(RefUpBean refupBean, int position);

        /**
         * 发表帖子评论
         *
         * @param postId
         * @param content
         * @param position
         */
        void publishPostComment(String postId, String content, int position);

        /**
         * @param postId
         * @param content
         * @param userIdReplied replyTo
         * @param position
         */
        void publishPostComment(String postId, String content, String userIdReplied, int position);

        /**
         * 获取最后十条评论
         *
         * @param postId
         * @param delComentCount 删除的条数
         */
        void getPostLastTenComment(String postId, int delComentCount);

        /**
         * 置顶
         *
         * @param position 点击的列表 position 实际position
         * @param postId
         */
        void topPost(String postId, int position);

        /**
         * 加精
         *
         * @param position 点击的列表 position 实际position
         * @param postId
         */
        void essencePost(String postId, int position);

    }
}
