/*
 * Shows the user's clubs in two lists. A header RecyclerView holds the joined clubs loaded by
 * requesJoinListData. The fragment's own paged, pull-to-refresh list holds the followed clubs
 * loaded through getRequestParem. The joined request also rebuilds followlist, the channel ids
 * that FollowAdapter checks in getViewType, so a club that is also joined gets a spacer row in the
 * followed list. A ClubFollowChangeEvent only marks the page stale; the reload happens at the next
 * onResume, and the EventBus registration made in onCreate is removed in onDestroy.
 */
package cn.com.jalmevan.community.vp.club;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.SpaceViewHolder;
import cn.com.jalmevan.community.CLubRequestUtils;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBeanDataList;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoListBean;
import cn.com.jalmevan.community.vp.club.adapter.ClubMyClubViewHolder;
import cn.com.jalmevan.eventbus.ClubFollowChangeEvent;
import cn.com.jalmevan.model.DataListener;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClubMainMyClubFragment extends BasePullRecyclerViewFragment implements View.OnClickListener {


    private   View headview;
    private RecyclerView mJoinClubRV;
    private String mSchoolId;
    private String mSchooolNmae;
    /**
     * Adapter for the joined clubs in the header, backed by Joinlist.
     */
    private BaseRecyclerViewAdapter JoinAdapter;
    private RecyclerView.LayoutManager manager;
    private LinearLayout NodataFollowLayout;
    private LinearLayout NodataJoinLayout;
    private TextView NodataFollowTv;
    private List<ChannelInfoBean> Joinlist = new ArrayList<>();
    private BaseRecyclerViewAdapter FollowAdapter;
    /**
     * Channel ids of the joined clubs. It is rebuilt on every non-null joined-list response and
     * read by FollowAdapter's getViewType.
     */
    private List<String> followlist=new ArrayList<>();
    /**
     * Set by the follow-change event and cleared after onResume has refreshed.
     */
    private boolean istoRefresh =false;


    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("我的社团");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays registered until onDestroy, so events can arrive while paused. The subscriber only
        // sets a flag, and the reload waits for onResume.
        EventBus.getDefault().register(this);
        if (bundle != null) {
             mSchoolId = bundle.getString("key-id");
            mSchooolNmae = bundle.getString("key-string");
        }
        // Joined clubs are requested here directly, apart from the followed list that the base
        // class loads.
        requesJoinListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Besides the base refresh, reloads the joined clubs in the header so followlist and the
        // spacer rows match the latest joined list.
        requesJoinListData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes once per resume no matter how many events arrived, then clears the flag.
        if (istoRefresh){
           onRefresh();
           istoRefresh =false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oninfoChange(ClubFollowChangeEvent event) {
        istoRefresh =true;
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        addhead();
    }

    @Override
    protected void onLoadOther() {
        super.onLoadOther();
    }

    private void addhead() {
        headview= View.inflate(mActivity,R.layout.club_fragment_follow_and_join,null);
        mJoinClubRV = headview.findViewById(R.id.bbs_club_join_club);
        NodataFollowLayout=headview.findViewById(R.id.nodata_follow_layout);
        NodataFollowTv=headview.findViewById(R.id.nodata_follow_tv);
        NodataJoinLayout=headview.findViewById(R.id.nodata_join_layout);


        // The empty-followed hint is the only view routed to this fragment's onClick, which opens
        // the club list.
        NodataFollowTv .setOnClickListener(this);
        JoinAdapter = new BaseRecyclerViewAdapter<ChannelInfoBean>(mActivity, Joinlist) {
            @Override
            protected BaseRecyclerViewHolder<ChannelInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                return new ClubMyClubViewHolder(context, inflater.inflate(R.layout.club_item_my_club, null)) {
                    @Override
                    protected void bindData(int position, ChannelInfoBean item) {
                        super.bindData(position, item);
                        LoadImgUtils.loadImgbreviaryMulti(getmClubLogoIV(), item.getAvatar());
                        NoNullUtils.setText(getmClubNameTV(), item.getName());
                        NoNullUtils.setText(getmClubSchoolTV(), item.getClubSchoolName());
                        NoNullUtils.setText(getmClubPostCountTV(), "" + item.getNewPublishcCt());
                        NoNullUtils.setText(getmClubNewPostCountTV(), "" + item.getNewPublishcCt());
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                // Every joined row uses the same view type.
                return 0;
            }
        };
        mJoinClubRV.setAdapter(JoinAdapter);

        JoinAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ChannelInfoBean>() {
            @Override
            public void onClick(int position, ChannelInfoBean item) {
                JumpUtils.toClubMainActivity(mActivity,item.getChannelId(),item.getClubOrgId());
            }
        });
        mJoinClubRV.setLayoutManager(new LinearLayoutManager(mActivity));
        addHeaderView(headview);

    }

    /**
     * Shows the empty-followed layout when the loaded list has no items and hides it otherwise.
     */
    @Override
    protected void onSuccess(DataListener dataListner) {
        super.onSuccess(dataListner);
        if (dataListner.getList().size()>0){
            NoNullUtils.setVisible(NodataFollowLayout,false);
        }else {
            NoNullUtils.setVisible(NodataFollowLayout,true);
        }
    }

    private void requesJoinListData() {
        ClubDataSource.getMyJoinClublList(new RequestListner<ChannelInfoListBean>(ChannelInfoListBean.class) {

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()){
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(ChannelInfoListBean result) throws Exception {
                // A null body or list leaves Joinlist, followlist and both empty-state layouts as
                // they were.
                if (result != null && result.getList() != null) {
                    Joinlist.clear();
                    Joinlist.addAll(result.getList());
                    JoinAdapter.notifyDataSetChanged();

                    // Rebuilds followlist from the joined clubs, skipping null entries.
                    // FollowAdapter is then notified so getViewType can decide again which
                    // followed rows become spacers.
                    followlist.clear();
                    for (ChannelInfoBean item : Joinlist) {
                        if (item!=null) {
                            followlist.add(item.getChannelId());
                        }
                    }
                    FollowAdapter.notifyDataSetChanged();
                    // The empty-joined layout is visible exactly when the response held no clubs.
                    NoNullUtils.setVisible(NodataJoinLayout, Joinlist.size() == 0);
                }
                return super.onSuccess(result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.nodata_follow_tv){
            // Opens ClubListFragment with the stored school id and name and list type 1.
            JumpUtils.toClubListFragment(getActivity(),mSchoolId,mSchooolNmae, 1);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {

        FollowAdapter = new BaseRecyclerViewAdapter<ChannelInfoBean>(mActivity, list) {
            @Override
            protected BaseRecyclerViewHolder<ChannelInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {

                // View type 1 comes from getViewType for followed clubs whose channel id is in
                // followlist and renders a SpaceViewHolder. Every other row is a club row.
                if (viewType==1){
                    return   new SpaceViewHolder(inflater);
                }else {
                    return new ClubMyClubViewHolder(context, inflater.inflate(R.layout.club_item_my_club, null)) {
                        @Override
                        protected void bindData(int position, ChannelInfoBean item) {
                            super.bindData(position, item);
                            LoadImgUtils.loadImgbreviaryMulti(getmClubLogoIV(), item.getAvatar());
                            NoNullUtils.setText(getmClubNameTV(), item.getName());
                            NoNullUtils.setText(getmClubSchoolTV(), item.getClubSchoolName());
                            NoNullUtils.setText(getmClubPostCountTV(), "" + item.getNewPublishcCt());
                            NoNullUtils.setText(getmClubNewPostCountTV(), "" + item.getNewPublishcCt());
                        }
                    };
                }
            }

            @Override
            protected int getViewType(int position) {
                // Example: joined ids A and B with followed items A and C give A type 1 and C type
                // 0. A null item gets 0.
                if (getItem(position)!=null&&followlist.contains(getItem(position).getChannelId())){
                    return 1;
                }else {
                    return 0;
                }
            }
        };

        return FollowAdapter ;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        manager = new LinearLayoutManager(mActivity);
        return   manager ;
    }

    @Override
    public RequestParem getRequestParem() {
        // The base class pages through this followed-club request and parses each page as
        // ChannelInfoBeanDataList.
        return CLubRequestUtils.getMyFollowClublList();
    }

    @Override
    public Class getDataClass() {
        return ChannelInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ChannelInfoBean>() {
            @Override
            public void onClick(int position, ChannelInfoBean item) {
                // Opens the club's main screen with its channel id and club org id.
                JumpUtils.toClubMainActivity(mActivity,item.getChannelId(),item.getClubOrgId());
            }
        };
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubMainMyClubFragment;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

}
