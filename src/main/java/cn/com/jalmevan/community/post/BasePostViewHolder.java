/*
 * Binds one feed post, taken from the item through getPostInfo, into a recycler row. It fills the
 * author header, relative time, channel label, hot comments, like and share actions, title,
 * content and counters, then calls the subclass hook onBindOtherData. Subclasses can also call the
 * image, video, share and admin-menu helpers. userLayout and tvZan are looked up in onBindData, so
 * the helpers that use userLayout need that bind to have run first. Type 15 posts get extra
 * handling on top of this, and videoView is released when the row leaves the window.
 */
package cn.com.jalmevan.community.post;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.VideoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.util.PostShareUtils;
import cn.com.jalmevan.community.vp.Posts.SupportUtils;
import cn.com.jalmevan.community.vp.holder.HotCmtUpAdapter;
import cn.com.jalmevan.community.vp.holder.IPostInfoBean;
import cn.com.jalmevan.community.widget.AdManagerPop;
import cn.com.jalmevan.community.widget.UserLayout;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.home311.mvp.IPostContact;
import cn.com.jalmevan.home311.vm.ManagerPop;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.video.VideoView;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.zalbetix.base.common.utils.code.NoNullUtils;

import java.util.List;

public abstract class BasePostViewHolder<T extends IPostInfoBean> extends BaseViewHolder<T> {
    /**
     * May be null; the like handler and the own-comment delete both check it before use.
     */
    private final IPostContact.IPreseter preseter;
    private TextView tvZan;
    private UserLayout userLayout;
    private TextView videoStausTV;
    private VideoView videoView;
    /**
     * Assigned from outside; the ad-menu click handler reads it when clicked, so it may be set
     * after the row is bound.
     */
    private AdManagerPop adManagerPop;

    public void setManagerPop(ManagerPop managerPop) {
        this.managerPop = managerPop;
    }

    private ManagerPop managerPop;

    public BasePostViewHolder(View itemView, IPostContact.IPreseter preseter) {
        super(itemView);
        this.preseter = preseter;
    }

    /**
     * Dereferences userLayout, so it must run after onBindData has looked it up, for example from
     * onBindOtherData. The pop-up is checked for null at click time, not at bind time.
     */
    protected void initMoreClick(final FeedBean feedBean, final int dataPosition) {
        userLayout.setIsAdmin(true);
        userLayout.setMoreClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (managerPop != null) {
                    managerPop.showAsDropDown(v, feedBean, dataPosition);
                }
            }

        });
    }

    public void setAdManagerPop(AdManagerPop adManagerPop) {
        this.adManagerPop = adManagerPop;
    }

    /**
     * Same ordering rule as initMoreClick: userLayout must already be bound, and adManagerPop is
     * checked only when clicked.
     */
    protected void initAdMoreClick(final PostInfoBean bean, final int dataPosition) {
        userLayout.setAdAction(true);
        userLayout.setAdClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adManagerPop != null) {
                    adManagerPop.showAsDropDown(v, bean, dataPosition, null);
                }
            }

        });
    }

    protected void goneAdMoreClick() {
        userLayout.setAdAction(false);
    }

    @Override
    protected void onBindData(final T t, final int dataPosition, int layoutPosition) {
        final PostInfoBean postInfoBean = t.getPostInfo();
        // A row without post info is hidden and the method returns early, so userLayout and tvZan
        // keep whatever an earlier bind gave them.
        setVisable(mConvertView, postInfoBean != null);
        if (postInfoBean == null) {
            return;
        }
        userLayout = getView(R.id.userLayout);
        tvZan = getView(R.id.tvZan);
        userLayout.setUserOrAdData(postInfoBean);
        setText(R.id.tvViewTime, getDisplayTime(postInfoBean.getDisplayTime()));
        TextView tvChannel = getView(R.id.tvChannel);
        setText(R.id.tvChannel, postInfoBean.getSpannelChannelName());
        // Visibility depends on the holder name, while the text shown is the channel name from
        // getSpannelChannelName.
        setVisable(tvChannel, !TextUtils.isEmpty(postInfoBean.getCstHolderName()));
        // A highlight colour of 0 stops the touch highlight, and LinkMovementMethod lets clickable
        // spans in the channel text receive taps.
        tvChannel.setHighlightColor(0);
        tvChannel.setMovementMethod(LinkMovementMethod.getInstance());

        bindComment(postInfoBean, dataPosition);
        bindAction(postInfoBean, dataPosition);
        bindData(postInfoBean);
        // The hook runs after the common binding, and the type 15 block below runs after the hook,
        // so that block's title and channel visibility override anything the subclass set.
        onBindOtherData(t, postInfoBean, dataPosition, layoutPosition);
        if (postInfoBean.getType()==15){
            setVisable(R.id.tvPostTitle,false);
            setVisable(R.id.tvChannel,false);
            setVisable(R.id.tvAdShowDetail, true);

            setOnClickListner(R.id.tvAdShowDetail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMsgJumpUtils.jumpTo(context,postInfoBean.getJumpType(),postInfoBean.getJumpData(),null,false);
                }
            });
        }else {
            setVisable(R.id.tvAdShowDetail, false);
        }

    }

    protected abstract void onBindOtherData(T t, PostInfoBean postInfoBean, int dataPosition, int layoutPosition);

    private RecyclerView getRvCommemt() {

        return getView(R.id.rvCommemt);
    }

    private void bindComment(final PostInfoBean postInfoBean, final int dataPosition) {
        // Casts context to Activity, so the holder must be created with an Activity context.
        List<CommentInfoBean> list = postInfoBean.getCstCommentInfoBean((Activity) context);
        // Both views are hidden on every bind, before the empty check, so a recycled row does not
        // keep the previous post's comment area.
        setVisable(R.id.rvCommemt, false);
        setVisable(R.id.comemntLine, false);

        getRvCommemt().setFocusable(false);
        getRvCommemt().setFocusableInTouchMode(false);
        if (list == null || list.size() <= 0) {
            return;
        }
        // A new layout manager and adapter are built on each bind that has comments.
        getRvCommemt().setLayoutManager(new LinearLayoutManager(context));
        HotCmtUpAdapter commentListAdapter = new HotCmtUpAdapter(context, list);
        getRvCommemt().setAdapter(commentListAdapter);
        commentListAdapter.setOnItemClickListener(new OnItemClickListener<CommentInfoBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CommentInfoBean o, int childPosition) {
                //点击了广告评论
                if (postInfoBean.getType()==15) {
                     JumpUtils.toAdCommentFragment((Activity) context,postInfoBean.getPostId(),true);
                     return;
                }
                //非广告评论
                if (o.isSeatType()) {
                    postInfoBean.jump((Activity) context, false);
                } else {
                    UserBean3 bean = o.getUser();
                    String place = "post_" + postInfoBean.getPostId();
                    // A comment whose author id equals Constant.userId is treated as the viewer's
                    // own, and the tap asks the presenter to delete it.
                    if (bean != null && bean.getUserId() != null && bean.getUserId().equals(Constant.userId)) {
                        if (preseter != null) {
                            preseter.deletePostComment(o.getCommentId(), postInfoBean.getPostId(), dataPosition);
                        }
                    } else {
                        // With no user on the comment, the reply page opens with a null name and
                        // comment id 0.
                        String name = null;
                        int commentId = 0;
                        if (bean != null) {
                            name = bean.getName();
                            commentId = o.getCommentId();
                        }


                        JumpUtils.toCommentFragment((Activity) context, name, commentId, place, dataPosition);
                    }
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CommentInfoBean o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    protected void bindShareData(final PostInfoBean postInfoBean) {
        // The shared-post block is shown and filled only when getFeedShare is non-null.
        setVisable(R.id.viewReParent, postInfoBean.getFeedShare() != null);
        if (postInfoBean.getFeedShare() != null) {
            setImageUrl(R.id.ivReImage, postInfoBean.getShareImage())
                    .setText(R.id.tvReContent, postInfoBean.getShareContent())
                    .setOnClickListner(R.id.viewReParent, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postInfoBean.getFeedShare().jump((Activity) context, false);
                        }
                    });
        }
    }

    private void bindData(final PostInfoBean postInfoBean) {
        setVisable(R.id.tvPostTitle, !TextUtils.isEmpty(postInfoBean.getTitle())).setVisable(R.id.tvPostContent, !TextUtils.isEmpty(postInfoBean.getContent()))
                .setText(R.id.tvPostTitle, postInfoBean.getTitle())
                .setText(R.id.tvPostContent, postInfoBean.getContent());
        // Counters are hidden at zero. The text is empty for 0, otherwise the number as a string:
        // 12 becomes "12". A negative count is hidden but still gets text such as "-1".
        setVisable(R.id.tvZan, postInfoBean.getUpCt() > 0);
        setVisable(R.id.tvComment, postInfoBean.getCommentCt() > 0);
        setText(R.id.tvZan, postInfoBean.getUpCt() == 0 ? "" : postInfoBean.getUpCt() + "");
        setText(R.id.tvComment, postInfoBean.getCommentCt() == 0 ? "" : postInfoBean.getCommentCt() + "");
        setText(R.id.tvShare, postInfoBean.getShareNum());
    }

    private void bindAction(final PostInfoBean postInfoBean, final int dataPosition) {
        // The like button shows as selected only when upFlag is 1.
        setSelected(R.id.rlZan, postInfoBean.getUpFlag() == 1);
        setOnClickListner(R.id.rlZan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called with the flag as it was before this tap.
                SupportUtils.support(tvZan, postInfoBean.getUpFlag());
                if (preseter != null) {
                    RefUpBean bean = new RefUpBean();
                    bean.setRefId("post_" + postInfoBean.getPostId());
                    // The change type flips the current flag: upFlag 1 gives (1+1)%2 = 0, and 0
                    // gives 1. The flag on postInfoBean is not changed here. With post id 42, the
                    // refId above is "post_42".
                    bean.setChangeType((postInfoBean.getUpFlag() + 1) % 2);


                    preseter.supportPost(bean, dataPosition);
                }
            }
        }).setOnClickListner(R.id.rlShare, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostShareUtils.share(context, postInfoBean);
            }
        });
    }

    /**
     * More than nine images shows the first nine, plus a "+N" overlay on the slot at getMax()-1.
     * For 14 images the overlay reads getFormatNumber(5) plus "+". A null list, or nine or fewer
     * images, takes the else branch.
     */
    protected void bindImageData(final PostInfoBean bean, final boolean alubm) {
        CstImgLayout cstImgLayout = getView(R.id.cstImgLayout);
        List list = bean.getImages();
        if (list != null && list.size() > 9) {
            cstImgLayout.setNeedIntro(true);
            TextView tvimgFlag = new TextView(itemView.getContext());
            tvimgFlag.setBackgroundColor(Color.BLACK);
            tvimgFlag.setAlpha(0.5f);
            tvimgFlag.setText(NumberUtils.getFormatNumber(list.size() - 9) + "+");
            tvimgFlag.setTextColor(Color.WHITE);
            tvimgFlag.getPaint().setFakeBoldText(true);
            tvimgFlag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tvimgFlag.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The overlay goes on the last slot, getMax()-1, so it covers the final visible image.
            cstImgLayout.addImgIntroView(cstImgLayout.getMax() - 1, tvimgFlag, params);

            tvimgFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In album mode the overlay opens album detail only when both holder and user
                    // are present; otherwise the tap does nothing. Outside album mode it opens the
                    // post.
                    if (alubm) {
                        HolderInfoBean holder = bean.getHolder();
                        UserBean3 userBean3 = bean.getUser();
                        if (holder != null && userBean3 != null) {
                            JumpUtils.toAlbumDetailActivity((Activity) itemView.getContext(), holder.getRefId(), holder.getName(), userBean3.getUserId());
                        }
                    } else {
                        bean.jump((Activity) itemView.getContext(), false);
                    }
                }
            });

            // subList(0, 9) assumes the layout shows nine cells.
            cstImgLayout.setImgs(list.subList(0, 9));
        } else {
            cstImgLayout.setNeedIntro(false);
            cstImgLayout.setImgs(list);
        }
        cstImgLayout.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
            @Override
            public void onClick(int index, List<String> imglist) {
                // Passes the full image list, not the nine shown, so an index from a visible cell
                // points at the same image in the complete list.
                JumpUtils.toSimplePhotosActivity((Activity) context, index, bean.getImages());
            }

        });
    }

    protected void bindVideo(final PostInfoBean bean) {
        videoView = getView(R.id.videoView);
        videoStausTV = getView(R.id.video_status);
        // Type 15 videos send taps to the ad detail page, and returning true consumes the tap.
        // Other posts clear the interceptor so a recycled row does not keep it.
        if(bean.getType()==15){
            //设置广告点击时拦截
            videoView.setInterceptListener(new VideoView.InterceptListener() {
                @Override
                public boolean interceptOnClick(View view) {
                     JumpUtils.toChannelAdDetailFragment((Activity) context, bean);
                    return true;
                }
            });
        }else{
            videoView.setInterceptListener(null);
        }
        if (bean.getVideoBean() != null) {
            videoView.setVisibility(View.VISIBLE);
            VideoBean videoBean = bean.getVideoBean();
            videoView.setVideo(videoBean);
            // Layout params change only when both dimensions are positive; otherwise the view
            // keeps its current size.
            if (videoBean.getWidth() > 0 && videoBean.getHeight() > 0) {
                ViewGroup.LayoutParams params = videoView.getLayoutParams();

                // Landscape gets q990 wide by q592 tall. Portrait and square videos get the
                // swapped size.
                if (videoBean.getWidth() > videoBean.getHeight()) {
                    params.width = DisplayUtils.getQToPx(R.dimen.q990);
                    params.height = DisplayUtils.getQToPx(R.dimen.q592);
                } else {
                    params.height = DisplayUtils.getQToPx(R.dimen.q990);
                    params.width = DisplayUtils.getQToPx(R.dimen.q592);
                }
                videoView.setLayoutParams(params);
            }

            // Audit status 2 shows a "review failed" label and 3 shows an "under review" label.
            // Any other status hides the label.
            if (videoBean.getAuditStatus() == 2) {
                videoStausTV.setText("视频审核未通过");
                videoStausTV.setBackgroundColor(Color.parseColor("#4DFF0000"));
                NoNullUtils.setVisible(videoStausTV, true);
            } else if (videoBean.getAuditStatus() == 3) {
                videoStausTV.setText("视频审核中");
                videoStausTV.setBackgroundColor(Color.parseColor("#4D000000"));
                NoNullUtils.setVisible(videoStausTV, true);
            } else {
                NoNullUtils.setVisible(videoStausTV, false);

            }
        } else {
            videoView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        // Releases the player when the row leaves the window.
        super.onDetachedFromWindow();
        if (videoView != null) {
            videoView.relase();
        }
    }

    /**
     * Turns the age in seconds into a label. Under 60 seconds, including future times where the
     * difference is negative, shows "1 minute ago". Under an hour shows whole minutes, so 150
     * seconds gives "2分钟前". Older times use the TimeUtils formats.
     */
    private String getDisplayTime(long createTime) {
        long time = System.currentTimeMillis();
        long cha = time - createTime;
        int seconds = (int) (cha / 1000);
        if (seconds < 60) {
            return "1分钟前";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (TimeUtils.isLastDay(createTime)) {
            return TimeUtils.getMD(createTime);
        } else if (seconds < 60 * 60 * 24) {
            return TimeUtils.getHourTime(createTime);
        } else {
            return TimeUtils.getMD(createTime);
        }
    }


}
