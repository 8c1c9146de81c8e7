/*
 * Community home feed: a pull-to-refresh list of posts requested through
 * CommunityRequestUtils.getHotPostList, topped by a single header view holding an activity grid, a
 * vote-list entry and, depending on login state, one of two ViewStub panels. The base fragment
 * drives loading and paging and calls back into getAdapter, getRequestParem and onSuccess.
 * HomePresenter is created in onCreate, and homePresenter.loadData runs once the header exists and
 * again on each further load; results come back through the HomeContract.IView methods. The login
 * and no-login panels are inflated only when first shown, so several callbacks skip work while
 * their adapter is still null. The post list is shared with the base class and changed in place by
 * vote, like and detail-result callbacks, which find items by adapter position.
 */
package cn.com.jalmevan.community.vp.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanDataList;
import cn.com.jalmevan.community.model.merge.UserFeedCountBean;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.model.vote.VotePointBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.officialAccounts.ChannelInfoAdapter;
import cn.com.jalmevan.community.vp.channel.adapter.FollowChannelAdapter;
import cn.com.jalmevan.community.vp.vote.VoteListener;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.model.BaseListJavaBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.FullyLinearLayoutManager;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区-首页
 */
public class BbsMainContentFragment extends BasePullRecyclerViewFragment<PostInfoBeanDataList, PostInfoBean> implements HomeContract.IView, VoteListener, View.OnClickListener {

    /**
     * Backing list of the horizontal followed-user row, handed to ImageAdapter when the login
     * panel is first inflated.
     */
    private List<UserFeedCountBean> followUsers = new ArrayList<>();
    /**
     * Backing list of the followed-channel list, handed to FollowChannelAdapter in
     * initLoginLayout.
     */
    private List<ChannelInfoBean> channelInfoBeans = new ArrayList<>();
    private PostInfoBeanAdapter postInfoBeanAdapter;
    private ImageAdapter historyVisitorAdapter;
    private FollowChannelAdapter followChannelAdapter;
    /**
     * Stubs for the two login-state panels; each is inflated at most once, guarded by loginLayout
     * and noLoginLayout still being null.
     */
    private ViewStub loginViewStub;
    private ViewStub noLoginViewStub;
    private View llFollowUserEmpty;
    private View llFollowUserContent;
    private View llFollowChannelContent;
    private View llFollowChannelEmpty;
    private View noLoginLayout;
    private View loginLayout;
    private TextView tvFollowChannel;
    private TextView tvFindUser;
    private TextView tvFindChannel;
    private TextView tvDynamicNum;
    private TextView tvXqChannel;
    private RecyclerView rvUser;
    private RecyclerView rvChannel;
    private RecyclerView rvXqChannel;
    private LinearLayout llDt;
    private TextView toActivityFragment;
    private TextView toShowVoteFragment;


    //校圈频道数据
    private ChannelInfoAdapter xqChannelInfoAdapter;
    /**
     * Backing list of the channel list in the no-login panel, handed to ChannelInfoAdapter in
     * initNoLoginLayout.
     */
    private List<ChannelInfoBean> xqChannelInfoBeans = new ArrayList<>();
    /**
     * Created in onCreate; getAdapter and initNoLoginLayout dereference it, so both rely on
     * onCreate having run first.
     */
    private HomeContract.IPresenter homePresenter;
    /**
     * Position of the last tapped post, set in the item click listener and read in
     * onActivityResult to find the entry that the returned detail bean should replace or remove.
     */
    private int detailPosition;

    private RecyclerView rvActivity;
    private View llActivityLayout;
    private BbsActivityAdapter bbsActivityAdapter;
    private TextView tvFindActivity;

    @Override
    public BaseRecyclerViewAdapter<PostInfoBean> getAdapter() {
        // Built once and reused, and it needs homePresenter, so onCreate must run before the base
        // class first asks for the adapter.
        if (postInfoBeanAdapter == null) {
            postInfoBeanAdapter = new PostInfoBeanAdapter(mActivity, list, this, homePresenter.getSupportPresenter());
        }
        return postInfoBeanAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return CommunityRequestUtils.getHotPostList();
    }

    @Override
    public Class<PostInfoBeanDataList> getDataClass() {
        return PostInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<PostInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<PostInfoBean>() {
            @Override
            public void onClick(int position, PostInfoBean postInfoBean) {
                // Stored before the type checks, so a tap on a deleted item still updates
                // detailPosition.
                detailPosition = position;
                // Checked in this order: a deleted item opens nothing, and an item reporting both
                // isVideo and isPost opens the video detail. Posts and videos open by post id,
                // votes by vote id.
                if (postInfoBean.isDel()) {
                    return;
                } else if (postInfoBean.isVideo()) {
                    JumpUtils.toBbsPostVideoDetailFragment(mActivity, postInfoBean.getPostId(), false);
                } else if (postInfoBean.isPost()) {
                    JumpUtils.toBbsPostDetailFragment(mActivity, postInfoBean.getPostId(), false);
                } else if (postInfoBean.isVote()) {
                    JumpUtils.toBbsVoteDetailFragment(mActivity, postInfoBean.getVoteId(), false);
                }
            }

        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives this fragment as its view and answers through the IView methods
        // below.
        homePresenter = new HomePresenter(this);
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        addHeadFollowView();
        // Header data is requested only after addHeadFollowView has built the header views and the
        // activity adapter that the callbacks fill.
        homePresenter.loadData();
    }

    @Override
    protected void onLoadOther() {
        super.onLoadOther();
        // Each further load from the base class also asks the presenter to reload the header data.
        homePresenter.loadData();
    }

    private void addHeadFollowView() {
        // Inflated with no parent, so the XML root keeps no layout params; the
        // RecyclerView.LayoutParams set below make the header span the full width and wrap its
        // height.
        View view = mInflater.inflate(R.layout.bbs_viewstup_follow_layout, null);
        llActivityLayout = view.findViewById(R.id.llActivityLayout);
        // Must come after the llActivityLayout lookup, because initActivityLayout reads that
        // view's children.
        initActivityLayout();
        loginViewStub = (ViewStub) view.findViewById(R.id.vsLoginLayout);
        noLoginViewStub = (ViewStub) view.findViewById(R.id.vsNoLoginLayout);
        toShowVoteFragment = (TextView) view.findViewById(R.id.toShowVoteFragment);
        toShowVoteFragment.setOnClickListener(this);

        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        addHeaderView(view);
    }


    /**
     * 初始化登录的layout
     */
    private void initLoginLayout() {
        // A ViewStub can be inflated only once; the null check lets repeated showLoginLayout calls
        // reuse the same panel.
        if (loginLayout == null) {
            loginLayout = loginViewStub.inflate();
            llDt = (LinearLayout) loginLayout.findViewById(R.id.llDt);
            llDt.setOnClickListener(this);
            llFollowUserEmpty = loginLayout.findViewById(R.id.llFollowUserEmpty);
            llFollowUserContent = loginLayout.findViewById(R.id.llFollowUserContent);
            llFollowChannelContent = loginLayout.findViewById(R.id.llFollowChannelContent);
            llFollowChannelEmpty = loginLayout.findViewById(R.id.llFollowChannelEmpty);
            rvUser = (RecyclerView) loginLayout.findViewById(R.id.rvUser);
            rvChannel = (RecyclerView) loginLayout.findViewById(R.id.rvChannel);
            tvDynamicNum = (TextView) loginLayout.findViewById(R.id.tvDynamicNum);
            tvFollowChannel = (TextView) loginLayout.findViewById(R.id.tvFollowChannel);
            tvFollowChannel.setOnClickListener(this);
            tvFindUser = (TextView) loginLayout.findViewById(R.id.tvFindUser);
            tvFindUser.setOnClickListener(this);
            tvFindChannel = (TextView) loginLayout.findViewById(R.id.tvFindChannel);
            tvFindChannel.setOnClickListener(this);
            // The adapter starts on followUsers, and loadFollowUserList later replaces its data
            // through setDatas.
            historyVisitorAdapter = new ImageAdapter(mActivity, R.layout.bbs_item_user_head, followUsers);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvUser.setLayoutManager(linearLayoutManager);
            rvUser.setAdapter(historyVisitorAdapter);
            followChannelAdapter = new FollowChannelAdapter(mActivity, channelInfoBeans);
            rvChannel.setLayoutManager(new FullyLinearLayoutManager(mActivity));
            rvChannel.setAdapter(followChannelAdapter);
        }
    }


    private void initNoLoginLayout() {
        // Same one-time inflation as the login panel, guarded by noLoginLayout.
        if (noLoginLayout == null) {
            noLoginLayout = noLoginViewStub.inflate();
            tvXqChannel = (TextView) noLoginLayout.findViewById(R.id.tvXqChannel);
            tvXqChannel.setOnClickListener(this);
            rvXqChannel = (RecyclerView) noLoginLayout.findViewById(R.id.rvXqChannel);
            rvXqChannel.setLayoutManager(new FullyLinearLayoutManager(mActivity));
            // The channel adapter gets the presenter's follow presenter; follow results come back
            // through update, which sets the row's follow flag.
            xqChannelInfoAdapter = new ChannelInfoAdapter(mActivity, xqChannelInfoBeans, homePresenter.getChanelFollowPresenter());
            rvXqChannel.setAdapter(xqChannelInfoAdapter);
        }
    }

    private void initActivityLayout() {
        toActivityFragment = (TextView) llActivityLayout.findViewById(R.id.toActivityFragment);
        rvActivity = (RecyclerView) llActivityLayout.findViewById(R.id.rvActivity);
        tvFindActivity = (TextView) llActivityLayout.findViewById(R.id.tvFindActivity);
        bbsActivityAdapter = new BbsActivityAdapter(mActivity);
        // Two columns; with the default span size of one, positions 0, 2, 4 fill the left column
        // and 1, 3, 5 the right.
        rvActivity.setLayoutManager(new GridLayoutManager(mActivity, 2));
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            // Both dimensions are read once, when the decoration is created.
            int right = getResources().getDimensionPixelOffset(R.dimen.q45);
            int topAndBottom = getResources().getDimensionPixelOffset(R.dimen.q15);

            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                // Even positions get a right offset of the q45 dimension and odd positions none,
                // which leaves a gap between the two columns; every item gets the q15 dimension
                // above and below. For example, position 2 gets right q45, and position 3 gets
                // right 0.
                if (itemPosition % 2 == 0) {
                    outRect.right = right;
                } else {
                    outRect.right = 0;
                }
                outRect.top = topAndBottom;
                outRect.bottom = topAndBottom;
            }
        };
        rvActivity.addItemDecoration(itemDecoration);
        rvActivity.setAdapter(bbsActivityAdapter);
        tvFindActivity.setOnClickListener(this);
    }

    @Override
    public void showLoginLayout() {
        // Inflates the login panel on first use, shows it and hides the other panel, then labels
        // the activity header for the user's own school.
        initLoginLayout();
        setVisible(loginLayout, true);
        setVisible(noLoginLayout, false);
        NoNullUtils.setText(toActivityFragment, "本校活动");
    }

    @Override
    public void showNoLoginLayout() {
        // Mirror of showLoginLayout for the logged-out state, labelling the activity header as
        // nearby activities.
        initNoLoginLayout();
        setVisible(noLoginLayout, true);
        setVisible(loginLayout, false);
        NoNullUtils.setText(toActivityFragment, "附近活动");
    }


    @Override
    public void loadFollowUserList(List<UserFeedCountBean> userBeans) {
        // Null until the login panel has been inflated, so any user list that arrives before then
        // is dropped.
        if (historyVisitorAdapter != null) {
            historyVisitorAdapter.setDatas(userBeans);
        }
    }

    @Override
    public void loadUserTotal(String userTotalNum) {
        // Only the exact string "0" hides the count: "0" hides it, while "12" or null leave it
        // visible.
        setVisible(tvDynamicNum, !"0".equals(userTotalNum));
        setTextView(tvDynamicNum, userTotalNum);
    }

    @Override
    public void showEmptyUserLayout() {
        // These four show methods swap each empty/content pair, and those views exist only after
        // initLoginLayout has run.
        setVisible(llFollowUserEmpty, true);
        setVisible(llFollowUserContent, false);
    }

    @Override
    public void showUserLayout() {
        setVisible(llFollowUserContent, true);
        setVisible(llFollowUserEmpty, false);
    }

    @Override
    public void showEmptyChannelLayout() {
        setVisible(llFollowChannelEmpty, true);
        setVisible(llFollowChannelContent, false);
    }

    @Override
    public void showChannelLayout() {
        setVisible(llFollowChannelContent, true);
        setVisible(llFollowChannelEmpty, false);
    }


    @Override
    public void loadFollowChannelList(List<ChannelInfoBean> list) {
        if (followChannelAdapter != null) {
            followChannelAdapter.setList(list);
        }
    }


    @Override
    public void loadXqChannelList(List<ChannelInfoBean> list) {
        if (xqChannelInfoAdapter != null) {
            xqChannelInfoAdapter.setList(list);
        }
    }

    @Override
    public void showEmptyVoteLayout() {
        // The vote-list entry in the header is shown or hidden as a whole.
        setVisible(toShowVoteFragment, false);
    }

    @Override
    public void showVoteLayout() {
        setVisible(toShowVoteFragment, true);
    }

    @Override
    public void loadVoteList(List<PostInfoBean> postInfoBeans) {
        // Inserts the vote posts at the front of the shared list, ahead of anything already
        // loaded, then redraws the whole list; each call prepends again.
        list.addAll(0, postInfoBeans);
        notifyDataSetChanged();
    }

    @Override
    public void loadActivity(List<ActivityInfoBean> activityInfoBeans) {
        // bbsActivityAdapter is created in addHeadFollowView, which addHeaderFooterView runs
        // before it calls loadData.
        bbsActivityAdapter.setDatas(activityInfoBeans);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the three channel entries share one destination, and any other id
        // does nothing.
        int id = v.getId();
        if (id == R.id.toShowVoteFragment) {
            JumpUtils.toBbsVoteListFragment(mActivity);
        } else if (id == R.id.tvXqChannel || id == R.id.tvFollowChannel || id == R.id.tvFindChannel) {
            JumpUtils.toBbsFollowChannelFragment(mActivity);
        } else if (id == R.id.llDt) {
            JumpUtils.toBbsUserDynamicFragment(mActivity);
        } else if (id == R.id.tvFindUser) {
            JumpUtils.toBbsMayKnowUserFragment(mActivity, 1);
        } else if (id == R.id.tvFindActivity) {
            JumpUtils.toActivityFragment(mActivity);
        }
    }

    @Override
    public boolean isEstablish() {
        return isRefreshOver();
    }

    @Override
    public Handler getMainHandler() {
        return mHandler;
    }

    @Override
    public void update(int position, int resultType) {
        // Applies a follow result to the channel row at position: resultType becomes its follow
        // flag and only that row is redrawn. It does nothing while the no-login panel is not
        // inflated or when no item is found.
        if (xqChannelInfoAdapter != null) {
            ChannelInfoBean channelInfoBean = xqChannelInfoAdapter.getItemChannelInfoBean(position);
            if (channelInfoBean != null) {
                channelInfoBean.setFollowFlag(resultType);
                xqChannelInfoAdapter.notifyItemChangedReally(position);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancel, changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Reloads need no Intent, so they run before the data null check; code 3004 is handled the
        // same as REQUEST_CODE_ALL_KNOW_USER.
        switch (requestCode) {
            case JumpUtils.REQUEST_CODE_FOLLOW_CHANNEL:
                homePresenter.loadFollowChannel();
                break;
            case JumpUtils.REQUEST_CODE_ALL_KNOW_USER:
            case 3004:
                homePresenter.loadFollowUser();
                break;
        }

        if (data == null) {
            return;
        }
        switch (requestCode) {
            case JumpUtils.REQUEST_CODE_POST:
            case JumpUtils.REQUEST_CODE_POST_VIDEO:
                PostInfoBean postUserDetailBean = data.getParcelableExtra("key-bean");
                // The returned bean must equal the item still at detailPosition, so if the list
                // was refreshed or shifted after the tap it is left unchanged.
                if (postUserDetailBean == null || !postUserDetailBean.equals(getItem(detailPosition))) {
                    return;
                }
                if (postUserDetailBean.isDel()) {
                    // Removing an item shifts every later position, so the whole list is redrawn;
                    // a replacement redraws only its own row.
                    list.remove(detailPosition);
                    adapter.notifyDataSetChanged();
                } else {
                    list.set(detailPosition, postUserDetailBean);
                    adapter.notifyItemChangedReally(detailPosition);
                }
                break;
            case JumpUtils.REQUEST_CODE_VOTE:
                VoteInfoBean voteInfoBean = data.getParcelableExtra("key-bean");
                LogUtils.d(String.valueOf(voteInfoBean));
                // The vote bean is compared with the list item through VoteInfoBean.equals, then
                // converted to a PostInfoBean before it replaces that item.
                if (voteInfoBean == null || !voteInfoBean.equals(getItem(detailPosition))) {
                    return;
                }
                if (voteInfoBean.isDel()) {
                    list.remove(detailPosition);
                    adapter.notifyDataSetChanged();
                } else {
                    PostInfoBean postInfoBean = PostInfoBean.convert(voteInfoBean);
                    list.set(detailPosition, postInfoBean);
                    adapter.notifyItemChangedReally(detailPosition);
                }
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        // Delivered on the main thread, so it may touch views; a login change in either direction
        // starts the base class's automatic pull-down refresh.
        onAutoPullDown();
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so login events reach the fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    protected void onSuccess(PostInfoBeanDataList beanDataList) {
        // Before the base class merges the page, a placeholder PostInfoBean(true) goes in at index
        // 0 when this is the first page or nothing is loaded yet. For example, a first page of 10
        // posts is passed on as 11 items with the placeholder first. Later pages are passed on
        // unchanged, and a null data object or list skips the insert.
        BaseListJavaBean<PostInfoBean> beanListJavaBean = beanDataList.getData();
        if (beanListJavaBean != null) {
            List<PostInfoBean> listTemp = beanListJavaBean.getList();
            // 首页数据前插入一个占位项
            if (listTemp != null && (list.size() == 0 || pageNo == FIRST_PAGENO)) {
                listTemp.add(0, new PostInfoBean(true));
            }
        }
        super.onSuccess(beanDataList);
    }

    @Override
    public void vote(int position, VotePointBean votePointBean) {
        // Only the upper bound is checked. An out-of-range position shows a retry toast, and an
        // in-range item without a vote id is ignored.
        if (position < list.size()) {
            PostInfoBean postInfoBean = list.get(position);
            if (postInfoBean != null && !TextUtils.isEmpty(postInfoBean.getVoteId())) {
                homePresenter.vote(postInfoBean.getVoteId(), votePointBean, position);
            }
        } else {
            AlyToast.show("操作失败，请重新尝试");
        }
    }

    @Override
    public void refresh(VoteInfoBean voteInfoBean, int position) {
        if (position < list.size()) {
            PostInfoBean postInfoBean = list.get(position);
            // The vote id must still match, because the list may change between the vote request
            // and this result; on a match the row is replaced by the converted vote.
            if (postInfoBean != null && voteInfoBean != null && TextUtils.equals(postInfoBean.getVoteId(), voteInfoBean.getVoteId())) {
                PostInfoBean newPostInfoBean = PostInfoBean.convert(voteInfoBean);
                list.set(position, newPostInfoBean);
                adapter.notifyItemChangedReally(position);
            }
        }
    }


    @Override
    public void supportSuccess(int position, String id) {
        // A position past the end of the list is treated like a missing item and changes nothing.
        PostInfoBean postInfoBean = position < list.size() ? list.get(position) : null;
        if (postInfoBean == null) {
            return;
        }
        // updateCtnum is passed true when the flag was 0 before the toggle, so it must run before
        // setUpFlag. The toggle maps 0 to 1 and 1 to 0: (0+1)%2 = 1 and (1+1)%2 = 0.
        postInfoBean.updateCtnum(postInfoBean.getUpFlag() == 0);
        postInfoBean.setUpFlag((postInfoBean.getUpFlag() + 1) % 2);
        postInfoBean.setCstChangeCt(true);
        adapter.notifyItemChangedReally(position);
    }
}
