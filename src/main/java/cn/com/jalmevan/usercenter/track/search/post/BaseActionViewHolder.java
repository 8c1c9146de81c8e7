/*
 * Binds one post into a recycled user-centre list row. The row has a date column, an optional
 * long-diary title, content with coloured tag prefixes, an image grid, a quoted shared feed, a
 * list of comments and the up/comment/share action bar. Child views are looked up by the getters
 * on demand and cached in fields, so later binds reuse them. bindData hands off to setPost, which
 * walks the post from top to bottom and sets visibility, text and click listeners for each area.
 * Clicks go out through the constructor's collaborators: the support presenter for ups, the delete
 * callback and dialog for comments, and the jump helpers for navigation.
 */
package cn.com.jalmevan.usercenter.track.search.post;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.PicSelectDialog;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.util.PostShareUtils;
import cn.com.jalmevan.community.vp.Posts.SupportUtils;
import cn.com.jalmevan.community.vp.holder.HotCmtUpAdapter;
import cn.com.jalmevan.community.vp.newhome.IDeleteSelfComment;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.usercenter.IClickToDetail;
import cn.com.jalmevan.usercenter.OnClickItemActionListener;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.ClickTextUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.widget.FullyLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BaseActionViewHolder extends BaseRecyclerViewHolder<PostInfoBean> {
    private View actionLayout;
    private View up;
    private TextView upText;
    private View cmt;
    private TextView cmtText;
    private View share;
    private TextView shareText;
    private TextView channel;
    private TextView secret;
    private TextView lookText;

    private TextView title;
    private TextView content;
    private View divider;
    private CstImgLayout imglayout;
    private HotCmtUpAdapter cmtUpAdapter;
    private RecyclerView cmtRecycleView;
    private View cmtLayout;
    private ImageView flag;
    private View viewReParent;
    protected boolean isNeedTopDivider;
    private ImageView ivReImage;
    private TextView tvReContent;

    /**
     * Used by setTime for dates in the current year; the day comes first, so setDate emphasises
     * everything up to and including "日".
     */
    private SimpleDateFormat theYear = new SimpleDateFormat("dd日 MM月");
    /**
     * Used for dates outside the current year; setDate splits after "年", so the two-digit year is
     * emphasised and the month and day follow in smaller grey text.
     */
    private SimpleDateFormat otherYear = new SimpleDateFormat("yy年 MM月dd日");
    private SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm");
    private TextView dayTime;
    private TextView hourTime;

    private ImageView shareImg;
    private ImageView upImg;
    private ImageView cmtImg;

    /**
     * Held in a field so the dialog's own item callbacks can dismiss it; each click on another
     * user's comment replaces it with a new dialog.
     */
    private PicSelectDialog menuDialog;
    private SupportPresenter supportPresenter;
    private IDeleteSelfComment deleteSelfComment;
    protected OnClickItemActionListener<PostInfoBean> onClickItemActionListener;

    private Context context;
    /**
     * When true, setPost shows the flag icon and, if a listener was given, routes its clicks to
     * onClickItemFlag.
     */
    private boolean isSelf;
    private IClickToDetail clickToDetail;

    /**
     * Only stores the collaborators; no views are looked up here, because the getters do that on
     * first use. setPost checks supportPresenter, deleteSelfComment and onClickItemActionListener
     * for null before calling them.
     */
    public BaseActionViewHolder(Context context, View itemView, boolean isSelf,
                                SupportPresenter supportPresenter, IDeleteSelfComment deleteSelfComment,
                                IClickToDetail clickToDetail, OnClickItemActionListener<PostInfoBean> onClickItemActionListener, boolean isNeedTopDivider) {
        super(itemView);
        this.context = context;
        this.isSelf = isSelf;
        this.supportPresenter = supportPresenter;
        this.deleteSelfComment = deleteSelfComment;
        this.clickToDetail = clickToDetail;
        this.onClickItemActionListener = onClickItemActionListener;
        this.isNeedTopDivider = isNeedTopDivider;
    }

    @Override
    protected void bindData(int position, PostInfoBean bean) {
        // Rebinds the whole row on every call, because a recycled holder still carries the
        // previous post's visibility, text and listeners.
        setPost(position, bean, bean.getComments(), bean.getUps());
    }

    /**
     * Every view getter follows this pattern: when isNeedNew reports that the cached field needs a
     * lookup, findViewById fills it, and the cached view is returned.
     */
    protected TextView getDayTime() {
        if (isNeedNew(dayTime))
            dayTime = (TextView) findViewById(R.id.user_center_item_day_time);
        return dayTime;
    }

    protected TextView getHourTime() {
        if (isNeedNew(hourTime))
            hourTime = (TextView) findViewById(R.id.user_center_item_hour_time);
        return hourTime;
    }

    public TextView getTitle() {
        if (isNeedNew(title)) {
            title = (TextView) findViewById(R.id.user_center_post_vote_item_title);
        }
        return title;
    }

    public View getDivider() {
        if (isNeedNew(divider)) {
            divider = findViewById(R.id.user_center_post_vote_item_top_divider);
        }
        return divider;
    }

    public TextView getContent() {
        if (isNeedNew(content)) {
            content = (TextView) findViewById(R.id.user_center_post_vote_item_content);
        }
        return content;
    }

    /**
     * Replaces the cached content view; getContent returns this one until isNeedNew asks for a
     * fresh lookup.
     */
    public void setContent(TextView content) {
        this.content = content;
    }

    public CstImgLayout getImglayout() {
        if (isNeedNew(imglayout)) {
            imglayout = (CstImgLayout) findViewById(R.id.user_center_post_vote_item_img_layout);
        }
        return imglayout;
    }

    public TextView getChannel() {
        if (isNeedNew(channel)) {
            channel = (TextView) findViewById(R.id.user_center_post_vote_item_channel);
        }
        return channel;
    }

    public View getActionLayout() {
        if (isNeedNew(actionLayout)) {
            actionLayout = findViewById(R.id.action_layout);
        }
        return actionLayout;
    }

    public TextView getSecret() {
        if (isNeedNew(secret)) {
            secret = (TextView) findViewById(R.id.user_center_post_vote_item_secret);
        }
        return secret;
    }

    public View getUp() {
        if (isNeedNew(up)) {
            up = findViewById(R.id.rlZan);
        }
        return up;
    }

    public TextView getUpText() {
        if (isNeedNew(upText)) {
            upText = (TextView) findViewById(R.id.tvZan);
        }
        return upText;
    }

    public ImageView getUpImg() {
        if (isNeedNew(upImg))
            upImg = (ImageView) findViewById(R.id.ivZan);

        return upImg;
    }

    public View getCmt() {
        if (isNeedNew(cmt)) {
            cmt = findViewById(R.id.rlComment);
        }
        return cmt;
    }

    public TextView getCmtText() {
        if (isNeedNew(cmtText)) {
            cmtText = (TextView) findViewById(R.id.tvComment);
        }
        return cmtText;
    }

    public View getShare() {
        if (isNeedNew(share)) {
            share = findViewById(R.id.rlShare);
        }
        return share;
    }

    public TextView getShareText() {
        if (isNeedNew(shareText)) {
            shareText = (TextView) findViewById(R.id.tvShare);
        }
        return shareText;
    }

    /**
     * Stores the given TextView as the up button, so later calls to getUp, setSelected and the
     * click listener act on it instead of the rlZan view.
     */
    public void setUp(TextView up) {
        this.up = up;
    }

    /**
     * Sets up the comment list lazily and also toggles the comment block's visibility from the
     * list it is given.
     */
    public RecyclerView getCmtRecycleView(List<CommentInfoBean> cmts) {
        if (isNeedNew(cmtRecycleView)) {
            cmtRecycleView = (RecyclerView) findViewById(R.id.user_center_post_vote_item_cmt_recycle);
            FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            cmtRecycleView.setLayoutManager(layoutManager);
            // The adapter is only built together with the RecyclerView, so cmtUpAdapter stays null
            // until the first call, and getCmtUpAdapter returns null before then.
            cmtUpAdapter = new HotCmtUpAdapter(context, cmts);
            cmtRecycleView.setAdapter(cmtUpAdapter);
        } else {
            // On later binds the new list goes into the existing adapter instead of building a
            // second adapter.
            cmtUpAdapter.setDatas(cmts);
        }
        // The surrounding comment block follows the list: shown for a non-empty list, hidden for
        // null or empty, as in the call with null when a post has no comments.
        if (cmts != null && !cmts.isEmpty()) {
            NoNullUtils.setVisible(getCmtLayout(), true);
        } else {
            NoNullUtils.setVisible(getCmtLayout(), false);
        }
        return cmtRecycleView;
    }

    public HotCmtUpAdapter getCmtUpAdapter() {
        return cmtUpAdapter;
    }

    public View getCmtLayout() {
        if (isNeedNew(cmtLayout)) {
            cmtLayout = findViewById(R.id.user_center_post_vote_item_cmt_layout);
        }
        return cmtLayout;
    }

    public ImageView getFlag() {
        if (isNeedNew(flag))
            flag = (ImageView) findViewById(R.id.user_center_item_flag);
        return flag;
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

    /**
     * Styles a formatted date in two parts around the first occurrence of the marker s: up to and
     * including the marker is bold, 16sp and dark; the rest is 12sp and grey. A null date or
     * marker clears the text.
     */
    public void setDate(TextView textView, String date, String s) {
        if (date != null && s != null) {
            //"28日 01月"
            int index = date.indexOf(s) + 1;
            int length = date.length();
            // When the marker is the last character, index equals the length, nothing would be
            // left for the small part, and the label is cleared instead.
            if (index < length) {
                SpannableString spannableString = new SpannableString(date);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)), index, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(16)), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(12)), index, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                NoNullUtils.setTextSpannableString(textView, spannableString);
            } else {
                NoNullUtils.setText(textView, null);
            }
        } else {
            NoNullUtils.setText(textView, null);
        }

    }

    public void setTime(long lastCreateDate, long createDate) {
        TextView day = getDayTime();
        TextView hour = getHourTime();
        // Hides the day label when both timestamps fall on the same day, so consecutive posts
        // share one date heading. The divider is hidden in both branches.
        if (TimeUtils.isSameDayByMs(lastCreateDate, createDate)) {
            NoNullUtils.setVisible(day, false);
            NoNullUtils.setVisible(getDivider(), false);
        } else {
            NoNullUtils.setVisible(getDivider(), false);
            NoNullUtils.setVisible(day, true);
        }
        // A non-empty result from getThreenDay is shown as it is; otherwise the date is formatted
        // with the pattern for this year or another year and split by setDate.
        String date = TimeUtils.getThreenDay(createDate);
        if (!TextUtils.isEmpty(date)) {
            NoNullUtils.setText(day, date);
        } else {
            if (TimeUtils.isThisYear(createDate))
                setDate(day, TimeUtils.getUcTime(createDate, theYear), "日");
            else {
                setDate(day, TimeUtils.getUcTime(createDate, otherYear), "年");
            }
        }
        // The hour label always gets the HH:mm time, whichever day format was chosen above.
        NoNullUtils.setText(hour, TimeUtils.getUcTime(createDate, timeSdf));
    }

    public void setPost(final int position, final PostInfoBean bean, List<CommentInfoBean> cmts, List<UserBean3> ups) {
        if (bean != null) {
            if (isNeedTopDivider) {
                setVisable(getDivider(), true);
            } else {
                setVisable(getDivider(), false);
            }
            //长日记title
            if (bean.isLongDiary() && !TextUtils.isEmpty(bean.getTitle())) {
                setVisable(getTitle(), true);
                NoNullUtils.setText(getTitle(), bean.getTitle());
            } else {
                setVisable(getTitle(), false);
            }

            if (isSelf) {
                NoNullUtils.setVisible(getFlag(), true);
                if (onClickItemActionListener != null) {
                    NoNullUtils.setOnClickListener(getFlag(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickItemActionListener.onClickItemFlag(position, bean);
                        }
                    });
                }
            } else
                NoNullUtils.setVisible(getFlag(), false);

            // Channel and comment button are made visible first; the secret branch below, or a
            // missing board name, can hide the channel again.
            NoNullUtils.setVisible(getChannel(), true);
            NoNullUtils.setVisible(getCmt(), true);
            //对于私密帖子的处理
            if (bean.isSecret()) {
                NoNullUtils.setVisible(getActionLayout(), false);
                NoNullUtils.setVisible(getSecret(), true);
                NoNullUtils.setVisible(getChannel(), false);
            } else {
                NoNullUtils.setVisible(getActionLayout(), true);
                NoNullUtils.setVisible(getSecret(), false);
                // Each count label is shown only for a value above zero, so a post with no ups
                // shows the icon without a number.
                NoNullUtils.setVisible(getUpText(), bean.getUpCt() > 0);
                NoNullUtils.setVisible(getCmtText(), bean.getCommentCt() > 0);
                NoNullUtils.setVisible(getShareText(), bean.getShareCtNum() > 0);
                NoNullUtils.setText(getUpText(), NumberUtils.getFormatNumber(bean.getUpCt()));
                NoNullUtils.setText(getCmtText(), NumberUtils.getFormatNumber(bean.getCommentCt()));
                NoNullUtils.setText(getShareText(), NumberUtils.getFormatNumber(bean.getShareCtNum()));
                // The up button's selected state mirrors whether this post is already upped.
                NoNullUtils.setSelected(getUp(), bean.isUp());
                //分享
                NoNullUtils.setOnClickListener(getShare(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostShareUtils.share(context, bean);
                    }
                });
                //来源版块
                HolderInfoBean info = bean.getHolder();
                if (info != null) {
                    String holderName = info.getName();
                    if (!TextUtils.isEmpty(holderName)) {
                        NoNullUtils.setVisible(getChannel(), true);
                        String holderName2 = "来自 " + holderName;
                        // The clickable span starts at 3 to skip the "来自 " prefix, so only the
                        // board name is coloured and reacts to taps.
                        ClickTextUtils.onClick(context, getChannel(), holderName2, 3, holderName2.length(), R.color.color_666666, R.drawable.tv_3c6c9f_386aa0_bg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Navigation needs an Activity; with any other Context the tap
                                // does nothing.
                                if (context != null && context instanceof Activity)
                                    bean.jumBbsOrClub((Activity) context);
                            }
                        });

                    } else {
                        NoNullUtils.setVisible(getChannel(), false);
                    }
                } else {
                    NoNullUtils.setVisible(getChannel(), false);
                }
            }

//            content
            String textContent = bean.getContent();
            // The prefixes are added even when the content is empty; then the text is just the
            // tags. Each prefix "[精华] " or "[置顶] " is 5 characters, so
            // totalAddLength covers exactly the prepended tags. With both tags set, the text reads
            // "[置顶] [精华] ..." and the first 10 characters are coloured.
            if (!TextUtils.isEmpty(textContent) || bean.isExcellent() || bean.isTop()) {
                NoNullUtils.setVisible(getContent(), true);
                if (textContent == null)
                    textContent = "";
                int totalAddLength = 0;
                if (bean.isExcellent()) {
                    textContent = "[精华] " + textContent;
                    totalAddLength += 5;
                }
                if (bean.isTop()) {
                    textContent = "[置顶] " + textContent;
                    totalAddLength += 5;
                }
                int textLength = 0;
                if (textContent != null)
                    textLength = textContent.length();
                if (totalAddLength > 0 && textLength >= totalAddLength) {
                    SpannableString spannableString = new SpannableString(textContent);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_de004f)), 0, totalAddLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)), totalAddLength, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoNullUtils.setTextSpannableString(getContent(), spannableString);
                } else
                    NoNullUtils.setText(getContent(), textContent);
            } else {
                if (!TextUtils.isEmpty(textContent)) {
                    NoNullUtils.setVisible(getContent(), true);
                    NoNullUtils.setText(getContent(), textContent);
                } else {
                    NoNullUtils.setVisible(getContent(), false);
                }
            }

//            imgs
            final List<String> imgs = bean.getImages();
            CstImgLayout imglayout = getImglayout();
            if (imglayout != null) {
                if (imgs != null && imgs.size() > 0) {
                    NoNullUtils.setVisible(imglayout, true);
                    imglayout.setImgs(imgs);
                } else {
                    NoNullUtils.setVisible(imglayout, false);
                }
                // The listener is set whenever the layout exists, even when it is hidden for a
                // post without images.
                imglayout.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
                    @Override
                    public void onClick(int position, List<String> list) {
                        if (context != null && context instanceof Activity)
                            JumpUtils.toSimplePhotosActivity((Activity) context, position, imgs);
                    }
                });
            }

            // Passing -1 as the previous timestamp means the day label is judged against that
            // value and not against a neighbouring post.
            setTime(-1, bean.getDisplayTime());

            //cmts
            List<CommentInfoBean> cmtBeans = new ArrayList<>();
            List<CommentInfoBean> comments = bean.getCstCommentInfoBean((Activity) context);
            cmtBeans.addAll(comments);

            // A post with comments shows the list and wires its click handling; otherwise the list
            // and its block are hidden.
            if (!cmtBeans.isEmpty()) {
                NoNullUtils.setVisible(getCmtRecycleView(cmtBeans), true);
                HotCmtUpAdapter hotCmtAdapter = getCmtUpAdapter();
                if (hotCmtAdapter != null) {
                    hotCmtAdapter.setOnItemClickListener(new OnItemClickListener<CommentInfoBean>() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, final CommentInfoBean comment, int position1) {
                            // A seat-type comment leads to the post detail, notifying
                            // clickToDetail with the post's position before jumping.
                            if (comment.isSeatType()) {
                                clickToDetail.onDetail(position);
                                bean.jump((Activity) context, false);
                                return;
                            }
                            final UserBean3 userBean3 = comment.getUser();
                            // Comments are keyed to their post as "post_" plus the post id, so
                            // post 42 gives "post_42"; delete, reply, comment and up all use this
                            // form.
                            final String holdRefId = "post_" + bean.getPostId();
                            // Tapping one's own comment, matched against Constant.userId, goes
                            // straight to the delete callback with no menu.
                            if (userBean3 != null && userBean3.getUserId() != null
                                    && userBean3.getUserId().equals(Constant.userId)) {
                                if (deleteSelfComment != null)
                                    deleteSelfComment.onDelete(comment.getCommentId(), position, holdRefId);
                                return;
                            }
                            // Another user's comment opens a two-item menu labelled "删除" and "回复".
                            // The album choice performs the delete and the take-photo choice opens
                            // a reply.
                            menuDialog = new PicSelectDialog(context, new PicSelectDialog.OnClickItemListener() {
                                @Override
                                public void onChoiceAlbum() {
                                    // The dialog is dismissed before acting, so it closes even
                                    // when the delete is skipped for a seat-type comment.
                                    menuDialog.dismiss();
                                    if (deleteSelfComment != null && comment != null) {
                                        if (comment.isSeatType()) {
                                            return;
                                        }
                                        String refId = "post_" + bean.getPostId();
                                        deleteSelfComment.onDelete(comment.getCommentId(), position, refId);
                                    }
                                }

                                @Override
                                public void onChoiceTakePhoto() {
                                    menuDialog.dismiss();
                                    String userName = null;
                                    // The parent id stays 0 and the name stays null when the
                                    // comment has no user, so the reply opens without a target
                                    // comment.
                                    int parentCommentId = 0;
                                    if (userBean3 != null) {
                                        userName = userBean3.getName();
                                        parentCommentId = comment.getCommentId();
                                    }
                                    JumpUtils.toCommentFragment((Activity) context, userName, parentCommentId, holdRefId, position);
                                }
                            });
                            menuDialog.setText("删除", "回复");
                            menuDialog.show();
                        }

                        @Override
                        public boolean onItemLongClick(ViewGroup parent, View view, CommentInfoBean item, int position) {
                            return false;
                        }
                    });
                }
            } else {
                // Passing null still sets up the list on first use and hides the comment block
                // through getCmtRecycleView.
                NoNullUtils.setVisible(getCmtRecycleView(null), false);
            }

            // The comment button opens the comment screen for the post as a whole, with no parent
            // comment.
            NoNullUtils.setOnClickListener(getCmt(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context != null && context instanceof Activity) {
                        String refId = "post_" + bean.getPostId();
                        JumpUtils.toCommentFragment((Activity) context, refId, position);
                    }
                }
            });
            //点赞
            NoNullUtils.setOnClickListener(getUp(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (supportPresenter != null) {
                        // The up label is updated locally from the current flag before the request
                        // is sent to the presenter.
                        SupportUtils.support(getUpText(), bean.getUpFlag());
                        RefUpBean refUpBean = new RefUpBean();
                        refUpBean.setRefId("post_" + bean.getPostId());
                        // The change type flips the current flag: an upFlag of 0 sends 1 and an
                        // upFlag of 1 sends 0.
                        refUpBean.setChangeType((bean.getUpFlag() + 1) % 2);
                        supportPresenter.support(refUpBean, position);
                    }
                }
            });

            // The quoted shared-feed block is shown only when the post carries a feed share;
            // tapping it opens that shared item.
            NoNullUtils.setVisible(getViewReParent(), bean.getFeedShare() != null);
            if (bean.getFeedShare() != null) {
                LoadImgUtils.loadImage(getIvReImage(), bean.getShareImage());
                NoNullUtils.setText(getTvReContent(), bean.getShareContent());
                NoNullUtils.setOnClickListener(getViewReParent(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.getFeedShare().jump((Activity) context, false);
                    }
                });
            }
        }
    }
}
