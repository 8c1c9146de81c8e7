/*
 * Shows every channel grouped under header rows and lets the user follow or unfollow them.
 * ChannelPresenter fetches the groups and calls showChanelList, which flattens each group into a
 * header row followed by its channels. The flat list goes to ChannelInfoAdapter along with the
 * follow presenter, and follow results come back through update. A follow change, or an OK result
 * for request 822, sets isChange, so leaving with back reports RESULT_OK to the caller. The list
 * reloads on EventBus login changes, on that activity result and on reload requests from the base.
 */
package cn.com.jalmevan.community.vp.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.community.model.channel.ChannelGroupInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.officialAccounts.ChannelInfoAdapter;
import cn.com.jalmevan.community.newVersion.topic.contract.ChannelFollowPresenter;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;
import cn.com.jalmevan.community.vp.channel.contract.ChannelPresenter;
import cn.com.jalmevan.community.vp.channel.contract.IChannelContract;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllChannelFragment extends BaseLodingFragment implements IFollowContract.IView, IChannelContract.IView {
    /**
     * Created in onCreate, before initSuccessView, so it exists by the time the adapter is built
     * with it.
     */
    private IFollowContract.IPresenter channelFollowPresenter;
    private RecyclerView mRecylerview;
    private ChannelInfoAdapter mChannelInfoAdapter;
    private ChannelPresenter mChannelPresenter;
    /**
     * A flat list mixing group header rows and channel rows; positions from the adapter index into
     * it.
     */
    private List<ChannelInfoBean> mChannelInfoBeanList = new ArrayList<>();
    /**
     * Set once any follow state changes here, and read on back press to tell the caller to
     * refresh.
     */
    private boolean isChange;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        channelFollowPresenter = new ChannelFollowPresenter(this);
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.bbs_fragment_all_channel;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mRecylerview = (RecyclerView) findViewById(R.id.recylerview);
        mRecylerview.setLayoutManager(new LinearLayoutManager(mActivity));
        NoNullUtils.setOnClickListener(findViewById(R.id.headerSearch), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toBbsSearchChannelFragment(mActivity, null);
            }
        });
        mChannelPresenter = new ChannelPresenter(this);
        mChannelPresenter.getAllChannel();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("发现频道");
    }

    @Override
    public void update(int position, int resultType) {
        // Positions count header rows too: groups A with 2 channels and B with 1 give [A, a1, a2,
        // B, b1], so b1 is position 4.
        if (position < mChannelInfoBeanList.size() && mChannelInfoBeanList.get(position) != null) {
            isChange = true;
            // The bean in the list is changed in place and only that row is refreshed, without a
            // reload.
            mChannelInfoBeanList.get(position).setFollowFlag(resultType);
            if (mChannelInfoAdapter != null) {
                mChannelInfoAdapter.notifyItemChangedReally(position);
            }

        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        if (isChange) {
            // The result is reported only if something changed; otherwise the caller gets the
            // default.
            setFragmentBackResult(Activity.RESULT_OK);
        }
        return super.onFragmentBackPressd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        mChannelPresenter.getAllChannel();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registering in onCreateView and unregistering in onDestroyView means login events arrive
        // only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getPageName() {
        return "社区-发现频道";
    }

    @Override
    public void showChanelList(List<ChannelGroupInfoBean> channelInfos) {
        // On a null or empty result the no-data view shows and the previous rows are left
        // untouched.
        if (channelInfos == null || channelInfos.size() == 0) {
            showNoDataView();
        } else {
            // The list is cleared first, so a reload replaces the rows instead of appending to
            // them.
            mChannelInfoBeanList.clear();
            for (int i = 0; i < channelInfos.size(); i++) {
                // group header row followed by the group's channels
                ChannelInfoBean channelInfoBean = new ChannelInfoBean(channelInfos.get(i).getId(), channelInfos.get(i).getName(), 1);
                mChannelInfoBeanList.add(channelInfoBean);
                mChannelInfoBeanList.addAll(channelInfos.get(i).getChannels());
            }
            // A new adapter is built on every load, which resets the scroll position to the top.
            mChannelInfoAdapter = new ChannelInfoAdapter(mActivity, mChannelInfoBeanList, channelFollowPresenter);
            mRecylerview.setAdapter(mChannelInfoAdapter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; the reload then also marks the page as
        // changed for the caller.
        if (requestCode == 822 && resultCode == Activity.RESULT_OK) {
            isChange = true;
            mChannelPresenter.getAllChannel();
        }
    }

    @Override
    public void onReloadData() {
        mChannelPresenter.getAllChannel();
    }
}
