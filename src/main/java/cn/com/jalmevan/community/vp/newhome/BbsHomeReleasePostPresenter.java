/*
 * Requests the default release configuration over the network with the given tag and hands it to
 * the view, which decides whether to open the release screen. Failed requests show the result
 * message as a toast through the view.
 */
package cn.com.jalmevan.community.vp.newhome;

import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.posts.PostConfigurationInfoBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class BbsHomeReleasePostPresenter implements BbsHomeReleasePostContract.IPresenter{
    private String tag;
    private BbsHomeReleasePostContract.IView iView;

    public BbsHomeReleasePostPresenter(BbsHomeReleasePostContract.IView iView, String tag) {
        this.iView = iView;
        this.tag = tag;
    }

    @Override
    public void getReleaseChannelId() {

        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getCommunityReleaseDefaultId(), new RequestListner<PostConfigurationInfoBean>(tag, PostConfigurationInfoBean.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(PostConfigurationInfoBean info) throws Exception {
                // A null bean skips the view call but still goes through the base onSuccess.
                if (info != null) {
                    iView.jumpToRelease(info);
                }
                return super.onSuccess(info);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                // Only failed results toast their message; successful ones need nothing more here.
                if (!message.isSuccess()) {
                    iView.toast(message.getMessage());
                }
            }

        });

    }

}
