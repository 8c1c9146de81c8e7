/*
 * Binds a post in the home feed: author header, relative time, image grid, hot comments, title and
 * body, a shared-item preview, and the like, comment and share counters and actions. onBindData
 * hides the whole item when the FeedBean has no PostInfoBean. Otherwise it caches userLayout and
 * tvZan, which the more and like handlers use later, and then runs the bind helpers. Comment
 * deletion and likes go through the IPostContact presenter along with the data position, and the
 * more button opens the ManagerPop supplied by the owner.
 */
package cn.com.jalmevan.home311.vm;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.util.PostShareUtils;
import cn.com.jalmevan.community.vp.Posts.SupportUtils;
import cn.com.jalmevan.community.vp.holder.HotCmtUpAdapter;
import cn.com.jalmevan.community.widget.UserLayout;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.home311.mvp.IPostContact;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.CstImgLayout;

import java.util.List;

public class HomeFeedBeanPostViewholder extends BaseViewHolder<FeedBean> {

    private UserLayout userLayout;
    /**
     * The owner supplies this through setManagerPop; while it is still null, the more button does
     * nothing.
     */
    public ManagerPop managerPop;
    private final IPostContact.IPreseter preseter;

    private TextView tvZan;

    public HomeFeedBeanPostViewholder(View itemView, IPostContact.IPreseter preseter) {
        super(itemView);
        this.preseter = preseter;
    }

    public HomeFeedBeanPostViewholder setManagerPop(ManagerPop managerPop) {
        this.managerPop = managerPop;
        return this;
    }

    @Override
    protected void onBindData(final FeedBean commonBean, final int dataPosition, int layoutPosition) {
        final PostInfoBean bean = commonBean.getPostInfo();
        // Visibility is set on every bind because holders are recycled. A missing post hides the
        // row and skips all other binding.
        setVisable(mConvertView, bean != null);
        if (bean == null) {
            return;
        }

        // These views are cached on each bind because the click handlers created below read them
        // later.
        userLayout = getView(R.id.userLayout);
        tvZan = getView(R.id.tvZan);

        userLayout.setUserOrAdData(bean);

        setText(R.id.tvViewTime, getDisplayTime(bean.getDisplayTime()));

        // feed type 103: album post
        bindImageData(bean, commonBean.getFeedType() == FeedBean.TYPE_FEED_PHOTO);
        bindComment(bean, dataPosition);
        bindAction(bean, dataPosition);
        bindData(bean);

        initMoreClick(commonBean, dataPosition);

    }

    private void initMoreClick(final FeedBean commonBean, final int dataPosition) {
        // Every bound post shows the admin more control. Its click opens the shared ManagerPop for
        // this feed item and position.
        userLayout.setIsAdmin(true);
        userLayout.setMoreClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (managerPop != null) {
                    managerPop.showAsDropDown(v, commonBean, dataPosition);
                }
            }
        });

    }

    private RecyclerView getRvCommemt() {
        return getView(R.id.rvCommemt);
    }

    /**
     * Builds the nested comment list afresh on each bind, with a new layout manager and adapter,
     * and wires taps either to delete the viewer's own comment or to open the reply screen.
     */
    private void bindComment(final PostInfoBean bean, final int dataPosition) {
        List<CommentInfoBean> commentBeanList = bean.getCstCommentInfoBean((Activity) context);
        boolean hasComment = commentBeanList != null && commentBeanList.size() > 0;
        // With no comments, both the list and its divider line are hidden.
        setVisable(R.id.rvCommemt, hasComment);
        setVisable(R.id.comemntLine, hasComment);

        // The nested list is made unfocusable so it cannot take focus inside the feed item.
        getRvCommemt().setFocusable(false);
        getRvCommemt().setFocusableInTouchMode(false);
        if (commentBeanList != null && commentBeanList.size() > 0) {
            getRvCommemt().setLayoutManager(new LinearLayoutManager(context));
            final HotCmtUpAdapter commentAdapter = new HotCmtUpAdapter(context, commentBeanList);
            getRvCommemt().setAdapter(commentAdapter);

            commentAdapter.setOnItemClickListener(new OnItemClickListener<CommentInfoBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, CommentInfoBean o, int position) {

                    if (o.isSeatType()) {
                        bean.jump((Activity) context, false);  //本来是空白区域，跳转整个帖子
                    } else {
                        UserBean3 userBean3 = o.getUser();
                        String refId = "post_" + bean.getPostId();
                        //自己操作自己评论 直接删除
                        String userId;
                        // The author counts as the viewer only when the user and the user id are
                        // both non-null and equal Constant.userId. In that case the tap never
                        // reaches the reply screen below, even when there is no presenter.
                        if (userBean3 != null && (userId = userBean3.getUserId()) != null && userId.equals(Constant.userId)) {
                            if (preseter != null) {
                                preseter.deletePostComment(o.getCommentId(), bean.getPostId(), dataPosition);
                            }
                            return;
                        }

                        //去回复地方
                        String name = null;
                        // When the comment has no author, the reply screen opens with a null name
                        // and comment id 0.
                        int id = 0;
                        if (userBean3 != null) {
                            name = userBean3.getName();
                            id = o.getCommentId();
                        }
                        JumpUtils.toCommentFragment((Activity) context, name, id,
                                refId, dataPosition);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, CommentInfoBean o, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * Fills the text, shared preview and counters. Chained setters return the holder, so several
     * calls form one statement.
     */
    private void bindData(final PostInfoBean bean) {
        setVisable(R.id.tvPostTitle, !TextUtils.isEmpty(bean.getTitle()))
                .setVisable(R.id.tvPostContent, !TextUtils.isEmpty(bean.getContent()))
                .setText(R.id.tvPostTitle, bean.getTitle())
                .setText(R.id.tvPostContent, bean.getContent());

        // The preview image, text and click target are set only when the post shares another item;
        // tapping the preview opens that shared item.
        setVisable(R.id.viewReParent, bean.getFeedShare() != null);
        if (bean.getFeedShare() != null) {
            setImageUrl(R.id.ivReImage, bean.getShareImage())
                    .setText(R.id.tvReContent, bean.getShareContent())
                    .setOnClickListner(R.id.viewReParent, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bean.getFeedShare().jump((Activity) context, false);
                        }
                    });
        }

        // A count of 0 hides its view and sets empty text; an up count of 12 shows the text 12.
        setVisable(R.id.tvZan, bean.getUpCt() > 0).setVisable(R.id.tvComment, bean.getCommentCt() > 0);
        setText(R.id.tvZan, bean.getUpCt() == 0 ? "" : bean.getUpCt() + "");
        setText(R.id.tvComment, bean.getCommentCt() == 0 ? "" : bean.getCommentCt() + "");
        setText(R.id.tvShare, bean.getShareNum());
    }

    /**
     * The like control is selected when getUpFlag is 1.
     */
    private void bindAction(final PostInfoBean bean, final int dataPosition) {
        setSelected(R.id.rlZan, bean.getUpFlag() == 1);

        setOnClickListner(R.id.rlZan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cached tvZan and the current flag go to SupportUtils before any presenter
                // request is made.
                SupportUtils.support(tvZan, bean.getUpFlag());

                if (preseter != null) {
                    RefUpBean refUpBean = new RefUpBean();
                    refUpBean.setRefId("post_" + bean.getPostId());
                    // The change type is the opposite of the current flag: (1 + 1) % 2 = 0 and (0
                    // + 1) % 2 = 1. The bean's flag itself is not changed here.
                    refUpBean.setChangeType((bean.getUpFlag() + 1) % 2);
                    preseter.supportPost(refUpBean, dataPosition);
                }
            }
        })
                .setOnClickListner(R.id.rlShare, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostShareUtils.share(context, bean);
                    }
                })
                .setOnClickListner(R.id.rlComment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refs are built as post_ plus the post id, the same form the comment-tap
                        // and like paths use.
                        String refId = "post_" + bean.getPostId();
                        JumpUtils.toCommentFragment((Activity) context,
                                refId, dataPosition);
                    }
                });
    }


    /**
     * alubm is true for feed type TYPE_FEED_PHOTO, and it only changes what the overflow overlay
     * opens.
     */
    private void bindImageData(final PostInfoBean bean, final boolean alubm) {
        CstImgLayout cstImgLayout = getView(R.id.cstImgLayout);
        List<String> imgList = bean.getImages();

        // With more than nine images, nine cells are shown and the last visible cell at getMax() -
        // 1 gets a half-transparent black overlay. For 14 images the overlay shows the formatted
        // 14 - 9 = 5 followed by +.
        if (imgList != null && imgList.size() > 9) {
            cstImgLayout.setNeedIntro(true);

            TextView view = new TextView(itemView.getContext());
            view.setBackgroundColor(Color.BLACK);
            view.setAlpha(0.5f);

            view.setText(NumberUtils.getFormatNumber(imgList.size() - 9) + "+");
            view.setTextColor(Color.WHITE);
            view.getPaint().setFakeBoldText(true);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            view.setGravity(Gravity.CENTER);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            cstImgLayout.addImgIntroView(cstImgLayout.getMax() - 1, view, layoutParams);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alubm) {
                        HolderInfoBean holder = bean.getHolder();
                        UserBean3 userBean3 = bean.getUser();
                        // An album post lacking either its holder or its user ignores the overlay
                        // tap.
                        if (holder == null || userBean3 == null) {
                            return;
                        }
                        JumpUtils.toAlbumDetailActivity((Activity) itemView.getContext(), holder.getRefId(), holder.getName(), userBean3.getUserId());
                    } else {
                        bean.jump((Activity) itemView.getContext(), false);
                    }
                }
            });

            // Only the first nine entries of the post's list are handed to the grid.
            cstImgLayout.setImgs(imgList.subList(0, 9));

        } else {
            cstImgLayout.setNeedIntro(false);
            // Nine or fewer images go to the grid unchanged and with no overlay; a null list is
            // passed straight through.
            cstImgLayout.setImgs(imgList);
        }

        cstImgLayout.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
            @Override
            public void onClick(int position, List<String> imgs) {
                // A cell tap opens the photo viewer at the tapped index with the post's full image
                // list, including images past the ninth.
                JumpUtils.toSimplePhotosActivity((Activity) context, position, bean.getImages());
            }
        });
    }

    private String getDisplayTime(long time) {
        // The age is counted in whole seconds. Under 60, including a negative age from a future
        // time, reads as one minute ago; 150 seconds gives 150 / 60 = 2 minutes.
        int off = (int) ((System.currentTimeMillis() - time) / 1000);
        if (off < 60) {
            return "1分钟前";
        } else if (off < 3600) {
            return off / 60 + "分钟前";
        } else {
            // From one hour on, a time that TimeUtils.isLastDay accepts shows as month and day.
            // Otherwise an age under 86400 seconds uses the hour form, and anything older uses
            // month and day.
            if (TimeUtils.isLastDay(time))
                return TimeUtils.getMD(time);

            if (off < 24 * 60 * 60)
                return TimeUtils.getHourTime(time);
            return TimeUtils.getMD(time);
        }
    }

}
