/*
 * Shows one activity's contestants in a two-column grid, with the activity's info as a header and
 * two expandable video lists as a footer, all inside a pull-to-refresh list. The fragment creates
 * a HottestPresenter and calls refresh and getActivityInfo on it. The presenter answers through
 * showPlayList, addPlayList, showActivityInfo and showVideo, and each of these updates the
 * wrapping header/footer adapter and notifies it. A scroll listener asks for the next page once
 * the last contestant is visible, and isEnabledLoadMore lets only one such request be pending
 * until a page arrives. A successful return from the vote payment screen reloads everything.
 */
package cn.com.jalmevan.community.newVersion.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.newVersion.model.FeedVideoBean;
import cn.com.jalmevan.community.newVersion.model.HottestActivityInfoBean;
import cn.com.jalmevan.community.newVersion.model.HottestPlayerBean;
import cn.com.jalmevan.community.newVersion.widget.CountDownView;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.zxt.GridDivideLineItemDecoration;
import cn.com.jalmevan.video.VideoView;

import java.util.ArrayList;
import java.util.List;

public class HottestHomeFragment extends BaseLodingFragment implements HottestContract.IView{
    private HottestContract.IPresenter iPresenter;
    private SwipeRefreshLayout refreshL;
    private GridLayoutManager layoutManager;
    /**
     * Backs the inner adapter's rows; showPlayList replaces this reference with the list it
     * receives, and addPlayList then appends further pages to that same list.
     */
    private List<HottestPlayerBean> playerList = new ArrayList<>();
    /**
     * Starts false, becomes true when a page is delivered, and is cleared as soon as a next-page
     * request goes out. If a page comes back empty the presenter loads videos instead and never
     * calls back here, so the flag stays false and paging stops.
     */
    private boolean isEnabledLoadMore;
    private HeaderRecyclerAndFooterWrapperAdapter headerFooterAdapter;
    private CommonAdapter commonAdapter;
    /**
     * Identifies the activity for every player request and for both jump targets; it stays 0 when
     * no bundle was passed.
     */
    private int activityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle comes from the base fragment; the id is read under the key "key-int".
        if(bundle != null)
            activityId = bundle.getInt("key-int");
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.community_fragment_hottest_college_student;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.common_app_icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back icon closes the whole stack through finishAll rather than popping
                    // only this fragment.
                    finishAll();
                }
            });
            topBanner.setCentre(null,"最红高校生",null);
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        iPresenter = new HottestPresenter(this);
        refreshL = (SwipeRefreshLayout) findViewById(R.id.refreshL);
        refreshL.setColorSchemeColors(Constant.MD_RF_COLOR);
        refreshL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });
        RecyclerView playerRV = (RecyclerView) findViewById(R.id.playerRV);
        // Two columns; the span lookup below widens some positions to the full row.
        layoutManager = new GridLayoutManager(mActivity,2,GridLayoutManager.VERTICAL,false);
        playerRV.setLayoutManager(layoutManager);
        playerRV.addItemDecoration(new GridDivideLineItemDecoration(10,Color.WHITE));
        commonAdapter = new CommonAdapter<HottestPlayerBean>(mActivity, R.layout.community_hottest_player_item, playerList) {

            @Override
            public void convert(ViewHolder holder, final HottestPlayerBean hottestPlayerBean) {
                // A row is bound only when its info object exists; rows without it are left as the
                // holder had them.
                if (hottestPlayerBean.getoInfo() != null) {
                    holder.setText(R.id.playerNameTV,TextUtils.isEmpty(hottestPlayerBean.getoInfo().getName()) ? "" : hottestPlayerBean.getoInfo().getName());
                    holder.setText(R.id.playerAgeTV,hottestPlayerBean.getoInfo().getAge()+"岁");
                    holder.setText(R.id.playerSchoolTV,TextUtils.isEmpty(hottestPlayerBean.getoInfo().getCollege()) ? "" : hottestPlayerBean.getoInfo().getCollege());
                    holder.setText(R.id.playerThoughtsTV,"参赛宣言："+(hottestPlayerBean.getoInfo().getManifesto() != null ? hottestPlayerBean.getoInfo().getManifesto() : ""));
                    holder.setText(R.id.playerPollTV,"线上总票数："+hottestPlayerBean.getScore());
                    // The rank label is built from the holder's adapter position, so it follows
                    // the order of the list rather than a rank field in the bean.
                    holder.setText(R.id.playerRankTV, "Top" + holder.getAdapterPosition());
                    LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.playerAvatarIV), hottestPlayerBean.getoInfo().getHeadImg());
                    holder.setOnClickListener(R.id.doVoteTV, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The vote button opens the payment screen with the player and
                            // activity ids; its result comes back through onActivityResult.
                            JumpUtils.toVotePayFragment(mActivity, hottestPlayerBean.getId(), activityId);
                        }
                    });
                    ImageView sexIV = (ImageView)holder.getView(R.id.playerSexTV);
                    // A sex value of 1 shows the male icon, and every other value, 0 included,
                    // shows the female icon.
                    if (hottestPlayerBean.getoInfo().getSex() == 1) {
                        sexIV.setImageResource(R.drawable.community_icon_men);
                    } else {
                        sexIV.setImageResource(R.drawable.community_icon_women);
                    }
                    holder.setOnClickListener(R.id.playerRL, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JumpUtils.toHottestStarFragment(mActivity, hottestPlayerBean.getId(), activityId);
                        }
                    });
                }
            }

            @Override
            public void onAttachedToRecyclerView(RecyclerView recyclerView) {
                super.onAttachedToRecyclerView(recyclerView);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if(manager instanceof GridLayoutManager)
                {
                    final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Positions 0 and 1 take the full span count, and every other position
                            // takes one of the two columns.
                            return position == 1 || position == 0? gridLayoutManager.getSpanCount() : 1;
                        }
                    });
                }
            }
        };

        headerFooterAdapter = new HeaderRecyclerAndFooterWrapperAdapter(commonAdapter) {

            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                // Only the activity header layout is bound here, with the HottestActivityInfoBean
                // that showActivityInfo passed in as the header data.
                if (layoutId == R.layout.community_header_hottest_home) {
                    HottestActivityInfoBean infoBean = (HottestActivityInfoBean)o;
                    if (infoBean == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(infoBean.getTitle())) {
                        holder.setText(R.id.titleTV, "");
                    } else {
                        holder.setText(R.id.titleTV, infoBean.getTitle());
                    }
                    StringBuilder voteInfo = new StringBuilder();
                    // Each vote-info entry is followed by a newline, so ["a","b"] becomes "a\nb\n"
                    // and an empty list leaves the text blank.
                    for (String item : infoBean.getVoteInfo()) {
                        voteInfo.append(item + "\n");
                    }
                    if (TextUtils.isEmpty(voteInfo)) {
                        holder.setText(R.id.voteInfoTV,"");
                    } else {
                        holder.setText(R.id.voteInfoTV, voteInfo);
                    }
                    if (TextUtils.isEmpty(infoBean.getTimeInfo())) {
                        holder.setText(R.id.timeInfoTV, "");
                    } else {
                        holder.setText(R.id.timeInfoTV, infoBean.getTimeInfo());
                    }
                    if (TextUtils.isEmpty(infoBean.getPlayerNumInfo())) {
                        holder.setText(R.id.playerNumTV, "");
                    } else {
                        holder.setText(R.id.playerNumTV, infoBean.getPlayerNumInfo());
                    }
                    ((CountDownView) holder.getView(R.id.countDownView)).initTime(infoBean.getCountDown());
                }
            }
        };
        playerRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!(playerList == null || playerList.isEmpty()) && isEnabledLoadMore) {
                    // The header count is subtracted so that the position counts players only.
                    // With 1 header and 20 players, a last visible position of 20 gives 20 - 1 =
                    // 19 ≥ 19, and the next page is requested.
                    if (layoutManager.findLastVisibleItemPosition() - headerFooterAdapter.getHeaderViewCount() >= playerList.size() - 1) {
                        // Cleared before the request so that later scroll events cannot send
                        // duplicates while this page is loading.
                        isEnabledLoadMore = false;
                        iPresenter.getPlayerList(activityId);
                    }
                }
            }
        });

        // The wrapper adapter, not commonAdapter, is attached, so headers and the footer come
        // before and after the player rows.
        playerRV.setAdapter(headerFooterAdapter);
        // The first load is started from here once the views and adapters exist.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        // refresh resets the presenter to page 1. getActivityInfo reads the info file only the
        // first time, because the presenter caches the parsed bean.
        iPresenter.refresh(activityId);
        iPresenter.getActivityInfo(mActivity);
        // The success view is shown at once, without waiting for either request to finish.
        showSuccessView();
    }

    @Override
    public void showPlayList(List<HottestPlayerBean> list) {
        // Stops the pull-to-refresh spinner once the first page has arrived.
        if(refreshL.isRefreshing())
            refreshL.setRefreshing(false);
        playerList = list;
        commonAdapter.setDatas(list);
        headerFooterAdapter.notifyDataSetChanged();
        // Re-enables paging so the scroll listener can ask for the page after this one.
        isEnabledLoadMore = true;
    }

    @Override
    public void addPlayList(List<HottestPlayerBean> list) {
        // Appends to the list given to showPlayList and passes it back to the adapter before the
        // whole wrapper is notified.
        playerList.addAll(list);
        commonAdapter.setDatas(playerList);
        headerFooterAdapter.notifyDataSetChanged();
        isEnabledLoadMore = true;
    }

    // index of the last video already shown in each list
    private int matchIndex;
    private int interestIndex;

    @Override
    public void showVideo(final List<FeedVideoBean> matchVideo, final List<FeedVideoBean> interestVideo) {
        // Builds a fresh footer view on each call, inflated with no parent, and installs it below
        // the players at the end.
        View rootView = mInflater.inflate(R.layout.community_footer_hottest_college_student, null);
        TextView matchTitleTV = rootView.findViewById(R.id.matchVideoTitleTV);
        final LinearLayout matchVideoLL = rootView.findViewById(R.id.matchVideoLL);
        final TextView moreMatch = rootView.findViewById(R.id.moreMatchVideoTV);
        moreMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click adds at most two more videos. With matchIndex 1 and 5 videos, the
                // first click shows indices 2 and 3 and sets matchIndex to 3; the second click
                // caps endIndex at 5, shows index 4 and hides the button.
                int endIndex = matchIndex + 3;
                if (matchIndex + 3 >= matchVideo.size()) {
                    endIndex = matchVideo.size();
                    moreMatch.setVisibility(View.GONE);
                }
                // Starts just after the last video shown and stops before endIndex, so no video is
                // added twice.
                for (int i = matchIndex + 1; i < endIndex; i++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.q633));
                    layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.q10);
                    VideoView videoView = new VideoView(mActivity);
                    videoView.setVideo(matchVideo.get(i));
                    videoView.setTitleVisible();
                    videoView.setLayoutParams(layoutParams);
                    matchVideoLL.addView(videoView);
                }
                // Records the last index added so the next click continues from the one after it.
                matchIndex = endIndex - 1;
            }
        });
        // This one params object is shared by the first one or two video views of both lists.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.q633));
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.q10);
        // At most the first two match videos are added now; the rest wait for the "more" button.
        if (matchVideo != null) {
            if (matchVideo.size() >= 1) {
                VideoView videoView = new VideoView(mActivity);
                videoView.setVideo(matchVideo.get(0));
                videoView.setTitleVisible();
                videoView.setLayoutParams(layoutParams);
                matchVideoLL.addView(videoView);
                matchIndex = 0;
            }
            if (matchVideo.size() >= 2) {
                VideoView videoView = new VideoView(mActivity);
                videoView.setVideo(matchVideo.get(1));
                videoView.setTitleVisible();
                videoView.setLayoutParams(layoutParams);
                matchVideoLL.addView(videoView);
                matchIndex = 1;
            }
            // With two or fewer videos everything is already shown, so the "more" button is
            // hidden.
            if (matchVideo.size() <= 2) {
                moreMatch.setVisibility(View.GONE);
            }
            // An empty list also hides its section title. A null list skips this whole block,
            // which leaves the title and button visible.
            if (matchVideo.size() == 0) {
                matchTitleTV.setVisibility(View.GONE);
            }
        }
        TextView interestTitleTV = rootView.findViewById(R.id.interestVideoTitleTV);
        final LinearLayout interestVideoLL = rootView.findViewById(R.id.interestVideoLL);
        final TextView moreInterest = rootView.findViewById(R.id.moreInterestVideoTV);
        moreInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works like the match-video button: each click adds up to two more interest
                // videos and hides itself when it reaches the end.
                int endIndex = interestIndex + 3;
                if (interestIndex + 3 >= interestVideo.size()) {
                    endIndex = interestVideo.size();
                    moreInterest.setVisibility(View.GONE);
                }
                for (int i = interestIndex + 1; i < endIndex; i++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.q633));
                    layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.q10);
                    VideoView videoView = new VideoView(mActivity);
                    videoView.setVideo(interestVideo.get(i));
                    videoView.setTitleVisible();
                    videoView.setLayoutParams(layoutParams);
                    interestVideoLL.addView(videoView);
                }
                interestIndex = endIndex - 1;
            }
        });
        // Same first-two rule as for match videos, applied to the interest list.
        if (interestVideo != null) {
            if (interestVideo.size() >= 1) {
                VideoView videoView = new VideoView(mActivity);
                videoView.setVideo(interestVideo.get(0));
                videoView.setTitleVisible();
                videoView.setLayoutParams(layoutParams);
                interestVideoLL.addView(videoView);
                interestIndex = 0;
            }
            if (interestVideo.size() >= 2) {
                VideoView videoView = new VideoView(mActivity);
                videoView.setVideo(interestVideo.get(1));
                videoView.setTitleVisible();
                videoView.setLayoutParams(layoutParams);
                interestVideoLL.addView(videoView);
                interestIndex = 1;
            }
            if (interestVideo.size() <= 2) {
                moreInterest.setVisibility(View.GONE);
            }
            if (interestVideo.size() == 0) {
                interestTitleTV.setVisibility(View.GONE);
            }
        }
        // Replaces the footer with the one built above and refreshes the whole list.
        headerFooterAdapter.setFooterView(rootView);
        headerFooterAdapter.notifyDataSetChanged();
    }

    private HottestActivityInfoBean infoBean;
    @Override
    public void showActivityInfo(HottestActivityInfoBean infoBean) {
        // Places the info bean as header 0 with the header layout, which onBindHeaderHolder then
        // renders.
        headerFooterAdapter.setHeaderView(0, R.layout.community_header_hottest_home, infoBean,1);
        headerFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the vote payment screen returns with its request code and RESULT_OK,
        // so the player list is fetched again after a vote.
        if(requestCode == JumpUtils.REQUEST_CODE_VOTE_PAY && resultCode == Activity.RESULT_OK)
        {
            onReloadData();
        }
    }
}
