/*
 * Binds each BbsAboutMeBean into one row layout with three parts: the acting user, a text block
 * chosen by the item's action type, and a preview of the target post, vote or activity chosen by
 * its feed type. getViewType returns 0 for every position, so all rows share one holder class and
 * layout. bindData shows or hides parts of that layout for each item. Holder views are looked up
 * lazily through getters and kept in fields. Tapping the quoted comment opens its author's page,
 * and tapping the preview opens the target through JumpUtils or FriendBbsAboutMeUtils.jump.
 */
package cn.com.jalmevan.relation.aboutMe;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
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
import cn.com.jalmevan.community.model.vote.OptionInfoBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.widget.UserLayout;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.relation.model.aboutMe.BbsAboutMeBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

import java.util.List;

public class FriendBbsAboutMeAdapter extends BaseRecyclerViewAdapter<BbsAboutMeBean> implements IBeanTypes {
    public FriendBbsAboutMeAdapter(Context context, List<BbsAboutMeBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<BbsAboutMeBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // viewType is ignored because only one type exists. The view is inflated without attaching
        // to parent so that RecyclerView can attach it itself.
        return new VoteViewHolder(
                inflater.inflate(R.layout.friend_item_bbs_about_me_receive, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        // With a single type, a holder bound for one action or feed type can be reused for any
        // other. That is why bindData sets visibility explicitly in each case it handles.
        return 0;
    }

    /**
     * Holds one row. Each child view is fetched on first use by its getter and cached in a field,
     * so bindData should go through the getters rather than the fields, which start out null.
     */
    class VoteViewHolder extends BaseRecyclerViewHolder<BbsAboutMeBean> {
        //原帖布局
        private View rlBbsContent;
        private ImageView ivBbsContent;
        private ImageView divide;
        private TextView tvBbsContent;
        private ImageView ivBbsCOntentFLag;
        private EmojiconTextView tvContent;//评论或者活动内容
        private TextView tvContentZan;
        private EmojiconTextView tvContent2;
        private UserLayout userLayout;
        private RelativeLayout rlDelete;

        public UserLayout getUserLayout() {
            // findViewById runs only when isNeedNew reports that the cached field needs a lookup,
            // and the result is stored for later calls. Every getter below follows the same
            // pattern.
            if (isNeedNew(userLayout)) {
                userLayout = (UserLayout) findViewById(R.id.userLayout);
            }
            return userLayout;
        }

        public VoteViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getTvBbsContent() {
            if (isNeedNew(tvBbsContent)) {
                tvBbsContent = (TextView) findViewById(R.id.tvBbsContent);
            }
            return tvBbsContent;
        }

        /**
         * The small type icon beside the preview text: bindData sets it to the vote or activity
         * drawable, or makes it INVISIBLE for post-like feeds.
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


        public View getRlBbsContent() {
            if (isNeedNew(rlBbsContent)) {
                rlBbsContent = findViewById(R.id.rlBbsContent);
            }
            return rlBbsContent;
        }

        public EmojiconTextView getTvContent() {
            if (isNeedNew(tvContent)) {
                tvContent = (EmojiconTextView) findViewById(R.id.tvContent);
            }
            return tvContent;
        }

        public EmojiconTextView getTvContent2() {
            if (isNeedNew(tvContent2)) {
                tvContent2 = (EmojiconTextView) findViewById(R.id.tvContent2);
            }
            return tvContent2;
        }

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

        public RelativeLayout getRlDelete() {
            if (isNeedNew(rlDelete)) {
                rlDelete = (RelativeLayout) findViewById(R.id.rl_delete);
            }
            return rlDelete;
        }

        @Override
        protected void bindData(final int position, BbsAboutMeBean data) {

            getUserLayout().setUserData(data);
            //内容 评论
            switch (data.getActionType()) {

                // These action types share one plain text line. tvContent shows the item's
                // content, while the divider, tvContentZan and tvContent2 are hidden.
                case FRIEND_ACTION_TYPE_COMMENT:
                case FRIEND_ACTION_TYPE_COMMENT_ACTIVITY:
                case FRIEND_ACTION_TYPE_COMMENT_ACTIVITY_EXIT:
                case FRIEND_ACTION_TYPE_SHARE:
                case FRIEND_ACTION_TYPE_TOP:
                case FRIEND_ACTION_TYPE_EXCELLENT:
                case FRIEND_ACTION_TYPE_DELETE:
                    setVisable(getDivide(), false);
                    setVisable(getTvContent(), true);
                    setVisable(getTvContentZan(), false);
                    setVisable(getTvContent2(), false);

                    setText(getTvContent(), data.getContent());
                    break;

                // Shows the same content field as the plain case, but in tvContentZan instead of
                // tvContent, with every other text view hidden.
                case FRIEND_ACTION_TYPE_ZAN:
                    setVisable(getTvContent(), false);
                    setVisable(getTvContentZan(), true);
                    setVisable(getDivide(), false);
                    setVisable(getTvContent2(), false);

                    setText(getTvContentZan(), data.getContent());
                    break;
                // A reply shows two lines separated by the divider: the reply itself in tvContent
                // and the comment being replied to in tvContent2.
                case FRIEND_ACTION_TYPE_COMMENT_2://回复
                    setVisable(getTvContent(), true);
                    setVisable(getTvContentZan(), false);
                    setVisable(getDivide(), true);
                    setVisable(getTvContent2(), true);


                    final CommentInfoBean comment = data.getComment();
                    // With no comment or no comment author, only the reply text is shown and the
                    // divider and second line are hidden.
                    if (comment != null && comment.getUser() != null) {
                        // An isDel of 1 on the item shows only the raw content. Otherwise the text
                        // is built as HTML from the fixed prefix, the comment author's name plus a
                        // colon and two non-breaking spaces, and the content, each in its own font
                        // color. For example, name "Ann" and content "ok" render as 回复Ann:  ok.
                        if(data.getIsDel()==1){
                            setText(getTvContent(), data.getContent());
                        }else{
                            getTvContent().setText(Html.fromHtml("<font color=\"#000000\">回复</font>"
                                    +"<font color=\"#4C9AD2\">"+ comment.getUser().getName()+":&nbsp;&nbsp;"+ "</font>"
                                    +"<font color=\"#000000\">"+ data.getContent()+"</font>"));
                        }

                        // Set on every bind so it replaces any listener left on this recycled view
                        // by an earlier item. The cast requires the adapter's context to be an
                        // Activity.
                        getTvContent2().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toOtherUserCenterActivity111((Activity) FriendBbsAboutMeAdapter.this.context, comment.getUser());
                            }
                        });
                        // A deleted comment keeps its author's name, but its body is swapped for
                        // the fixed deleted notice. A live comment shows its own content after the
                        // name.
                        if (comment.isDel()) {
                            getTvContent2().setText(Html.fromHtml("<font color=\"#4C9AD2\">"+ comment.getUser().getName()+":&nbsp;&nbsp;"+ "</font>" +
                                    "<font color=\"#000000\">"+"评论已被删除"+"</font>"));
                        } else {

                            getTvContent2().setText(Html.fromHtml("<font color=\"#4C9AD2\">"+ comment.getUser().getName()+":&nbsp;&nbsp;"+ "</font>" +
                                    "<font color=\"#000000\">"+ comment.getContent()+"</font>"));
                        }


                    } else {
                        setText(getTvContent(), data.getContent());
                        setVisable(getDivide(), false);
                        setVisable(getTvContent2(), false);
                    }
                    break;
                // A like on a comment puts the like text in tvContentZan and the liked comment in
                // tvContent2, built the same way as the quoted comment in the reply case.
                case FRIEND_ACTION_TYPE_ZAN_2://评论点赞
                    setVisable(getTvContent(), false);
                    setVisable(getTvContentZan(), true);
                    setVisable(getDivide(), true);
                    setVisable(getTvContent2(), true);

                    setText(getTvContentZan(), data.getContent());

                    final CommentInfoBean comment2 = data.getComment();
                    if (comment2 != null&& comment2.getUser() != null) {
                        // Clicking the quoted comment opens its author's user page, again needing
                        // an Activity context.
                        getTvContent2().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toOtherUserCenterActivity111((Activity) FriendBbsAboutMeAdapter.this.context, comment2.getUser());
                            }
                        });
                        if (comment2.isDel()) {
                            getTvContent2().setText(Html.fromHtml("<font color=\"#4C9AD2\">"+ comment2.getUser().getName()+":&nbsp;&nbsp;"+ "</font>" +
                                    "<font color=\"#000000\">"+"评论已被删除"+"</font>"));
                        } else {

                            getTvContent2().setText(Html.fromHtml("<font color=\"#4C9AD2\">"+ comment2.getUser().getName()+":&nbsp;&nbsp;"+ "</font>" +
                                    "<font color=\"#000000\">"+ comment2.getContent()+"</font>"));
                        }
                    }
                    break;
                default:
                    break;
            }


                            // Second pass: the preview block for the target. A target whose isDel
                            // is true shows the rl_delete placeholder instead of the preview
                            // block.
                            switch (data.getFeedType()) {

                //原帖布局
                case FRIEND_FEED_TYPE_POST:
                case FRIEND_FEED_TYPE_LOG:
                case FRIEND_FEED_TYPE_SAY:
                case FRIEND_FEED_TYPE_LONGLOG:
                case FRIEND_FEED_TYPE_GALLERY:
                    // INVISIBLE rather than GONE keeps the icon's space in the layout, so the
                    // preview text stays in the same place for every feed type.
                    getIvBbsCOntentFLag().setVisibility(View.INVISIBLE);
                    final PostInfoBean post = data.getPost();
                    if (post != null) {
                        if (post.isDel()) {
                            setVisable(getRlDelete(), true);
                            setVisable(getRlBbsContent(), false);
                        } else {
                            setVisable(getRlDelete(), false);
                            setVisable(getRlBbsContent(), true);
                            List<String> images = post.getImages();
                            // The thumbnail falls back from the post's first image to its author's
                            // avatar. With no images and no author, no load call is made for this
                            // item.
                            if (images != null && !images.isEmpty()) {
                                LoadImgUtils.loadImgbreviaryMulti(getIvBbsContent(), images.get(0));
                            } else {
                                if (post.getUser() != null) {
                                    LoadImgUtils.loadImgbreviaryMulti(getIvBbsContent(), post.getUser().getAvatar());
                                }
                            }

                            // Long logs preview their title, and the other post-like types preview
                            // their body text.
                            if (data.getFeedType() == FRIEND_FEED_TYPE_LONGLOG) {
                                setText(getTvBbsContent(),post.getTitle());
                            }else{

                                setText(getTvBbsContent(),post.getContent());
                            }
                            // Opening a post needs a network lookup of the feed by id, done in
                            // FriendBbsAboutMeUtils.jump, which picks the detail screen from the
                            // returned feed type.
                            getRlBbsContent().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FriendBbsAboutMeUtils.jump(FriendBbsAboutMeAdapter.this.context, post.getFeedId());
                                }
                            });

                        }
                    }

                    break;
                case FRIEND_FEED_TYPE_VOTE:
                    final VoteInfoBean vote = data.getVote();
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

                            List<OptionInfoBean> optionList = vote.getOptionList();
                            if (optionList != null && !optionList.isEmpty()) {
                                // With voteFlag 1, each option whose optionFlag is 1 has its image
                                // loaded into the same view, in list order. Otherwise the first
                                // option's image is used, if that option is not null. A null or
                                // empty option list loads nothing.
                                if (1 == vote.getVoteFlag()) {
                                    for (OptionInfoBean bean : optionList) {
                                        if (1 == bean.getOptionFlag()) {
                                            LoadImgUtils.loadImgbreviaryMulti(getIvBbsContent(), bean.getImage());
                                        }
                                    }
                                } else {
                                    OptionInfoBean bean = optionList.get(0);
                                    if (bean != null) {
                                        LoadImgUtils.loadImgbreviaryMulti(getIvBbsContent(), bean.getImage());
                                    }
                                }
                            }
                            getRlBbsContent().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the vote detail by its vote id, with the context cast
                                    // to Activity like the other jumps.
                                    JumpUtils.toBbsVoteDetailFragment((Activity) FriendBbsAboutMeAdapter.this.context, vote.getVoteId(),false);
                                }
                            });
                        }
                    }

                    break;

                case FRIEND_FEED_TYPE_ACTIVITY:
                    final ActivityInfoBean activity = data.getActivity();
                    if (activity != null) {
                        if (activity.isDel()) {
                            setVisable(getRlDelete(), true);
                            setVisable(getRlBbsContent(), false);
                        } else {
                            setVisable(getRlDelete(), false);
                            setVisable(getRlBbsContent(), true);
                            setVisable(getIvBbsContent(), true);
                            getTvBbsContent().setText(activity.getTitle());
                            getIvBbsCOntentFLag().setImageResource(R.drawable.friend_icon_activity);
                            getIvBbsCOntentFLag().setVisibility(View.VISIBLE);

                            List<String> images = activity.getImages();
                            // The activity thumbnail falls back from its first image to the
                            // activity's avatar.
                            if (images != null && !images.isEmpty()) {
                                LoadImgUtils.loadImgbreviaryMulti(getIvBbsContent(), images.get(0));
                            }else{
                                LoadImgUtils.loadImgbreviaryMulti(getIvBbsContent(), activity.getAvatar());
                            }
                            getRlBbsContent().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the activity detail screen by its activity id.
                                    JumpUtils.toActivDetailFragment((Activity) FriendBbsAboutMeAdapter.this.context, activity.getActivityId());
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
}
