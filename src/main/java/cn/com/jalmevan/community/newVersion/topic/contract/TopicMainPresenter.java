/*
 * Loads a channel page's data with two independent requests. getPermission reads the authorization
 * bean and passes its admin flag to updateAdmin. getTopicDetail fetches the ChannelInfoBean and
 * passes it to showTopicDetail, toasting the message when the request fails. The two calls share
 * only the view, so callers may issue them in either order.
 */
package cn.com.jalmevan.community.newVersion.topic.contract;

import cn.com.jalmevan.community.newVersion.model.ChannelAuthorizationInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

public class TopicMainPresenter implements TopicMainContract.IPresenter {
    private TopicMainContract.IView iView;

    public TopicMainPresenter(TopicMainContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void getPermission(String channelId) {
        // This listener is built with an empty tag, while getTopicDetail's listener is given the
        // view.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsChannelAuth(channelId), new RequestListner<ChannelAuthorizationInfoBean>("", ChannelAuthorizationInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                // No failure handling is added here, so a failed permission check makes no view
                // call and updateAdmin is not invoked.
                super.onEnd(e);
            }

            @Override
            public boolean onSuccess(ChannelAuthorizationInfoBean channelAuthorizationInfoBean) throws Exception {
                boolean admin = channelAuthorizationInfoBean.isAdmin();
                iView.updateAdmin(admin);
                return super.onSuccess(channelAuthorizationInfoBean);
            }
        });
    }

    @Override
    public void getTopicDetail(String channelId) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsChannelDetail(channelId), new RequestListner<ChannelInfoBean>(iView, ChannelInfoBean.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(ChannelInfoBean channelInfoBean) throws Exception {
                // The bean is handed to the view as received, with no null check here.
                iView.showTopicDetail(channelInfoBean);
                return super.onSuccess(channelInfoBean);
            }
        });
    }
}
