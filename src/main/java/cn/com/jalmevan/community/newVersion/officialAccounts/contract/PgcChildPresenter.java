package cn.com.jalmevan.community.newVersion.officialAccounts.contract;

import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedBeanDataList;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

/**
 * Loads the video feeds of an official account's tab for the strip above its feed list.
 */
public class PgcChildPresenter implements PgcChildContract.IPresenter {
    private final PgcChildContract.IView view;

    public PgcChildPresenter(PgcChildContract.IView view) {
        this.view = view;
    }

    @Override
    public void getVideo(String channelId, int tabId) {
        NetInterfaceFactory.getNetInterface().doRequest(
                CommunityRequestUtils.getPgcVideoList(Long.valueOf(channelId), (long) tabId),
                new RequestListner<FeedBeanDataList>("", FeedBeanDataList.class) {
                    @Override
                    public boolean onSuccess(FeedBeanDataList data) throws Exception {
                        view.showVideo(data == null ? null : data.getList());
                        return super.onSuccess(data);
                    }
                });
    }
}
