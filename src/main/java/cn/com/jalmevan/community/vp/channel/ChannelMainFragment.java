/*
 * Shows a channel's home page as a feed list with a channel header, a toolbar title that slides
 * with the header, follow and publish actions, an admin-only manage menu and a post-publish popup.
 * onCreate reads the channel id, then addHeaderFooterView builds the header and requests the
 * channel detail, and initView requests the user's channel permissions. The detail result is kept
 * in channelInfoBean and drives the header, the publish checks and the more menu. The permission
 * result sets isAdmin, which the more dialog and the feed adapter both read. Follow and popup
 * results come back through the IFollowContract and PopContract view callbacks.
 */
package cn.com.jalmevan.community.vp.channel;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.bbs.ChannelLuckResBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.newVersion.model.ChannelAuthorizationInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.topic.ChannelDetailFragment;
import cn.com.jalmevan.community.newVersion.topic.ChannelManageFragment;
import cn.com.jalmevan.community.newVersion.topic.TopicMainActivity;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelFollowPresenter;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;
import cn.com.jalmevan.community.vp.channel.adapter.FeedBeanAdapter;
import cn.com.jalmevan.community.vp.channel.contract.PopContract;
import cn.com.jalmevan.community.vp.channel.contract.PopPresenter;
import cn.com.jalmevan.community.vp.home.BaseDynamicFragment;
import cn.com.jalmevan.community.vp.support.AdActionPresenter;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.community.widget.BbsListDialog;
import cn.com.jalmevan.community.widget.IListDialogBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.dialog.DialogHelper;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ChannelMainFragment extends BaseDynamicFragment implements View.OnClickListener, IFollowContract.IView, PopContract.IView {

    protected ImageButton ibLeftBack;
    protected ImageButton ibRightMore;
    protected ImageView ivChannelIcon;
    protected ImageView ivChannelTag;
    protected TextView tvChannelName;
    protected TextView tvTitle;
    protected TextView tvSchool;
    protected TextView tvFollowNum;
    protected TextView tvPostNum;
    protected ImageButton tvFollow;
    protected View tvAction;
    /**
     * Built lazily on first tap of the more button and reused; updateAdmin refreshes its items in
     * place.
     */
    BbsListDialog<MenuItem> moreDialog;
    DialogHelper pushlishDialog;
    /**
     * Kept so that updateAdmin can push later admin changes into the adapter that the list already
     * uses.
     */
    FeedBeanAdapter feedBeanAdapter;
    /**
     * Starts false and changes only through updateAdmin, from the permission request or from a
     * returned detail screen.
     */
    private boolean isAdmin;

    protected View headView;

    protected String channelId;
    protected boolean isPublishAuth;
    /**
     * Null until the detail request succeeds or a detail screen returns a bean, so every reader
     * checks for null or runs only after a load.
     */
    protected ChannelInfoBean channelInfoBean;
    protected IFollowContract.IPresenter followPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "key-id" argument may carry a "channel_" prefix, which is stripped: "channel_123"
        // becomes "123". replace removes every occurrence, not only a leading one.
        if (getArguments() != null) {
            String id = getArguments().getString("key-id");
            channelId = id;
            if (id != null) {
                channelId = id.replace("channel_", "");
            }
        }
        // Both presenters take this fragment as their view, so follow and popup results arrive in
        // update and showPopWindow.
        followPresenter = new ChannelFollowPresenter(this);
        poppresenter = new PopPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_bbs_fragment_channel_main;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        NoNullUtils.setVisible(topBanner, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ibLeftBack = (ImageButton) findViewById(R.id.ibLeftBack);
        ibRightMore = (ImageButton) findViewById(R.id.ibRightMore);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSchool = (TextView) findViewById(R.id.tvSchool);
        tvAction = findViewById(R.id.tvAction);

        ibLeftBack.setOnClickListener(this);
        ibRightMore.setOnClickListener(this);
        tvSchool.setOnClickListener(this);
        tvAction.setOnClickListener(this);
        NoNullUtils.setText(tvTitle, "频道首页");
        // The header and the publish action stay hidden until requestDetail finishes; its onEnd
        // and showDetail reveal them.
        NoNullUtils.setVisible(headView, false);
        NoNullUtils.setVisible(tvAction, false);
        // The permission request starts here, separately from the detail request, so admin state
        // can arrive before or after the channel detail.
        requestAuth();
    }

    @Override
    public BaseRecyclerViewAdapter<FeedBean> getAdapter() {
        feedBeanAdapter = new FeedBeanAdapter(this, list,
                new SupportPresenter(this), true);
        feedBeanAdapter.setAdActionPresenter(new AdActionPresenter(this, requestTag));
        feedBeanAdapter.setHideChannel(true);
        return feedBeanAdapter;
    }

    @Override
    protected void initRecylerView(RecyclerView recylerView) {
        super.initRecylerView(recylerView);
        // Drives the toolbar title from the list. The first attached child always slides the title
        // out of view. When the child with id rvHead is detached above the top edge, the title
        // slides in. When it is re-attached while still partly above the top, the title slides out
        // again.
        recylerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            boolean first = true;

            @Override
            public void onChildViewAttachedToWindow(View view) {
                if ((view.getId() == R.id.rvHead
                        && view.getTop() < 0) || first) {
                    first = false;
                    textTitleOut();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view.getId() == R.id.rvHead
                        && view.getTop() < 0) {
                    textTitleIn();
                }
            }
        });
    }

    private void textTitleIn() {
        // Moves the title 300 px from above into place over 300 ms; textTitleOut runs the same
        // path in reverse.
        ObjectAnimator.ofFloat(tvTitle, "translationY", -300, 0)
                .setDuration(300)
                .start();
    }

    private void textTitleOut() {
        ObjectAnimator.ofFloat(tvTitle, "translationY", 0, -300)
                .setDuration(300)
                .start();
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        addChannelHead();
        // Must run after addChannelHead, because showDetail writes into the header views that
        // addChannelHead looks up.
        requestDetail();
    }

    @Override
    protected void onLoadOther() {
        super.onLoadOther();
        // A reload refreshes the channel detail as well as the feed, so the follower and post
        // counts stay current.
        requestDetail();
    }

    protected void requestDetail() {
        request(CommunityRequestUtils.getBbsChannelDetail(channelId), new TagRequestListner<ChannelInfoBean>(ChannelInfoBean.class) {
            @Override
            public boolean onSuccess(ChannelInfoBean data) throws Exception {
                showDetail(data);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // The header is shown only when the request succeeded and is hidden after a
                // failure.
                NoNullUtils.setVisible(headView, e.isSuccess());
            }
        });
    }

    /**
     * Expects a non-null bean, since it is dereferenced at once; onActivityResult also calls it
     * with a bean returned from another screen.
     */
    protected void showDetail(ChannelInfoBean data) {
        channelInfoBean = data;

        // The follow button is shown only while the user does not follow the channel.
        NoNullUtils.setVisible(tvFollow, !data.isCstFollow());
        NoNullUtils.setVisible(tvAction, true);

        LoadImgUtils.loadImage(ivChannelIcon, data.getAvatar());
        if (mActivity instanceof TopicMainActivity) {
            ((TopicMainActivity) mActivity).loadImage(data.getAvatar());
        }
        NoNullUtils.setText(tvChannelName, data.getName());
        NoNullUtils.setText(tvFollowNum, NumberUtils.getFormatNumber(data.getFollowCt()));
        NoNullUtils.setText(tvPostNum, NumberUtils.getFormatNumber(data.getPublishCt()));
        NoNullUtils.setText(tvTitle, data.getName());

        LoadImgUtils.loadImage(ivChannelTag, data.getTag());
        NoNullUtils.setVisible(ivChannelTag, !TextUtils.isEmpty(data.getTag()));

        // The school filter is hidden for channels of type 4 or type 3, and shown before any
        // detail is loaded because both checks return false then.
        NoNullUtils.setVisible(tvSchool, !isLocalSchool() && !isPGC());
    }

    private void addChannelHead() {
        // Inflated without a parent, so the root's XML layout params are dropped; they are set
        // explicitly to make the header fill the list's width.
        headView = mInflater.inflate(R.layout.community_bbs_head_channel_main, null);
        headView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        ivChannelIcon = headView.findViewById(R.id.ivChannelIcon);
        ivChannelTag = headView.findViewById(R.id.ivChannelTag);
        tvChannelName = headView.findViewById(R.id.tvChannelName);
        tvFollowNum = headView.findViewById(R.id.tvFollowNum);
        tvPostNum = headView.findViewById(R.id.tvPostNum);

        // A tap anywhere on the header opens the channel detail; the follow button inside it goes
        // to onClick instead.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChannelDetail();
            }
        });

        tvFollow = headView.findViewById(R.id.tvFollow);
        tvFollow.setOnClickListener(this);
        addHeaderView(headView);
    }

    protected void toChannelDetail() {
        // Does nothing until channel detail has been loaded.
        if (channelInfoBean != null) {
            ChannelDetailFragment
                    .toChannelDetailFragment(mActivity, channelInfoBean, isAdmin, false);
        }
    }

    @Override
    public RequestParem getRequestParem() {
        // The school value, 0 or 1, comes from the tvSchool toggle, so the feed request changes
        // each time that toggle flips.
        return CommunityRequestUtils.getBbsChannelDt(channelId, "", school);
    }

    private int school;

    @Override
    public void onClick(View v) {
        // The ids llPost, llVote, llActivity and ibClose belong to the publish dialog, and those
        // branches close it first when it exists.
        int id = v.getId();
        if (id == R.id.ibRightMore) {
            showMoreDialog();
        } else if (id == R.id.tvSchool) {
            // The filter requires login; a logged-out tap opens login and leaves the toggle
            // unchanged.
            if (!Constant.isLogin) {
                JumpUtils.toLoginActivity(mActivity);
                return;
            }
            tvSchool.setSelected(!tvSchool.isSelected());
            school = tvSchool.isSelected() ? 1 : 0;
            // The selection state is the source of truth: selected sets school to 1, otherwise 0,
            // and the pull-down reload requests the feed with the new value.
            onAutoPullDown();
        } else if (id == R.id.ibLeftBack) {
            finishFragment();
        } else if (id == R.id.tvAction) {
            publishPost();
        } else if (id == R.id.tvFollow) {
            // The result arrives asynchronously in update, which refreshes the follow button and
            // permissions.
            followPresenter.toggleFollow(channelId, 0);
        } else if (id == R.id.llPost) {
            closePushlishDialog();
            JumpUtils.toReleasePostActivity(mActivity, channelId);
        } else if (id == R.id.llVote) {
            closePushlishDialog();
            JumpUtils.toBbsReleaseVoteActivity(mActivity, channelId);
        } else if (id == R.id.llActivity) {
            closePushlishDialog();
            // Channels of type 2 or 6 get a toast and the activity editor is not opened.
            if (channelInfoBean != null
                    && (channelInfoBean.getType() == 2
                    || channelInfoBean.getType() == 6)) {
                AlyToast.show("匿名频道暂不支持发布活动");
                return;
            }
            JumpUtils.toReleaseActivityActivity(mActivity, channelId, 0);
        } else if (id == R.id.ibClose) {
            if (pushlishDialog != null) {
                pushlishDialog.dissmiss();
            }
        }
    }

    protected void publishPost() {
        // The checks run in a fixed order: detail must be loaded, then the user must be logged in,
        // then the user must follow the channel. Types 1 and 6 skip the follow rule. For example,
        // an unfollowed type 2 channel gets the warning toast, while an unfollowed type 1 channel
        // goes on to publish.
        if (channelInfoBean == null) {
            return;
        }
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }
        if (!channelInfoBean.isCstFollow()
                && channelInfoBean.getType() != 1
                && channelInfoBean.getType() != 6) {
            AlyToast.showWarningToast("只有关注频道才可以发布");
            return;
        }
        publish();
    }

    private void showMoreDialog() {
        // Items are matched by title text below, so the titles here must stay in step with
        // getMenuItems.
        if (moreDialog == null) {
            moreDialog = new BbsListDialog<>(mActivity);
            moreDialog.setData(getMenuItems())
                    .setOnItemClickLisentner(new BbsListDialog.OnItemClickLisentner<MenuItem>() {
                        @Override
                        public void onItemClick(MenuItem data, int pos) {
                            if ("话题详情".equals(data.getTitle())) {
                                // Both entries require login; a logged-out user is sent to login
                                // instead.
                                if (Constant.isLogin) {
                                    toChannelDetail();
                                } else {
                                    JumpUtils.toLoginActivity(mActivity);
                                }
                            } else if ("话题管理".equals(data.getTitle())) {
                                if (Constant.isLogin) {
                                    ChannelManageFragment.toChannelManageFragment(mActivity, channelInfoBean);
                                } else {
                                    JumpUtils.toLoginActivity(mActivity);
                                }
                            }
                        }
                    })
                    .setLocationWithView(ibRightMore, Gravity.BOTTOM, 0, 20);
        }
        moreDialog.show();
    }

    private void toReleasePost() {
        // Opens the post editor directly; no chooser dialog is shown.
        JumpUtils.toReleasePostActivity(mActivity, channelId);
    }

    private void publish() {
        if (channelInfoBean == null) {
            AlyToast.show("未获取频道信息");
            return;
        }
        toReleasePost();
    }

    private void closePushlishDialog() {
        if (pushlishDialog != null) {
            pushlishDialog.dissmissNow();
        }
    }

    @Override
    public void update(final int requestId, int resultId) {
        if (channelInfoBean != null) {
            channelInfoBean.setFollowFlag(resultId);
            NoNullUtils.setVisible(tvFollow, !channelInfoBean.isCstFollow());
        }
        requestAuth();

    }

    private ChannelAdPop channelAdPop;

    @Override
    public void showPopWindow(ChannelLuckResBean luck) {

        // A null result shows nothing.
        if (luck != null) {
            channelAdPop = new ChannelAdPop(mActivity, luck);
            showAdPop();
        }
    }

    private boolean needShow;

    private void showAdPop() {
        needShow = true;
        // The popup waits 200 ms and appears only if the fragment is then visible and marked
        // user-visible. Otherwise this runnable shows nothing and needShow stays true.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()
                        && getUserVisibleHint()) {
                    needShow = false;
                    if (channelAdPop != null) {
                        channelAdPop.show();
                    }
                }
            }
        }, 200);
    }


    private List<MenuItem> getMenuItems() {
        List<MenuItem> menuItems = new ArrayList<>();
        // Channel detail is always listed; the management entry is added only for admins.
        menuItems.add(new MenuItem(R.drawable.bbs_icon_post_detail, "话题详情"));
        if (isAdmin) {
            menuItems.add(new MenuItem(R.drawable.bbs_icon_channel_manage, "话题管理"));
        }
        return menuItems;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case JumpUtils.REQUEST_CODE_RELEASE_VOTE:
            case JumpUtils.REQUEST_CODE_RELEASE_ACTIVITY:
            case 4012:
            case 831:
            case 832:
                // These request codes only reload the feed.
                onAutoPullDown();
                break;
            case 820:
            case 821:
                if (data == null) {
                    return;
                }
                // The returned "key-bean" redraws the header. Admin state changes only when the
                // result carries "key-boolean", so a missing key keeps the current isAdmin.
                Bundle extras = data.getExtras();
                ChannelInfoBean channelInfoBean = extras.getParcelable("key-bean");
                showDetail(channelInfoBean);
                if (!extras.containsKey("key-boolean")) {
                    return;
                }
                updateAdmin(data.getBooleanExtra("key-boolean", false));
                break;
            case 830:
                if (data == null) {
                    return;
                }
                PostInfoBean postInfoBean = data.getExtras().getParcelable("key-bean");
                // The returned post is handed to the popup presenter, whose answer may arrive in
                // showPopWindow, and the feed is reloaded.
                poppresenter.getCheckLuck(postInfoBean);
                onAutoPullDown();
                break;
            default:
                break;
        }
    }

    protected boolean isLocalSchool() {
        // Both type checks return false until channel detail is loaded.
        return channelInfoBean != null && channelInfoBean.getType() == 4;
    }

    protected boolean isPGC() {
        return channelInfoBean != null && channelInfoBean.getType() == 3;
    }

    static class MenuItem implements IListDialogBean {

        private int icon;
        private String title;
        /**
         * Set only by the three-argument constructor, so it is null for the items that
         * getMenuItems creates.
         */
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

    private PopContract.IPresenter poppresenter;

    private void requestAuth() {
        ChannelInfoDataSource.getBbsChannelAuth(channelId, new TagRequestListner<ChannelAuthorizationInfoBean>(ChannelAuthorizationInfoBean.class) {
            @Override
            public boolean onSuccess(ChannelAuthorizationInfoBean data) throws Exception {
                // Admin state and publish permission are both read from the same response.
                // onGetAuth runs only when publish permission is granted.
                boolean admin = data.isAdmin();
                updateAdmin(admin);

                isPublishAuth = data.isPublishAuth();
                if (isPublishAuth) {
                    onGetAuth();
                }
                return super.onSuccess(data);
            }
        });
    }

    /**
     * Empty hook that subclasses can override to react when publish permission is granted; it may
     * run more than once, since requestAuth repeats after each follow toggle.
     */
    protected void onGetAuth() {

    }

    private void updateAdmin(boolean admin) {
        // Returns early when the value is unchanged, which avoids rebuilding the menu and
        // redrawing the whole list for nothing.
        if (isAdmin == admin) {
            return;
        }
        isAdmin = admin;
        if (moreDialog != null) {
            // Rebuilds the items so that the management entry appears or disappears without
            // recreating the dialog.
            moreDialog.setData(getMenuItems());
        }
        if (feedBeanAdapter != null) {
            feedBeanAdapter.setIsAdmin(isAdmin);
            notifyDataSetChanged();
        }
    }

    @Override
    protected String getPageName() {
        return "社区-ugc频道首页";
    }
}
