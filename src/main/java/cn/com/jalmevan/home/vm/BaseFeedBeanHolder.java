/*
 * Binds the parts shared by every feed post cell: the user or ad row, channel name, title, content
 * and the like/comment/share bar, all taken from the FeedBean's post. Type-specific content is
 * then delegated to the abstract onBindData(PostInfoBean, ...) overload. Admin state and the
 * more-click listener are read only at bind time, so set, setAdmin and setMoreClick must be called
 * before binding to take effect. Type 15 posts get the ad menu, and after the subclass binds,
 * their title and channel views are hidden and an ad-detail link is shown. Likes are reported
 * through the optional support presenter.
 */
package cn.com.jalmevan.home.vm;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.util.PostShareUtils;
import cn.com.jalmevan.community.vp.Posts.SupportUtils;
import cn.com.jalmevan.community.vp.holder.OnAdminClickListener;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.widget.AdManagerPop;
import cn.com.jalmevan.community.widget.UserLayout;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;

public abstract class BaseFeedBeanHolder extends BaseViewHolder<FeedBean> {
    /**
     * When true, the channel name and tv1 stay hidden even if the post has a holder name.
     */
    private final boolean hideChannel;
    private final ISupportConstract.IPresenter supportPresenter;
    private boolean isAdmin;
    /**
     * When null, taps on the more button do nothing and the content shown is getContent instead of
     * getCstContent.
     */
    private OnAdminClickListener moreClick;

    private TextView tvZan;
    private UserLayout userLayout;
    /**
     * Optional; without it, tapping the ad menu button does nothing.
     */
    private AdManagerPop adManagerPop;

    public BaseFeedBeanHolder(View itemView, boolean hideChannel, ISupportConstract.IPresenter supportPresenter) {
        super(itemView);
        this.hideChannel = hideChannel;
        this.supportPresenter = supportPresenter;
    }

    public void setAdManagerPop(AdManagerPop adManagerPop) {
        this.adManagerPop = adManagerPop;
    }

    /**
     * Uses userLayout, which onBindData assigns before calling this. The bean, position and feed
     * id captured here are what the popup receives when the button is tapped.
     */
    protected void initAdMoreClick(final PostInfoBean bean, final int dataPosition, final String feedId) {
        userLayout.setAdAction(true);
        userLayout.setAdClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adManagerPop != null)
                    adManagerPop.showAsDropDown(v, bean, dataPosition, feedId);
            }
        });
    }

    protected void goneAdMoreClick() {
        userLayout.setAdAction(false);
    }

    @Override
    protected void onBindData(final FeedBean feedBean, final int dataPosition, int layoutPosition) {
        final PostInfoBean postInfoBean = feedBean.getPost();
        // A feed with no post hides the whole item. The early return leaves that item's views as
        // they were last bound.
        setVisable(mConvertView, postInfoBean != null);
        if (postInfoBean == null)
            return;
        userLayout = getView(R.id.userLayout);
        userLayout.setUserOrAdData(postInfoBean);
        userLayout.setIsAdmin(isAdmin);
        userLayout.setMoreClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClick != null)
                    moreClick.onMoreClick(dataPosition);
            }
        });
        // type 15 is an ad post
        if (postInfoBean.getType() == 15) {
            initAdMoreClick(postInfoBean, dataPosition, feedBean.getFeedId());
        } else {
            goneAdMoreClick();
        }
        // An empty holder name hides both the channel name and tv1, together with the hideChannel
        // flag.
        final boolean empty = TextUtils.isEmpty(postInfoBean.getCstHolderName());
        setVisable(R.id.tvChannelName, !hideChannel && !empty);

        // The content source depends on whether a more-click listener was set before this bind.
        setVisable(R.id.tvPostTitle, postInfoBean.isLongLog()).setText(R.id.tvPostTitle, postInfoBean.getTitle())
                .setVisable(R.id.tv1, !hideChannel && !empty)
                .setText(R.id.tvChannelName, postInfoBean.getCstHolderName()).
                        setText(R.id.tvPostContent, moreClick == null ? postInfoBean.getContent() : postInfoBean.getCstContent()).
                        setOnClickListner(R.id.tvChannelName, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HolderInfoBean holderBean = postInfoBean.getHolder();
                                // The context is cast to Activity, so this holder must be hosted
                                // in an Activity.
                                if (holderBean != null && holderBean.getType() == 5) {//社团
                                    JumpUtils.toClubMainActivity((Activity) context, postInfoBean.getCstHolderId()
                                            , holderBean.getOrgId());

                                    return;
                                }
                                String cstHolderId = postInfoBean.getCstHolderId();
                                if (!TextUtils.isEmpty(cstHolderId)) {
                                    // Strips the "channel_" prefix, so "channel_42" becomes "42".
                                    // The id then goes to the video channel page for PGC posts and
                                    // to the normal channel page otherwise.
                                    cstHolderId = cstHolderId.replace("channel_", "");
                                    if (postInfoBean.isCstPgc()) {
                                        JumpUtils.toBbsVideoChannelMainFragment((Activity) context,
                                                cstHolderId);
                                    } else {
                                        JumpUtils.toBbsChannelMainFragment((Activity) context,
                                                cstHolderId);
                                    }
                                }
                            }
                        }).setVisable(R.id.tvShare, true);
        bindAction(postInfoBean, dataPosition);

        // The subclass binds after the shared views, so the ad overrides below win over anything
        // it sets on those views.
        onBindData(postInfoBean, dataPosition, layoutPosition);

        // This runs last so the ad layout replaces whatever the shared binding and the subclass
        // showed.
        if (postInfoBean.getType() == 15) {
            setVisable(R.id.tvPostTitle, false);
            setVisable(R.id.tvChannelName, false);
            setVisable(R.id.tv1, false);
            setVisable(R.id.tv2, false);
            setVisable(R.id.tvAdShowDetail, true);
            setOnClickListner(R.id.tvAdShowDetail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMsgJumpUtils.jumpTo(context, postInfoBean.getJumpType(), postInfoBean.getJumpData(), null, false);
                }
            });
        } else {
            setVisable(R.id.tvAdShowDetail, false);
        }

    }

    /**
     * Called from the FeedBean overload only when the post is non-null, after the header and
     * action bar are bound.
     */
    protected abstract void onBindData(PostInfoBean postInfoBean, final int dataPosition, int layoutPosition);

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setMoreClick(OnAdminClickListener moreClick) {
        this.moreClick = moreClick;
    }

    /**
     * Sets both values in one call; like the separate setters, they only apply on the next bind.
     */
    public void set(boolean isAdmin, OnAdminClickListener onMoreAdminClickListener) {
        setAdmin(isAdmin);
        setMoreClick(onMoreAdminClickListener);
    }

    private void bindAction(final PostInfoBean postInfoBean, final int dataPosition) {
        tvZan = (TextView) getView(R.id.tvZan);
        // A count of zero both hides the view and blanks its text.
        setVisable(R.id.tvZan, postInfoBean.getUpCt() > 0)
                .setVisable(R.id.tvComment, postInfoBean.getCommentCt() > 0)

        ;
        setText(R.id.tvZan, postInfoBean.getUpCt() == 0 ? "" : "" + postInfoBean.getUpCt())
                .setText(R.id.tvComment, postInfoBean.getCommentCt() == 0 ? "" : postInfoBean.getCommentCt() + "")
                .setText(R.id.tvShare, postInfoBean.getShareNum());
        setSelected(R.id.rlZan, postInfoBean.getUpFlag() == 1);
        setOnClickListner(R.id.rlZan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the like view at once from the current flag, before the presenter is
                // asked to record the change.
                SupportUtils.support(tvZan, postInfoBean.getUpFlag());
                if (supportPresenter != null) {
                    RefUpBean bean = new RefUpBean();

                    bean.setRefId("post_" + postInfoBean.getPostId());
                    // Toggles the flag: 1 becomes 0 (unlike) and 0 becomes 1 (like).
                    bean.setChangeType((postInfoBean.getUpFlag() + 1) % 2);
                    supportPresenter.support(bean, dataPosition);
                }
            }
        }).setOnClickListner(R.id.rlShare, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                PostShareUtils.share(context, postInfoBean);
            }
        }).setOnClickListner(R.id.rlComment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论跳转
                if (postInfoBean.isVideo()) {
                    JumpUtils.toBbsPostVideoDetailFragment((Activity) context, postInfoBean.getPostId(), true);
                } else
                    JumpUtils.toBbsPostDetailFragment((Activity) context, postInfoBean.getPostId(), true);
            }
        });
    }
}
