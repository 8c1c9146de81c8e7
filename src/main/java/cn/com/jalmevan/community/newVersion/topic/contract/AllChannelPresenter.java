/*
 * Loads the channel tab groups for the all-channel screen and hands them to the view.
 * getChannelSortTab picks one of two request builders by the sort value, attaches a
 * PullListIntercept and sends the request through the shared network interface. The listener then
 * either passes a non-null group list to showChanelSortTab or toasts the failure message.
 */
package cn.com.jalmevan.community.newVersion.topic.contract;

import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.community.newVersion.model.ChannelGroupBaseBeanDataList;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class AllChannelPresenter implements IAllChannelContract.IPresenter {

    private final IAllChannelContract.IView view;
    /**
     * Request tag handed to each RequestListner this presenter creates.
     */
    private String tag;

    public AllChannelPresenter(IAllChannelContract.IView view, String tag) {
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void getChannelSortTab( int sort) {
        // sort 1 lists official accounts, anything else lists all channels
        RequestParem requestParem=sort==1? CommunityRequestUtils.getCommunityOfficialAccountsTab():CommunityRequestUtils.getCommunityAllChannelTab();
        // The intercept is set on the built parameters before doRequest is called, so it applies
        // to this request.
        requestParem.setInterceptNet( new PullListIntercept());
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<ChannelGroupBaseBeanDataList>(tag,ChannelGroupBaseBeanDataList.class){
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    view.toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(ChannelGroupBaseBeanDataList channelGroupBaseBeanDataList) throws Exception {
                // A response without a list makes no view call, so the view is left untouched.
                if (channelGroupBaseBeanDataList.getList() != null) {
                    view.showChanelSortTab(channelGroupBaseBeanDataList.getList());
                }
                return super.onSuccess(channelGroupBaseBeanDataList);
            }
        });
    }
}
