/*
 * Feed row for friends' posts that builds on the post holder, adding a short list of hot comments,
 * a preview of shared content, and its own relative time label. After the parent binding runs, it
 * fills the comment list and sends comment taps to ad comments, the post itself, a delete prompt
 * for the user's own comment, or a reply screen. It also replaces the comment-button listener and
 * moves the time out of the author header. The two constructors differ only in whether the album
 * flag is passed to the parent.
 */
package cn.com.jalmevan.community.vp.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.vp.newhome.IDeleteSelfComment;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;

import java.util.List;

public class FriendsPostViewHolder<T extends IPostInfoBean> extends PostInfoHolder<T> {

    private View viewReParent;
    private ImageView ivReImage;
    private TextView tvReContent;
    /**
     * May be null; taps on the user's own comments then do nothing.
     */
    private final IDeleteSelfComment deleteSelfComment;
    private TextView tvBbsTime;

    public FriendsPostViewHolder(View itemView, ISupportConstract.IPresenter supportPresenter,
                                 boolean hideChannel, boolean alubm, IDeleteSelfComment deleteSelfComment) {
        super(itemView, supportPresenter, hideChannel, alubm);
        this.deleteSelfComment = deleteSelfComment;
    }

    public FriendsPostViewHolder(View itemView, ISupportConstract.IPresenter supportPresenter,
                                 boolean hideChannel, IDeleteSelfComment deleteSelfComment) {
        super(itemView, supportPresenter, hideChannel);
        this.deleteSelfComment = deleteSelfComment;
    }

    @Override
    protected void bindData(int position, T bean) {
        super.bindData(position, bean);
    }

    @Override
    public void bindData(final int position, final PostInfoBean postInfoBean) {
        // The parent binding runs first, so the listener and time settings below override what it
        // set.
        super.bindData(position, postInfoBean);


        final List<CommentInfoBean> cstCommentInfoBeans = postInfoBean.getCstCommentInfoBean(mContext);

        // The comment list shows only for a non-empty list; a new layout manager and adapter are
        // built on each bind.
        setVisable(getRvCommemt(), cstCommentInfoBeans != null && cstCommentInfoBeans.size() > 0);
        if (cstCommentInfoBeans != null && cstCommentInfoBeans.size() > 0) {
            getRvCommemt().setLayoutManager(new LinearLayoutManager(mContext));
            HotCmtUpAdapter hotCommentAdapter = new HotCmtUpAdapter(mContext, cstCommentInfoBeans);
            getRvCommemt().setAdapter(hotCommentAdapter);
            hotCommentAdapter.setOnItemClickListener(new OnItemClickListener<CommentInfoBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, CommentInfoBean o, int childPosition) {
                    // Any comment tap on an ad opens the ad comment screen and skips the rest.
                    if (postInfoBean.getType() == 15) {
                        JumpUtils.toAdCommentFragment(mContext, postInfoBean.getPostId(), true);
                        return;
                    }
                    boolean seatType = o.isSeatType();
                    // A seat-type entry is not a real comment, so tapping it opens the post
                    // instead.
                    if (seatType) {
                        postInfoBean.jump(mContext, false);
                        return;
                    }

                    UserBean3 userBean3 = o.getUser();

                    String refid = "post_" + postInfoBean.getPostId();
                    // A comment whose user id matches the signed-in user id goes to the delete
                    // callback, with the comment id, row position and "post_" ref id.
                    if (userBean3 != null && userBean3.getUserId() != null && userBean3.getUserId().equals(Constant.userId)) {
                        if (null != deleteSelfComment) {
                            deleteSelfComment.onDelete(o.getCommentId(), position, refid);
                        }
                    } else {
                        // When the comment has no user, the reply screen gets a null name and
                        // comment id 0.
                        String name = null;
                        int id = 0;
                        if (userBean3 != null) {
                            name = userBean3.getName();
                            id = o.getCommentId();
                        }
                        JumpUtils.toCommentFragment(mContext, name, id, refid, position);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, CommentInfoBean o, int position) {
                    return false;
                }
            });
        }

        // Replaces the comment-button listener set by the base holder, so here it opens the
        // comment screen for this post's ref id instead of the post detail.
        getRlComment().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String refid = "post_" + postInfoBean.getPostId();
                JumpUtils.toCommentFragment(mContext, refid, position);
            }
        });

        //转发贴
        NoNullUtils.setVisible(getViewReParent(), postInfoBean.getFeedShare() != null);
        // Shared content is previewed only when the post carries a feed share; tapping the preview
        // opens that shared item.
        if (postInfoBean.getFeedShare() != null) {
            LoadImgUtils.loadImage(getIvReImage(), postInfoBean.getShareImage());
            NoNullUtils.setText(getTvReContent(), postInfoBean.getShareContent());
            NoNullUtils.setOnClickListener(getViewReParent(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postInfoBean.getFeedShare().jump(mContext, false);
                }
            });
        }


        // The author header's time is hidden, and this row's own time label is always shown
        // instead.
        getUserLayout().hideTime();

        NoNullUtils.setVisible(getTvBbsTime(), true);
        NoNullUtils.setText(getTvBbsTime(), getDisplayTime(postInfoBean.getDisplayTime()));

    }

    public View getViewReParent() {
        if (isNeedNew(viewReParent))
            viewReParent = findViewById(R.id.viewReParent);
        return viewReParent;
    }

    public ImageView getIvReImage() {
        if (isNeedNew(ivReImage))
            ivReImage = (ImageView) findViewById(R.id.ivReImage);
        return ivReImage;
    }

    public TextView getTvReContent() {
        if (isNeedNew(tvReContent))
            tvReContent = (TextView) findViewById(R.id.tvReContent);
        return tvReContent;
    }

    public TextView getTvBbsTime() {
        if (isNeedNew(tvBbsTime))
            tvBbsTime = (TextView) findViewById(R.id.tvBbsTime);
        return tvBbsTime;
    }

    /**
     * Works in seconds since the post time. 45 gives the one-minute label and 600 gives "10"
     * minutes. From one hour on, a post that TimeUtils.isLastDay flags as the previous day shows
     * month and day even if it is under 24 hours old; otherwise under 24 hours shows the hour, and
     * older posts show month and day.
     */
    private String getDisplayTime(long time) {
        int dexTime = (int) ((System.currentTimeMillis() - time) / 1000);
        if (dexTime < 60) {
            return "1分钟前";
        } else if (dexTime < 3600) {
            return dexTime / 60 + "分钟前";
        } else if (TimeUtils.isLastDay(time)) {
            return TimeUtils.getMD(time);
        } else if (dexTime < 24 * 3600) {
            return TimeUtils.getHourTime(time);
        } else {
            return TimeUtils.getMD(time);
        }
    }
}
