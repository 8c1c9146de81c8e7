/*
 * Handles the actions a community post list offers: deleting, reporting, liking and collecting
 * posts, publishing and deleting comments, loading a post's recent comments, following users, and
 * deleting or ignoring feed items. Each action builds an id or request bean, passes it to a data
 * source or the network interface with a listener, and on success calls the matching view method
 * with the post id and list position so the view can update that row. Most requests use the nested
 * TipDialogListner, which toasts the outcome when it is built with an action title. Liking and
 * commenting first check the global login flag and open the login screen instead when it is false.
 * Ad-related calls are forwarded to a separate ad presenter built on the same view and request
 * tag.
 */
package cn.com.jalmevan.home311.mvp;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.comment.CommentAddBean;
import cn.com.jalmevan.community.model.comment.CommentDataSource;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoJavaBean;
import cn.com.jalmevan.community.model.posts.PostCollectBean;
import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.vp.support.AdActionPresenter;
import cn.com.jalmevan.community.vp.support.IAdActionContract;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostPreseter implements IPostContact.IPreseter {

    /**
     * Supplies the activity for dialogs and the request tag for listeners, and receives every
     * success callback from this presenter.
     */
    private final IPostContact.IView view;
    /**
     * Built in the constructor with the same view and request tag, so ad requests are grouped with
     * this presenter's requests.
     */
    private IAdActionContract.IPresenter adPresenter;

    /**
     * When true, post and comment deletion wait for a confirmation dialog; when false, the request
     * is sent at once.
     */
    private boolean isNeedDialog = true;

    public PostPreseter(IPostContact.IView view) {
        this.view = view;
        this.adPresenter = new AdActionPresenter(view, view.getRequestTag());
    }

    @Override
    public void deletePost(final String postId, final int position) {
        if (isNeedDialog) {
            // Deletion runs only from the "是" button's listener, which is attached as the negative
            // button; "否" has no listener and only closes the dialog.
            new AlertDialog.Builder(view.getBaseActivity())
                    .setMessage("确定删除吗？")
                    .setNegativeButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deletePostReal(postId, position);
                        }
                    })
                    .setPositiveButton("否", null)
                    .show();
        } else {
            deletePostReal(postId, position);
        }
    }

    /**
     * The view is told to remove the post only after the server reports success, so a failed
     * delete leaves the row in place and only the failure toast appears.
     */
    private void deletePostReal(final String postId, final int position) {
        PostsDataSource.deletePost(postId, new TipDialogListner("删除帖子", view) {
            @Override
            public boolean onSuccess(String o) throws Exception {
                view.deletePostSuccess(postId, position);
                return super.onSuccess(o);
            }
        });
    }

    @Override
    public void reportPost(int regulate_type, final String postId, final int position) {
        // The regulate type is passed to the data source unchanged; the view is notified with the
        // same post id and position once the report succeeds.
        PostsDataSource.juBao(regulate_type, postId, new TipDialogListner("举报", view) {
            @Override
            public boolean onSuccess(String o) throws Exception {
                view.reportPostSuccess(postId, position);
                return super.onSuccess(o);
            }
        });
    }

    @Override
    public void supportPost(final RefUpBean refUpBean, final int position) {
        // The toast title follows the requested change: a change type of 1 gives the like title,
        // any other value gives the cancel title.
        if (Constant.isLogin) {
            String tip = refUpBean.getChangeType() == 1 ? "点赞" : "取消点赞";

            PostsDataSource.support(refUpBean, new TipDialogListner(tip, view) {
                @Override
                public boolean onSuccess(String o) throws Exception {
                    // The ref id carries a "post_" prefix, which is stripped so the view receives
                    // the bare post id, for example "post_42" becomes "42".
                    view.supportSuccess(refUpBean.getRefId().replace("post_", ""), position);
                    return super.onSuccess(o);
                }
            });
        } else {
            JumpUtils.toLoginActivity(view.getBaseActivity());
        }
    }

    @Override
    public void collectPost(final PostInfoBean postInfoBean, final int position) {
        // Toggles the collect flag: a current flag of 0 gives action 1 (collect), a flag of 1
        // gives action 0 (uncollect).
        final int action = (postInfoBean.getCollectFlag() + 1) % 2;
        PostCollectBean bean = new PostCollectBean();
        bean.setPostId(postInfoBean.getPostId());
        bean.setChangeType(action);

        String tip = action == 1 ? "收藏" : "取消收藏";

        PostsDataSource.collect(bean, new TipDialogListner(tip, view) {

            @Override
            public boolean onSuccess(String s) throws Exception {
                // The bean's flag changes only after the server accepts the change, so a failed
                // request leaves the local state as it was.
                postInfoBean.setCollectFlag(action);
                view.collectSuccess(postInfoBean, position);
                return super.onSuccess(s);
            }


        });
    }

    @Override
    public void publishPostComment(String postId, String comment, int position) {
        // An empty reply id makes this a top-level comment on the post rather than a reply.
        publishPostComment(postId, comment, "", position);
    }

    @Override
    public void publishPostComment(final String postId, String comment, String replyId, final int position) {
        if (Constant.isLogin) {

            String tempId = postId;
            // Accepts ids with or without the prefix: "42" becomes "post_42", while "post_42" is
            // used as is.
            if (!postId.contains("post_")) {
                tempId = "post_" + postId;
            }
            final String refId = tempId;

            final CommentAddBean commentAddBean = new CommentAddBean();
            commentAddBean.setContent(comment);
            commentAddBean.setHolderRefId(refId);
            // A null user id is sent as an empty string rather than null.
            commentAddBean.setUserId(Constant.userId == null ? "" : Constant.userId);
            // Both an empty reply id and "0" mean no reply, so the bean's reply id stays unset and
            // the draft is later cleared under the post key.
            if (!TextUtils.isEmpty(replyId) && !TextUtils.equals("0", replyId)) {
                commentAddBean.setReplyId(replyId);
            }

            CommentDataSource.publishComment(commentAddBean, new TipDialogListner("评论", view) {
                @Override
                public boolean onSuccess(String s) throws Exception {
                    // clear the saved draft for this post or reply
                    if (TextUtils.isEmpty(commentAddBean.getReplyId())) {
                        SharedPreferencesUtils.setPreferences("commentDraft", commentAddBean.getHolderRefId(), "");
                    } else {
                        SharedPreferencesUtils.setPreferences("commentDraft", commentAddBean.getReplyId(), "");
                    }
                    // The view gets the id without the prefix, matching what supportPost reports.
                    view.publishPostCommentSuccess(refId.replace("post_", ""), position);
                    return super.onSuccess(s);
                }
            });
        } else {
            JumpUtils.toLoginActivity(view.getBaseActivity());
        }
    }

    @Override
    public void deletePostComment(final int commentId, final String postId, final int position) {
        if (isNeedDialog) {
            new AlertDialog.Builder(view.getBaseActivity())
                    .setMessage("确定删除吗？")
                    .setNegativeButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deletePostCommentReal(commentId, postId, position);
                        }
                    })
                    .setPositiveButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        } else {
            deletePostCommentReal(commentId, postId, position);
        }
    }

    private void deletePostCommentReal(int commentId, String postId, final int position) {
        // Unlike publishing, the prefixed id is what the view receives on success, for example
        // "42" is reported as "post_42".
        final String refId = postId.contains("post_") ? postId : "post_" + postId;
        // Uses the wait-title constructor, which leaves tipTitle null, so this listener's onStart
        // and onEnd skip the base handling and no result toast is shown.
        CommentDataSource.deleteComment(commentId, new TipDialogListner(view, "删除中...") {

            @Override
            public boolean onSuccess(String s) throws Exception {
                view.deletePostCommentSuccess(refId, position);
                return super.onSuccess(s);
            }
        });
    }

    @Override
    public void getPostLastTenComment(String postId, final int position) {
        // The comment query is keyed by the prefixed ref id, and the same id is passed back to the
        // view.
        final String refId = postId.contains("post_") ? postId : "post_" + postId;
        CommentDataSource.getLastTenComment(refId, new BaseTagRequestLisenter<CommentInfoJavaBean>(view, CommentInfoJavaBean.class) {
            @Override
            public boolean onSuccess(CommentInfoJavaBean commentInfoBeans) throws Exception {
                List<CommentInfoBean> commentInfoBeanList = commentInfoBeans.getList();
                // A missing list is replaced by an empty one so the view always receives a
                // non-null list alongside the total.
                if (commentInfoBeanList == null) {
                    commentInfoBeanList = new ArrayList<>();
                }
                // The list is reversed in place before it reaches the view, so the view gets the
                // items in the opposite order to the response.
                Collections.reverse(commentInfoBeanList);
                view.getPostLastTenCommentSuccess(commentInfoBeanList, commentInfoBeans.getTotal(), refId, position);
                return super.onSuccess(commentInfoBeans);
            }
        });
    }

    @Override
    public void deleteFeedBean(final String feedBeanId, final int dataPosition) {
        // Unlike post deletion, this dialog ignores the dialog flag, so feed items are always
        // confirmed before the request.
        new AlertDialog.Builder(view.getBaseActivity())
                .setMessage("确认删除吗")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        realDeleteFeedBean(feedBeanId, dataPosition);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    public void topPost(String postId, int position) {
        
    }

    @Override
    public void followUser(final String userId) {
        List<String> ids = new ArrayList<>();
        ids.add(userId);
        // The follow request carries a single-id list as its first argument and null as the
        // second.
        AddDelBean addDelBean = new AddDelBean(ids, null);
        UserCenterDs.onFollow(addDelBean,new BaseDialogRequestLisenter<FollowResult>(view, FollowResult.class) {

            @Override
            public boolean onSuccess(FollowResult o) throws Exception {
                // The response maps each user id to its relation, so the relation for the followed
                // user is looked up by the same id and handed to the view.
                String relation = o.getRelation().get(userId);
                view.showRelation(userId, relation);

                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // The base end handling runs first; then a failure shows the server message as a
                // warning and success shows a follow confirmation.
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.showWarningToast(e.getMessage());
                } else {
                    AlyToast.show("关注成功");
                }
            }
        });
    }
    @Override
    public void essencePost(String postId, int position) {

    }

    @Override
    public void igonFeedBean(final String feedBeanId, final int dataPosition) {
        new AlertDialog.Builder(view.getBaseActivity())
                .setMessage("确认忽略吗")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The view drops the item before the ignore request is sent, and nothing
                        // restores it if the request fails.
                        view.igonOrDeleteFeedBean(feedBeanId, dataPosition);
                        realIgonFeedBean(feedBeanId);
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void realIgonFeedBean(String feedBeanId) {
        // The listener adds no overrides, so the result is handled only by the base tag listener
        // and the view is not notified again.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.igonFeedBean(feedBeanId), new BaseTagRequestLisenter<String>(view, String.class) {

        });
    }

    private void realDeleteFeedBean(String feedBeanId, final int dataPosition) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.deleteFeedBean(feedBeanId), new TipDialogListner("删除", view) {
            @Override
            public boolean onSuccess(String o) throws Exception {
                // Shares the view callback with ignoring, but here it runs only after the delete
                // request succeeds.
                view.igonOrDeleteFeedBean(feedBeanId, dataPosition);
                return super.onSuccess(o);
            }
        });
    }

    // Shows the dialog and a result toast only when a tip title is set
    private static class TipDialogListner extends BaseDialogRequestLisenter<String> {

        /**
         * Set only by the first constructor; it stays null when the wait-title constructor is
         * used.
         */
        private String tipTitle;

        public TipDialogListner(String tipTitle, IBaseView baseView) {
            super(baseView, String.class);
            this.tipTitle = tipTitle;
        }

        /**
         * The wait title goes to the base listener, but with tipTitle null this listener's onStart
         * and onEnd skip the base behaviour.
         */
        public TipDialogListner(IBaseView view, String waitTitle) {
            super(view, String.class, waitTitle);
        }


        @Override
        public void onStart() {
            // The base start handling, and so any dialog it shows, runs only when a tip title
            // exists.
            if (!TextUtils.isEmpty(tipTitle)) {
                super.onStart();
            }
        }

        @Override
        public void onEnd(ResultMessage e) {
            if (!TextUtils.isEmpty(tipTitle)) {
                super.onEnd(e);
                // Builds the toast from the action title plus a success or failure word, for
                // example "删除帖子" followed by "成功" after a successful delete.
                AlyToast.show(tipTitle + (e.isSuccess() ? "成功" : "失败"));
            }
        }
    }



    @Override
    public void showAdInformation(PostInfoBean bean) {
        // Delegated unchanged to the ad presenter.
        adPresenter.showAdInformation(bean);
    }

    @Override
    public void unconcern(String feedId, String postId, int position) {
        // Delegated to the ad presenter with the feed id, post id and list position unchanged.
        adPresenter.unconcern(feedId, postId, position);
    }
}
