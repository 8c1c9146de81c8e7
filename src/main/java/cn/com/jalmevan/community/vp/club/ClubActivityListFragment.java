/*
 * Shows the activity list of the club whose id arrives under "key-string". It also asks the
 * channel permission service whether the current user is an admin of the channel given by
 * "key-id". The admin answer is passed into the adapter built here, and the list is redrawn only
 * when that answer changes. Tap handling, result handling and refresh on resume come from
 * BaseClubActivityListFragment.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CLubRequestUtils;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.newVersion.model.ChannelAuthorizationInfoBean;
import cn.com.jalmevan.community.vp.club.adapter.ClubActivityAdapter;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.net.RequestParem;

public class ClubActivityListFragment extends BaseClubActivityListFragment {
    private String channelId;
    private String clubId;
    private boolean isPublishAuth;
    // 是否是管理员
    private boolean isAdmin;
    private ClubActivityAdapter feedBeanAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class keeps its own private copies of these arguments, so they are read again
        // here. The channel id also loses its "channel_" prefix before requestAuth uses it; for
        // example, "channel_42" becomes "42".
        if (getArguments() != null) {
            channelId = getArguments().getString("key-id");
            clubId = getArguments().getString("key-string");
            if(channelId!=null){
                channelId = channelId.replace("channel_","");
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //请求频道权限判断是否是管理员
        requestAuth();
    }

    @Override
    public BaseRecyclerViewAdapter<ActivityInfoBean> getAdapter() {
        // Replaces the base adapter. The reference is kept in feedBeanAdapter so updateAdmin can
        // change it later.
        feedBeanAdapter = new ClubActivityAdapter(this, list, new SupportPresenter(this), false);
        feedBeanAdapter.setHideChannel(true);
        return feedBeanAdapter;
    }

    @Override
    public RequestParem getRequestParem() {
        return CLubRequestUtils.getCLubAcitityList(clubId);
    }


    @Override
    public void onFragmentResult(int requestCode, Bundle bundle) {
        super.onFragmentResult(requestCode, bundle);
    }

    @Override
    public void supportSuccess(int position, String articalId) {

    }

    private void requestAuth() {
        ChannelInfoDataSource.getBbsChannelAuth(channelId, new BaseFragment.TagRequestListner<ChannelAuthorizationInfoBean>(ChannelAuthorizationInfoBean.class) {
            @Override
            public boolean onSuccess(ChannelAuthorizationInfoBean result) throws Exception {
                //是否是管理员
                boolean isAdmin = result.isAdmin();
                // The answer is applied through updateAdmin, which skips unchanged values.
                updateAdmin(isAdmin);
                //是否有动态发表的权限
                isPublishAuth = result.isPublishAuth();
                return super.onSuccess(result);
            }
        });
    }

    private void updateAdmin(boolean isAdmin) {
        // isAdmin starts as false. A false answer therefore changes nothing, while a true answer
        // updates the adapter flag and redraws the list.
        boolean flag = this.isAdmin != isAdmin;
        if (!flag) return;
        this.isAdmin = isAdmin;
        if (feedBeanAdapter != null) {
            feedBeanAdapter.setIsAdmin(isAdmin);
            // The redraw happens only when an adapter exists. Without one, the new value is still
            // stored in isAdmin.
            notifyDataSetChanged();
        }
    }

  @Override
    protected void addHeaderFooterView() {
        // Adds a blank header one pixel high that spans the full width above the first item.
        View view = new View(mActivity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addHeaderView(view);
    }


    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubActivityListFragment;
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

}
