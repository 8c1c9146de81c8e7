/*
 * Lists the related channels of the hosting PgcChannelActivity's channel info vertically, handing
 * a follow presenter to the adapter. Follow results come back through update, which sets the
 * item's follow flag and redraws that row. loadData copies the related channels into the list the
 * adapter shares and adds a placeholder item of view type 2 when the list is empty. refresh simply
 * reruns loadData.
 */
package cn.com.jalmevan.community.newVersion.officialAccounts;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelFollowPresenter;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: RelatedChannelsFragment
 * @Description: 相关频道Tab页面
 */
public class RelatedChannelsFragment extends BaseFragment implements IFollowContract.IView {

    private RecyclerView recyclerView;
    private ChannelInfoAdapter channelInfoAdapter;
    /**
     * The placeholder is built in onCreate, before initView first calls loadData.
     */
    private ChannelInfoBean noData;
    private List<ChannelInfoBean> channelInfoBeanList = new ArrayList<>();
    private IFollowContract.IPresenter presenter;

    private void loadData() {
        // The cast requires the host to be PgcChannelActivity.
        ChannelInfoBean channelInfoBean = ((PgcChannelActivity) mActivity).getChannelInfoBean();
        if (channelInfoBean != null) {
            // The list is cleared only when channel info exists; a null info keeps earlier
            // contents, and a later load with channels removes the placeholder.
            channelInfoBeanList.clear();
            channelInfoBeanList.addAll(channelInfoBean.getRelatedChannels());
        }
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
    protected int getLayoutId() {
        return R.layout.community_bbs_fragment_feedbean;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter holds this same list instance, so loadData changes it in place and only
        // needs a notify.
        channelInfoAdapter = new ChannelInfoAdapter(mActivity, channelInfoBeanList, presenter);
        recyclerView.setAdapter(channelInfoAdapter);
        loadData();
    }

    public void refresh() {
        loadData();
    }

    @Override
    public void update(int position, int result) {
        // Positions past the end and null items are ignored.
        if (position < channelInfoBeanList.size() && channelInfoBeanList.get(position) != null) {
            channelInfoBeanList.get(position).setFollowFlag(result);
            if (channelInfoAdapter != null) {
                channelInfoAdapter.notifyItemChangedReally(position);
            }
        }
    }
}
