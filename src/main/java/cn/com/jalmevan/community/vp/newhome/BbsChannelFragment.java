/*
 * Shows a pull-to-refresh list of hot posts beneath a header holding a banner slider, the user's
 * followed channels and shortcut links. The base fragment fetches pages using getRequestParem and
 * getDataClass, and onSuccess inserts a PostInfoBean(true) placeholder at the top of the first
 * page. The presenter loads the banner and followed channels and drives the header through the
 * IView callbacks. Tapping a post stores its position so onActivityResult can replace or remove
 * that row when the detail screen returns. The first load waits until the fragment is both visible
 * and past isAutoLoad.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanDataList;
import cn.com.jalmevan.community.model.vote.VoteInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.vp.channel.adapter.FollowChannelAdapter;
import cn.com.jalmevan.community.vp.home.PostInfoBeanAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.IFileName;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.model.BaseListJavaBean;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.FullyLinearLayoutManager;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BbsChannelFragment extends BasePullRecyclerViewFragment<PostInfoBeanDataList, PostInfoBean> implements IChannelHomeContact.IView, View.OnClickListener, IFileName {

    //presenter
    private IChannelHomeContact.IPresenter presenter;

    //adapter
    private PostInfoBeanAdapter postInfoBeanAdapter;
    private FollowChannelAdapter followChannelAdapter;

    //liner
    private LinearLayoutManager layoutManager;

    //headview
    private View
            llFollowChannelParent, //用户登陆状态
            llFollowChannelContent, //用户已关注频道列表
            llFollowChannelEmpty, //用户未关注任何频道列表
            llToFollowChannel, //跳到用户关注频道列表
            tvFindChannel; //跳到发现频道列表
    private RecyclerView rvChannel;
    private TextView tvChannelNum;
    private FrameLayout sliderFrameLayout;//banner外容器
    private CstComomSliderView sliderview;//banner

    /**
     * Index in list of the last tapped post; onActivityResult relies on it, so a refresh that
     * reorders the list before the result arrives is caught only by the equals check there.
     */
    private int detailPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getAdapter and onLoadOther both call into the presenter, so it must exist before the
        // base fragment builds the adapter or starts loading.
        presenter = new ChannelHomePresenter(this);
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        //添加头部
        initHeadView();
    }

    @Override
    protected void onLoadOther() {
        super.onLoadOther();
        // Fetches header data (banner and followed channels) separately from the post list; onLoad
        // calls this only for full reloads.
        presenter.loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // This runs before the null check on data, so followed channels are reloaded even when the
        // result carries no Intent.
        if (requestCode == JumpUtils.REQUEST_CODE_FOLLOW_CHANNEL) {
            //关注频道回来后 需要刷新数据
            presenter.loadFollowChannel();
        }

        if (data == null) {
            return;
        }
        switch (requestCode) {
            case JumpUtils.REQUEST_CODE_VOTE:
                VoteInfoBean voteInfoBean = data.getParcelableExtra("key-bean");
                LogUtils.d(String.valueOf(voteInfoBean));
                // The returned bean is applied only if it equals the item still at detailPosition,
                // so a result for a row that has since moved leaves the list untouched.
                if (voteInfoBean != null
                        && voteInfoBean.equals(getItem(detailPosition))) {
                    if (voteInfoBean.isDel()) {
                        // A removal shifts every later position, so the whole list is rebound
                        // rather than a single item.
                        list.remove(detailPosition);
                        adapter.notifyDataSetChanged();
                    } else {
                        // The list holds only PostInfoBean, so the returned vote is converted
                        // before it replaces the row.
                        PostInfoBean postInfoBean = PostInfoBean
                                .convert(voteInfoBean);
                        list.set(detailPosition, postInfoBean);
                        adapter.notifyItemChangedReally(detailPosition);
                    }
                }
                break;
            case JumpUtils.REQUEST_CODE_POST:
            // Handled exactly like REQUEST_CODE_POST.
            case 802:
                PostInfoBean postInfoBean = data.getParcelableExtra("key-bean");
                if (postInfoBean != null
                        && postInfoBean.equals(getItem(detailPosition))) {
                    if (postInfoBean.isDel()) {
                        list.remove(detailPosition);
                        adapter.notifyDataSetChanged();
                    } else {
                        list.set(detailPosition, postInfoBean);
                        adapter.notifyItemChangedReally(detailPosition);
                    }
                }
                break;

            default:
                break;
        }
    }


    @Override
    public BaseRecyclerViewAdapter<PostInfoBean> getAdapter() {
        // Created once and cached, so each call returns the same adapter bound to the shared list.
        if (postInfoBeanAdapter == null) {
            postInfoBeanAdapter = new PostInfoBeanAdapter(mActivity, list,
                    presenter.getSupportPresenter());
        }
        return postInfoBeanAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A new manager is built on every call and the field keeps only the latest one.
        layoutManager = new LinearLayoutManager(mActivity);
        return layoutManager;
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

                // Recorded before the checks below, so detailPosition changes even when the tap
                // opens nothing.
                detailPosition = position;
                // Deleted posts open nothing. Because video is tested before post and post before
                // vote, a bean that reports more than one type opens the first match.
                if (postInfoBean.isDel()) {
                    return;
                } else if (postInfoBean.isVideo()) {
                    JumpUtils
                            .toBbsPostVideoDetailFragment(mActivity,
                                    postInfoBean.getPostId(),
                                    false);
                } else if (postInfoBean.isPost()) {
                    JumpUtils.toBbsPostDetailFragment(mActivity,
                            postInfoBean.getPostId(),
                            false);
                } else if (postInfoBean.isVote()) {
                    JumpUtils.toBbsVoteDetailFragment(mActivity,
                            postInfoBean.getVoteId(),
                            false);
                }
            }
        };
    }



    @Override
    public void supportSuccess(int position, String messageId) {
        PostInfoBean postInfoBean = null;
        // Positions past the end of the list are ignored, and so is a null entry.
        if (position < list.size()) {
            postInfoBean = list.get(position);
        }
        if (postInfoBean == null) {
            return;
        }
        // updateCtnum receives true when the flag is 0, that is, before it is toggled on.
        postInfoBean.updateCtnum(postInfoBean.getUpFlag() == 0);
        // Toggles the flag between 0 and 1: 0 becomes (0+1)%2 = 1, and 1 becomes (1+1)%2 = 0.
        int upFlag = (postInfoBean.getUpFlag() + 1) % 2;
        postInfoBean.setUpFlag(upFlag);
        postInfoBean.setCstCommentInfoBean(null);
        postInfoBean.setCstChangeCt(true);
        adapter.notifyItemChangedReally(position);

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Because the subscription is sticky, a login change posted before this fragment registered is
     * still delivered on registration and triggers a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginChange(LoginChangeEvent event){
        onAutoPullDown();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration is tied to the view's lifetime and paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSuccess(PostInfoBeanDataList t) {
        BaseListJavaBean<PostInfoBean> postInfoBeanDataList = t.getData();
        if (postInfoBeanDataList != null) {
            List<PostInfoBean> postInfoBeanList = postInfoBeanDataList.getList();
            // The placeholder goes in before super.onSuccess merges the page into list, and only
            // on a first page or an empty list. For example, a first page of 10 posts becomes 11
            // rows with the placeholder at index 0.
            if (postInfoBeanList != null && (list.size() == 0
                     ||  pageNo == BasePullRecyclerViewFragment.FIRST_PAGENO)) {// 是因为第一次加载

                postInfoBeanList.add(0,  new PostInfoBean(true));
            }
        }
        super.onSuccess(t);
    }

    private void initHeadView() {
        // Inflated with no parent; addHeaderView attaches it to the list below.
        View headView = mInflater.inflate(R.layout.bbs_header_home_channel, null);
        //用户登陆状态
        llFollowChannelParent = headView.findViewById(R.id.llFollowChannelParent);
        //用户已关注频道列表
        llFollowChannelContent = headView.findViewById(R.id.llFollowChannelContent);
        //用户未关注任何频道列表
        llFollowChannelEmpty = headView.findViewById(R.id.llFollowChannelEmpty);
        //关注的频道数量
        tvChannelNum = headView.findViewById(R.id.tvChannelNum);
        //跳到发现频道列表
        tvFindChannel = headView.findViewById(R.id.tvFindChannel);
        tvFindChannel.setOnClickListener(this);
        //跳到用户关注频道列表
        llToFollowChannel = headView.findViewById(R.id.llToFollowChannel);
        llToFollowChannel.setOnClickListener(this);
        //活动
        headView.findViewById(R.id.toActivity).setOnClickListener(this);
        //全部频道
        headView.findViewById(R.id.toAllChannel).setOnClickListener(this);
        headView.findViewById(R.id.ivToAllChannel).setOnClickListener(this);
        rvChannel = headView.findViewById(R.id.rvChannel);
        // Keeps the nested channel list from taking focus inside the outer scrolling list.
        rvChannel.setFocusable(false);
        rvChannel.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        followChannelAdapter = new FollowChannelAdapter(mActivity);
        rvChannel.setAdapter(followChannelAdapter);

        sliderFrameLayout = headView.findViewById(R.id.banner_container);
        sliderview = headView.findViewById(R.id.sliderview);
        // Hands the finished header to the base fragment.
        addHeaderView(headView);
    }


    @Override
    public void showNoLoginLayout() {
        // Logged-out users see no followed-channel block at all.
        NoNullUtils.setVisible(llFollowChannelParent, false);
    }

    @Override
    public void showLoginLayout() {
        NoNullUtils.setVisible(llFollowChannelParent, true);
    }

    @Override
    public void showNoFollowChannel() {

        // The filled list and the empty prompt are shown in turn, never together.
        NoNullUtils.setVisible(llFollowChannelContent, false);
        NoNullUtils.setVisible(llFollowChannelEmpty, true);
    }

    @Override
    public void showFollowChannel() {
        NoNullUtils.setVisible(llFollowChannelContent, true);
        NoNullUtils.setVisible(llFollowChannelEmpty, false);
    }


    @Override
    public void loadFollowChannel(List<ChannelInfoBean> channelInfoBeans, String myFollowSum) {
        if (followChannelAdapter != null) {
            followChannelAdapter.setList(channelInfoBeans);
        }
        // A count of "0" is shown as empty text, so the badge disappears instead of showing zero.
        setTextView(tvChannelNum, "0".equals(myFollowSum) ? ""
                : myFollowSum);
    }

    @Override
    public void onClick(View v) {
        // The two all-channel ids share one destination, and so do the two followed-channel ids.
        switch (v.getId()) {
            case R.id.toActivity:
                JumpUtils.toActivityFragment(mActivity);

                break;
            case R.id.toAllChannel:
            case R.id.ivToAllChannel:
                JumpUtils.toBbsAllChannelFragment(mActivity);

                break;
            case R.id.tvFindChannel:
            case R.id.llToFollowChannel:
                JumpUtils.toBbsFollowChannelFragment(mActivity);

                break;

            default:
                break;
        }
    }

    @Override
    public void showBanner(List<BannerBean> data) {
        // A null or empty banner list hides the container; otherwise the data is set before the
        // container is shown.
        if (data == null || data.size() == 0) {
            NoNullUtils.setVisible(sliderFrameLayout, false);
        } else {
            sliderview.setData(data);
            NoNullUtils.setVisible(sliderFrameLayout, true);
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return sliderview;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the followed-channel list on return, but only when the user is logged in.
        if (followChannelAdapter != null) {
            if (Constant.isLogin) {
                //刷新头部用户关注频道列表
                followChannelAdapter.notifyDataSetChanged();
            }
        }
    }

    private IGuide iGuide;
    /**
     * Set once the base fragment has asked isAutoLoad, meaning it is ready to load.
     */
    private boolean isAdd;
    /**
     * Set when the fragment became visible before it was ready, so the first load is deferred
     * rather than lost.
     */
    private boolean needAutoLoad;

    public void setiGuide(IGuide iGuide) {
        this.iGuide = iGuide;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before the view exists, so loadData decides whether to load now or
        // defer.
        loadData();
    }



    private void loadData() {
        // When visible and not ready, the load is deferred; when ready and the list already has
        // rows, nothing is done; otherwise a pull-down refresh starts.
        if (getUserVisibleHint()) {
            if (!isAdd) {
                needAutoLoad = true;
                return;
            }
            if (!list.isEmpty()) {
                return;
            }
            onAutoPullDown();
        }
    }

    @Override
    protected boolean isAutoLoad() {
        // Marks the fragment ready and reports whether a load was deferred, so a deferred load
        // runs here exactly once through the base.
        isAdd = true;
        return needAutoLoad;
    }



    @Override
    protected void onLoad(String type) {
        // Only these two load types reload header data, so paging with pull-up does not refetch
        // the banner or followed channels.
        if ("onAutoPullDownReal".equals(type) || "isAutoLoad".equals(type)) {
            onLoadOther();
        }
        super.onLoad(type);
    }

    @Override
    public boolean isPullDown() {
        // Both pull-down refresh and pull-up paging are enabled.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

}
