/*
 * Reads and writes a channel's switch setting over the network. postSwitchStatus only toasts the
 * outcome and never calls the view. getSwitchStatus hands the fetched ChannelSwitchCheckBean to
 * the view on success; on failure it toasts the message and also calls the view's failure
 * callback. Neither listener is given a tag.
 */
package cn.com.jalmevan.community.newVersion.topic.contract;

import cn.com.jalmevan.community.newVersion.model.ChannelSwitchCheckBean;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ChannelSwitchPresenter implements ChannelSwitchContract.IPresenter {

    /**
     * View that receives fetch results; postSwitchStatus does not use it.
     */
    private final ChannelSwitchContract.IView iView;

    public ChannelSwitchPresenter(ChannelSwitchContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void postSwitchStatus(String channelId, String checked) {
        // The checked value is passed to the request builder as a string, exactly as given.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.postChannelSwitchStatu(channelId, checked), new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("修改成功");
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getSwitchStatus(String channelId) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getChannelSwitchStatu(channelId), new RequestListner<ChannelSwitchCheckBean>(ChannelSwitchCheckBean.class) {
            @Override
            public boolean onSuccess(ChannelSwitchCheckBean channelSwitchCheckBean) throws Exception {
                iView.showSwitchStatusSussess(channelSwitchCheckBean);
                return super.onSuccess(channelSwitchCheckBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // A failed fetch gives the view no bean, so showSwitchStatusFailure is its only
                // signal apart from the toast.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                    iView.showSwitchStatusFailure();
                }
            }
        });
    }
}
