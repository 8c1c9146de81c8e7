/*
 * Shows a feed of a club channel's posts by supplying an adapter and request parameters to
 * BaseDynamicFragment. The channel id and the feed type come from the fragment arguments, and the
 * type picks one of three requests. When the view is set up it also fetches the user's channel
 * authorization. An admin flag that changed is passed to the adapter and the list is redrawn, and
 * the publish permission is stored.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.community.newVersion.model.ChannelAuthorizationInfoBean;
import cn.com.jalmevan.community.vp.channel.adapter.FeedBeanAdapter;
import cn.com.jalmevan.community.vp.home.BaseDynamicFragment;
import cn.com.jalmevan.community.vp.support.AdActionPresenter;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.net.RequestParem;

/**
 * 社团动态
 */
public class ClubDynaListFragment extends BaseDynamicFragment {
    /**
     * dynaType takes one of these values; any value other than 0 or 1 falls into the last branch
     * of getRequestParem.
     */
    public static final int TYPE_DYNA_ALL = 0;//全部
    public static final int TYPE_DYNA_JING = 1;//精华
    public static final int TYPE_DYNA_ACTIVITY = 2;//活动

    private String channelId;
    private FeedBeanAdapter feedBeanAdapter;
    private boolean isAdmin;
    private boolean isPublishAuth;
    private int dynaType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelId = getArguments().getString("key-id");
            // getInt returns 0 when the key is absent, so a missing type means TYPE_DYNA_ALL.
            dynaType = getArguments().getInt("key-int");
            if (null != channelId) {
                // Removes every "channel_" occurrence, for example "channel_42" becomes "42"; an
                // id without it is unchanged.
                channelId = channelId.replace("channel_", "");
            }
        }
    }

    @Override
    protected void initView(Bundle bundleSaved) {
        super.initView(bundleSaved);
        // Runs once per view setup, after the base class has built its view.
        requestAuth();
    }

    @Override
    public BaseRecyclerViewAdapter<FeedBean> getAdapter() {
        // The adapter wraps the base class's list and keeps the ad presenter tied to this
        // fragment's requestTag.
        feedBeanAdapter = new FeedBeanAdapter(this, list,
                new SupportPresenter(this), true);
        feedBeanAdapter.setAdActionPresenter(new AdActionPresenter(this, requestTag));
        //社团动态，隐藏频道
        feedBeanAdapter.setHideChannel(true);
        return feedBeanAdapter;
    }

    @Override
    public RequestParem getRequestParem() {
        // Type 0 requests the channel feed with "101", type 1 the JingHua feed, and any other type
        // the channel feed with "103".
        if (dynaType == TYPE_DYNA_ALL) {
            return CommunityRequestUtils.getBbsChannelDt(channelId, "101", 0);
        } else if (dynaType == TYPE_DYNA_JING) {
            return CommunityRequestUtils.getBbsChannelDtJingHua(channelId);
        } else {
            return CommunityRequestUtils.getBbsChannelDt(channelId, "103", 0);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, Bundle bundle) {
        super.onFragmentResult(requestCode, bundle);
    }

    private void requestAuth() {
        ChannelInfoDataSource.getBbsChannelAuth(channelId, new BaseFragment.TagRequestListner<ChannelAuthorizationInfoBean>(ChannelAuthorizationInfoBean.class) {
            @Override
            public boolean onSuccess(ChannelAuthorizationInfoBean result) throws Exception {
                // On success both flags are taken from the response; the admin flag goes through
                // updateAdmin.
                boolean admin = result.isAdmin();
                updateAdmin(admin);
                isPublishAuth = result.isPublishAuth();
                return super.onSuccess(result);
            }
        });
    }

    private void updateAdmin(boolean isAdminTemp) {
        // Redraws only on a change. For example, isAdmin starts false; a true response updates the
        // adapter and refreshes, while a false response does nothing. With no adapter yet, only
        // the field changes.
        boolean isChanged = isAdmin != isAdminTemp;
        if (isChanged) {
            isAdmin = isAdminTemp;
            if (null != feedBeanAdapter) {
                feedBeanAdapter.setIsAdmin(isAdminTemp);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubDynaListNewFragment;
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }
}
