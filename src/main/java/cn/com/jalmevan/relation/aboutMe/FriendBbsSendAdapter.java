/*
 * Binds the rows of a friend's forum activity list, turning each BbsAboutMeBean into one row that
 * shows its date, the action taken (a reply, a like, or an activity join or exit) and a preview of
 * the target post, vote or activity. The adapter has one view type, and VoteViewHolder.bindData
 * does all the work: it reads views through lazily cached getters, runs three switches on the
 * action type and then one on the feed type. A select icon opens a bottom dialog whose action
 * button depends on the action type. That button hands delete, unlike and quit requests to the
 * comment presenter, the support presenter or an optional QuitActivityListener, always passing the
 * row position. The Context given to the base adapter is cast to Activity for navigation, so it
 * must be an Activity.
 */
package cn.com.jalmevan.relation.aboutMe;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.model.vote.OptionInfoBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.vp.comment.CommentPresenter;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.relation.model.aboutMe.BbsAboutMeBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Rows come from the base adapter's list, and this class supplies the holder and wires row actions
 * to the two presenters and the listener. The IBeanTypes constants it implements are the FRIEND_
 * action and feed type values that the switches match on.
 */
public class FriendBbsSendAdapter extends BaseRecyclerViewAdapter<BbsAboutMeBean> implements IBeanTypes {

    /**
     * Receives deleteComment calls from the dialog's delete action on reply rows, with the parsed
     * comment id and the row position.
     */
    private CommentPresenter mCommentPresenter;
    /**
     * Receives support calls with change type 0 from the dialog's unlike action, for both liked
     * posts and liked comments.
     */
    private SupportPresenter mSupportPresenter;
    /**
     * Optional; when it is null, the quit action on joined-activity rows only closes the dialog.
     */
    private QuitActivityListener quitActivityListener;

    /**
     * Can be set after construction, because the field is read when the quit button is clicked,
     * not when the row is bound.
     */
    public void setQuitActivityListener(QuitActivityListener quitActivityListener) {
        this.quitActivityListener = quitActivityListener;
    }

    /**
     * Keeps both presenters for the dialog click handlers; the data list and context go to the
     * base adapter, which supplies the context and inflater used below.
     */
    public FriendBbsSendAdapter(Context context, List<BbsAboutMeBean> datas, CommentPresenter presenter, SupportPresenter presenter1) {
        super(context, datas);
        this.mCommentPresenter = presenter;
        this.mSupportPresenter = presenter1;

    }

    /**
     * Every row uses the same layout and holder whatever viewType is passed, matching the single
     * type returned by getViewType.
     */
    @Override
    protected BaseRecyclerViewHolder<BbsAboutMeBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new VoteViewHolder(inflater.inflate(R.layout.friend_item_bbs_about_me_send, parent, false));
    }

    /**
     * Always 0, so the list has one view type and any holder can be recycled for any row.
     */
    @Override
    protected int getViewType(int position) {
        return 0;
    }

    /**
     * Holds one row's views and binds a BbsAboutMeBean into them, serving every action and feed
     * type. Each getter looks its view up by id and keeps it in a field, repeating the lookup only
     * when isNeedNew reports that the cached field needs it.
     */
    class VoteViewHolder extends BaseRecyclerViewHolder<BbsAboutMeBean> {
        private TextView tvDate;
        private TextView tvYear;
        private TextView tvBbsContent;
        private ImageView ivBbsCOntentFLag;
        private ImageView ivBbsContent;
        private EmojiconTextView tvContent;
        private EmojiconTextView tvContent2;
        private TextView tvContentZan;
        private ImageView divide;
        private ImageView imgSelect;
        private View rlBbsContent;
        private RelativeLayout rlDelete;

        public VoteViewHolder(View itemView) {
            super(itemView);
        }


        public ImageView getImgSelect() {
            if (isNeedNew(imgSelect)) {
                imgSelect = (ImageView) findViewById(R.id.img_select);
            }
            return imgSelect;
        }

        /**
         * Date line, showing the day for current-year items and the full display date otherwise.
         */
        public TextView getTvDate() {
            if (isNeedNew(tvDate)) {
                tvDate = (TextView) findViewById(R.id.tv_date);
            }
            return tvDate;
        }

        /**
         * Second date line, showing the month for current-year items and a two-digit year with 年
         * otherwise.
         */
        public TextView getTvYear() {
            if (isNeedNew(tvYear)) {
                tvYear = (TextView) findViewById(R.id.tv_year);
            }
            return tvYear;
        }

        public TextView getTvBbsContent() {
            if (isNeedNew(tvBbsContent)) {
                tvBbsContent = (TextView) findViewById(R.id.tvBbsContent);
            }
            return tvBbsContent;
        }

        /**
         * Badge over the preview, made invisible for post-like feeds and set to the vote or
         * activity drawable for those feeds.
         */
        public ImageView getIvBbsCOntentFLag() {
            if (isNeedNew(ivBbsCOntentFLag)) {
                ivBbsCOntentFLag = (ImageView) findViewById(R.id.ivBbsCOntentFLag);
            }
            return ivBbsCOntentFLag;
        }

        public ImageView getIvBbsContent() {
            if (isNeedNew(ivBbsContent)) {
                ivBbsContent = (ImageView) findViewById(R.id.ivBbsContent);
            }
            return ivBbsContent;
        }

        /**
         * Returned as a plain View because only its visibility and click listener are set.
         */
        public View getRlBbsContent() {
            if (isNeedNew(rlBbsContent)) {
                rlBbsContent = findViewById(R.id.rlBbsContent);
            }
            return rlBbsContent;
        }

        /**
         * Main text for reply and activity rows; on comment-reply rows it holds HTML-styled text.
         */
        public EmojiconTextView getTvContent() {
            if (isNeedNew(tvContent)) {
                tvContent = (EmojiconTextView) findViewById(R.id.tvContent);
            }
            return tvContent;
        }

        /**
         * Quoted comment line under the divider, used by the comment-reply and comment-like rows.
         */
        public EmojiconTextView getTvContent2() {
            if (isNeedNew(tvContent2)) {
                tvContent2 = (EmojiconTextView) findViewById(R.id.tvContent2);
            }
            return tvContent2;
        }

        /**
         * Like text, shown in place of tvContent on like rows.
         */
        public TextView getTvContentZan() {
            if (isNeedNew(tvContentZan)) {
                tvContentZan = (TextView) findViewById(R.id.tvContentZan);
            }
            return tvContentZan;
        }

        public ImageView getDivide() {
            if (isNeedNew(divide)) {
                divide = (ImageView) findViewById(R.id.divide);
            }
            return divide;
        }

        /**
         * Deleted placeholder, shown instead of the preview when the target post, vote or activity
         * is marked deleted.
         */
        public RelativeLayout getRlDelete() {
            if (isNeedNew(rlDelete)) {
                rlDelete = (RelativeLayout) findViewById(R.id.rl_delete);
            }
            return rlDelete;
        }

        /**
         * Runs on every bind of a possibly recycled holder and sets the row up in this order: date
         * lines, select icon and its dialog, the three action-type switches, then the feed-type
         * preview. The final parameters are captured by the click listeners, so each listener acts
         * on the bean and position of the most recent bind.
         */
        @Override
        protected void bindData(final int position, final BbsAboutMeBean bbsAboutMeBean) {
            //设置日期和年
            if (Integer.parseInt(bbsAboutMeBean.getDisplayTimeYear()) == Calendar.getInstance().get(Calendar.YEAR)) {
                // getDisplayTimeYear must parse as an int, because it is compared with the
                // device's current calendar year. When the years match, the date line gets the day
                // and the second line gets the month.
                setText(getTvDate(), bbsAboutMeBean.getDisplayTimeDay());
                setText(getTvYear(), bbsAboutMeBean.getDisplayTimeMonth());
            } else {
                // For other years the full display date is shown, and the second line takes the
                // year from its third character on, so a four-digit year shows its last two digits
                // followed by 年.
                setText(getTvDate(), bbsAboutMeBean.getDisplayDate());
                setText(getTvYear(), bbsAboutMeBean.getDisplayTimeYear().substring(2) + "年");
            }

            //选择框的点击事件
            getImgSelect().setVisibility(View.VISIBLE);
            // Each click builds a fresh dialog and view, so the buttons reflect the bean from the
            // last bind; the listener set here replaces any listener from an earlier bind.
            getImgSelect().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MyDialog myDialog = new MyDialog(context);
                    View dialogView = View.inflate(context, R.layout.friend_aboutbbs_dialog, null);
                    TextView tvDetail = (TextView) dialogView.findViewById(R.id.tv_detail);
                    TextView tvAction = (TextView) dialogView.findViewById(R.id.tv_action);
                    TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
                    // The action button's label and effect depend on the action type, and both
                    // reply types share the delete action.
                    int clickType = bbsAboutMeBean.getActionType();
                    switch (clickType) {
                        case FRIEND_ACTION_TYPE_COMMENT://回复帖子
                        case FRIEND_ACTION_TYPE_COMMENT_2://回复评论
                            tvAction.setText("删除");
                            tvAction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                    if (bbsAboutMeBean.getRef_id() != null) {
                                        // The ref id is expected as comment_ followed by digits;
                                        // for example, comment_42 becomes 42 once the prefix is
                                        // removed, and that value is parsed and sent along with
                                        // the row position.
                                        mCommentPresenter.deleteComment(Integer.parseInt(bbsAboutMeBean.getRef_id().replace("comment_", "")), position);
                                    }
                                }
                            });
                            break;
                        case FRIEND_ACTION_TYPE_ZAN://赞帖子
                            tvAction.setText("取消点赞");
                            tvAction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                    if (bbsAboutMeBean.getPost() != null) {
                                        // The ref id is post_ plus the post id, so post id 7 gives
                                        // post_7, and change type 0 is sent; nothing is sent when
                                        // the post is null.
                                        RefUpBean bean = new RefUpBean();
                                        bean.setRefId("post_" + bbsAboutMeBean.getPost().getPostId());
                                        bean.setChangeType(0);
                                        mSupportPresenter.support(bean, position);
                                    }
                                }
                            });
                            break;
                        case FRIEND_ACTION_TYPE_ZAN_2://赞评论
                            tvAction.setText("取消点赞");
                            tvAction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                    if (bbsAboutMeBean.getComment() != null) {
                                        RefUpBean bean = new RefUpBean();
                                        // Works like the post case but with the comment prefix, so
                                        // comment id 9 gives comment_9.
                                        bean.setRefId("comment_" + bbsAboutMeBean.getComment().getCommentId());
                                        bean.setChangeType(0);
                                        mSupportPresenter.support(bean, position);
                                    }
                                }
                            });
                            break;
                        case FRIEND_ACTION_TYPE_COMMENT_ACTIVITY://加入活动
                            tvAction.setText("退出活动");
                            tvAction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myDialog.dismiss();
                                    // Leaving the activity is delegated with only the row
                                    // position, and the listener decides what to do with it.
                                    if (quitActivityListener != null) {
                                        quitActivityListener.quitActivity(position);
                                    }
                                }
                            });
                            break;
                        default://其他类型没有可用操作，隐藏选择框
                            getImgSelect().setVisibility(View.GONE);
                            break;
                    }
                    // The detail button is wired for every action type. Activity feeds open the
                    // activity detail by id, other feeds jump by the post's feed id, and nothing
                    // happens when the needed bean or id is null.
                    tvDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            if (bbsAboutMeBean.getFeedType() == FRIEND_FEED_TYPE_ACTIVITY) {
                                ActivityInfoBean activity = bbsAboutMeBean.getActivity();
                                if (activity != null) {
                                    JumpUtils.toActivDetailFragment((Activity) context, activity.getActivityId());
                                }
                            } else {
                                if (bbsAboutMeBean.getPost() != null && bbsAboutMeBean.getPost().getFeedId() != null) {
                                    FriendBbsAboutMeUtils.jump(context, bbsAboutMeBean.getPost().getFeedId());
                                }
                            }
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    });
                    // Shows the dialog anchored at the bottom with the freshly inflated view; the
                    // cancel button only dismisses it.
                    myDialog.showBottom(dialogView);
                }
            });
            //设置评论浏览
            int actionType = bbsAboutMeBean.getActionType();
            // The text views are set up in three switches on the action type: replies here, likes
            // in the next switch, and activity joins and exits in the last.
            switch (actionType) {
                case FRIEND_ACTION_TYPE_COMMENT: //回复帖子
                    setVisable(getTvContent(), true);
                    setVisable(getTvContentZan(), false);
                    setVisable(getDivide(), false);
                    setVisable(getTvContent2(), false);
                    if (!TextUtils.isEmpty(bbsAboutMeBean.getContent())) {
                        setText(getTvContent(), bbsAboutMeBean.getContent());
                    } else {
                        setText(getTvContent(), bbsAboutMeBean.getContent());
                    }
                    break;
                // A reply to a comment shows the reply text plus the quoted comment below a
                // divider, and tapping the quote opens the quoted author's user center.
                case FRIEND_ACTION_TYPE_COMMENT_2: //回复评论
                    setVisable(getTvContent(), true);
                    setVisable(getTvContentZan(), false);
                    setVisable(getDivide(), true);
                    setVisable(getTvContent2(), true);
                    final CommentInfoBean comment = bbsAboutMeBean.getComment();
                    // Without a comment or its author, only the reply text is shown and the
                    // divider and quoted comment are hidden.
                    if (comment != null && comment.getUser() != null) {
                        if (!TextUtils.isEmpty(bbsAboutMeBean.getContent())) {
                            // Builds the reply line as HTML: 回复 in black, then the quoted author's
                            // name and a colon with two non-breaking spaces in blue #4C9AD2, then
                            // the reply text in black.
                            getTvContent().setText(Html.fromHtml("<font color=\"#000000\">回复</font><font color=\"#4C9AD2\">" + comment.getUser().getName() + ":&nbsp;&nbsp;</font><font color=\"#000000\">" + bbsAboutMeBean.getContent() + "</font>"));
                        } else {
                            setText(getTvContent(), bbsAboutMeBean.getContent());
                        }
                        // The quoted author is read from the final comment local captured here, so
                        // tapping the quote opens that user's page.
                        getTvContent2().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toOtherUserCenterActivity111((Activity) context, comment.getUser());
                            }
                        });
                        //该评论是否被删除
                        if (comment.isDel()) {
                            // A deleted comment keeps its author's name but shows 评论已被删除 in place
                            // of its content.
                            getTvContent2().setText(Html.fromHtml("<font color=\"#4C9AD2\">" + comment.getUser().getName() + ":&nbsp;&nbsp;</font><font color=\"#000000\">" + "评论已被删除" + "</font>"));

                        } else {
                            getTvContent2().setText(Html.fromHtml("<font color=\"#4C9AD2\">" + comment.getUser().getName() + ":&nbsp;&nbsp;</font><font color=\"#000000\">" + comment.getContent() + "</font>"));
                        }
                    } else {
                        setText(getTvContent(), bbsAboutMeBean.getContent());
                        setVisable(getDivide(), false);
                        setVisable(getTvContent2(), false);
                    }
                    break;
            }
            //设置赞浏览
            switch (actionType) {
                // A post like shows only the like text in its own view, with the reply views and
                // divider hidden.
                case FRIEND_ACTION_TYPE_ZAN: //赞帖子
                    setVisable(getTvContent(), false);
                    setVisable(getTvContentZan(), true);
                    setVisable(getDivide(), false);
                    setVisable(getTvContent2(), false);
                    setText(getTvContentZan(), bbsAboutMeBean.getContent());
                    break;

                // A comment like shows the like text and the quoted comment, formatted as in the
                // comment-reply case.
                case FRIEND_ACTION_TYPE_ZAN_2: //赞评论

                    setVisable(getTvContent(), false);
                    setVisable(getTvContentZan(), true);
                    setVisable(getDivide(), true);
                    setVisable(getTvContent2(), true);
                    setText(getTvContentZan(), bbsAboutMeBean.getContent());
                    final CommentInfoBean commentBean = bbsAboutMeBean.getComment();
                    // The quote text and its click target are filled only when both the comment
                    // and its author are present.
                    if (commentBean != null && commentBean.getUser() != null) {
                        getTvContent2().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toOtherUserCenterActivity111((Activity) context, commentBean.getUser());
                            }
                        });
                        //该评论是否被删除
                        if (commentBean.isDel()) {
                            getTvContent2().setText(Html.fromHtml("<font color=\"#4C9AD2\">" + commentBean.getUser().getName() + ":&nbsp;&nbsp;</font><font color=\"#000000\">" + "评论已被删除" + "</font>"));
                        } else {
                            getTvContent2().setText(Html.fromHtml("<font color=\"#4C9AD2\">" + commentBean.getUser().getName() + ":&nbsp;&nbsp;</font><font color=\"#000000\">" + commentBean.getContent() + "</font>"));
                        }
                    }
                    break;
            }
            //设置活动及其他
            switch (actionType) {
                // Joining an activity shows the join text alone, and the select icon stays visible
                // so the dialog can offer the quit action.
                case FRIEND_ACTION_TYPE_COMMENT_ACTIVITY: //加入活动
                    setVisable(getDivide(), false);
                    setVisable(getTvContent(), true);
                    setVisable(getTvContentZan(), false);
                    setVisable(getTvContent2(), false);
                    setText(getTvContent(), bbsAboutMeBean.getContent());
                    break;
                // An activity exit row uses the same text layout as a join but without the select
                // icon.
                case FRIEND_ACTION_TYPE_COMMENT_ACTIVITY_EXIT:
                    setVisable(getDivide(), false);
                    // Type 402 hides the select icon while binding. Every bind first makes it
                    // visible again, so a recycled holder shows it for later rows.
                    getImgSelect().setVisibility(View.GONE);
                    setVisable(getTvContent(), true);
                    setVisable(getTvContentZan(), false);
                    setVisable(getTvContent2(), false);
                    setText(getTvContent(), bbsAboutMeBean.getContent());
                    break;

            }
            //设置内容浏览
            int feedType = bbsAboutMeBean.getFeedType();
            // The preview card depends on the feed type, and when the target bean is null the card
            // is not touched.
            switch (feedType) {
                case FRIEND_FEED_TYPE_POST:
                case FRIEND_FEED_TYPE_LOG:
                case FRIEND_FEED_TYPE_GALLERY:
                case FRIEND_FEED_TYPE_SAY:
                case FRIEND_FEED_TYPE_LONGLOG:

                    // Post-like feeds carry no badge; INVISIBLE rather than GONE keeps the badge's
                    // space in the layout.
                    getIvBbsCOntentFLag().setVisibility(View.INVISIBLE);
                    final PostInfoBean post = bbsAboutMeBean.getPost();
                    if (post != null) {
                        if (post.isDel()) {
                            setVisable(getRlDelete(), true);
                            setVisable(getRlBbsContent(), false);
                        } else {
                            setVisable(getRlDelete(), false);
                            setVisable(getRlBbsContent(), true);
                            // The thumbnail is the first post image, falling back to the author's
                            // avatar when the post has no images; with neither, no load is issued.
                            List<String> image = post.getImages();
                            if (image != null && !image.isEmpty()) {
                                LoadImgUtils.loadImgbreviaryMulti(getIvBbsContent(), image.get(0));
                            } else {
                                if (post.getUser() != null) {
                                    LoadImgUtils.loadImgbreviaryMulti(getIvBbsContent(), post.getUser().getAvatar());
                                }
                            }
                            // Long logs show the post title, and the other post-like feeds show
                            // the post content.
                            if (bbsAboutMeBean.getFeedType() == FRIEND_FEED_TYPE_LONGLOG) {
                                setText(getTvBbsContent(), post.getTitle());
                            } else {
                                setText(getTvBbsContent(), post.getContent());
                            }
                            // Tapping the preview jumps by the post's feed id through
                            // FriendBbsAboutMeUtils, as the dialog's detail action does.
                            getRlBbsContent().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FriendBbsAboutMeUtils.jump(context, post.getFeedId());
                                }
                            });
                        }
                    }
                    break;
                case FRIEND_FEED_TYPE_VOTE:
                    // Votes show their title with the vote badge and a thumbnail chosen from the
                    // options.
                    final VoteInfoBean vote = bbsAboutMeBean.getVote();
                    if (vote != null) {
                        if (vote.isDel()) {
                            setVisable(getRlDelete(), true);
                            setVisable(getRlBbsContent(), false);
                        } else {
                            setVisable(getRlDelete(), false);
                            setVisable(getRlBbsContent(), true);
                            setVisable(getIvBbsContent(), true);
                            getTvBbsContent().setText(vote.getTitle());
                            getIvBbsCOntentFLag().setVisibility(View.VISIBLE);
                            getIvBbsCOntentFLag().setImageResource(R.drawable.friend_icon_vote);
                            List<OptionInfoBean> bean = vote.getOptionList();

                            if (bean != null && !bean.isEmpty()) {
                                // When the vote flag is 1, every option whose option flag is 1
                                // loads its image into the same view in list order. With several
                                // matches the last one is the last load issued, and with none
                                // nothing is loaded. Otherwise the first option's image is used.
                                if (1 == vote.getVoteFlag()) {
                                    Iterator<OptionInfoBean> iterator = bean.iterator();
                                    while (iterator.hasNext()) {
                                        OptionInfoBean tempBean = iterator.next();
                                        if (1 == tempBean.getOptionFlag()) {
                                            LoadImgUtils.loadImgbreviaryMulti(getIvBbsContent(), tempBean.getImage());
                                        }
                                    }
                                    //否则使用第一个选项的图片
                                } else {
                                    OptionInfoBean defaultbean = bean.get(0);
                                    if (defaultbean != null) {
                                        LoadImgUtils.loadImgbreviaryMulti(getIvBbsContent(), defaultbean.getImage());
                                    }
                                }
                            }
                            // Tapping opens the vote detail page for this vote's id.
                            getRlBbsContent().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JumpUtils.toBbsVoteDetailFragment((Activity) context, vote.getVoteId(), false);
                                }
                            });
                        }
                    }
                    break;
                // Activities show their title, the activity badge and the first activity image, or
                // the activity avatar when there are no images.
                case FRIEND_FEED_TYPE_ACTIVITY:
                    final ActivityInfoBean activity = bbsAboutMeBean.getActivity();
                    if (activity != null) {
                        if (activity.isDel()) {
                            setVisable(getRlDelete(), true);
                            setVisable(getRlBbsContent(), false);
                        } else {
                            setVisable(getRlDelete(), false);
                            setVisable(getRlBbsContent(), true);
                            setVisable(getIvBbsContent(), true);
                            setText(getTvBbsContent(), activity.getTitle());
                            getIvBbsCOntentFLag().setVisibility(View.VISIBLE);
                            getIvBbsCOntentFLag().setImageResource(R.drawable.friend_icon_activity);
                            List<String> images = activity.getImages();
                            if (images != null && !images.isEmpty()) {
                                LoadImgUtils.loadImgbreviaryMulti(getIvBbsContent(), images.get(0));
                            } else {
                                LoadImgUtils.loadImgbreviaryMulti(getIvBbsContent(), activity.getAvatar());
                            }
                            // Opens the same activity detail page as the dialog's detail action.
                            getRlBbsContent().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JumpUtils.toActivDetailFragment((Activity) context, activity.getActivityId());
                                }
                            });

                        }
                    }
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Callback for the quit action offered on joined-activity rows. It receives only the row
     * position, so the implementer must map that position back to its own data.
     */
    interface QuitActivityListener {
        void quitActivity(int position);
    }
}
