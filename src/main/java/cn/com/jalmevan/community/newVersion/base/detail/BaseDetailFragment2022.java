/*
 * Shows one feed post in detail: a header with the author, content, images, tags, counts and
 * like/share/more actions, above a paged list of the post's comments that the base pull-recycler
 * fragment loads. onCreate reads the feed id, and initView builds the three presenters and then
 * calls onLoadOther to request the post. The presenter answers through showFeedInfo, which stores
 * feedBean and binds the header. Adapter callbacks lead to a profile, the reply screen or a delete
 * dialog, and the delete result comes back through actionPresenter into deleteCommentResult.
 * Likes, comments and deletions set isRefreshHome, and pressing back returns it to the caller
 * along with the collected feeds.
 */
package cn.com.jalmevan.community.newVersion.base.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.newVersion.base.comment.FeedThumbsUpContract;
import cn.com.jalmevan.community.newVersion.base.comment.FeedThumbsUpPresenter;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedActionContract;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedActionPresenter;
import cn.com.jalmevan.community.newVersion.base.vm.contract.FeedShareUtils;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.FeedComment2022Bean;
import cn.com.jalmevan.community.newVersion.model.FeedCommentBean;
import cn.com.jalmevan.community.newVersion.model.FeedCommentBean2022DataList;
import cn.com.jalmevan.community.newVersion.model.FeedTagBean;
import cn.com.jalmevan.community.newVersion.model.FeedThumbsUpInputBean;
import cn.com.jalmevan.community.newVersion.model.FeedUserBean;
import cn.com.jalmevan.community.newVersion.widget.CommunityFooter;
import cn.com.jalmevan.community.newVersion.widget.FeedHeaderLayout;
import cn.com.jalmevan.community.newVersion.widget.FeedLikeLayoutNew;
import cn.com.jalmevan.community.newVersion.widget.FeedManagerPop;
import cn.com.jalmevan.community.newVersion.widget.FeedShareContentLayout;
import cn.com.jalmevan.community.newVersion.widget.ThumsUpUtils;
import cn.com.jalmevan.community.widget.likeview.LikeView;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CstImgLayout;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;
import cn.com.jalmevan.widget.flowviewgroup.FlowSimpleAdapter;
import cn.com.jalmevan.widget.flowviewgroup.FlowViewGroup;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:帖子详情
 */

public class BaseDetailFragment2022 extends BasePullRecyclerViewFragment<FeedCommentBean2022DataList, FeedComment2022Bean> implements FeedInfoContract.IView, FeedThumbsUpContract.IView, FeedActionContract.IView {
    /**
     * Loads the post itself; its answer arrives in showFeedInfo or showFeedNull.
     */
    private FeedInfoContract.IPresenter presenter;
    /**
     * Id of the post shown; it stays 0 when the arguments carry no usable id, and it is used for
     * every request and every jump to the comment screen.
     */
    private long feedId;

    private ImageView emojiCheckIV;

    private TextView toCommentTV;
    private ImageView thumbsUpIV;

    private TextView thumbsUpNumTV;

    private FeedThumbsUpContract.IPresenter thumbsUpPresenter;
    private TextView commentNumTV;
    protected FeedBean feedBean;
    private CardView commentUpCV;

    /**
     * Set only once showFeedInfo has bound a post; onFragmentBackPressd returns a result only
     * after that.
     */
    private boolean loadSuccess = false;

    /**
     * Time in milliseconds of the last accepted like tap, used by doThumbsUp to ignore taps that
     * come less than a second apart.
     */
    private long lastLikeClickTime = 0;
    /**
     * Posts the delayed comment-list refresh after a like result; it is created with the fragment,
     * so it runs on that thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * Feeds handed back to the caller on back: those received under request code 824 plus the
     * current feedBean.
     */
    private List<FeedBean> feedList = new ArrayList<>();

    /**
     * 进行了点赞、评论、删除评论或帖子等行为后，需要通知首页刷新
     */
    private boolean isRefreshHome = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first so that the bundle field holds the fragment arguments
        // before the id is read from it.
        super.onCreate(savedInstanceState);
        // 帖子id可能以long或字符串形式传入
        if (bundle != null) {
            // Bundle.getLong gives 0 both when the key is missing and when it holds a String, so 0
            // is the signal to try the string form.
            feedId = bundle.getLong("key-long");
            if (feedId == 0) {
                try {
                    // Long.decode also takes a sign and a hex prefix, so "42" and "0x2A" both give
                    // 42; a null or malformed string throws, the exception is caught, and feedId
                    // stays 0.
                    feedId = Long.decode(bundle.getString("key-long"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_comment;
    }

    @Override
    protected void initView(Bundle bundle) {
        // getAdapter hands thumbsUpPresenter to the comment adapter, so all three presenters are
        // built before the base class sets up the list.
        presenter = new FeedInfoPresenter(this);
        thumbsUpPresenter = new FeedThumbsUpPresenter(this);
        actionPresenter = new FeedActionPresenter(this);
        super.initView(bundle);

        //设置当列表数据为null时的文字图标背景颜色
        setNoDataBgColor(R.color.white);
        CstSwipeRefreshLayout refreshL = (CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf);
        refreshL.setBackgroundColor(Color.WHITE);


        commentUpCV = (CardView) findViewById(R.id.commentUpCV);
        toCommentTV = (TextView) findViewById(R.id.toCommentTV);

        // Opens the comment screen for a new top-level comment: position -1 and no target user or
        // parent comment.
        toCommentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBaseCommentActivity(mActivity, -1, feedId, null, null, null);
            }
        });

        emojiCheckIV = (ImageView) findViewById(R.id.emojiCheckIV);
        emojiCheckIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same jump as the text prompt, with the extra true flag passed only from the
                // emoji icon.
                JumpUtils.toBaseCommentActivity(mActivity, -1, feedId, null, null, null, true);
            }
        });

        thumbsUpIV = (ImageView) findViewById(R.id.thumbsUpIV);
        // The bottom-bar like, count and comment views are hidden here, but bindBottomLayout still
        // writes their state and text when the post arrives.
        thumbsUpIV.setVisibility(View.GONE);
        thumbsUpIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        thumbsUpNumTV = (TextView) findViewById(R.id.thumbsUpNumTV);
        thumbsUpNumTV.setVisibility(View.GONE);


        ImageView commentIV = (ImageView) findViewById(R.id.commentIV);
        commentIV.setVisibility(View.GONE);

        commentNumTV = (TextView) findViewById(R.id.commentNumTV);
        commentNumTV.setVisibility(View.GONE);


        // Asks for the post data as soon as the views exist; the header stays empty until
        // showFeedInfo binds it.
        onLoadOther();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The base class may not provide a top banner, so the back button and the title are set
        // only when it exists.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.common_app_icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "详情", null);
        }

    }

    protected View mHeaderView;

    @Override
    protected void addHeaderFooterView() {
        // Inflated with no parent, so it gets no layout params from a parent; the params set next
        // make it full width and as tall as its content inside the RecyclerView.
        mHeaderView = mInflater.inflate(R.layout.community_header_base_detail, null, false);
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        addHeaderView(mHeaderView);
    }

    /**
     * Called from showFeedInfo; it does nothing until both the post and the header view exist. It
     * fills the header parts in order and then the bottom bar.
     */
    protected void bindHeaderData() {
        if (feedBean != null && mHeaderView != null) {
            bindUserLayout(mHeaderView);
            bindContent(mHeaderView);
            bindAction(mHeaderView);
            bindLikeAndComment(mHeaderView);
            bindBottomLayout();
        }
    }

    /**
     * Picks one of two header styles: a paired name layout when isLovePost is true, otherwise the
     * shared FeedHeaderLayout, which takes position 0 and the action presenter.
     */
    protected void bindUserLayout(View headerView) {
        FeedHeaderLayout feedHeaderL = headerView.findViewById(R.id.feedHeaderL);

        // 恋上你发布的帖子使用单独的头部样式
        LinearLayout layoutLove = headerView.findViewById(R.id.layout_love);
        TextView tvOwnName = headerView.findViewById(R.id.tv_own_name);
        ImageView ivOwnNameLine = headerView.findViewById(R.id.iv_own_name_line);
        TextView tvTargetName = headerView.findViewById(R.id.tv_target_name);
        ImageView ivTargetNameLine = headerView.findViewById(R.id.iv_target_name_line);
        TextView timeTV = (TextView) headerView.findViewById(R.id.timeTV);

        boolean lovePost = feedBean.isLovePost();
        if (lovePost) {
            feedHeaderL.setVisibility(View.GONE);
            layoutLove.setVisibility(View.VISIBLE);
            NoNullUtils.setText(tvOwnName, feedBean.getOwnNickname());
            NoNullUtils.setText(tvTargetName, feedBean.getTargetNickname());

            // 发帖用户：性别为0时用#ff7878，否则用#00afff
            int ownGender = feedBean.getOwnGender();
            // Any gender value other than 0, unknown values included, gets the blue styling.
            if (ownGender == 0) {
                ivOwnNameLine.setImageResource(R.drawable.line_red_ff7878_dash);
                tvOwnName.setTextColor(Color.parseColor("#ff7878"));
            } else {
                ivOwnNameLine.setImageResource(R.drawable.line_blue_00afff_dash);
                tvOwnName.setTextColor(Color.parseColor("#00afff"));
            }

            // 被分享的用户：性别为0时用#ff7878，否则用#00afff
            int tarGender = feedBean.getTargetGender();
            if (tarGender == 0) {
                ivTargetNameLine.setImageResource(R.drawable.line_red_ff7878_dash);
                tvTargetName.setTextColor(Color.parseColor("#ff7878"));
            } else {
                ivTargetNameLine.setImageResource(R.drawable.line_blue_00afff_dash);
                tvTargetName.setTextColor(Color.parseColor("#00afff"));
            }
            NoNullUtils.setText(timeTV, feedBean.showTimeFormat2022());

        } else {
            // 原样式
            feedHeaderL.setVisibility(View.VISIBLE);
            layoutLove.setVisibility(View.GONE);
            feedHeaderL.setFeedBean(0, feedBean, actionPresenter);
        }
    }

    /**
     * Binds the post body: the image grid only for plain posts, the forwarded card only for
     * forwards, then the text, category badge, channel link and tag flow.
     */
    protected void bindContent(View headerView) {
        CstImgLayout postImageCIL = (CstImgLayout) headerView.findViewById(R.id.postImageCIL);

        // 恋上你的帖子，宫格中的图片都使用小图样式展示
        boolean lovePost = feedBean.isLovePost();
        if (lovePost) {
            postImageCIL.setALLSmallDisplay(true);
        }

        FeedShareContentLayout shareContentCV = (FeedShareContentLayout) headerView.findViewById(R.id.shareContentCV);
        if (feedBean.getFeedType() == FeedBean.FEED_TYPE_POST) {
            postImageCIL.setVisibility(View.VISIBLE);
            List<String> imgs = feedBean.getImages();
            // At most nine images go into the grid; with 12 images, subList(0, 9) shows the first
            // nine and setNeedIntro(true) marks that more exist.
            if (imgs != null && imgs.size() > 9) {
                postImageCIL.setNeedIntro(true);
                postImageCIL.setImgs(imgs.subList(0, 9));
            } else {
                postImageCIL.setNeedIntro(false);
                postImageCIL.setImgs(imgs);
            }
            postImageCIL.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
                @Override
                public void onClick(int position, List<String> datas) {
                    // Passes the full image list, not the nine shown, so the viewer opens at the
                    // tapped index and can page through every image.
                    JumpUtils.toSimplePhotosActivity(mActivity, position, feedBean.getImages());
                }
            });
        } else {
            postImageCIL.setVisibility(View.GONE);
        }

        if (feedBean.getFeedType() == FeedBean.FEED_TYPE_FORWARD) {
            shareContentCV.setVisibility(View.VISIBLE);
            shareContentCV.bindFeedForward(feedBean.getForWardVO());
        } else {
            shareContentCV.setVisibility(View.GONE);
        }


        EmojiconTextView postContentTV = (EmojiconTextView) headerView.findViewById(R.id.postContentTV);

        if (!TextUtils.isEmpty(feedBean.getContent())) {
            postContentTV.setVisibility(View.VISIBLE);
            postContentTV.setText(feedBean.getContent());
        } else {
            postContentTV.setVisibility(View.GONE);
        }

        TextView postCateforyFromTV = (TextView) headerView.findViewById(R.id.postCategoryFromTV);

        // Both the category name and its colour are required; the colour string goes through
        // Color.parseColor both for the text and for the badge drawable built with 50.
        if (TextUtils.isEmpty(feedBean.getSchoolCategoryName()) || NoNullUtils.isEmpty(feedBean.getSchoolCategoryColour())) {
            postCateforyFromTV.setVisibility(View.GONE);
        } else {
            postCateforyFromTV.setVisibility(View.VISIBLE);
            postCateforyFromTV.setText("#" + feedBean.getSchoolCategoryName());
            postCateforyFromTV.setTextColor(Color.parseColor(feedBean.getSchoolCategoryColour()));
            postCateforyFromTV.setBackground(FeedHeaderLayout.getDrawableByColor(feedBean.getSchoolCategoryColour(), 50));
        }

        TextView postFromTV = (TextView) headerView.findViewById(R.id.postFromTV);

        if (feedBean.getChannelInfo() != null && !TextUtils.isEmpty(feedBean.getChannelInfo().getName())) {
            // The channel name and click handler are set for every channel type, but the label is
            // shown, and the click does anything, only for types 1 and 3.
            if (feedBean.getChannelInfo().getType() == 1 || feedBean.getChannelInfo().getType() == 3) {
                postFromTV.setVisibility(View.VISIBLE);
            } else {
                postFromTV.setVisibility(View.GONE);
            }
            postFromTV.setText(feedBean.getChannelInfo().getName());
            postFromTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (feedBean.getChannelInfo().getType()) {
                        case 1:
                            JumpUtils.toBbsChannelMainFragment(mActivity, String.valueOf(feedBean.getChannelInfo().getChannelId()));
                            break;
                        case 3:
                            JumpUtils.toBbsVideoChannelMainFragment(mActivity, String.valueOf(feedBean.getChannelInfo().getChannelId()));
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            postFromTV.setVisibility(View.GONE);
        }

        FlowViewGroup postTagFVG = (FlowViewGroup) headerView.findViewById(R.id.postTagFVG);
        // 恋上你的帖子不显示标签
        if (feedBean.getTags() == null || feedBean.getTags().isEmpty() || feedBean.isLovePost()) {
            postTagFVG.setVisibility(View.GONE);
        } else {
            postTagFVG.setVisibility(View.VISIBLE);
        }
        // The adapter is set even when the group is hidden, with feedBean.getTags() passed as it
        // is; each tag opens its own tag detail screen.
        postTagFVG.setAdapter(new FlowSimpleAdapter<FeedTagBean>(feedBean.getTags(), mActivity, R.layout.community_flow_item_tag) {
            @Override
            public void onBindView(ViewGroup parent, View itemView, final FeedTagBean data, int pos) {
                EmojiconTextView tv = (EmojiconTextView) itemView.findViewById(R.id.tv);
                tv.setText(data.getName());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toTagDetailFragment(mActivity, data);
                    }
                });
            }

        });
    }

    /**
     * Fills the view, like and comment counts and wires the comment, share, like and more-actions
     * buttons from the current feedBean.
     */
    protected void bindAction(View headerView) {
        TextView postLookTimeTV = (TextView) headerView.findViewById(R.id.postLookTimeTV);
        postLookTimeTV.setText(String.valueOf(feedBean.getViewCt()));
        TextView postLikeNumTV = (TextView) headerView.findViewById(R.id.postLikeNumTV);
        postLikeNumTV.setText(String.valueOf(feedBean.getUpCt()));
        TextView postCommentNumTV = (TextView) headerView.findViewById(R.id.postCommentNumTV);
        postCommentNumTV.setText(String.valueOf(feedBean.getCommentCt()));
        ImageView postCommentIV = (ImageView) headerView.findViewById(R.id.postCommentIV);
        Space postShareNumspace = (Space) headerView.findViewById(R.id.postShareNumspace);
        ImageView actionMoreIV = headerView.findViewById(R.id.actionMoreIV);

        postCommentIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBaseCommentActivity(mActivity, -1, feedId, null, null, null);
            }
        });
        final TextView postShareNumTV = (TextView) headerView.findViewById(R.id.postShareNumTV);
        ImageView postShareIV = (ImageView) headerView.findViewById(R.id.postShareIV);
        //隐藏转发 订阅状态为1002 或者恋上你的帖子
        if (feedBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_ANONYMITY || feedBean.isLovePost()) {
            postShareIV.setVisibility(View.GONE);
            postShareNumTV.setVisibility(View.GONE);
            postShareNumspace.setVisibility(View.GONE);
        } else {
            postShareIV.setVisibility(View.VISIBLE);
            postShareNumTV.setVisibility(View.INVISIBLE);
            postShareNumspace.setVisibility(View.VISIBLE);
            // shareCt is written into the label only when positive; in both branches the label is
            // left INVISIBLE.
            if (feedBean.getShareCt() > 0) {
                postShareNumTV.setText(String.valueOf(feedBean.getShareCt()));
            } else {
                postShareNumTV.setVisibility(View.INVISIBLE);
            }
        }
        postShareIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedShareUtils.share(mActivity, feedBean.getShareData(), new FeedShareUtils.ShareCountCallback() {
                    @Override
                    public void shareCountResult() {
                        // Counts a completed share locally by adding one to feedBean, so a later
                        // rebind of the header keeps the new number.
                        feedBean.setShareCt(feedBean.getShareCt() + 1);
                        postShareNumTV.setText(String.valueOf(feedBean.getShareCt()));
                    }
                });

            }
        });
        LikeView postLikeBtn = (LikeView) headerView.findViewById(R.id.postLikeBtn);
        // Any non-zero upFlag counts as liked; the state is set without animation so that binding
        // does not look like a fresh tap.
        if (feedBean.getUpFlag() != 0) {
            postLikeBtn.setCheckedWithoutAnimator(true);
        } else {
            postLikeBtn.setCheckedWithoutAnimator(false);
        }
        postLikeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this header's like count label so that doThumbsUp can update it before
                // the server replies.
                doThumbsUp((LikeView) v, postLikeNumTV);
            }
        });
        // The more-actions menu appears only for feed types 1 and 7. A feed with no user is not
        // the user's own.
        if ((feedBean.getFeedType() == FeedBean.FEED_TYPE_POST || feedBean.getFeedType() == FeedBean.FEED_TYPE_FORWARD) && actionPresenter != null) {
            actionMoreIV.setVisibility(View.VISIBLE);
        } else {
            actionMoreIV.setVisibility(View.GONE);
        }
        actionMoreIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionPresenter != null) {
                    // The post counts as the user's own only when its user id matches
                    // Constant.userId; the more-actions popup then offers delete only if the post
                    // is also not of the anonymous sub-type.
                    boolean isMine = feedBean.getUser() != null && feedBean.getUser().getUserId() != null && feedBean.getUser().getUserId().equals(Constant.userId);
                    // 自己的帖子且subFeedType不为1002时才可删除
                    boolean canDel = feedBean.getSubFeedType() != FeedBean.SUB_FEED_TYPE_ANONYMITY && isMine;
                    FeedManagerPop.getInstance(getContext(), actionPresenter).showAsDropDown(v, feedBean.getId(), 0, canDel);
                }
            }
        });

    }

    /**
     * Builds the avatar row of users who liked the post, turning each non-null FeedUserBean into a
     * UserZanBean of avatar and user id; null entries are dropped.
     */
    protected void bindLikeAndComment(View headerView) {
        List<FeedUserBean> ups = feedBean.getUps();
        FeedLikeLayoutNew postLikeL = headerView.findViewById(R.id.postLikeL);
        if (ups != null && !ups.isEmpty()) {
            postLikeL.setVisibility(View.VISIBLE);
            FeedUserBean feedUserBean;
            UserZanBean userZanBean;
            List<UserZanBean> userZanBeans = new ArrayList<>();
            for (int i = 0; i < ups.size(); i++) {
                feedUserBean = ups.get(i);
                if (feedUserBean != null) {
                    userZanBean = new UserZanBean(feedUserBean.getAvatar(), feedUserBean.getUserId());
                    userZanBeans.add(userZanBean);
                }
            }
            postLikeL.setData(userZanBeans);
        } else {
            // The row stays visible even with no likes, bound to an empty list.
            postLikeL.setVisibility(View.VISIBLE);
            postLikeL.setData(new ArrayList<UserZanBean>());
        }

        postLikeL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedBean.getSubFeedType() != FeedBean.SUB_FEED_TYPE_ANONYMITY) {
                    // The liker list opens only for posts that are not of the anonymous sub-type;
                    // the post id is passed twice, with type 1 and the current like count.
                    JumpUtils.toThumbsUpUserListFragment(mActivity, String.valueOf(feedBean.getId()), 1, String.valueOf(feedBean.getId()), feedBean.getUpCt());
                }
            }
        });


    }

    /**
     * Mirrors the like state and the like and comment counts into the bottom-bar views that
     * initView hid.
     */
    protected void bindBottomLayout() {
        thumbsUpIV.setSelected(feedBean.getUpFlag() != 0);
        thumbsUpNumTV.setText(String.valueOf(feedBean.getUpCt()));
        commentNumTV.setText(String.valueOf(feedBean.getCommentCt()));
    }

    /**
     * Like toggle for the header button: the view is updated at once, and feedBean itself is left
     * unchanged so that the action below is worked out from the state before the tap.
     */
    private void doThumbsUp(LikeView postLikeBtn, final TextView postLikeNumTV) {
        long curTime = System.currentTimeMillis();
        // Debounce: after an accepted tap at 1000 ms, a tap at 1800 ms (800 < 1000) is ignored and
        // one at 2000 ms goes through.
        if (curTime - lastLikeClickTime < 1000) {
            return;
        }
        lastLikeClickTime = curTime;
        // 先更新界面上的点赞状态和点赞数
        if (feedBean.getUpFlag() != 0) {
            postLikeBtn.setCheckedWithoutAnimator(false);
            // Unliking shows one less, never below zero: upCt 5 shows 4, and upCt 0 or 1 shows
            // "0".
            postLikeNumTV.setText(feedBean.getUpCt() <= 1 ? "0" : ("" + (feedBean.getUpCt() - 1)));
        } else {
            postLikeBtn.setChecked(true);
            postLikeNumTV.setText("" + (feedBean.getUpCt() + 1));
        }
        // Action 1 asks for a like and 2 for an unlike, chosen from the unchanged upFlag; with
        // upFlag 1, the request sends action 2 for type 1 and this feed.
        int action = feedBean.getUpFlag() == 0 ? 1 : 2;
        FeedThumbsUpInputBean upBean = new FeedThumbsUpInputBean(1, feedId);
        thumbsUpPresenter.doThumbsUp(String.valueOf(feedId), String.valueOf(action), upBean, -1);
    }

    @Override
    public LoadingFooter initFooter() {
        return new CommunityFooter(mActivity, onPullUpLoadErrorClickListener);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Comment pages are requested for this feed id, with null as the second argument; the base
        // fragment parses the response as FeedCommentBean2022DataList.
        return CommunityRequestUtils.getFeedCommentList2022(String.valueOf(feedId), null);
    }

    @Override
    protected void onLoadOther() {
        // Called at the end of initView; -1 is passed as the api id, which showFeedInfo receives
        // and does not use.
        presenter.getFeedInfo(-1, String.valueOf(feedId));
    }

    @Override
    public Class<FeedCommentBean2022DataList> getDataClass() {
        return FeedCommentBean2022DataList.class;
    }

    @Override
    public BaseRecyclerViewAdapter<FeedComment2022Bean> getAdapter() {
        // The adapter shares the fragment's comment list, so removals in deleteCommentResult take
        // effect once notifyDataSetChanged runs.
        BaseDetailAdapter2022 adapter = new BaseDetailAdapter2022(mActivity, list);
        adapter.setThumbsUpPresenter(thumbsUpPresenter);
        adapter.setCommentOnClick(new BaseDetailAdapter2022.CommentOnClick() {
            @Override
            public void onClick0(int position, FeedCommentBean recordsBean) {
                // The first callback opens the comment author's user center.
                JumpUtils.toOtherUserCenterActivity111(mActivity, recordsBean.getUser().getUserId(), recordsBean.getUser().getName());
            }

            @Override
            public void onClick1(int position, FeedCommentBean recordsBean) {
                // The second callback opens the user being replied to, and only when the comment
                // has one.
                if (recordsBean.getToUser() != null) {
                    JumpUtils.toOtherUserCenterActivity111(mActivity, recordsBean.getToUser().getUserId(), recordsBean.getToUser().getName());
                }

            }

            @Override
            public void onClick2(int position, FeedCommentBean recordsBean) {
                // 自己的评论可删除，否则进入回复
                if (recordsBean.getUser().getUserId().equals(Constant.userId) && feedBean.getSubFeedType() != FeedBean.SUB_FEED_TYPE_ANONYMITY) {
                    // The dialog captures this comment id and row position; both come back through
                    // deleteCommentResult after the server answers.
                    showDeleteDialog(recordsBean.getCommentId(), position);
                } else {
                    // Replying passes the row position, the feed id, and the target user's id,
                    // name and comment id as a string to the comment screen.
                    JumpUtils.toBaseCommentActivity(mActivity, position, feedBean.getId(), recordsBean.getUser().getUserId(), recordsBean.getUser().getName(), String.valueOf(recordsBean.getCommentId()));
                }
            }

            @Override
            public void onClick(int position, int status, FeedCommentBean recordsBean) {
                // 自己的评论可删除，否则进入回复
                if (recordsBean.getUser().getUserId().equals(Constant.userId) && feedBean.getSubFeedType() != FeedBean.SUB_FEED_TYPE_ANONYMITY) {
                    showDeleteDialog(recordsBean.getCommentId(), position);
                } else {
                    JumpUtils.toBaseCommentActivity(mActivity, position, feedBean.getId(), recordsBean.getUser().getUserId(), recordsBean.getUser().getName(), String.valueOf(recordsBean.getCommentId()));
                }
            }
        });
        return adapter;
    }

    /**
     * Like toggle driven by an ImageView: ThumsUpUtils.support gets the current upFlag, then the
     * same like or unlike request as doThumbsUp is sent, without the one-second debounce.
     */
    private void doThumbsUpComment(ImageView thumbsUpIV) {
        ThumsUpUtils.support(mActivity, thumbsUpIV, feedBean.getUpFlag());
        int action = feedBean.getUpFlag() == 0 ? 1 : 2;
        FeedThumbsUpInputBean upBean = new FeedThumbsUpInputBean(1, feedId);
        thumbsUpPresenter.doThumbsUp(String.valueOf(feedId), String.valueOf(action), upBean, -1);
    }

    /**
     * Built lazily and then reused; each call to showDeleteDialog replaces its listener so that
     * confirming acts on the latest comment.
     */
    CstDialog mDeleteDialog;

    private void showDeleteDialog(final long commentId, final int position) {
        if (mDeleteDialog == null) {
            mDeleteDialog = new CstDialog(mActivity);
        }
        mDeleteDialog.setTitleImitateIos("确认删除这条评论吗？", "");
        mDeleteDialog.setSure("确定");
        mDeleteDialog.setCancel("取消");
        mDeleteDialog.setCanceledOnTouchOutside(true);
        // The listener is set on every show because its callbacks capture this call's commentId
        // and position.
        mDeleteDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mDeleteDialog.isShowing()) {
                    mDeleteDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                // The delete request goes out only while the dialog is still showing, and it is
                // dismissed first.
                if (mDeleteDialog.isShowing()) {
                    mDeleteDialog.dismiss();

                    actionPresenter.deleteComment(feedId, commentId, position);
                }
            }
        });
        mDeleteDialog.show();
    }

    @Override
    public void showFeedInfo(int apiId, FeedBean feedInfoInPost) {
        // Replaces the post wholesale and rebinds the whole header; loadSuccess is set after
        // binding, which lets back return this post to the caller.
        feedBean = feedInfoInPost;
        bindHeaderData();
        loadSuccess = true;
    }

    @Override
    public void showFeedNull() {
        // The post could not be loaded, so the user is told and the screen closes.
        toast("该内容已不存在~");
        finishAll();
    }

    @Override
    public void thumbsUpResult(final String feedId, boolean isUp, int type) {
        // Whatever the result, the comment list is reloaded through onRefresh after 400 ms; the
        // feedId parameter hides the field of the same name here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 400);
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Before any post has loaded, no result is set and only the base back handling runs.
        if (loadSuccess) {
            // The current post is appended after any feeds already received from request 824, then
            // the list is sent under "key-list" with the refresh flag under "key-boolean".
            feedList.add(feedBean);
            Intent intent = new Intent();
            intent.putExtra("key-boolean", isRefreshHome);
            intent.putParcelableArrayListExtra("key-list", (ArrayList<? extends Parcelable>) feedList);
            mActivity.setResult(Activity.RESULT_OK, intent);
        }
        return super.onFragmentBackPressd();
    }

    @Override
    public boolean isPullDown() {
        return false;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new comment returns its id under "key-id"; the list reloads only when that id is
        // positive.
        if (requestCode == JumpUtils.REQUEST_CODE_COMMENT
                && null != data && null != data.getExtras()) {
            long newCommentId = data.getExtras().getLong("key-id");
            if (newCommentId > 0) {
                onRefresh();
            }
        }

        if (requestCode == 824
                && null != data && null != data.getExtras()) {
            List<FeedBean> newLists = data.getExtras().getParcelableArrayList("key-list");
            // The flag is replaced by the returned value, and it becomes false when the extra is
            // missing.
            isRefreshHome = data.getExtras().getBoolean("key-boolean", false);
            if (newLists != null && !newLists.isEmpty()) {
                // Feeds returned from that screen build up across results and are all sent back
                // when this screen closes.
                feedList.addAll(newLists);
            }
        }

        // Only the refresh flag is taken from this result.
        if (requestCode == 823) {
            if (null != data && null != data.getExtras()) {
                isRefreshHome = data.getExtras().getBoolean("key-boolean", false);

            }
        }
    }

    /**
     * Handles comment deletion and the more-actions menu; it is built in initView and passed to
     * the header and the popup.
     */
    private FeedActionContract.IPresenter actionPresenter;

    @Override
    public void deleteCommentResult(long feedId, long commentId, int position) {
        // The row is removed only if the comment at that position still has the deleted id, so a
        // list that has shifted since the dialog opened is left alone. A position outside the
        // list's range removes nothing.
        if (position < list.size() && list.get(position).getCommentId() == commentId) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public void deleteFeedResult(long feedId, int position) {
        // Deleting the post always asks the caller to refresh; this result has no "key-list" and
        // replaces any earlier one, and the screen closes.
        isRefreshHome = true;
        Intent intent = new Intent();
        intent.putExtra("key-boolean", isRefreshHome);
        mActivity.setResult(Activity.RESULT_OK, intent);
        finishAll();
    }

    /**
     * 置顶回调
     */
    @Override
    public void stickFeedResult(long feedId, int isStick) {

    }

    /**
     * 加精回调
     */
    @Override
    public void addToDigestResult(long feedId, int isAdd) {

    }

    /**
     * 不喜欢回调
     */
    @Override
    public void dislikeFeedResult(long feedId, int isDislike) {

    }



    @Override
    public OnRecyclerViewItemClickListener<FeedComment2022Bean> getOnItemClickListener() {
        // No row click handler; row taps are handled inside the adapter through the CommentOnClick
        // callbacks.
        return null;
    }
}
