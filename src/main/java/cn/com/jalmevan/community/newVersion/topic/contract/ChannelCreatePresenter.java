/*
 * Sends a channel-creation request built from a ChannelAddBean and reports the outcome through the
 * view's single createChannelResult callback. Success and failure both end there, told apart by
 * the boolean flag.
 */
package cn.com.jalmevan.community.newVersion.topic.contract;

import cn.com.jalmevan.community.newVersion.model.ChannelAddBean;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class ChannelCreatePresenter implements ChannelCreateContract.IPresenter {

    private ChannelCreateContract.IView view;
    private String tag;

    public ChannelCreatePresenter(ChannelCreateContract.IView view, String tag) {
        this.view=view;
        this.tag = tag;
    }

    @Override
    public void createChannel(ChannelAddBean channelAddBean) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getCommunityChannelCreate(channelAddBean), new RequestListner<String>(tag,String.class){
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // On failure the view gets false with the server's error message instead of a
                // toast, so the screen decides how to show it.
                if (!e.isSuccess()) {
                    view.createChannelResult(false,e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String channelGroupBaseBeanDataList) throws Exception {
                // On success the response body string itself is passed as the message, alongside
                // true.
                view.createChannelResult(true,channelGroupBaseBeanDataList);
                return super.onSuccess(channelGroupBaseBeanDataList);
            }
        });
    }
}
