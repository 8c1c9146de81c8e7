/*
 * Shows the channels the user follows as a pull-to-refresh list, with an empty-state header above
 * it and a list of recommended channels attached as a footer. The base class loads the followed
 * list using getRequestParem and ChannelInfoBeanDataList. The presenter created in onCreate loads
 * and pages the recommendations, and reports back through loadTjChannel, onNoChangeList and
 * update. Follow changes made here or on the all-channels page set isChange, which turns into an
 * OK result on back press. A login change arrives over EventBus, which is registered between
 * onCreateView and onDestroyView, and triggers an automatic pull-down refresh.
 */
package cn.com.jalmevan.community.vp.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBeanDataList;
import cn.com.jalmevan.community.newVersion.officialAccounts.ChannelInfoAdapter;
import cn.com.jalmevan.community.util.NoReadNumUtil;
import cn.com.jalmevan.community.vp.channel.adapter.FollowChannelAdapter;
import cn.com.jalmevan.community.vp.channel.contract.FollowChannelListPresenter;
import cn.com.jalmevan.community.vp.channel.contract.IFollowChannelListContract;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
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
 * 已经关注的频道列表
 */
public class FollowChannelFragment extends BasePullRecyclerViewFragment<ChannelInfoBeanDataList, ChannelInfoBean>implements IFollowChannelListContract.IView, View.OnClickListener {

    /**
     * Created in onCreate and read by addTjChannel to build the recommendation adapter, so it must
     * exist before the header and footer are added.
     */
    IFollowChannelListContract.IPresenter presenter;
    /**
     * Backing list given to the recommendation adapter when it is built; it stays empty until
     * loadTjChannel hands the adapter a batch.
     */
    private List<ChannelInfoBean> tjChannelInfoBeans = new ArrayList<>();
    private ChannelInfoAdapter channelInfoAdapter;
    private TextView tvChangeNext;
    private View footView;
    private RecyclerView rvTjChannel;
    /**
     * Set when a recommended channel's follow state changes or the all-channels page returns
     * RESULT_OK; nothing here resets it, and it is read on back press.
     */
    private boolean isChange;
    private TextView tvEmpty;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("频道");
        // Opens the full channel list; onActivityResult handles an OK result with
        // REQUEST_CODE_ALL_CHANNEL by reloading this page.
        topBanner.setRight(0, "全部", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBbsAllChannelFragment(mActivity);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FollowChannelListPresenter(this);
    }

    @Override
    public BaseRecyclerViewAdapter<ChannelInfoBean> getAdapter() {
        // Binds to the inherited list field, so the adapter shows whatever the base class loads
        // into it.
        return new FollowChannelAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected boolean needTipError() {
        return false;
    }

    @Override
    public RequestParem getRequestParem() {
        return CommunityRequestUtils.getFollowChannelList();
    }

    @Override
    public Class<ChannelInfoBeanDataList> getDataClass() {
        return ChannelInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ChannelInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ChannelInfoBean>() {
            @Override
            public void onClick(int position, ChannelInfoBean channelInfoBean) {
                if (channelInfoBean != null) {
                    // Type 3 channels open the video channel page; every other type opens the
                    // regular channel page.
                    if (channelInfoBean.getType() == 3) {
                        JumpUtils.toBbsVideoChannelMainFragment(mActivity, channelInfoBean.getChannelId());
                    } else {
                        JumpUtils.toBbsChannelMainFragment(mActivity, channelInfoBean.getChannelId());
                    }
                    // Clears the channel's unread count against its current publish count, then
                    // redraws only this row so it reflects the cleared count.
                    NoReadNumUtil.clearNoReadNum(channelInfoBean.getChannelId(), channelInfoBean.getPublishCt());
                    notifyItemChanged(position);
                }
            }
        };
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        // Header first, then footer, then the request: loadTjChannel writes to tvChangeNext and
        // channelInfoAdapter, so both must exist before recommendations arrive.
        addEmptyHeaderView();
        addTjChannel();
        presenter.loadTjChannelList();
    }

    private void addTjChannel() {
        footView = mInflater.inflate(R.layout.bbs_item_channel_title_recommend, null);
        tvChangeNext = footView.findViewById(R.id.tvChangeNext);
        tvChangeNext.setOnClickListener(this);
        rvTjChannel = footView.findViewById(R.id.rvTjChannel);
        channelInfoAdapter = new ChannelInfoAdapter(mActivity, tjChannelInfoBeans, presenter.getIChannelFollowPresenter());
        rvTjChannel.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        rvTjChannel.setAdapter(channelInfoAdapter);
        addFooterView(footView);
        hideFootView();
    }

    private void addEmptyHeaderView() {
        View view = mInflater.inflate(R.layout.bbs_header_empty_foolow_channel, null);
        // The view is inflated without a parent, so explicit RecyclerView params make the header
        // span the full width.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        tvEmpty = view.findViewById(R.id.tvEmpty);
        addHeaderView(view);
    }

    @Override
    protected void onRefresh() {
        // A pull-down refreshes the recommendations along with the followed list.
        super.onRefresh();
        hideFootView();
        presenter.loadTjChannelList();
    }

    @Override
    protected String getPageName() {
        return "社区-关注的频道";
    }

    @Override
    public void loadTjChannel(List<ChannelInfoBean> channelInfoBeans) {
        // A null or empty batch leaves the adapter data as it was; otherwise the batch replaces
        // it, and the change button is re-enabled with its label reset, undoing onNoChangeList.
        if (channelInfoBeans == null || channelInfoBeans.size() == 0) {
            hideFootView();
        } else {
            tvChangeNext.setText("换一批");
            tvChangeNext.setEnabled(true);
            channelInfoAdapter.setList(channelInfoBeans);
            showFootView();
        }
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
    public Handler getMainHandler() {
        return mHandler;
    }

    private void hideFootView() {
    }

    private void showFootView() {
    }

    @Override
    public void onNoChangeList() {
        // Disables the change button once the presenter reports no further batches; it stays
        // disabled until loadTjChannel gets a non-empty batch.
        AlyToast.show("无更多推荐频道了");
        tvChangeNext.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvChangeNext) {
            // The change button, a pull-up and an empty followed list all go through
            // presenter.loadLast.
            presenter.loadLast();
        }
    }

    @Override
    protected void onLoadLast() {
        super.onLoadLast();
        presenter.loadLast();
    }

    @Override
    protected void onLoadOver(boolean isEmpty) {
        if (isEmpty) {
            presenter.loadLast();
        }
        NoNullUtils.setVisible(tvEmpty, isEmpty);
    }

    @Override
    public void update(int position, int relationType) {
        // position indexes the recommendation adapter, not the followed list; a null bean is
        // ignored, otherwise the relation type becomes its follow flag and the page is marked
        // changed.
        ChannelInfoBean itemChannelInfoBean = channelInfoAdapter.getItemChannelInfoBean(position);
        if (null != itemChannelInfoBean) {
            itemChannelInfoBean.setFollowFlag(relationType);
            channelInfoAdapter.notifyDataSetChanged();
            isChange = true;
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        if (isChange) {
            // Reports RESULT_OK to the opener only if a follow state changed, then lets the base
            // class handle the back press.
            setFragmentBackResult(Activity.RESULT_OK);
        }
        return super.onFragmentBackPressd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent loginChangeEvent) {
        onAutoPullDown();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Paired with the unregister in onDestroyView, so login events reach the fragment only
        // while it has a view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the all-channels page means follows may have changed, so the page is
        // marked changed and reloaded.
        if (requestCode == JumpUtils.REQUEST_CODE_ALL_CHANNEL && resultCode == Activity.RESULT_OK) {
            isChange = true;
            onAutoPullDown();
        }
    }
}
