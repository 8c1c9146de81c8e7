/*
 * Lists the users who liked an item by building the support-list request for the argument id, with
 * the "asc" parameter set to 1.
 */
package cn.com.jalmevan.community.vp.support;

import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.net.RequestParem;

/**
 * 类描述:点赞列表
 */
public class CommunitySupportListFragment extends BaseUserListFragment {

    @Override
    protected String getPageName() {
        return "社区-点赞人列表";
    }

    @Override
    public RequestParem getRequest(String refUpId) {
        return CommunityRequestUtils.getSupportList(refUpId).put("asc", 1);
    }


}
