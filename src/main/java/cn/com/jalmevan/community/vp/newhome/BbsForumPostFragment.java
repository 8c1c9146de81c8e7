/*
 * Lists the feed posts of one zone of a channel, with the channel and zone ids taken from the
 * fragment arguments. Automatic loading is off: the host calls loadData or refresh, and
 * setPermission switches the adapter's admin mode and reloads. isLoad, set whenever onLoad runs,
 * stops loadData from loading a second time.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.vp.channel.adapter.FeedBeanAdapter;
import cn.com.jalmevan.community.vp.home.BaseDynamicFragment;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.net.RequestParem;

/**
 * 专区帖子列表页
 */

public class BbsForumPostFragment extends BaseDynamicFragment {
    private FeedBeanAdapter feedBeanAdapter;
    private boolean isAdmin;
    private String channelId;
    private String prefectureId;
    private boolean isLoad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // Missing keys default to empty strings, which then go unchanged into the feed
            // request.
            channelId = bundle.getString("key-id", "");
            prefectureId = bundle.getString("key-string", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_forum_post;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.finish();
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public BaseRecyclerViewAdapter<FeedBean> getAdapter() {
        // Channel labels are hidden because every post here comes from the same channel.
        feedBeanAdapter = new FeedBeanAdapter(this, list, new SupportPresenter(this), true);
        feedBeanAdapter.setHideChannel(true);
        return feedBeanAdapter;
    }

    @Override
    public RequestParem getRequestParem() {
        return CommunityRequestUtils.getCommunityAreaFeedList(channelId, prefectureId);
    }

    public void refresh() {
        onRefresh();
    }

    /**
     * Only the first call shows the loading view and refreshes; once any load has run, including
     * through refresh, it does nothing.
     */
    public void loadData() {
        if (!isLoad) {
            showLodingView();
            onRefresh();
        }
    }

    @Override
    protected void onLoad(String isPull) {
        // isLoad is set after the base class starts the load.
        super.onLoad(isPull);
        isLoad = true;
    }

    /**
     * Uses feedBeanAdapter, so getAdapter must already have run; the list is then refreshed so the
     * items are rebuilt in the new admin mode.
     */
    public void setPermission(boolean isModer) {
        isAdmin = isModer;
        feedBeanAdapter.setIsAdmin(isModer);
        onRefresh();
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }
}
