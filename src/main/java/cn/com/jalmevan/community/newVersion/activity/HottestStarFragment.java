/*
 * Shows one contestant's vote page: a header with profile, score, rank, share entry and an
 * optional video strip, above a paged list of voters. onReloadData fires two independent requests,
 * one for the vote detail that fills the header and one for page 1 of the voter ranking. It runs
 * when the view is built, on pull-to-refresh, and after the vote payment screen returns RESULT_OK.
 * Paging works through currentPage and isEnabledLoadMore: scrolling to the last voter clears the
 * flag and loads the next page, and a non-empty page turns the flag back on and advances the page.
 * Sharing goes through HottestSharePresenter, with this fragment as its view.
 */
package cn.com.jalmevan.community.newVersion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedVideoBean;
import cn.com.jalmevan.community.newVersion.model.HottestShareData;
import cn.com.jalmevan.community.newVersion.model.VoteDetailBean;
import cn.com.jalmevan.community.newVersion.model.VoterInfoBean;
import cn.com.jalmevan.community.newVersion.model.VoterInfoBeanDataList;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.video.VideoView;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class HottestStarFragment extends BaseLodingFragment implements HottestShareContract.IView {
    /**
     * Read from the "key-id" argument; it stays 0 when there is no bundle, and that blocks the
     * vote button.
     */
    private int voteId;
    /**
     * Read from the "key-int" argument; the detail, ranking and share requests send it together
     * with voteId.
     */
    private int activityId;
    private CstSwipeRefreshLayout refreshL;
    private HottestStarAdapter adapter;
    private View mHeaderView;
    /**
     * Null until the first detail response reaches bindData; the top share button does nothing
     * until then.
     */
    private VoteDetailBean voteDetailBean;
    private HottestShareContract.IPresenter sharePresenter;
    /**
     * Collects every page since the last refresh and is handed to the adapter again after each
     * page.
     */
    private List<VoterInfoBean> voterList = new ArrayList<>();
    private static final int PAGE_SIZE = 20;
    /**
     * The next page to request. Starts at 1, is reset to 1 by refresh, and is advanced only after
     * a non-empty page.
     */
    private int currentPage = 1;
    /**
     * Running total of voters loaded since the last refresh; for example, two full pages give 40.
     */
    private int currentSize = 0;
    /**
     * Lets only one load-more request run at a time. It stays false until the first non-empty page
     * arrives.
     */
    boolean isEnabledLoadMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            voteId = bundle.getInt("key-id");
            activityId = bundle.getInt("key-int");
        }
    }

    @Override
    public void initToolBar() {
        // The layout has its own back button (backIV), so the base toolbar divider and banner are
        // removed.
        removeDivider();
        removeTopbanner();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.community_fragment_hottest_star;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        sharePresenter = new HottestSharePresenter(this);
        refreshL = (CstSwipeRefreshLayout) findViewById(R.id.refreshL);
        refreshL.setColorSchemeColors(Constant.MD_RF_COLOR);
        refreshL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });
        ((ImageView) findViewById(R.id.backIV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        ((TextView) findViewById(R.id.doVoteTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids that are missing or not positive leave the vote button without effect.
                if (voteId <= 0 || activityId <= 0) {
                    return;
                }
                JumpUtils.toVotePayFragment(mActivity, voteId, activityId);
            }
        });
        ((TextView) findViewById(R.id.doShareTV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the contestant info from the detail response; before it arrives,
                // the click is ignored.
                if (voteDetailBean == null || voteDetailBean.getoInfo() == null || sharePresenter == null) {
                    return;
                }
                String shareTitle = "我是" + voteDetailBean.getoInfo().getName() + ",我是最红高校生";
                String shareContent = "俺来也首届最红高校生，快来支持" + voteDetailBean.getoInfo().getName() + "吧！";
                HottestShareData shareData = new HottestShareData(voteId, activityId, shareTitle, shareContent, voteDetailBean.getoInfo().getHeadImg());
                sharePresenter.share(mActivity, shareData);
            }
        });

        RecyclerView voterRV = (RecyclerView) findViewById(R.id.voterRV);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        voterRV.setLayoutManager(layoutManager);
        // The adapter starts empty and the header is added before any data, so the header sits
        // above all voter rows.
        adapter = new HottestStarAdapter(mActivity, new ArrayList<>());
        voterRV.setAdapter(adapter);
        // Inflated without a parent, so layout params are set explicitly on the next line to make
        // the header span the full list width.
        mHeaderView = mInflater.inflate(R.layout.community_header_hottest_star, null, false);
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        adapter.addHeaderView(mHeaderView);

        voterRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No scroll-based loading happens until the first page has filled voterList.
                if (voterList == null || voterList.isEmpty()) {
                    return;
                }
                if (isEnabledLoadMore) {
                    // The header count is subtracted so the index lines up with voterList.
                    // Example: with 20 voters and 1 header, a last visible adapter position of 20
                    // gives 19, which equals size minus 1, so the next page loads.
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition() - adapter.getHeaderViewsCount();
                    if (lastItemPosition >= voterList.size() - 1) {
                        // The flag is cleared before the request so that further scroll events
                        // cannot start duplicate loads; only a non-empty page sets it again.
                        isEnabledLoadMore = false;
                        loadMore();
                    }
                }
            }
        });

        onReloadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The success layout is shown at once on every start, with no separate loading state.
        showSuccessView();
    }

    @Override
    public void onReloadData() {
        // The two requests are not chained, so the header and the list can be filled in either
        // order.
        getVoteDetailInfo(voteId);
        refresh();
    }

    private void getVoteDetailInfo(int voteId) {
        RequestParem voteDetail = CommunityRequestUtils.getVoteDetail(activityId, voteId);
        NetInterfaceFactory.getNetInterface().doRequest(voteDetail, new RequestListner<VoteDetailBean>("", VoteDetailBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(VoteDetailBean bean) throws Exception {
                // Only a non-null bean is bound; a successful empty response leaves the header as
                // it was.
                if (bean != null) {
                    bindData(bean);
                }
                return super.onSuccess(bean);
            }
        });
    }

    private void bindData(final VoteDetailBean bean) {
        // The bean is stored before the guard below, so the top share button sees the latest
        // detail even when the header cannot be filled.
        voteDetailBean = bean;
        if (bean.getoInfo() == null || mHeaderView == null) {
            return;
        }
        //名字
        TextView starNameTV = (TextView) mHeaderView.findViewById(R.id.starNameTV);
        starNameTV.setText(TextUtils.isEmpty(bean.getoInfo().getName()) ? "" : bean.getoInfo().getName());
        //年龄
        TextView starAgeTV = (TextView) mHeaderView.findViewById(R.id.starAgeTV);
        // The age is concatenated straight into the label, so a missing value shows as 0.
        starAgeTV.setText(bean.getoInfo().getAge() + "岁");
        //学校
        TextView starSchoolTV = (TextView) mHeaderView.findViewById(R.id.starSchoolTV);
        starSchoolTV.setText(TextUtils.isEmpty(bean.getoInfo().getCollege()) ? "" : bean.getoInfo().getCollege());
        //宣言
        TextView starSpeakTV = (TextView) mHeaderView.findViewById(R.id.starSpeakTV);
        starSpeakTV.setText("我的参赛宣言：" + (TextUtils.isEmpty(bean.getoInfo().getManifesto()) ? "" : bean.getoInfo().getManifesto()));
        //个人主页
        TextView toUserCenterTV = (TextView) mHeaderView.findViewById(R.id.toUserCenterTV);
        toUserCenterTV.setVisibility(View.VISIBLE);
        toUserCenterTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toOtherUserCenterActivity111(mActivity, String.valueOf(bean.getoInfo().getUid()));
            }
        });
        //票数
        TextView voteNumTV = (TextView) mHeaderView.findViewById(R.id.voteNumTV);
        // Concatenating with "" turns the numeric score into text; rank on the next label is
        // handled the same way.
        voteNumTV.setText("" + bean.getScore());
        //排名
        TextView rankTV = (TextView) mHeaderView.findViewById(R.id.rankTV);
        rankTV.setText("" + bean.getRank());
        //性别icon
        ImageView starSexIV = (ImageView) mHeaderView.findViewById(R.id.starSexIV);
        // A sex value of 1 picks one icon, and any other value picks the other.
        if (bean.getoInfo().getSex() == 1) {
            starSexIV.setImageResource(R.drawable.community_icon_men);
        } else {
            starSexIV.setImageResource(R.drawable.community_icon_women);
        }
        //头像
        ImageView starAvatar = (ImageView) mHeaderView.findViewById(R.id.starAvatar);
        LoadImgUtils.loadImageWithThumb(starAvatar, bean.getoInfo().getHeadImg());
        //帮忙转发title
        TextView toShareTitleTV = (TextView) mHeaderView.findViewById(R.id.toShareTitleTV);
        toShareTitleTV.setText("帮" + (bean.getoInfo().getSex() == 0 ? "他" : "她") + "转发~就能免费增加100票哦！");
        //帮忙转发
        TextView toShareTV = (TextView) mHeaderView.findViewById(R.id.toShareTV);
        // Builds the same share data as the top share button, but from the bean captured in this
        // bind rather than the field.
        toShareTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getoInfo() == null || sharePresenter == null) {
                    return;
                }
                String shareTitle = "我是" + bean.getoInfo().getName() + ",我是最红高校生";
                String shareContent = "俺来也首届最红高校生，快来支持" + bean.getoInfo().getName() + "吧！";
                HottestShareData shareData = new HottestShareData(voteId, activityId, shareTitle, shareContent, bean.getoInfo().getHeadImg());
                sharePresenter.share(mActivity, shareData);
            }
        });

        //MV视频列表
        if (bean.getoInfo().getVideoList() == null || bean.getoInfo().getVideoList().isEmpty()) {
            return;
        }
        mHeaderView.findViewById(R.id.videoLL).setVisibility(View.VISIBLE);
        RecyclerView videoRV = (RecyclerView) mHeaderView.findViewById(R.id.videoRV);
        videoRV.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // A new adapter is built over the bean's video list on every bind, so a reload replaces
        // the strip's contents.
        CommonAdapter videoAdapter = new CommonAdapter<FeedVideoBean>(mActivity, R.layout.community_item_player_video, bean.getoInfo().getVideoList()) {
            @Override
            public void convert(ViewHolder holder, FeedVideoBean item) {
                VideoView videoView = (VideoView) holder.getView(R.id.videoView);
                videoView.setVideo(item);
                videoView.setTitleVisible();
            }
        };
        videoRV.setAdapter(videoAdapter);
    }

    private void loadMore() {
        // Uses currentPage as it was advanced by the last non-empty page.
        getVoterList();
    }

    private void refresh() {
        // Old rows stay on screen until the page 1 response clears voterList and replaces them.
        currentPage = 1;
        currentSize = 0;
        getVoterList();
    }

    public void getVoterList() {
        RequestParem requestParem = CommunityRequestUtils.getVoteUserRank(activityId, voteId);
        // The page size and page number are added on top of the ranking parameters for this
        // activity and vote.
        requestParem.put("pageSize", PAGE_SIZE);
        requestParem.put("page", currentPage);
        requestParem.setInterceptNet(new PullListIntercept());
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<VoterInfoBeanDataList>("", VoterInfoBeanDataList.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The refresh spinner is stopped whether the request succeeded or failed.
                if (refreshL.isRefreshing()) {
                    refreshL.setRefreshing(false);
                }
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(VoterInfoBeanDataList dataList) throws Exception {
                List<VoterInfoBean> tmpList = dataList.getList();
                // An empty or null page returns early without turning paging back on, so paging
                // stops there.
                if (tmpList == null || tmpList.size() == 0) {
                    return true;
                }
                currentSize = currentSize + tmpList.size();
                // Page 1 replaces the whole list and later pages append to it; both paths turn
                // load-more back on.
                if (currentPage == 1) {
                    // The refresh spinner is cleared here and also when the request ends.
                    if(refreshL.isRefreshing()){
                        refreshL.setRefreshing(false);
                    }
                    voterList.clear();
                    voterList.addAll(tmpList);
                    adapter.setList(voterList);
                    isEnabledLoadMore = true;
                } else {
                    voterList.addAll(tmpList);
                    adapter.setList(voterList);
                    isEnabledLoadMore = true;
                }
                // After a refresh, a successful page 1 moves this to 2, so the next scroll to the
                // end asks for page 2.
                currentPage++;
                return super.onSuccess(dataList);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from vote payment with RESULT_OK reloads both the detail and the ranking, so
        // the new vote appears.
        if (requestCode == JumpUtils.REQUEST_CODE_VOTE_PAY && resultCode == Activity.RESULT_OK) {
            onReloadData();
        }
    }
}
