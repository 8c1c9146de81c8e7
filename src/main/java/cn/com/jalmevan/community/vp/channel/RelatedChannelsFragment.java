/*
 * Lists the channels related to the parent fragment's channel, each with a follow control handled
 * by a ChannelFollowPresenter. loadData copies the parent's related channels into
 * channelInfoBeanList, which is the same list the adapter was given. If that list ends up empty,
 * loadData adds one placeholder item with view type 2. onCreate must run before initView because
 * the presenter and the placeholder are made there. refreshData waits 300 ms, then reloads the
 * list and reports the end of the request.
 */
package cn.com.jalmevan.community.vp.channel;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.officialAccounts.ChannelInfoAdapter;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelFollowPresenter;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;

import java.util.ArrayList;
import java.util.List;

public class RelatedChannelsFragment extends BasePgcContentFragment implements IFollowContract.IView {

    private List<ChannelInfoBean> channelInfoBeanList = new ArrayList<>();
    private ChannelInfoAdapter channelInfoAdapter;
    private IFollowContract.IPresenter presenter;
    private RecyclerView recyclerView;
    private ChannelInfoBean noData;

    private void loadData() {
        ChannelInfoBean channelInfoBean = parentFragment.getChannelInfoBean();
        // When the parent has no channel info yet, the list keeps its earlier contents instead of
        // being cleared.
        if (channelInfoBean != null) {
            channelInfoBeanList.clear();
            channelInfoBeanList.addAll(channelInfoBean.getRelatedChannels());
        }
        // For example, if the parent returns no related channels, the list holds only the
        // placeholder and its size is 1.
        if (channelInfoBeanList.size() == 0) {
            channelInfoBeanList.add(noData);
        }
        if (channelInfoAdapter != null) {
            channelInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ChannelFollowPresenter(this);
        noData = new ChannelInfoBean();
        noData.setViewType(2);
    }

    @Override
    public boolean isNeedFlush() {
        // Returns true for a size of 0 or 1. That covers the placeholder-only list, and also a
        // list with exactly one real channel.
        return channelInfoBeanList.size() > 1 ? false : true;
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // The reload runs 300 ms after the base refresh, on mHandler, and then calls overRequest
        // to end the refresh.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
                overRequest();
            }
        }, 300);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_bbs_fragment_feedbean;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        channelInfoAdapter = new ChannelInfoAdapter(mActivity, channelInfoBeanList, presenter);
        recyclerView.setAdapter(channelInfoAdapter);
        loadData();
    }

    @Override
    public void update(int position, int resultType) {
        // Positions outside the current list are ignored. For example, position 3 is skipped when
        // the list holds only the placeholder.
        if (position < channelInfoBeanList.size() && channelInfoBeanList.get(position) != null) {
            channelInfoBeanList.get(position).setFollowFlag(resultType);
            if (channelInfoAdapter != null) {
                channelInfoAdapter.notifyItemChangedReally(position);
            }
        }
    }
}
