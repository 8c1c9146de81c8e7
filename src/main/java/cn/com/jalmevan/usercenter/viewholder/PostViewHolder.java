/*
 * Binds a post entry of a user-center feed onto one RecyclerView row. bindData unpacks a
 * UserFeedBean into setPost. setPost fills the title, owner flag, counters, channel link,
 * badge-prefixed content, image grid, a short comment list, the action buttons and a
 * forwarded-post preview. Each view comes from a getter that looks it up once and caches it in a
 * field. Click handlers capture the bound position and post and pass the work to the injected
 * SupportPresenter, IDeleteSelfComment, IClickToDetail, the listeners or JumpUtils. The two
 * chainable setters supply callbacks that are read only when a comment row is tapped, not at bind
 * time.
 */
package cn.com.jalmevan.usercenter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.PicSelectDialog;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.merge.UserFeedBean;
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
import cn.com.jalmevan.usercenter.track.search.OnClickTrackSearchMoreListener;
import cn.com.jalmevan.utils.ClickTextUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Row holder for post entries; isSelf goes to the base class and decides here whether the owner
 * flag is shown.
 */
public class PostViewHolder extends BaseUserCenterViewHolder {
    private TextView channel;
    private TextView secret;
    private ImageView upImg;
    private TextView upText;
    private ImageView shareImg;
    private TextView shareText;
    private ImageView cmtImg;
    private TextView cmtText;
    private TextView title;
    private TextView content;
    private TextView lookText;
    private CstImgLayout imglayout;
    private View actionLayout;
    private View up;
    private View upActionLayout;
    private View cmt;
    private View share;
    private View cmtLayout;

    private View cmtAll;


    /**
     * Sends like toggles; while it is null, tapping the like button does nothing.
     */
    private SupportPresenter supportPresenter;

    protected OnClickItemActionListener<UserFeedBean> onClickItemActionListener;
    /**
     * Kept in a field so the dialog's own callbacks can dismiss it; each tap on another user's
     * comment replaces it with a new dialog.
     */
    private PicSelectDialog menuDialog;
    /**
     * In track mode the comment button opens the post itself instead of the comment screen.
     */
    private boolean isTrack;
    /**
     * Track-search mode also hides the inline comment list and shows the extra "more" view.
     */
    private boolean isTrackSearch;
    private View moreForTrachSearch;
    private OnClickTrackSearchMoreListener trackSearchMoreListener;
    private IDeleteSelfComment deleteSelfComment;
    private RecyclerView cmtRecycleView;
    /**
     * Created on the first getCmtRecycleView call and reused after that; null until then.
     */
    private HotCmtUpAdapter cmtUpAdapter;
    private IClickToDetail clickToDetail;
    private View viewReParent;
    private ImageView ivReImage;
    private TextView tvReContent;

    /**
     * Only stores collaborators; the views are looked up lazily by the getters on first use.
     */
    public PostViewHolder(Context context, View itemView, SupportPresenter supportPresenter,
                          boolean isSelf, OnClickItemActionListener<UserFeedBean>
                                  onClickItemActionListener, boolean isTrack,
                          boolean isTrackSearch, OnClickTrackSearchMoreListener
                                  trackSearchMoreListener) {
        super(context, itemView, isSelf);
        this.supportPresenter = supportPresenter;
        this.onClickItemActionListener = onClickItemActionListener;
        this.isTrack = isTrack;
        this.isTrackSearch = isTrackSearch;
        this.trackSearchMoreListener = trackSearchMoreListener;
    }


    /**
     * Returns this so it can be chained with setClickToDetail; it is read when the viewer taps
     * their own comment or the dialog's first option.
     */
    public PostViewHolder setDeleteSelfComment(IDeleteSelfComment deleteSelfComment) {
        this.deleteSelfComment = deleteSelfComment;
        return this;
    }


    /**
     * Read when a placeholder (seat type) comment row is tapped; the handler calls it directly, so
     * it must be set before such a tap.
     */
    public PostViewHolder setClickToDetail(IClickToDetail clickToDetail) {
        this.clickToDetail = clickToDetail;
        return this;
    }


    /**
     * Passes the post together with the feed's own comment and up lists, its feed type and the
     * feed bean itself, which the image overlay reads for isLongDiary.
     */
    @Override
    protected void bindData(int position, UserFeedBean itemBean) {
        setPost(position, itemBean.getPost(), itemBean.getComments(), itemBean.getUps(), itemBean.getFeedType(), itemBean);
    }

    /**
     * The view getters share one pattern: findViewById runs only when isNeedNew says the cached
     * field must be refreshed, and the result is kept for later binds.
     */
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
        if (isNeedNew(upImg)) {
            upImg = (ImageView) findViewById(R.id.ivZan);
        }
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

    public TextView getTitle() {
        if (isNeedNew(title)) {
            title = (TextView) findViewById(R.id.user_center_post_vote_item_title);
        }
        return title;
    }

    @Override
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
     * Replaces the cached view; the next getContent call still goes through isNeedNew.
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

    public View getViewReParent() {
        if (isNeedNew(viewReParent)) {
            viewReParent = findViewById(R.id.viewReParent);
        }
        return viewReParent;
    }

    public ImageView getIvReImage() {
        if (isNeedNew(ivReImage)) {
            ivReImage = (ImageView) findViewById(R.id.ivReImage);
        }
        return ivReImage;
    }

    public TextView getTvReContent() {
        if (isNeedNew(tvReContent)) {
            tvReContent = (TextView) findViewById(R.id.tvReContent);
        }
        return tvReContent;
    }

    /**
     * Overwrites the cached like container that getUp returns and that receives the like click
     * listener.
     */
    public void setUp(TextView up) {
        this.up = up;
    }

    public View getMoreForTrachSearch() {
        if (isNeedNew(moreForTrachSearch)) {
            moreForTrachSearch = findViewById(R.id.user_center_post_vote_item_more);
        }
        return moreForTrachSearch;
    }

    /**
     * On the first call it finds the RecyclerView and gives it a vertical FullyLinearLayoutManager
     * and a new HotCmtUpAdapter over the list; later calls only swap the adapter's data. It also
     * toggles the surrounding comment layout, so passing null or an empty list hides the whole
     * block.
     */
    public RecyclerView getCmtRecycleView(List<CommentInfoBean> cmtInfoBeansList) {
        if (isNeedNew(cmtRecycleView)) {
            cmtRecycleView = (RecyclerView) findViewById(R.id.user_center_post_vote_item_cmt_recycle);
            FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false);
            cmtRecycleView.setLayoutManager(fullyLinearLayoutManager);
            cmtUpAdapter = new HotCmtUpAdapter(context, cmtInfoBeansList);
            cmtRecycleView.setAdapter(cmtUpAdapter);
        } else {
            cmtUpAdapter.setDatas(cmtInfoBeansList);
        }
        if (cmtInfoBeansList == null || cmtInfoBeansList.isEmpty()) {
            NoNullUtils.setVisible(getCmtLayout(), false);
        } else {
            NoNullUtils.setVisible(getCmtLayout(), true);
        }
        return cmtRecycleView;
    }

    /**
     * Null until getCmtRecycleView has run once.
     */
    public HotCmtUpAdapter getCmtUpAdapter() {
        return cmtUpAdapter;
    }

    public View getCmtLayout() {
        if (isNeedNew(cmtLayout)) {
            cmtLayout = findViewById(R.id.user_center_post_vote_item_cmt_layout);
        }
        return cmtLayout;
    }

    /**
     * Fills every part of the row from one post in a fixed order. Each click handler captures
     * position, so a recycled holder must be rebound before its handlers report the new row.
     */
    public void setPost(final int position, final PostInfoBean postInfoBean, List<CommentInfoBean> cmtInfoBeans, List<UserBean3> supports, final int feedType,
                        final UserFeedBean userFeedBean) {
        // Returns with the views untouched, so they keep whatever the previous bind left in them.
        if (postInfoBean == null) {
            return;
        }

        // Stores the feed's comment and up lists on the post bean itself, so the bean carries them
        // from here on.
        postInfoBean.setComments(cmtInfoBeans);
        postInfoBean.setUps(supports);
        if (!TextUtils.isEmpty(postInfoBean.getTitle())) {
            setVisable(getTitle(), true);
            NoNullUtils.setText(getTitle(), postInfoBean.getTitle());
        } else {
            setVisable(getTitle(), false);
        }
        // The flag view is shown only on the owner's own feed, and its click listener is attached
        // only when an item-action listener was supplied.
        if (isSelf) {
            NoNullUtils.setVisible(getFlag(), true);
            if (onClickItemActionListener != null) {
                NoNullUtils.setOnClickListener(getFlag(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickItemActionListener.onClickItemFlag(position, userFeedBean);
                    }
                });
            }
        } else {
            NoNullUtils.setVisible(getFlag(), false);
        }
        // A secret post hides the whole action bar and the channel link and shows the secret
        // label; the counters and the share handler below are skipped for it.
        if (postInfoBean.isSecret()) {
            NoNullUtils.setVisible(getActionLayout(), false);
            NoNullUtils.setVisible(getSecret(), true);
            NoNullUtils.setVisible(getChannel(), false);
        } else {
            NoNullUtils.setVisible(getActionLayout(), true);
            NoNullUtils.setVisible(getSecret(), false);
            // Each counter label is shown only for a count above zero, so a post with 0 likes
            // shows just the icon.
            NoNullUtils.setVisible(getUpText(), postInfoBean.getUpCt() > 0);
            NoNullUtils.setVisible(getCmtText(), postInfoBean.getCommentCt() > 0);
            NoNullUtils.setVisible(getShareText(), postInfoBean.getShareCtNum() > 0);

            NoNullUtils.setText(getUpText(), NumberUtils.getFormatNumber(postInfoBean.getUpCt()));
            NoNullUtils.setText(getCmtText(), NumberUtils.getFormatNumber(postInfoBean.getCommentCt()));
            NoNullUtils.setText(getShareText(), NumberUtils.getFormatNumber(postInfoBean.getShareCtNum()));

            // The selected state of the like container mirrors whether the viewer has already
            // liked the post.
            NoNullUtils.setSelected(getUp(), postInfoBean.isUp());
            NoNullUtils.setOnClickListener(getShare(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostShareUtils.share(context, postInfoBean);
                }
            });
            HolderInfoBean holderInfoBean = postInfoBean.getHolder();
            if (holderInfoBean != null) {
                final String name = holderInfoBean.getName();
                if (!TextUtils.isEmpty(name)) {
                    NoNullUtils.setVisible(getChannel(), true);
                    // The prefix before the name is three characters long, so the clickable range
                    // starts at 3 and ends at 3 plus the name length; a 4-character name gives 3
                    // to 7. Tapping opens the board or club only when the context is an Activity.
                    ClickTextUtils.onClick(context, getChannel(), "来自 " + name, 3, 3 + name.length(), R.color.color_666666, R.drawable.tv_3c6c9f_386aa0_bg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (context != null && context instanceof Activity) {
                                postInfoBean.jumBbsOrClub((Activity) context);
                            }
                        }
                    });
                } else {
                    NoNullUtils.setVisible(getChannel(), false);
                }

            } else {
                NoNullUtils.setVisible(getChannel(), false);
            }
        }


        String shortContent = postInfoBean.getContent();

        // Content is shown when there is text or either badge, so a post marked excellent or top
        // with no text still shows the badges alone.
        if (!TextUtils.isEmpty(shortContent) || postInfoBean.isExcellent() || postInfoBean.isTop()) {
            NoNullUtils.setVisible(getContent(), true);
            if (shortContent == null) {
                shortContent = "";
            }
            // topLength counts the prefix characters to color; each badge prefix, with its
            // brackets and trailing space, is five characters long.
            int topLength = 0;
            if (postInfoBean.isExcellent()) {
                // A null content has already been replaced by an empty string above.
                shortContent = "[精华] " + shortContent;
                topLength += 5;
            }
            if (postInfoBean.isTop()) {
                // The top badge is prepended after the excellent one, so it ends up first; with
                // both set and content "abc" the text is 13 characters and topLength is 10.
                shortContent = "[置顶] " + shortContent;
                topLength += 5;
            }
            int textLength = 0;

            if (shortContent != null) {
                textLength = shortContent.length();
            }
            // With no badge the text is set plain; otherwise the first topLength characters get
            // the badge color and the rest the body color, so in the example above that is 0 to 10
            // and then 10 to 13.
            if (topLength <= 0 || textLength < topLength) {
                NoNullUtils.setText(getContent(), shortContent);
            } else {
                SpannableString spannableString = new SpannableString(shortContent);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_de004f)), 0, topLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666)), topLength, textLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                NoNullUtils.setTextSpannableString(getContent(), spannableString);
            }

        } else if (!TextUtils.isEmpty(shortContent)) {
            NoNullUtils.setVisible(getContent(), true);
            NoNullUtils.setText(getContent(), shortContent);
        } else {
            NoNullUtils.setVisible(getContent(), false);
        }

        // The image grid is hidden when the list is null or empty.
        final List<String> imgs = postInfoBean.getImages();
        final CstImgLayout imghLayout = getImglayout();
        if (imghLayout != null) {
            if (imgs != null) {

                int imgSize = imgs.size();
                if (imgSize > 0) {
                    NoNullUtils.setVisible(imghLayout, true);
                    // Only feed types 103 and 106 cap the grid; for any other type every image
                    // goes to the layout as is.
                    if (feedType == 103 || feedType == 106) {
                        // Above nine images only the first nine are shown, and a half-transparent
                        // label with the remaining count and a plus sign covers the last slot
                        // (getMax() - 1); 12 images give a count of 3.
                        if (imgSize > 9) {
                            imghLayout.setNeedIntro(true);
                            TextView textView = new TextView(context);
                            textView.setBackgroundColor(Color.BLACK);
                            textView.setAlpha(0.5f);
                            textView.setText(NumberUtils.getFormatNumber(imgSize - 9) + "+");
                            textView.setTextColor(Color.WHITE);
                            textView.getPaint().setFakeBoldText(true);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            textView.setGravity(Gravity.CENTER);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            imghLayout.addImgIntroView(imghLayout.getMax() - 1, textView, layoutParams);
                            // Tapping the overlay opens the post for long diaries; otherwise it
                            // opens the album of the post's holder, which needs both the holder
                            // and the user to be present.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (context != null && context instanceof Activity) {
                                        if (userFeedBean.isLongDiary()) {
                                            postInfoBean.jump((Activity) context, false);
                                        } else {
                                            HolderInfoBean holderInfoBean = postInfoBean.getHolder();
                                            UserBean3 userBean3 = postInfoBean.getUser();
                                            if (holderInfoBean != null && userBean3 != null) {
                                                JumpUtils.toAlbumDetailActivity((Activity) context, holderInfoBean.getRefId(), holderInfoBean.getName(), userBean3.getUserId());
                                            }
                                        }

                                    }
                                }
                            });
                            imghLayout.setImgs(imgs.subList(0, 9));
                        } else {
                            imghLayout.setNeedIntro(false);
                            imghLayout.setImgs(imgs);
                        }
                    } else {
                        imghLayout.setImgs(imgs);
                        imghLayout.setNeedIntro(false);
                    }
                } else {
                    NoNullUtils.setVisible(imghLayout, false);

                }
            } else {
                NoNullUtils.setVisible(imghLayout, false);
            }
            // The viewer receives the full imgs list, not the nine-item sublist, so the tapped
            // index points into all images; the listener is set even when the grid is hidden.
            imghLayout.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
                @Override
                public void onClick(int index, List<String> lists) {
                    if (context != null && context instanceof Activity) {
                        JumpUtils.toSimplePhotosActivity((Activity) context, index, imgs);
                    }
                }
            });
        }
        //评论
        List<CommentInfoBean> commentInfoBeans = new ArrayList<>();
        // Binding a post requires the context to be an Activity for this cast; the returned
        // comments are copied into a new list before reaching the adapter.
        commentInfoBeans.addAll(postInfoBean.getCstCommentInfoBean((Activity) context));

        // Track-search mode and posts without comments hide the list, and passing null also hides
        // the enclosing comment layout through getCmtRecycleView.
        if (isTrackSearch || commentInfoBeans.isEmpty()) {
            NoNullUtils.setVisible(getCmtRecycleView(null), false);
        } else {
            NoNullUtils.setVisible(getCmtRecycleView(commentInfoBeans), true);
            final HotCmtUpAdapter cmtUpAdapter = getCmtUpAdapter();
            if (cmtUpAdapter != null) {
                cmtUpAdapter.setOnItemClickListener(new OnItemClickListener<CommentInfoBean>() {
                    @Override
                    public void onItemClick(ViewGroup childViewGroup, View itemView, final CommentInfoBean o, int position1) {

                        // A seat-type row is a placeholder rather than a real comment: tapping it
                        // reports the position to clickToDetail and opens the post.
                        if (o.isSeatType()) {
                            clickToDetail.onDetail(position);
                            postInfoBean.jump((Activity) context, false);
                            return;
                        }
                        final UserBean3 userBean3 = o.getUser();


                        // Comment, delete and like calls all identify the post by the "post_"
                        // prefix plus the post id.
                        final String holdRefId = ("post_" + postInfoBean.getPostId());

                        // Tapping a comment whose user id equals Constant.userId asks to delete it
                        // at once, with no dialog.
                        if (userBean3 != null &&
                                userBean3.getUserId() != null && userBean3.getUserId().equals(Constant.userId)) {

                            if (deleteSelfComment != null) {
                                deleteSelfComment.onDelete(o.getCommentId(), position, holdRefId);
                            }


                            return;

                        }


                        // Any other user's comment gets a two-option dialog. The callbacks keep
                        // the dialog's generic names: the first deletes through deleteSelfComment,
                        // and the second opens the comment screen aimed at that commenter.
                        menuDialog = new PicSelectDialog(context, new PicSelectDialog.OnClickItemListener() {
                            @Override
                            public void onChoiceAlbum() {

                                menuDialog.dismiss();


                                if (deleteSelfComment != null) {
                                    if (o != null) {

                                        if (o.isSeatType()) {
                                            return;
                                        } else {
                                            String doldRefId = ("post_" + postInfoBean.getPostId());
                                            deleteSelfComment.onDelete(o.getCommentId(), position, doldRefId);
                                        }


                                    }
                                }


                            }

                            @Override
                            public void onChoiceTakePhoto() {
                                menuDialog.dismiss();
                                // The commenter's name and comment id are passed only when the
                                // comment has a user; otherwise null and 0 are sent.
                                JumpUtils.toCommentFragment((Activity) context, userBean3 != null ? userBean3.getName() : null, (userBean3 != null ? o.getCommentId() : 0), holdRefId, position);

                            }
                        });

                        menuDialog.setText("删除", "回复");

                        menuDialog.show();


                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup childViewGroup, View itemView, CommentInfoBean o, int position) {
                        return false;
                    }
                });
            }
        }
        // The comment button opens the post itself in either track mode and the post's comment
        // screen otherwise.
        NoNullUtils.setOnClickListener(getCmt(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null && context instanceof Activity) {
                    if (isTrack || isTrackSearch) {
                        postInfoBean.jump((Activity) context, true);
                    } else {
                        String refId = "post_" + postInfoBean.getPostId();
                        JumpUtils.toCommentFragment((Activity) context, refId, position);
                    }

                }
            }
        });
        // A like tap does nothing without a presenter. Otherwise SupportUtils gets the label and
        // the current flag, and the request's change type flips that flag: (0 + 1) % 2 is 1, (1 +
        // 1) % 2 is 0. The bean's own flag is not changed here.
        NoNullUtils.setOnClickListener(getUp(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (supportPresenter != null) {
                    SupportUtils.support(getUpText(), postInfoBean.getUpFlag());
                    RefUpBean refUpBean = new RefUpBean();
                    refUpBean.setRefId("post_" + postInfoBean.getPostId());
                    refUpBean.setChangeType((postInfoBean.getUpFlag() + 1) % 2);
                    supportPresenter.support(refUpBean, position);
                }
            }
        });

        // The "more" view is shown only in track search; its listener is attached in every mode
        // and forwards to the track-search listener if one is set.
        NoNullUtils.setVisible(getMoreForTrachSearch(), isTrackSearch);
        NoNullUtils.setOnClickListener(getMoreForTrachSearch(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trackSearchMoreListener != null) {
                    trackSearchMoreListener.onClick();
                }
            }
        });
        //转发
        NoNullUtils.setVisible(getViewReParent(), postInfoBean.getFeedShare() != null);
        // The forwarded-post preview appears only when the post carries a shared feed; it loads
        // that feed's image and text and opens the feed on tap.
        if (postInfoBean.getFeedShare() != null) {
            LoadImgUtils.loadImage(getIvReImage(), postInfoBean.getShareImage());
            NoNullUtils.setText(getTvReContent(), postInfoBean.getShareContent());
            NoNullUtils.setOnClickListener(getViewReParent(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postInfoBean.getFeedShare().jump((Activity) context, false);
                }
            });
        }
    }


}
