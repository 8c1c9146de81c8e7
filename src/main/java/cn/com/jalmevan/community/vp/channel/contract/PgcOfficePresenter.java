/*
 * Uses the PgcFansPresenter paging flow for a different channel feed, changing only the base
 * request.
 */
package cn.com.jalmevan.community.vp.channel.contract;

import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.net.RequestParem;

public class PgcOfficePresenter extends PgcFansPresenter{
    public PgcOfficePresenter(IFeedBeanContract.IView view, String channleId) {
        super(view, channleId);
    }


    @Override
    protected RequestParem getRequestParem() {
        // Always asks for the base channel feed with an empty string and 0 as its fixed extra
        // arguments.
        return CommunityRequestUtils.getBbsChannelDt(channleId,"",0);
    }
}
