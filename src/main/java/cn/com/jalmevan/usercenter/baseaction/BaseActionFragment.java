/*
 * An abstract pull-to-refresh list of posts for one user, which keeps each row up to date in place
 * instead of reloading the whole list. Likes are applied in supportSuccess. Changes made on a post
 * detail screen come back as request 801 and are copied over in initNewPostInfoBean. Comment
 * replies (request 803) and comment deletions go through CommentPresenter, whose success callbacks
 * fetch the last ten comments again and apply them in showHotComment. clickPosition remembers
 * which row opened a detail screen, while currentCommentPosition and currentCommentRefId remember
 * the row a comment action targets. updateCommentNum carries a +1 or -1 comment-count change from
 * publish or delete success through to showHotComment. Subclasses decide only whether rows get a
 * top divider.
 */
package cn.com.jalmevan.usercenter.baseaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanDataList;
import cn.com.jalmevan.community.model.comment.CommentAddBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.vp.comment.CommentPresenter;
import cn.com.jalmevan.community.vp.comment.ICommentConstract;
import cn.com.jalmevan.community.vp.newhome.IDeleteSelfComment;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.community.vp.vote.IVoteConstract;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.usercenter.IClickToDetail;
import cn.com.jalmevan.usercenter.IUserCenterView;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.track.search.post.BaseActionAdapter;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActionFragment extends
        BasePullRecyclerViewFragment<PostInfoBeanDataList, PostInfoBean> implements
        ISupportConstract.IView, IVoteConstract.IView, IUserCenterView, ICommentConstract.IView, IDeleteSelfComment, IClickToDetail {

    /**
     * -1 means no row is waiting for a result from a detail screen.
     */
    protected int clickPosition = -1;

    protected String userId;

    private ICommentConstract.IPresenter commentPresenter;
    /**
     * The change in comment count (+1 after publish, -1 after delete, otherwise 0) that the next
     * showHotComment adds to the post's count.
     */
    private int updateCommentNum;
    private String currentCommentRefId;
    private int currentCommentPosition;
    protected boolean isSelf;

    @Override
    protected void initView(Bundle savedInstanceState) {
        commentPresenter = new CommentPresenter(this);
        super.initView(savedInstanceState);
    }

    @Override
    public BaseRecyclerViewAdapter<PostInfoBean> getAdapter() {
        // The fragment itself serves as several of the adapter's listeners, and the adapter gets
        // its own SupportPresenter bound to this fragment. The boolean is true only when userId is
        // non-null and equals the logged-in Constant.userId.
        return new BaseActionAdapter(getActivity(), list, this,
                new SupportPresenter(this), userId != null && userId.equals
                (Constant.userId), this, this,
                isNeedTopDivider());
    }

    protected abstract boolean isNeedTopDivider();

    @Override
    public Class<PostInfoBeanDataList> getDataClass() {
        return PostInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<PostInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<PostInfoBean>() {
            @Override
            public void onClick(int position, PostInfoBean bean) {
                // The position is recorded before jumping so that onActivityResult can later find
                // the row the detail screen was opened from.
                clickPosition = position;
                if (bean != null) {
                    bean.jump(getActivity(), false);
                }
            }
        };
    }

    @Override
    public void supportSuccess(int position, String publishId) {
        PostInfoBean bean = getItem(position);
        // Applies only when publishId names this row's post, for example postId 42 gives
        // "post_42". A callback for a different post at that position is ignored.
        if (bean != null && publishId != null && publishId.equals
                ("post_" + bean.getPostId())) {
            // Toggles the flag between 0 and 1: (0+1)%2 = 1 and (1+1)%2 = 0. The like count then
            // goes up or down by one to match.
            bean.setUpFlag((bean.getUpFlag() + 1) % 2);
            bean.setCstChangeCt(true);
            bean.setCstCommentInfoBean(null);
            if (bean.isUp()) {
                bean.setUpCt(bean.getUpCt() + 1);
            } else {
                bean.setUpCt(bean.getUpCt() - 1);
            }
            List<UserBean3> ups = bean.getUps();
            // On a like, the current user is placed first in ups. At 6 or more entries the first
            // entry is replaced instead, so the list does not grow. On an unlike, only the first
            // entry whose id matches Constant.userId is removed.
            if (bean.isUp()) {
                if (ups == null) {
                    List<UserBean3> upBeans = new ArrayList<>();
                    upBeans.add(UserInfoSettingUtils.getUserBean3());
                    bean.setUps(upBeans);
                } else if (ups.size() >= 6) {
                    ups.set(0, UserInfoSettingUtils.getUserBean3());
                } else {
                    ups.add(0, UserInfoSettingUtils.getUserBean3());
                }
            } else {
                if (ups != null && Constant.userId != null) {
                    for (int i = 0; i < ups.size(); i++) {
                        UserBean3 userBean = ups.get(i);
                        if (userBean != null && Constant.userId.equals(userBean
                                .getUserId())) {
                            ups.remove(i);
                            break;
                        }
                    }
                }
            }

            notifyItemChanged(position);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of a post detail screen: the updated post arrives as the "key-bean" parcelable
        // and is merged into the row that was clicked.
        if (resultCode == Activity.RESULT_OK && requestCode == 801) {

            if (clickPosition > -1) {
                PostInfoBean currentBean = getItem(clickPosition);
                if (null != data && currentBean != null) {
                    PostInfoBean resultBean = (PostInfoBean) data.getParcelableExtra("key-bean");
                    if (resultBean != null) {
                        initNewPostInfoBean(currentBean, resultBean);
                    }
                }
            }

        }

        /**
         * 回复
         */
        if (requestCode == 803 && null != data) {
            // Reply result: the extras give the text, the target post id, the row position (-1 if
            // absent) and an optional reply id. Id and position are kept so that showHotComment
            // can update this row after publishing succeeds.
            String content = data.getStringExtra("key-string");
            currentCommentRefId = data.getStringExtra("key-id");
            currentCommentPosition = data.getIntExtra("key-int", -1);
            int comentReplyId = data.getIntExtra("key-other", 0);
            CommentAddBean bean = new CommentAddBean();
            bean.setContent(content);
            bean.setHolderRefId(currentCommentRefId);
            // An empty string is sent when no user is logged in.
            bean.setUserId(Constant.userId == null ? "" : Constant.userId);
            // 0 means a top-level comment, so no reply id is set.
            if (comentReplyId != 0) {
                bean.setReplyId(comentReplyId);
            }
            commentPresenter.publishComment(bean);
        }
        // 回复评论结束

    }

    /**
     * If the returned post is flagged as deleted and clickPosition is a valid index, the row is
     * removed and the whole list redrawn. Otherwise comments, likes, counts, flags, title and
     * content are copied onto the existing bean and only that row is redrawn.
     */
    public void initNewPostInfoBean(PostInfoBean currentBean,
                                    PostInfoBean resultBean) {

        if (clickPosition > -1 && list != null && list.size() > clickPosition
                && resultBean
                .isDel()) {
            list.remove(clickPosition);
            notifyDataSetChanged();
        } else if (currentBean != null) {
            List<UserBean3> upInfoBeans = resultBean.getUps();
            List<CommentInfoBean> commentInfoBeans = resultBean.getComments();

            currentBean.setCstCommentInfoBean(null);
            currentBean.setComments(commentInfoBeans);
            currentBean.setUps(upInfoBeans);
            currentBean.setUpCt(resultBean.getUpCt());
            currentBean.setUpFlag(resultBean.getUpFlag());
            currentBean.setCommentCt(resultBean.getCommentCt());
            currentBean.setCollectFlag(resultBean.getCollectFlag());
            currentBean.setTitle(resultBean.getTitle());
            currentBean.setContent(resultBean.getContent());
            notifyItemChanged(clickPosition);
        }
        // Reset in every case, so a later result cannot be applied to an old row.
        clickPosition = -1;
    }

    @Override
    public void onDelSucess(int deleteType, String bizId) {

        // The empty view appears only when the list exists and has become empty; a null list
        // leaves the display as it is.
        if (list != null && list.isEmpty()) {
            showNoDataView();
        }
    }


    @Override
    public void onQuiteSucess() {
        if (list != null && list.isEmpty()) {
            showNoDataView();
        }
    }

    @Override
    public boolean isEstablish() {
        return false;
    }

    /**
     * Shows a confirmation dialog in the middle of the screen. Confirming asks the presenter to
     * delete the comment, and the outcome arrives in deleteCommentSuccess.
     */
    private void showDeleteDialog(final int commentId, final int position) {
        final MyDialog mDeleteDialog = new MyDialog(getActivity(), false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout
                .dialog_isdelete, null);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentPresenter.deleteComment(commentId, position);
                mDeleteDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog.showCenter(view);
    }

    @Override
    public void onDelete(int commentId, int position, String refId) {
        // Kept so that the comment refetch after deletion knows which post and row to update.
        currentCommentPosition = position;
        currentCommentRefId = refId;
        showDeleteDialog(commentId, position);
    }

    @Override
    public void onDetail(int clickPosition) {
        // Called by the adapter when it opens a detail screen itself, so the later 801 result
        // updates this row.
        this.clickPosition = clickPosition;
    }

    @Override
    public void showHotComment(List<CommentInfoBean> commentInfoBeanList) {
        // -1 means no comment action is pending, for example a reply result that carried no
        // "key-int".
        if (currentCommentPosition == -1) {
            return;
        }
        PostInfoBean bean = getItem(currentCommentPosition);
        if (bean == null) {
            return;
        }
        bean.setCstCommentInfoBean(null);
        bean.setComments(commentInfoBeanList);
        // Example: a count of 7 becomes 8 after a publish. updateCommentNum is set back to 0 so
        // that a later refetch does not count the change twice.
        bean.setCommentCt(bean.getCommentCt() + updateCommentNum);
        updateCommentNum = 0;
        notifyItemChanged(currentCommentPosition);
    }

    @Override
    public void publishCommentSuccess(String id) {
        // Sets the +1 change first, then fetches the latest comments, whose arrival in
        // showHotComment applies the change.
        updateCommentNum = 1;
        commentPresenter.getLastTenComments(currentCommentRefId);
    }

    @Override
    public void refresh(VoteInfoBean voteInfoBean, int position) {

    }

    @Override
    public void deleteCommentSuccess(int position) {
        // Sets the -1 change first, so the refetch shown in showHotComment lowers the count by
        // one.
        updateCommentNum = -1;
        commentPresenter.getLastTenComments(currentCommentRefId);
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public Handler getMainHandler() {
        // Gives out the base fragment's mHandler.
        return mHandler;
    }
}
