/*
 * Binds the user header, counters and action buttons of one feed row, and sends a tap on the row
 * to the post detail screen. bindUserData fills either a two-name love-post header or a
 * FeedHeaderLayout. bindAction sets the view, like and comment counts, the share button, a like
 * toggle that changes the shown count before calling the presenter, and the management popup.
 * bindLikeAndComment hides the like strip and comment list. The presenter given to the constructor
 * is used by all these callbacks, and showDeleteDialog reuses one lazily built dialog that
 * CommentAdapter opens to delete a comment.
 */
package cn.com.jalmevan.community.newVersion.base.vm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedMainContract;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedShareUtils;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedThumbsUpInputBean;
import cn.com.jalmevan.community.newVersion.widget.FeedHeaderLayout;
import cn.com.jalmevan.community.newVersion.widget.FeedLikeLayout;
import cn.com.jalmevan.community.newVersion.widget.FeedManagerPop;
import cn.com.jalmevan.community.widget.likeview.LikeView;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;

/**
 * The context is cast to Activity in itemClick and showDeleteDialog, so a holder must be built
 * with an Activity context.
 */
public abstract class BaseActionFeedHolder extends BaseFeedHolder {

    /**
     * bindAction hides the more button when this is null, but the non-love header branch and the
     * like click call it without a check, so those paths need it non-null.
     */
    protected FeedMainContract.IPresenter iPresenter;
    private final int maxCommentCt = 10;//控制大于此数时，跳转到帖子详情页面

    public BaseActionFeedHolder(Context context, ViewGroup parent, int layoutId, FeedMainContract.IPresenter iPresenter) {
        super(context, parent, layoutId);
        this.iPresenter = iPresenter;
    }

    @Override
    public void itemClick(int position, FeedBean feedBean) {
        JumpUtils.toBaseDetailFragment2022((Activity) context, feedBean.getId());
    }


    private boolean isShowChannelFrom = true;

    public boolean isShowChannelFrom() {
        return isShowChannelFrom;
    }

    public void setShowChannelFrom(boolean showChannelFrom) {
        isShowChannelFrom = showChannelFrom;
    }

    @Override
    public void bindUserData(final int position, final FeedBean feedBean) {
        if (isLovePost()) {
            TextView me = findViewById(R.id.tv_own_name);
            ImageView mine_line = findViewById(R.id.iv_own_name_line);
            TextView her = findViewById(R.id.tv_target_name);
            ImageView her_line = findViewById(R.id.iv_target_name_line);
            TextView time = findViewById(R.id.timeTV);
            // With a null bean the love header views keep whatever text and colours an earlier
            // bind left on this recycled row.
            if (feedBean != null) {
                setText(me, feedBean.getOwnNickname());
                setText(her, feedBean.getTargetNickname());
                // Gender 0 gets the red dashed line and red name; any other value, including
                // unknown ones, falls to blue.
                if (feedBean.getOwnGender() == 0) {
                    //女
                    mine_line.setImageResource(R.drawable.line_red_ff7878_dash);
                    me.setTextColor(Color.parseColor("#ff7878"));
                } else {
                    //男
                    mine_line.setImageResource(R.drawable.line_blue_00afff_dash);
                    me.setTextColor(Color.parseColor("#00afff"));
                }

                if (feedBean.getTargetGender() == 0) {
                    //女
                    her_line.setImageResource(R.drawable.line_red_ff7878_dash);
                    her.setTextColor(Color.parseColor("#ff7878"));
                } else {
                    // 男
                    her_line.setImageResource(R.drawable.line_blue_00afff_dash);
                    her.setTextColor(Color.parseColor("#00afff"));
                }
                NoNullUtils.setText(time, feedBean.showTimeFormat2022());
            }
        } else {
            FeedHeaderLayout feedHeaderL = findViewById(R.id.feedHeaderL);
            feedHeaderL.setInterceptAvatarClick(iPresenter.getInterceptAvatarClick());
            feedHeaderL.setAdminFeedBean(position, feedBean, iPresenter);
        }
    }

    @Override
    public void bindAction(final int position, final FeedBean feedBean) {
        TextView postLookTimeTV = findViewById(R.id.postLookTimeTV);
        // Counts are shown as raw integers, so 1200 views shows as "1200" with no shortening.
        setText(postLookTimeTV, String.valueOf(feedBean.getViewCt()));

        final TextView postLikeNumTV = findViewById(R.id.postLikeNumTV);
        setText(postLikeNumTV, String.valueOf(feedBean.getUpCt()));

        TextView postCommentNumTV = findViewById(R.id.postCommentNumTV);
        setText(postCommentNumTV, String.valueOf(feedBean.getCommentCt()));

        ImageView postShareIV = findViewById(R.id.postShareIV);
        TextView postShareNumTV = findViewById(R.id.postShareNumTV);
        Space postShareNumspace = findViewById(R.id.postShareNumspace);
        // Anonymous and love posts remove the icon, count and spacer with GONE so they take no
        // room; other posts keep the count INVISIBLE, which still reserves its space.
        if (feedBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_ANONYMITY || /*恋爱帖*/isLovePost()) {
            postShareIV.setVisibility(View.GONE);
            postShareNumTV.setVisibility(View.GONE);
            postShareNumspace.setVisibility(View.GONE);
        } else {
            postShareIV.setVisibility(View.VISIBLE);
            postShareNumTV.setVisibility(View.INVISIBLE);
            postShareNumspace.setVisibility(View.VISIBLE);
        }
        ImageView actionMoreIV = findViewById(R.id.actionMoreIV);

        postShareIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedShareUtils.share(context, feedBean.getShareData(), null);

            }
        });


        final LikeView postLikeLV = findViewById(R.id.postLikeBtn);
        // Any non-zero upFlag counts as liked; the state is set without animation because this is
        // a bind, not a user tap.
        if (feedBean.getUpFlag() != 0) {
            postLikeLV.setCheckedWithoutAnimatorDelay(true);
        } else {
            postLikeLV.setCheckedWithoutAnimatorDelay(false);
        }
        postLikeLV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // lastLikeClickTime belongs to this holder and is updated before the login check,
                // so a click that redirects to login also starts the window. Example: clicks at
                // 5000 and 5600 ms drop the second, and a click at 6100 ms is accepted.
                long nowTime = System.currentTimeMillis();
                if (nowTime - lastLikeClickTime < 1000) {
                    return;
                }
                lastLikeClickTime = nowTime;
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(context);
                    return;
                }
                // The shown count is worked out from the bean's stored values, for example upCt 3
                // and liked shows "2"; upCt 0 or 1 shows "0" so it never goes negative.
                if (feedBean.getUpFlag() != 0) {
                    postLikeLV.setCheckedWithoutAnimator(false);
                    postLikeNumTV.setText(feedBean.getUpCt() <= 1 ? "0" : (feedBean.getUpCt() - 1) + "");
                } else {
                    postLikeLV.setChecked(true);
                    postLikeNumTV.setText(feedBean.getUpCt() + 1 + "");
                }
                // 1为点赞，2为取消点赞
                int upType = feedBean.getUpFlag() == 0 ? 1 : 2;

                long targetId = feedBean.getId();
                FeedThumbsUpInputBean inputBean = new FeedThumbsUpInputBean(1, targetId);
                // upFlag and upCt are left unchanged here, so a rebind before the bean is updated
                // elsewhere shows the old like state and count.
                iPresenter.getFeedThumbsUpPresenter().doThumbsUp(String.valueOf(feedBean.getId()), String.valueOf(upType), inputBean, position);

            }
        });


        //显示隐藏管理
        if (feedBean.getFeedType() != FeedBean.FEED_TYPE_POST && feedBean.getFeedType() != FeedBean.FEED_TYPE_FORWARD || iPresenter == null) {
            // && binds tighter than ||, so the button shows only for post or forward feeds and
            // only when a presenter exists.
            actionMoreIV.setVisibility(View.GONE);
        } else {
            actionMoreIV.setVisibility(View.VISIBLE);
        }

        actionMoreIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iPresenter != null) {
                    // The feed id goes into the admin action before the popup opens, so admin
                    // commands chosen there act on this feed.
                    boolean admin = iPresenter.getFeedActionPresenter().getAdmin();
                    if (admin&&iPresenter.getFeedActionPresenter().getAdminAction() != null) {
                        iPresenter.getFeedActionPresenter().getAdminAction().setFeedId(feedBean.getId());
                    }
                    // A flag of 0 passes true for the matching popup option; any other value
                    // passes false.
                    boolean isShowTop = feedBean.getTopFlag() == 0;
                    boolean isShowExcellent = feedBean.getExcellentFlag() == 0;
                    // Only the author of the post may delete it; a post with no user or user id is
                    // never deletable from here, and sub type 1002 always clears this below.
                    boolean isDelete = feedBean.getUser() != null && feedBean.getUser().getUserId() != null && feedBean.getUser().getUserId().equals(Constant.userId);
                    //sub_feed_type 为1002时显示匿名贴
                    if (feedBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_ANONYMITY) {
                        isDelete = false;
                    }
                    FeedManagerPop.getInstance(context, iPresenter.getFeedActionPresenter())
                            .showAsDropDown(v, feedBean.getId(), position, isDelete, true, admin, isShowTop, isShowExcellent);

                }
            }
        });


        //显示隐藏管理
        if (feedBean.getFeedType() != FeedBean.FEED_TYPE_POST && feedBean.getFeedType() != FeedBean.FEED_TYPE_FORWARD || iPresenter == null) {
            // The same visibility rule is applied again, and the listener set just below replaces
            // the one above because a View keeps a single OnClickListener, so this is the one that
            // runs.
            actionMoreIV.setVisibility(View.GONE);
        } else {
            actionMoreIV.setVisibility(View.VISIBLE);
        }

        actionMoreIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iPresenter != null) {
                    boolean admin = iPresenter.getFeedActionPresenter().getAdmin();
                    if (admin&&iPresenter.getFeedActionPresenter().getAdminAction() != null) {
                        iPresenter.getFeedActionPresenter().getAdminAction().setFeedId(feedBean.getId());
                    }
                    boolean isShowTop = feedBean.getTopFlag() == 0;
                    boolean isShowExcellent = feedBean.getExcellentFlag() == 0;
                    // Same author check as above: a missing user or user id means false, and
                    // anonymous feeds then force it false.
                    boolean isDelete = feedBean.getUser() != null && feedBean.getUser().getUserId() != null && feedBean.getUser().getUserId().equals(Constant.userId);

                    //sub_feed_type 为1002时显示匿名贴
                    if (feedBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_ANONYMITY) {
                        isDelete = false;
                    }

                    FeedManagerPop.getInstance(context, iPresenter.getFeedActionPresenter())
                            .showAsDropDown(v, feedBean.getId(), position, isDelete, true, admin, isShowTop, isShowExcellent);

                }
            }
        });
    }

    @Override
    public void bindLikeAndComment(final int position, final FeedBean feedBean) {
        FeedLikeLayout feedLikeL = findViewById(R.id.postLikeL);

        RecyclerView commentRV = findViewById(R.id.commentRV);

        // Both the like strip and the comment list are hidden on every bind, whatever the bean
        // holds.
        feedLikeL.setVisibility(View.GONE);
        commentRV.setVisibility(View.GONE);
    }

    private long lastLikeClickTime = 0;

    /**
     * Package-private so CommentAdapter can reach it through showDeleteDialog; created on first
     * use and then reused for the life of the holder.
     */
    CstDialog mDeleteDialog;

    final void showDeleteDialog(final long feedId, final long commentId, final int position) {
        if (mDeleteDialog == null) {
            mDeleteDialog = new CstDialog((Activity) context);
        }

        mDeleteDialog.setTitleImitateIos("确认删除这条评论吗？", "");
        mDeleteDialog.setSure("确定");
        mDeleteDialog.setCancel("取消");
        mDeleteDialog.setCanceledOnTouchOutside(true);
        // The listener is replaced on every call so that the sure button deletes the latest
        // feedId, commentId and position, not the ones from the call that built the dialog.
        mDeleteDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mDeleteDialog.isShowing()) {
                    mDeleteDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                // The delete runs only while the dialog is showing, so a second tap after
                // dismissal sends no second request.
                if (mDeleteDialog.isShowing()) {
                    mDeleteDialog.dismiss();
                    iPresenter.getFeedActionPresenter().deleteComment(feedId, commentId, position);
                }
            }
        });
        mDeleteDialog.show();
    }

    /**
     * Nothing extra is bound for this holder type.
     */
    @Override
    public void bindOther(int position, FeedBean feedBean) {

    }
}
