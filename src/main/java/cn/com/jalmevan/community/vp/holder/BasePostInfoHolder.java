/*
 * Fills one post row in a community feed from the post inside a list item, and leaves the
 * layout-specific part to subclasses. The generic bindData sets the title and author or ad header.
 * It then shows either the report buttons or the content with a channel link, and fills the
 * counters and like, share and comment actions in bindAction. Next it calls the abstract
 * bindData(int, PostInfoBean), and only after that applies the ad-only overrides. Each view is
 * looked up lazily through a getter and cached in a field. Flags such as isAdmin, isJuBao and
 * isShowTag, and the moreClick and report listeners, come from the parent holder and must be set
 * before binding.
 */
package cn.com.jalmevan.community.vp.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.util.PostShareUtils;
import cn.com.jalmevan.community.vp.Posts.SupportUtils;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.widget.AdManagerPop;
import cn.com.jalmevan.community.widget.UserLayout;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public abstract class BasePostInfoHolder<T extends IPostInfoBean> extends UserHeadHolder<T> {

    /**
     * View caches filled on first use by the matching getters, never in the constructor.
     */
    private UserLayout userLayout;
    private TextView tvPostContent;
    private TextView tvZanNum;
    private TextView tvCommentNum;
    protected Activity mContext;
    private TextView tvChannelName;
    private TextView tv1;
    private TextView tv2;
    private View llNormalAction;
    private View llJubaoAction;
    private Button btnIgon;
    private Button btnDelete;
    private RecyclerView rvCommemt;
    private TextView tvPostTitle;
    /**
     * When true, the channel name and its two neighbouring labels stay hidden for every post.
     */
    private boolean hideChannel;
    private TextView tvViewCt;
    private TextView tvShare;

    private TextView tvZan;
    private TextView tvComment;
    private View rlZan;
    private View rlComment;
    private View rlShare;
    /**
     * May be null; a like click then only updates the local counter through SupportUtils and sends
     * no request.
     */
    private final ISupportConstract.IPresenter supportPresenter;

    /**
     * The item view must have been inflated with an Activity context, because the cast below
     * throws otherwise.
     */
    public BasePostInfoHolder(View itemView, ISupportConstract.IPresenter supportPresenter, boolean hideChannel) {
        super(itemView);
        this.supportPresenter = supportPresenter;
        this.mContext = (Activity) itemView.getContext();
        this.hideChannel = hideChannel;
    }


    /**
     * Optional; if it is never set, the ad more-button shows nothing when clicked.
     */
    private AdManagerPop adManagerPop;

    public void setAdManagerPop(AdManagerPop adManagerPop) {
        this.adManagerPop = adManagerPop;
    }

    /**
     * Turns the author header into ad mode, with a more-button that opens the popup under the
     * clicked view for this post and list position.
     */
    protected void initAdMoreClick(final PostInfoBean bean, final int dataPosition) {
        userLayout.setAdAction(true);
        userLayout.setAdClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != adManagerPop) {
                    adManagerPop.showAsDropDown(v, bean, dataPosition, null);
                }
            }
        });
    }

    protected void goneAdMoreClick() {
        userLayout.setAdAction(false);
    }

    @Override
    protected void bindData(final int position, T bean) {
        final PostInfoBean postInfoBean = bean.getPostInfo();
        if (postInfoBean == null) {
            return;
        }

        // Long diaries show a title line, and other posts hide it.
        setVisable(getTvPostTitle(), postInfoBean.isLongDiary());
        NoNullUtils.setText(getTvPostTitle(), postInfoBean.getTitle());
        getUserLayout().setIsAdmin(isAdmin);
        getUserLayout().setMoreClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != moreClick) {
                    moreClick.onMoreClick(position);
                }
            }
        });

        // Type 15 marks an ad, so it gets the ad popup button; every other type has it switched
        // off, because a reused row may still carry an ad's setup.
        if (postInfoBean.getType() == 15) {
            initAdMoreClick(postInfoBean, position);
        } else {
            goneAdMoreClick();
        }

        getUserLayout().setUserOrAdData(postInfoBean);

        // In report mode the ignore/delete bar replaces the normal action bar, and the two are
        // always toggled as opposites.
        NoNullUtils.setVisible(getLlJubaoAction(), isJuBao);
        NoNullUtils.setVisible(getLlNormalAction(), !isJuBao);

        if (isJuBao) {
            NoNullUtils.setOnClickListener(getBtnIgon(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onJuBaoPostLisentner) {
                        onJuBaoPostLisentner.onIgon(position);
                    }
                }
            });
            NoNullUtils.setOnClickListener(getBtnDelete(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onJuBaoPostLisentner) {
                        onJuBaoPostLisentner.onDelete(position);
                    }
                }
            });
        } else {
            // Picks the tagged content when tags are shown, and hides the view when the chosen
            // text is empty.
            getTvPostContent().setText(isShowTag ? postInfoBean.getCstContent() : postInfoBean.getContent());
            NoNullUtils.setVisible(getTvPostContent(), !TextUtils.isEmpty(getTvPostContent().getText()));
            getTvChannelName().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HolderInfoBean holder = postInfoBean.getHolder();
                    // Holder type 5 opens a club page using the org id. Otherwise the "channel_"
                    // prefix is stripped, so "channel_42" becomes "42", and the result opens the
                    // video channel for PGC posts or the normal channel. An empty holder id does
                    // nothing.
                    if (holder != null && holder.getType() == 5) {
                        JumpUtils.toClubMainActivity(mContext, postInfoBean.getCstHolderId(), holder.getOrgId());
                    } else {
                        String holderId = postInfoBean.getCstHolderId();
                        if (!TextUtils.isEmpty(holderId)) {
                            String channelId = holderId.replace("channel_", "");
                            if (postInfoBean.isCstPgc()) {
                                JumpUtils.toBbsVideoChannelMainFragment(mContext, channelId);
                            } else {
                                JumpUtils.toBbsChannelMainFragment(mContext, channelId);
                            }
                        }
                    }

                }
            });
        }


        // Actions are bound before the subclass hook, so a subclass can replace the listeners set
        // here.
        bindAction(postInfoBean, position);

        // Runs the subclass binding before the ad block below, so the ad hiding done there wins
        // over anything set by bindAction or the subclass.
        bindData(position, postInfoBean);

        // Ads hide the channel name and both neighbouring labels, show the details link instead,
        // and jump using the post's own jump type and data.
        if (postInfoBean.getType() == 15) {//广告
            if(findViewById(R.id.tvAdShowDetail) !=null) findViewById(R.id.tvAdShowDetail).setVisibility(View.GONE);
            NoNullUtils.setVisible(getTvChannelName(), false);
            NoNullUtils.setVisible(getTvChannelName(), false);
            NoNullUtils.setVisible(getTv1(), false);
            NoNullUtils.setVisible(getTv2(), false);
            findViewById(R.id.tvAdShowDetail).setVisibility(View.VISIBLE);
            findViewById(R.id.tvAdShowDetail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMsgJumpUtils.jumpTo(mContext,postInfoBean.getJumpType(),postInfoBean.getJumpData(),null,false);
                }
            });

        }
        else {
            // Non-ad rows hide the details link, because a recycled row may have shown it for an
            // ad.
            if(findViewById(R.id.tvAdShowDetail) !=null) findViewById(R.id.tvAdShowDetail).setVisibility(View.GONE);
        }
    }

    /**
     * Each getter finds its view again only when isNeedNew says the cached field needs it, and
     * otherwise returns the cached view.
     */
    public UserLayout getUserLayout() {
        if (isNeedNew(userLayout))
            userLayout = (UserLayout) findViewById(R.id.userLayout);
        return userLayout;
    }

    public TextView getTvPostContent() {
        if (isNeedNew(tvPostContent))
            tvPostContent = (TextView) findViewById(R.id.tvPostContent);
        return tvPostContent;
    }

    public TextView getTvZanNum() {
        if (isNeedNew(tvZanNum))
            tvZanNum = (TextView) findViewById(R.id.tvZanNum);
        return tvZanNum;
    }

    public TextView getTvCommentNum() {
        if (isNeedNew(tvCommentNum))
            tvCommentNum = (TextView) findViewById(R.id.tvCommentNum);
        return tvCommentNum;
    }

    public TextView getTvChannelName() {
        if (isNeedNew(tvChannelName))
            tvChannelName = (TextView) findViewById(R.id.tvChannelName);
        return tvChannelName;
    }

    public TextView getTv1() {
        if (isNeedNew(tv1))
            tv1 = (TextView) findViewById(R.id.tv1);
        return tv1;
    }

    public TextView getTv2() {
        if (isNeedNew(tv2))
            tv2 = (TextView) findViewById(R.id.tv2);
        return tv2;
    }

    public View getLlNormalAction() {
        if (isNeedNew(llNormalAction))
            llNormalAction = findViewById(R.id.llNormalAction);
        return llNormalAction;
    }

    public View getLlJubaoAction() {
        if (isNeedNew(llJubaoAction))
            llJubaoAction = findViewById(R.id.llJubaoAction);
        return llJubaoAction;
    }

    public Button getBtnIgon() {
        if (isNeedNew(btnIgon))
            btnIgon = (Button) findViewById(R.id.btnIgon);
        return btnIgon;
    }

    public Button getBtnDelete() {
        if (isNeedNew(btnDelete))
            btnDelete = (Button) findViewById(R.id.btnDelete);
        return btnDelete;
    }

    public RecyclerView getRvCommemt() {
        // Focus is turned off only when the list is first looked up, so the nested comment list
        // does not take focus inside the row.
        if (isNeedNew(rvCommemt)) {
            rvCommemt = (RecyclerView) findViewById(R.id.rvCommemt);
            rvCommemt.setFocusable(false);
        }
        return rvCommemt;
    }

    public TextView getTvPostTitle() {
        if (isNeedNew(tvPostTitle))
            tvPostTitle = (TextView) findViewById(R.id.tvPostTitle);
        return tvPostTitle;
    }

    public TextView getTvViewCt() {
        if (isNeedNew(tvViewCt))
            tvViewCt = (TextView) findViewById(R.id.tvViewCt);
        return tvViewCt;
    }

    public TextView getTvShare() {
        if (isNeedNew(tvShare))
            tvShare = (TextView) findViewById(R.id.tvShare);
        return tvShare;
    }

    /**
     * Shows the channel labels only when hideChannel is off and the holder name is non-empty. Zero
     * like or comment counts become empty, hidden labels: 0 gives "" and hidden, while 7 gives "7"
     * and shown.
     */
    private void bindAction(final PostInfoBean postInfoBean, final int dataPosition) {

        boolean hidden = TextUtils.isEmpty(postInfoBean.getCstHolderName());
        NoNullUtils.setVisible(getTvChannelName(), !hideChannel && !hidden);
        NoNullUtils.setVisible(getTv1(), !hideChannel && !hidden);
        NoNullUtils.setVisible(getTv2(), !hideChannel && !hidden);
        setText(getTvChannelName(), postInfoBean.getCstHolderName());

        NoNullUtils.setText(getTvShare(), postInfoBean.getShareNum());

        setVisable(getTvZan(), postInfoBean.getUpCt() > 0);
        setText(getTvZan(), postInfoBean.getUpCt() == 0 ? "" : postInfoBean.getUpCt() + "");
        String commentCtStr = "";
        if (postInfoBean.getCommentCt() != 0) {
            commentCtStr = postInfoBean.getCommentCt() + "";
        }
        setText(getTvComment(), commentCtStr);
        setVisable(getTvComment(), postInfoBean.getCommentCt() > 0);

        // The like area shows as selected only when upFlag is exactly 1.
        getRlZan().setSelected(postInfoBean.getUpFlag() == 1);

        NoNullUtils.setOnClickListener(getRlZan(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter is updated locally before any request. The change type flips the
                // current flag, so upFlag 0 sends 1 and upFlag 1 sends 0, with ref id "post_" plus
                // the post id.
                SupportUtils.support(getTvZan(), postInfoBean.getUpFlag());
                if (null != supportPresenter) {
                    RefUpBean refUpBean = new RefUpBean();
                    refUpBean.setRefId("post_" + postInfoBean.getPostId());
                    //点赞
                    refUpBean.setChangeType((postInfoBean.getUpFlag() + 1) % 2);
                    supportPresenter.support(refUpBean, dataPosition);
                }
            }
        });

        NoNullUtils.setOnClickListener(getRlShare(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostShareUtils.share(mContext, postInfoBean);

            }
        });

        NoNullUtils.setOnClickListener(getRlComment(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Video posts open the video detail screen, and all others open the normal post
                // detail screen.
                if (postInfoBean.isVideo()) {
                    JumpUtils.toBbsPostVideoDetailFragment(mContext, postInfoBean.getPostId(), true);
                } else {
                    JumpUtils.toBbsPostDetailFragment(mContext, postInfoBean.getPostId(), true);
                }
            }
        });
    }

    public TextView getTvZan() {
        if (isNeedNew(tvZan))
            tvZan = (TextView) findViewById(R.id.tvZan);
        return tvZan;
    }

    public TextView getTvComment() {
        if (isNeedNew(tvComment))
            tvComment = (TextView) findViewById(R.id.tvComment);
        return tvComment;
    }

    public View getRlZan() {
        if (isNeedNew(rlZan))
            rlZan = findViewById(R.id.rlZan);
        return rlZan;
    }

    public View getRlComment() {
        if (isNeedNew(rlComment))
            rlComment = findViewById(R.id.rlComment);
        return rlComment;
    }

    public View getRlShare() {
        if (isNeedNew(rlShare))
            rlShare = findViewById(R.id.rlShare);
        return rlShare;
    }

    /**
     * Subclass hook, called from the generic bindData after the actions are bound and before the
     * ad overrides; it is never reached when the item has no post.
     */
    public abstract void bindData(int position, PostInfoBean postInfoBean);
}
