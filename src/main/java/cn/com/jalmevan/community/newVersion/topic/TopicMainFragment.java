/*
 * Shows one community channel: a header card with the channel's icon, name, counts, tag and follow
 * button sits above a feed list filtered by channel and by an optional school toggle. onCreate
 * reads the channel id and creates a follow presenter and a detail/permission presenter. The
 * presenters report back through showTopicDetail, update and updateAdmin, which fill
 * channelInfoBean and isAdmin. Toolbar and header clicks use those two fields to choose between
 * login, publishing, detail and management screens. onActivityResult reloads the list, replaces
 * the channel detail or patches changed feed items, depending on which screen returned.
 */
package cn.com.jalmevan.community.newVersion.topic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.base.vm.BaseFeedFragment;
import cn.com.jalmevan.community.newVersion.model.AdminActionFeedBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.community.newVersion.model.PostPreCheckResult;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelFollowPresenter;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;
import cn.com.jalmevan.community.newVersion.topic.contract.TopicMainContract;
import cn.com.jalmevan.community.newVersion.topic.contract.TopicMainPresenter;
import cn.com.jalmevan.community.widget.BbsListDialog;
import cn.com.jalmevan.community.widget.IListDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class TopicMainFragment extends BaseFeedFragment implements View.OnClickListener, IFollowContract.IView, TopicMainContract.IView {
    /**
     * Holds the "key-id" argument with every "channel_" removed, e.g. "channel_123" becomes "123".
     * It is passed to both presenters and to each jump, and it is parsed as a long in
     * getRequestParem and updateAdmin.
     */
    protected String channelId;
    /**
     * The "key-string" argument. It is only compared with "1", for request 830, to pass RESULT_OK
     * back to the caller.
     */
    protected String type;
    protected TextView tvTitle;
    protected ImageButton ibLeftBack, ibRightMore;
    protected TextView tvSchool;
    protected View tvAction;

    /**
     * Decides whether the more menu offers 话题管理 and whether feed cards get admin actions. It
     * changes only through updateAdmin.
     */
    private boolean isAdmin;
    protected View headView;
    protected IFollowContract.IPresenter followPresenter;

    protected ImageView ivChannelIcon, ivChannelTag;
    protected TextView tvChannelName;
    protected TextView tvPostNum;
    protected TextView tvFollowNum;
    protected ImageButton tvFollow;
    private TopicMainContract.IPresenter topicMainPresenter;

    /**
     * Stays null until showTopicDetail runs. While it is null, publishing and opening the detail
     * screen do nothing, and the activity-publish check treats the channel as not type 2.
     */
    protected ChannelInfoBean channelInfoBean;
    /**
     * Either 0 or 1, mirroring tvSchool's selected state. It is sent as the "school" parameter on
     * every feed request.
     */
    private int school;

    @Override
    public RequestParem getRequestParem() {
        if (channelId == null) {
            channelId = "0";
        }
        // A missing id falls back to "0" so Long.valueOf has a number; any other non-numeric id,
        // including one whose "channel_" prefix was not stripped, makes Long.valueOf throw
        // NumberFormatException. school is the 本校 toggle's 0 or 1.
        return CommunityRequestUtils.getTopicFeedList(Long.valueOf(channelId)).put("school", school);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelId = getArguments().getString("key-id");
            if (channelId != null) {
                channelId = channelId.replace("channel_", "");
            }
            type = getArguments().getString("key-string");
        }
        // Both presenters are created here, before initView and addHeaderFooterView, which call
        // them.
        followPresenter = new ChannelFollowPresenter(this);
        topicMainPresenter = new TopicMainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_bbs_fragment_channel_main;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Hides the base class's banner on this page.
        NoNullUtils.setVisible(topBanner, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ibLeftBack = findViewById(R.id.ibLeftBack);
        ibRightMore = findViewById(R.id.ibRightMore);
        tvTitle = findViewById(R.id.tvTitle);
        tvSchool = findViewById(R.id.tvSchool);
        tvAction = findViewById(R.id.tvAction);

        ibLeftBack.setOnClickListener(this);
        ibRightMore.setOnClickListener(this);
        tvSchool.setOnClickListener(this);
        tvAction.setOnClickListener(this);


        // The title is a placeholder until showTopicDetail replaces it with the channel name. The
        // header and publish action stay hidden until then.
        NoNullUtils.setText(tvTitle, "频道首页");
        NoNullUtils.setVisible(headView, false);
        NoNullUtils.setVisible(tvAction, false);
        setNoDataBgColor(R.color.white);
        ((CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf)).setBackgroundColor(Color.TRANSPARENT);

        recyclerView.addOnScrollListener(onScrollListener);
        // Permission is requested again after each follow change in update.
        topicMainPresenter.getPermission(channelId);
    }


    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Because of first, textTitleOut runs on the very first child attached, whatever its id.
        // After that it runs only when rvHead attaches with a negative top. textTitleIn runs when
        // rvHead detaches with a negative top.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            boolean first = true;

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if ((view.getId() == R.id.rvHead && view.getTop() < 0) || first) {
                    first = false;
                    textTitleOut();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                if (view.getId() == R.id.rvHead && view.getTop() < 0) {
                    textTitleIn();
                }
            }
        });

        if (getMainadapter() != null) {
            // Cards do not show which channel they came from.
            getMainadapter().setShowChannelFrom(false);
        }
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        // The header views must exist before the detail request, because showTopicDetail writes
        // into them.
        addChannelHead();
        topicMainPresenter.getTopicDetail(channelId);
    }

    @Override
    protected void onLoadOther() {
        super.onLoadOther();
        // Each onLoadOther call from the base class fetches the channel detail again, refreshing
        // the header counts.
        topicMainPresenter.getTopicDetail(channelId);
    }

    /**
     * Called by the presenter, and with the bean returned from result 820 or 821, which must not
     * be null. The follow button shows only while the user is not following, and the tag image is
     * hidden when the tag is empty. The header is revealed last.
     */
    @Override
    public void showTopicDetail(ChannelInfoBean channelInfoBean) {
        this.channelInfoBean = channelInfoBean;

        NoNullUtils.setVisible(tvFollow, !channelInfoBean.isCstFollow());
        NoNullUtils.setVisible(tvAction, true);
        LoadImgUtils.loadImage(ivChannelIcon, channelInfoBean.getAvatar());
        if (mActivity instanceof TopicMainActivity) {
            ((TopicMainActivity) mActivity).loadImage(channelInfoBean.getAvatar());
        }
        NoNullUtils.setText(tvChannelName, channelInfoBean.getName());
        NoNullUtils.setText(tvFollowNum, NumberUtils.getFormatNumber(channelInfoBean.getFollowCt()));
        NoNullUtils.setText(tvPostNum, NumberUtils.getFormatNumber(channelInfoBean.getPublishCt()));
        NoNullUtils.setText(tvTitle, channelInfoBean.getName());

        LoadImgUtils.loadImage(ivChannelTag, channelInfoBean.getTag());
        NoNullUtils.setVisible(ivChannelTag, !TextUtils.isEmpty(channelInfoBean.getTag()));

        NoNullUtils.setVisible(headView, true);
    }


    private void addChannelHead() {
        // The header is inflated without a parent, so its RecyclerView layout params are set by
        // hand to full width and wrap height.
        headView = mInflater.inflate(R.layout.community_bbs_head_channel_main, null);
        headView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        ivChannelIcon = headView.findViewById(R.id.ivChannelIcon);
        ivChannelTag = headView.findViewById(R.id.ivChannelTag);
        tvChannelName = headView.findViewById(R.id.tvChannelName);
        tvFollowNum = headView.findViewById(R.id.tvFollowNum);
        tvPostNum = headView.findViewById(R.id.tvPostNum);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChannelDetail();
            }
        });
        tvFollow = headView.findViewById(R.id.tvFollow);
        // Follow clicks go through the shared onClick.
        tvFollow.setOnClickListener(this);

        addHeaderView(headView);

    }


    protected void toChannelDetail() {
        if (channelInfoBean != null) {
            ChannelDetailFragment.toChannelDetailFragment(mActivity, channelInfoBean, isAdmin, false);
        }
    }

    /**
     * Receives the follow result. resultType is stored as the follow flag and the button's
     * visibility is recomputed from it. position is not used.
     */
    @Override
    public void update(int position, int resultType) {
        if (channelInfoBean != null) {
            channelInfoBean.setFollowFlag(resultType);
            NoNullUtils.setVisible(tvFollow, !channelInfoBean.isCstFollow());

        }
        topicMainPresenter.getPermission(channelId);
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // A single handler serves the toolbar buttons, the header follow button and the
        // publish-type entries llPost, llVote and llActivity.
        if (id == R.id.ibRightMore) {
            showMoreDialog();
        } else if (id == R.id.tvSchool) {
            // The school filter requires login. Toggling flips the selection, maps it to 1 or 0
            // and pulls down again so getRequestParem sends the new value.
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(mActivity);
                return;
            }
            tvSchool.setSelected(!tvSchool.isSelected());
            school = tvSchool.isSelected() ? 1 : 0;
            onAutoPullDown();
        } else if (id == R.id.ibLeftBack) {
            finishFragment();
        } else if (id == R.id.tvAction) {
            publishPost();
        } else if (id == R.id.tvFollow) {
            // The result comes back through update.
            followPresenter.toggleFollow(channelId, 0);
        } else if (id == R.id.llPost) {
            JumpUtils.toReleasePostActivity2022(mActivity, channelId);
        } else if (id == R.id.llVote) {
            JumpUtils.toBbsReleaseVoteActivity(mActivity, channelId);
        } else if (id == R.id.llActivity) {
            // Type 2 channels block activity publishing with a toast. A channel whose detail has
            // not loaded yet is allowed through.
            if (channelInfoBean == null || channelInfoBean.getType() != 2) {
                JumpUtils.toReleaseActivityActivity(mActivity, channelId, 0);
            } else {
                AlyToast.show("匿名频道暂不支持发布活动");
            }

        }
    }

    /**
     * Checks run in order: detail loaded, then login. Type 6 channels then go through postCheck
     * first; every other type opens the release screen directly.
     */
    protected void publishPost() {
        if (channelInfoBean == null) {
            return;
        }
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }
        if (channelInfoBean == null) {
            AlyToast.show("未获取频道信息");
            return;
        }
        if (channelInfoBean.getType() == 6) {
            postCheck();
        } else {
            JumpUtils.toBbsReleasePostFromTopicActivity(mActivity, channelId, null);
        }

    }

    /**
     * Built lazily on first use. updateAdmin swaps in new items if it already exists.
     */
    BbsListDialog<MenuItem> moreDialog;

    private void showMoreDialog() {
        if (moreDialog == null) {
            moreDialog = new BbsListDialog<>(mActivity);
            moreDialog.setData(getMenuItems()).setOnItemClickLisentner(new BbsListDialog.OnItemClickLisentner<MenuItem>() {
                @Override
                public void onItemClick(MenuItem iBean, int position) {
                    // Items are matched by title text, so these strings must stay identical to the
                    // ones in getMenuItems.
                    if ("话题详情".equals(iBean.getTitle())) {
                        if (Constant.isLogin) {
                            toChannelDetail();
                        } else {
                            JumpUtils.toLoginActivity(mActivity);
                        }
                    } else if ("话题管理".equals(iBean.getTitle())) {
                        if (Constant.isLogin) {
                            ChannelManageFragment.toChannelManageFragment(mActivity, channelInfoBean);
                        } else {
                            JumpUtils.toLoginActivity(mActivity);
                        }
                    }
                }
            }).setLocationWithView(ibRightMore, Gravity.BOTTOM, 0, 20);
        }
        moreDialog.show();
    }

    /**
     * 打卡发帖权限验证
     */
    private void postCheck() {
        // A wait dialog covers the request from onStart until onEnd. The release screen opens when
        // the response has code 0, or from onEnd when the request did not succeed. Any other code
        // shows the server's message instead, e.g. a code of 1 shows only its msg as a toast.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getPostPreCheck(channelId), new BaseTagRequestLisenter<PostPreCheckResult>(this, PostPreCheckResult.class) {

            @Override
            public void onStart() {
                showWaitDialog("加载中...");
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();
                if (!e.isSuccess()) {
                    JumpUtils.toBbsReleasePostFromTopicActivity2022(mActivity, channelId, "发布打卡内容");
                }
            }

            @Override
            public boolean onSuccess(PostPreCheckResult s) throws Exception {
                if (s.getCode() != 0) {
                    AlyToast.show(s.getMsg());
                } else {
                    JumpUtils.toBbsReleasePostFromTopicActivity2022(mActivity, channelId, "发布打卡内容");
                }
                return super.onSuccess(s);
            }
        });

    }


    /**
     * 话题详情 is always listed, and 话题管理 is added only for admins, so the list has one or two
     * entries.
     */
    private List<MenuItem> getMenuItems() {
        List<MenuItem> datas = new ArrayList<>();
        datas.add(new MenuItem(R.drawable.bbs_icon_post_detail, "话题详情"));
        if (isAdmin) {
            datas.add(new MenuItem(R.drawable.bbs_icon_channel_manage, "话题管理"));
        }
        return datas;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result other than RESULT_OK is ignored, including a cancelled release screen.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case JumpUtils.REQUEST_CODE_RELEASE_VOTE:
            case JumpUtils.REQUEST_CODE_RELEASE_ACTIVITY:
            case 4012:
            case 831:
            case 832:
                // Each of these request codes simply reloads the feed from the top.
                onAutoPullDown();
                break;
            case 820:
            case 821:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    showTopicDetail((ChannelInfoBean) bundle.getParcelable("key-bean"));
                    // isAdmin changes only when the key is present, so a result without it keeps
                    // the current admin state rather than resetting it to false.
                    if (bundle.containsKey("key-boolean")) {
                        updateAdmin(data.getBooleanExtra("key-boolean", false));
                    }
                }
                break;
            case 830:
                if (data != null) {
                    if (NoNullUtils.isEqule(type, "1")) {
                        setFragmentBackResult(Activity.RESULT_OK);
                    }
                }
                break;
            default:
                break;
        }
        if (data != null && data.getExtras() != null) {
            // Request 824 is handled after the switch. When "key-boolean" is true the whole feed
            // reloads; otherwise the returned items are patched in place.
            if (requestCode == 824) {
                ArrayList<FeedBean> list = data.getExtras().getParcelableArrayList("key-list");
                if (data.getExtras().getBoolean("key-boolean")) {
                    onAutoPullDown();
                } else {
                    notifyItem(list);
                }
            }
        }
    }

    /**
     * For each returned item, every feed entry with the same id gets its comment count. The like
     * flag, likes and like count are copied only when the flags differ. For example, a returned id
     * 7 with upFlag 1 against a stored 0 copies all three.
     */
    private void notifyItem(ArrayList<FeedBean> list) {
        for (int i = 0; i < list.size(); i++) {
            FeedBean news = list.get(i);
            for (int j = 0; j < this.list.size(); j++) {
                FeedBean oldBean = this.list.get(j);
                if (oldBean.getId() == news.getId()) {
                    oldBean.setCommentCt(news.getCommentCt());
                    if (oldBean.getUpFlag() != news.getUpFlag()) {
                        oldBean.setUpFlag(news.getUpFlag());
                        oldBean.setUps(news.getUps());
                        oldBean.setUpCt(news.getUpCt());
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public void updateAdmin(boolean isAdmin) {
        // Returning early for an unchanged value skips rebuilding the menu and redrawing the list.
        if (this.isAdmin == isAdmin) {
            return;
        }
        this.isAdmin = isAdmin;

        if (moreDialog != null) {
            moreDialog.setData(getMenuItems());
        }
        mainPresenter.getFeedActionPresenter().setAdmin(this.isAdmin);
        if (this.isAdmin) {
            // The admin action targets this channel: subject type 2, holder id from channelId, and
            // feed and sub-feed type 0. channelId must parse as a long here.
            AdminActionFeedBean feedBean = new AdminActionFeedBean();
            feedBean.setSubjectType(2);
            feedBean.setHolderRefId(Long.valueOf(channelId));
            feedBean.setFeedType(0);
            feedBean.setSubFeedType(0);
            mainPresenter.getFeedActionPresenter().setAdminAction(feedBean);
        } else {
            // Clearing the action removes admin options from feed cards when rights are lost.
            mainPresenter.getFeedActionPresenter().setAdminAction(null);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns false while the detail has not loaded; otherwise true only for type 4.
     */
    protected boolean isLocalSchool() {
        return channelInfoBean != null && channelInfoBean.getType() == 4;
    }

    /**
     * Returns false while the detail has not loaded; otherwise true only for type 3.
     */
    protected boolean isPGC() {
        return channelInfoBean != null && channelInfoBean.getType() == 3;
    }

    private void textTitleIn() {
    }

    private void textTitleOut() {
    }

    @Override
    protected String getPageName() {
        return "社区-ugc频道首页";
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    /**
     * Menu entry for the more dialog. type is set only by the three-argument constructor; the
     * two-argument one used here leaves it null.
     */
    static class MenuItem implements IListDialogBean {
        private int icon;
        private String title;
        private String type;

        public MenuItem(int icon, String title, String type) {
            this.icon = icon;
            this.title = title;
            this.type = type;
        }

        public MenuItem(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        @Override
        public int getIcon() {
            return icon;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }

}
