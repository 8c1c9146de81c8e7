/*
 * Shows a paged, pull-to-refresh list of the clubs the user has joined or followed. The base class
 * runs the request from getRequestParem and parses each page as ChannelInfoBeanDataList. The
 * "key-boolean" argument picks which request is made, and the school id and name serve only the
 * empty-state button that opens the club list. A ClubFollowChangeEvent from EventBus marks the
 * list stale, and the next onResume refreshes it once. Tapping a row opens that club's main page.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CLubRequestUtils;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBeanDataList;
import cn.com.jalmevan.community.vp.club.adapter.ClubMyClubListAdapter;
import cn.com.jalmevan.eventbus.ClubFollowChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClubFollowAndJoinListFragment extends BasePullRecyclerViewFragment<ChannelInfoBeanDataList, ChannelInfoBean> {

    /**
     * When true the joined-club list is requested, and when false the followed-club list.
     */
    private boolean isFollow;
    private String mSchoolId;
    private String mSchooolNmae;
    private TextView uploadPicTV;
    private FrameLayout nodataLayout;
    private TextView noDataUploadTV;
    private boolean istoRefresh =false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events that arrive while the page is
        // paused only set the flag.
        EventBus.getDefault().register(this);

        if (bundle != null) {
            isFollow = bundle.getBoolean("key-boolean");
            mSchoolId = bundle.getString("key-id");
            mSchooolNmae = bundle.getString("key-string");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Only sets a flag on the main thread; the reload happens in the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oninfoChange(ClubFollowChangeEvent clubInfoChangeEvent) {
        istoRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (istoRefresh) {
            // The flag is cleared after the refresh, so each event leads to one reload at most.
            onRefresh();
            istoRefresh = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_fragment_join_and_follow;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }


    @Override
    public BaseRecyclerViewAdapter<ChannelInfoBean> getAdapter() {
        return new ClubMyClubListAdapter(getActivity(), list);
    }

    @Override
    protected void initRecylerView(RecyclerView mClubListRV) {
        super.initRecylerView(mClubListRV);
        // The empty-state views are looked up after the base class has set up the list.
        initNodataView();
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    /**
     * 是否可以刷新
     */
    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        if (isFollow) {
            return CLubRequestUtils.getMyJoinClublList();
        }
        // The empty-state text is set only for the followed list; the joined list keeps whatever
        // text the view already has.
        NoNullUtils.setText(uploadPicTV, "还没有关注任何社团");
        return CLubRequestUtils.getMyFollowClublList();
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
                // Null items are ignored; the club page opens with both the channel id and the
                // club org id.
                if (channelInfoBean != null) {
                    JumpUtils.toClubMainActivity(mActivity,channelInfoBean.getChannelId(),channelInfoBean.getClubOrgId());
                }
            }
        };
    }


    private void initNodataView() {
        nodataLayout = findViewById(R.id.flayout_album_no_data);
        noDataUploadTV = findViewById(R.id.tv_no_data_up_load);
        uploadPicTV = findViewById(R.id.tv_empty);
        noDataUploadTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the club list for the school passed in, at index 0.
                JumpUtils.toClubListFragment(getActivity(), mSchoolId, mSchooolNmae, 0);
            }
        });
    }

    @Override
    public void showNoDataView() {
        super.showNoDataView();
        // Shows this page's own empty layout with the base empty view; hideLoadingView hides it
        // again.
        setVisible(nodataLayout, true);
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        setVisible(nodataLayout, false);
    }
}
