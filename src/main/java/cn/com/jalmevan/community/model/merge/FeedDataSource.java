/*
 * Issues the new-feed reminder request through the shared net interface; the result arrives only
 * via the listener as a NewFeedBean.
 */
package cn.com.jalmevan.community.model.merge;

import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class FeedDataSource {


    /**
     * 新消息提醒
     */
    public static void getNewFeed(RequestListner<NewFeedBean> requestListner) {

        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getNewFeed(), requestListner);
    }
}
