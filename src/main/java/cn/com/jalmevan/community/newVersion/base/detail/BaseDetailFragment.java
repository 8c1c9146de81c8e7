/*
 * Shows the detail screen of one feed post: a header bound from feed data, a comment list below it
 * that loads more on pull-up, and a bottom bar. initView creates three presenters and then calls
 * onLoadOther, which asks for the feed by feedId. showFeedInfo stores the returned feedBean, binds
 * the header and bottom bar, and sets loadSuccess. Like taps pass through doThumbsUp to a
 * presenter, and the comment list refreshes once the result arrives. Results from child screens
 * build up feedList and isRefreshHome, which go back to the calling activity on back press or when
 * the feed is deleted.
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
import cn.com.jalmevan.community.newVersion.model.FeedCommentBean2022DataList;
import cn.com.jalmevan.community.newVersion.model.FeedTagBean;
import cn.com.jalmevan.community.newVersion.model.FeedThumbsUpInputBean;
import cn.com.jalmevan.community.newVersion.model.FeedUserBean;
import cn.com.jalmevan.community.newVersion.widget.CommunityFooter;
import cn.com.jalmevan.community.newVersion.widget.FeedHeaderLayout;
import cn.com.jalmevan.community.newVersion.widget.FeedLikeLayout;
import cn.com.jalmevan.community.newVersion.widget.FeedManagerPop;
import cn.com.jalmevan.community.newVersion.widget.FeedShareContentLayout;
import cn.com.jalmevan.community.newVersion.widget.ThumsUpUtils;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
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
 * 基础信息流详情页
 */
public class BaseDetailFragment extends BasePullRecyclerViewFragment<FeedCommentBean2022DataList, FeedComment2022Bean> implements FeedInfoContract.IView, FeedThumbsUpContract.IView, FeedActionContract.IView {
    private FeedInfoContract.IPresenter presenter;
    private FeedThumbsUpContract.IPresenter thumbsUpPresenter;
    private FeedActionContract.IPresenter actionPresenter;
    /**
     * Stays null until showFeedInfo runs, and bindHeaderData does nothing while it is null.
     */
    protected FeedBean feedBean;
    protected View mHeaderView;
    private CardView commentUpCV;
    private ImageView emojiCheckIV;
    private TextView toCommentTV;
    private ImageView thumbsUpIV;
    private TextView thumbsUpNumTV;
    private TextView commentNumTV;
    /**
     * Read once in onCreate and used for every request and jump; it stays 0 if the argument is
     * missing or can't be parsed.
     */
    private long feedId;
    /**
     * Created on the first delete request and reused after that.
     */
    CstDialog mDeleteDialog;
    /**
     * Set only by showFeedInfo, and checked by onFragmentBackPressd so that a result is returned
     * only after the feed has loaded.
     */
    private boolean loadSuccess = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            feedId = bundle.getLong("key-long");
            // Bundle.getLong returns 0 when the key is missing or holds a different type, so this
            // retries with the value read as a String.
            if (feedId == 0) {
                try {
                    // Long.decode accepts decimal, "0x" hex and leading-zero octal, so "123" gives
                    // 123 and "0x1F" gives 31. A null or malformed string throws, the exception is
                    // caught, and feedId stays 0.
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
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setNoDataBgColor(R.color.white);
        ((CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf)).setBackgroundColor(Color.WHITE);
        // The presenters must exist before onLoadOther at the end of this method, because that
        // call uses presenter.
        presenter = new FeedInfoPresenter(this);
        thumbsUpPresenter = new FeedThumbsUpPresenter(this);
        actionPresenter = new FeedActionPresenter(this);

        commentUpCV = findViewById(R.id.commentUpCV);
        toCommentTV = findViewById(R.id.toCommentTV);
        toCommentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes -1 and null author and comment fields. The header comment icon uses the
                // same call, while comment rows pass their position and the comment's author.
                JumpUtils.toBaseCommentActivity(mActivity, -1, feedId, null, null, null);
            }
        });

        emojiCheckIV = findViewById(R.id.emojiCheckIV);
        emojiCheckIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same call as the comment box, with an extra trailing true argument.
                JumpUtils.toBaseCommentActivity(mActivity, -1, feedId, null, null, null, true);
            }
        });

        thumbsUpIV = findViewById(R.id.thumbsUpIV);
        // The bottom like and count views start hidden, but bindBottomLayout still writes their
        // state and counts.
        thumbsUpIV.setVisibility(View.GONE);
        thumbsUpIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doThumbsUp((ImageView) v);
            }
        });
        thumbsUpNumTV = findViewById(R.id.thumbsUpNumTV);
        thumbsUpNumTV.setVisibility(View.GONE);
        ImageView commentIV = findViewById(R.id.commentIV);
        commentIV.setVisibility(View.GONE);
        commentNumTV = findViewById(R.id.commentNumTV);
        commentNumTV.setVisibility(View.GONE);

        // Requests the feed itself; the comment list is loaded through getRequestParem.
        onLoadOther();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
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

    @Override
    protected void addHeaderFooterView() {
        // The view is inflated without a parent, so explicit RecyclerView params are set to make
        // the header span the full width.
        mHeaderView = mInflater.inflate(R.layout.community_header_base_detail, null, false);
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        addHeaderView(mHeaderView);
    }

    /**
     * Called from showFeedInfo. It binds every header section and then the bottom bar, all from
     * the same feedBean.
     */
    protected void bindHeaderData() {
        if (feedBean == null || mHeaderView == null) {
            return;
        }
        bindUserLayout(mHeaderView);
        bindContent(mHeaderView);
        bindAction(mHeaderView);
        bindLikeAndComment(mHeaderView);
        bindBottomLayout();
    }

    protected void bindUserLayout(View mHeaderView) {
        FeedHeaderLayout feedHeaderL = mHeaderView.findViewById(R.id.feedHeaderL);
        // Hands actionPresenter to the header widget along with the feed.
        feedHeaderL.setFeedBean(0, feedBean, actionPresenter);
    }

    protected void bindContent(View mHeaderView) {
        CstImgLayout postImageCIL = mHeaderView.findViewById(R.id.postImageCIL);
        if (feedBean.getFeedType() == FeedBean.FEED_TYPE_POST) {
            postImageCIL.setVisibility(View.VISIBLE);
            List<String> images = feedBean.getImages();
            // With more than nine images, only the first nine are shown and the intro flag is set.
            // For 12 images, subList(0, 9) is displayed, but a tap still opens the viewer with all
            // 12 from feedBean.getImages().
            if (images != null && images.size() > 9) {
                postImageCIL.setNeedIntro(true);
                postImageCIL.setImgs(images.subList(0, 9));
            } else {
                postImageCIL.setNeedIntro(false);
                // Null or up to nine images are passed through unchanged.
                postImageCIL.setImgs(images);
            }
            postImageCIL.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
                @Override
                public void onClick(int position, List<String> list) {
                    JumpUtils.toSimplePhotosActivity(mActivity, position, feedBean.getImages());
                }
            });
        } else {
            postImageCIL.setVisibility(View.GONE);
        }

        FeedShareContentLayout shareContentCV = mHeaderView.findViewById(R.id.shareContentCV);
        if (feedBean.getFeedType() == FeedBean.FEED_TYPE_FORWARD) {
            shareContentCV.setVisibility(View.VISIBLE);
            shareContentCV.bindFeedForward(feedBean.getForWardVO());
        } else {
            shareContentCV.setVisibility(View.GONE);
        }

        EmojiconTextView postContentTV = mHeaderView.findViewById(R.id.postContentTV);
        if (!TextUtils.isEmpty(feedBean.getContent())) {
            postContentTV.setVisibility(View.VISIBLE);
            postContentTV.setText(feedBean.getContent());
        } else {
            postContentTV.setVisibility(View.GONE);
        }
        TextView postFromTV = mHeaderView.findViewById(R.id.postFromTV);
        if (feedBean.getChannelInfo() != null && !TextUtils.isEmpty(feedBean.getChannelInfo().getName())) {
            // The channel label is visible only for types 1 and 3. The text and click listener are
            // still set for other types, where the switch below matches no case and does nothing.
            if (feedBean.getChannelInfo().getType() == 1 || feedBean.getChannelInfo().getType() == 3) {
                postFromTV.setVisibility(View.VISIBLE);
            } else {
                postFromTV.setVisibility(View.GONE);
            }
            postFromTV.setText("#" + feedBean.getChannelInfo().getName() + "#");
            postFromTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = feedBean.getChannelInfo().getType();
                    switch (type) {
                        case 1:
                            JumpUtils.toBbsChannelMainFragment(mActivity, String.valueOf(feedBean.getChannelInfo().getChannelId()));
                            break;
                        case 3:
                            //视频动态
                            JumpUtils.toBbsVideoChannelMainFragment(mActivity, String.valueOf(feedBean.getChannelInfo().getChannelId()));
                            break;
                    }
                }
            });
        } else {
            postFromTV.setVisibility(View.GONE);
        }
        FlowViewGroup postTagFVG = mHeaderView.findViewById(R.id.postTagFVG);
        if (feedBean.getTags() != null && !feedBean.getTags().isEmpty()) {
            postTagFVG.setVisibility(View.VISIBLE);
        } else {
            postTagFVG.setVisibility(View.GONE);
        }
        // The adapter is set even when the tags are null or empty; only the group's visibility
        // depends on them.
        postTagFVG.setAdapter(new FlowSimpleAdapter<FeedTagBean>(feedBean.getTags(), mActivity, R.layout.community_flow_item_tag) {
            @Override
            public void onBindView(ViewGroup parent, View view, final FeedTagBean data, int position) {
                EmojiconTextView tagNameET = view.findViewById(R.id.tv);
                tagNameET.setText(data.getName());
                tagNameET.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toTagDetailFragment(mActivity, data);
                    }
                });
            }
        });
    }

    /**
     * Fills the counters, share, like and more-menu controls from feedBean.
     */
    protected void bindAction(View mHeaderView) {
        TextView postLookTimeTV = mHeaderView.findViewById(R.id.postLookTimeTV);
        postLookTimeTV.setText(String.valueOf(feedBean.getViewCt()));
        TextView postLikeNumTV = mHeaderView.findViewById(R.id.postLikeNumTV);
        postLikeNumTV.setText(String.valueOf(feedBean.getUpCt()));
        TextView postCommentNumTV = mHeaderView.findViewById(R.id.postCommentNumTV);
        postCommentNumTV.setText(String.valueOf(feedBean.getCommentCt()));
        ImageView postCommentIV = mHeaderView.findViewById(R.id.postCommentIV);
        ImageView actionMoreIV = mHeaderView.findViewById(R.id.actionMoreIV);
        postCommentIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBaseCommentActivity(mActivity, -1, feedId, null, null, null);
            }
        });
        TextView postShareNumTV = mHeaderView.findViewById(R.id.postShareNumTV);
        ImageView postShareIV = mHeaderView.findViewById(R.id.postShareIV);
        // Anonymous posts hide the share icon. The count uses INVISIBLE instead of GONE, so it
        // keeps its place in the layout.
        if (feedBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_ANONYMITY) {
            postShareIV.setVisibility(View.GONE);
            postShareNumTV.setVisibility(View.INVISIBLE);
        } else {
            postShareIV.setVisibility(View.VISIBLE);
            postShareNumTV.setVisibility(View.VISIBLE);
            // A share count of 0 is hidden instead of showing "0".
            if (feedBean.getShareCt() > 0) {
                postShareNumTV.setText(String.valueOf(feedBean.getShareCt()));
            } else {
                postShareNumTV.setVisibility(View.INVISIBLE);
            }
        }
        // The listener is attached even when the icon is hidden.
        postShareIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedShareUtils.share(mActivity, feedBean.getShareData(), new FeedShareUtils.ShareCountCallback() {
                    @Override
                    public void shareCountResult() {
                        // Raises only the local count by one and rewrites the text; no feed data
                        // is fetched again.
                        feedBean.setShareCt(feedBean.getShareCt() + 1);
                        postShareNumTV.setText(String.valueOf(feedBean.getShareCt()));
                    }
                });
            }
        });
        ImageView postLikeIV = mHeaderView.findViewById(R.id.postLikeIV);
        // Any non-zero upFlag shows the icon as liked.
        postLikeIV.setSelected(feedBean.getUpFlag() != 0);
        postLikeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doThumbsUp((ImageView) v);
            }
        });
        // The more menu is shown only for post and forward feeds, and only once actionPresenter
        // exists.
        if ((feedBean.getFeedType() == FeedBean.FEED_TYPE_POST || feedBean.getFeedType() == FeedBean.FEED_TYPE_FORWARD) && actionPresenter != null) {
            actionMoreIV.setVisibility(View.VISIBLE);
        } else {
            actionMoreIV.setVisibility(View.GONE);
        }
        actionMoreIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionPresenter != null) {
                    // Ownership compares the feed author's id with the logged-in Constant.userId.
                    // A null author or author id counts as not the owner.
                    boolean isOwner = (feedBean.getUser() != null && feedBean.getUser().getUserId() != null && feedBean.getUser().getUserId().equals(Constant.userId));
                    // An anonymous post is never treated as owned, even by its author.
                    if (feedBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_ANONYMITY) {
                        isOwner = false;
                    }
                    FeedManagerPop.getInstance(getContext(), actionPresenter).showAsDropDown(v, feedBean.getId(), 0, isOwner);
                }
            }
        });
    }

    protected void bindLikeAndComment(View mHeaderView) {
        List<FeedUserBean> ups = feedBean.getUps();
        FeedLikeLayout postLikeL = mHeaderView.findViewById(R.id.postLikeL);
        if (ups != null && !ups.isEmpty()) {
            postLikeL.setVisibility(View.VISIBLE);
            List<String> urls = new ArrayList<>();
            // Collects avatar URLs in list order. The label shows the feed's upCt, which can
            // differ from the number of avatars.
            for (int l = 0; l < ups.size(); l++) {
                urls.add(ups.get(l).getAvatar());
            }
            postLikeL.setData(urls, String.valueOf(feedBean.getUpCt()));
        } else {
            postLikeL.setVisibility(View.GONE);
        }
        postLikeL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored on anonymous posts, so the list of likers is never opened.
                if (feedBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_ANONYMITY) {
                    return;
                }
                JumpUtils.toThumbsUpUserListFragment(mActivity, String.valueOf(feedBean.getId()), 1, String.valueOf(feedBean.getId()), feedBean.getUpCt());
            }
        });
    }

    /**
     * Syncs the bottom bar with feedBean even while those views are hidden.
     */
    protected void bindBottomLayout() {
        thumbsUpIV.setSelected(feedBean.getUpFlag() != 0);
        thumbsUpNumTV.setText(String.valueOf(feedBean.getUpCt()));
        commentNumTV.setText(String.valueOf(feedBean.getCommentCt()));
    }

    /**
     * 忽略一秒内的重复点赞点击
     */
    private long lastLikeClickTime = 0;

    /**
     * Only accepted taps move lastLikeClickTime. With taps at 5000, 5600 and 6200 ms, the 5600 tap
     * is dropped (600 < 1000) and the 6200 tap goes through (1200 since 5000).
     */
    private void doThumbsUp(ImageView imageView) {
        long nowLikeClickTime = System.currentTimeMillis();
        if (nowLikeClickTime - lastLikeClickTime < 1000) {
            return;
        }
        lastLikeClickTime = nowLikeClickTime;
        // Plays the visual change based on the current flag before the request is sent.
        ThumsUpUtils.support(mActivity, imageView, feedBean.getUpFlag());
        // upFlag 0 (not liked) sends type 1; any other value sends type 2.
        int type = feedBean.getUpFlag() == 0 ? 1 : 2;
        long id = feedId;
        FeedThumbsUpInputBean thumbsUpInputBean = new FeedThumbsUpInputBean(1, id);
        // The result arrives in thumbsUpResult, which refreshes the list.
        thumbsUpPresenter.doThumbsUp(String.valueOf(feedId), String.valueOf(type), thumbsUpInputBean, -1);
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
        // Comment pages are requested by the same feedId as the feed info.
        return CommunityRequestUtils.getFeedCommentList(String.valueOf(feedId));
    }

    @Override
    protected void onLoadOther() {
        presenter.getFeedInfo(-1, String.valueOf(feedId));
    }

    @Override
    public Class<FeedCommentBean2022DataList> getDataClass() {
        return FeedCommentBean2022DataList.class;
    }

    @Override
    public BaseRecyclerViewAdapter<FeedComment2022Bean> getAdapter() {
        // The adapter shares the list that deleteCommentResult edits by position.
        BaseDetailAdapter adapter = new BaseDetailAdapter(mActivity, list);
        adapter.setCommentOnClick(new BaseDetailAdapter.CommentOnClick() {
            @Override
            public void onClick0(int position, FeedComment2022Bean item) {
                // First callback opens the profile of the comment's author.
                JumpUtils.toOtherUserCenterActivity111(mActivity, item.getUser().getUserId(), item.getUser().getName());
            }

            @Override
            public void onClick1(int position, FeedComment2022Bean item) {
                // Second callback opens the reply target's profile, only when the comment has one.
                if (item.getToUser() != null) {
                    JumpUtils.toOtherUserCenterActivity111(mActivity, item.getToUser().getUserId(), item.getToUser().getName());
                }
            }

            @Override
            public void onClick2(int position, FeedComment2022Bean item) {
                // A tap on your own comment offers deletion, except on an anonymous feed, where it
                // opens the reply screen just as for other users' comments.
                if (item.getUser().getUserId().equals(Constant.userId)) {//自己
                    if (feedBean.getSubFeedType() == FeedBean.SUB_FEED_TYPE_ANONYMITY) {
                        JumpUtils.toBaseCommentActivity(mActivity, position, feedBean.getId(), item.getUser().getUserId(), item.getUser().getName(), String.valueOf(item.getCommentId()));
                    } else {
                        showDeleteDialog(item.getCommentId(), position);
                    }
                } else {
                    JumpUtils.toBaseCommentActivity(mActivity, position, feedBean.getId(), item.getUser().getUserId(), item.getUser().getName(), String.valueOf(item.getCommentId()));
                }
            }
        });
        return adapter;
    }

    private void showDeleteDialog(final long commentId, final int position) {
        // The dialog is reused, but its listener is replaced on every call so that it captures the
        // latest commentId and position.
        if (mDeleteDialog == null) {
            mDeleteDialog = new CstDialog(mActivity);
        }
        mDeleteDialog.setTitleImitateIos("确认删除这条评论吗？", "");
        mDeleteDialog.setSure("确定");
        mDeleteDialog.setCancel("取消");
        mDeleteDialog.setCanceledOnTouchOutside(true);
        mDeleteDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mDeleteDialog.isShowing()) {
                    mDeleteDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                // Deletion is sent only if the dialog is still showing, so a tap after it was
                // dismissed does nothing.
                if (mDeleteDialog.isShowing()) {
                    mDeleteDialog.dismiss();
                    actionPresenter.deleteComment(feedId, commentId, position);
                }
            }
        });
        mDeleteDialog.show();
    }

    @Override
    public OnRecyclerViewItemClickListener<FeedComment2022Bean> getOnItemClickListener() {
        // Rows have no whole-item click; all taps go through the adapter's comment callbacks.
        return null;
    }

    @Override
    public boolean isPullDown() {
        // Pull-down refresh is off, and pull-up loading of more comments is on.
        return false;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public void showFeedInfo(int action, FeedBean feedBean) {
        // Replaces the held feed, binds it, and only then marks the load as successful.
        this.feedBean = feedBean;
        bindHeaderData();
        loadSuccess = true;
    }

    @Override
    public void showFeedNull() {
        toast("该内容已不存在~");
        // A feed that no longer exists shows a toast and closes the screen.
        finishAll();
    }

    @Override
    public void thumbsUpResult(String feedIds, boolean thumbUpSelf, int action) {
        // The method's arguments are ignored. The comment list is refreshed 400 ms later through
        // handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 400);
    }


    /**
     * Created when the fragment is constructed, bound to that thread's Looper.
     */
    private Handler handler = new Handler();

    /**
     * Collects feeds returned by child screens, plus the current feed added on back press, to pass
     * back to the caller.
     */
    private List<FeedBean> feedList = new ArrayList<>();
    private boolean isRefreshHome = false;

    @Override
    public boolean onFragmentBackPressd() {
        // The current feedBean is appended, and the list and refresh flag are set as the activity
        // result before default back handling runs.
        if (loadSuccess) {
            feedList.add(feedBean);
            Intent intent = new Intent();
            intent.putExtra("key-boolean", isRefreshHome);
            intent.putParcelableArrayListExtra("key-list", (ArrayList<? extends Parcelable>) feedList);
            mActivity.setResult(Activity.RESULT_OK, intent);
        }
        return super.onFragmentBackPressd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A comment screen that returns a positive key-id triggers a refresh of the comments.
        if (requestCode == JumpUtils.REQUEST_CODE_COMMENT && data != null && data.getExtras() != null) {
            long id = data.getExtras().getLong("key-id", 0);
            if (id > 0) {
                onRefresh();
            }
        }
        // Adds any returned feeds and overwrites isRefreshHome with the returned flag, which
        // defaults to false.
        if (requestCode == 824 && data != null && data.getExtras() != null) {
            List<FeedBean> beans = data.getExtras().getParcelableArrayList("key-list");
            isRefreshHome = data.getExtras().getBoolean("key-boolean", false);
            if (beans != null && !beans.isEmpty()) {
                feedList.addAll(beans);
            }
        }
        if (requestCode == 823 && data != null && data.getExtras() != null) {
            // Takes only the refresh flag; no feeds are collected for this request code.
            isRefreshHome = data.getExtras().getBoolean("key-boolean", false);
        }
    }

    @Override
    public void deleteCommentResult(long feedId, long commentId, int position) {
        // Removes the row only if the position is still in range and the item there still has this
        // commentId. For a list of size 3 and position 3, nothing is removed.
        if (position < list.size() && list.get(position).getCommentId().longValue() == commentId) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public void stickFeedResult(long feedId, int action) {

    }

    @Override
    public void addToDigestResult(long feedId, int action) {

    }

    @Override
    public void deleteFeedResult(long feedId, int action) {
        // Deleting the feed returns only the refresh flag, not feedList, and closes the screen.
        isRefreshHome = true;
        Intent intent = new Intent();
        intent.putExtra("key-boolean", isRefreshHome);
        mActivity.setResult(Activity.RESULT_OK, intent);

        finishAll();
    }


    @Override
    public void dislikeFeedResult(long id, int action) {

    }
}
