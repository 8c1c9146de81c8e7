/*
 * Fetches friend review type options: FriendRQUtils builds the request, the shared network
 * interface sends it, and OptionsBean results go to the given listener.
 */
package cn.com.jalmevan.relation.model.reviewResult;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.utils.FriendRQUtils;

public class ReviewResultDS {

    public static void getFriendReviewType(final RequestListner<OptionsBean> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendReviewType(), listner);
    }

}
