/*
 * Lists a channel's members using the shared user-list base: it supplies the member-list request,
 * shows the member count in the title, and opens a member search for the same channel.
 */
package cn.com.jalmevan.community.vp.channel;

import android.os.Bundle;

import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.vp.support.BaseUserListFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;

public class ChannelUserFragment extends BaseUserListFragment {
    private String channelId;

    @Override
    public void initToolBar() {
        super.initToolBar();
        // supportNum comes from the base class, so the count shown is whatever it holds when the
        // toolbar is built.
        setCenter("频道成员(" + supportNum + "人)");
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        mLlSearch.setDisplayHint("搜索成员");
    }

    @Override
    public RequestParem getRequest(String holdRefId) {
        // The channel id is captured only when the base asks for a request, so jumpSearch passes
        // null if it runs before the first request.
        channelId = holdRefId;
        return CommunityRequestUtils.getBbsChannelUserList(holdRefId);
    }

    @Override
    public void jumpSearch() {
        JumpUtils.toBbsSearchChannelUserListFragment(mActivity, channelId);
    }

    @Override
    protected String getPageName() {
        return "社区-频道成员";
    }

    @Override
    public boolean getSearchStatus() {
        // Search is always enabled for this list.
        return true;
    }
}
