/*
 * Sends a forward of a feed, together with the user's text, and reports the outcome back to the
 * view. On success doForwardFeedResult is called. On failure the server message is shown as a
 * toast and the view is not told.
 */
package cn.com.jalmevan.community.newVersion.base.forward;

import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FeedForwardPresenter implements FeedForwardContract.IPresenter {
    private FeedForwardContract.IView iView;

    public FeedForwardPresenter(FeedForwardContract.IView iView){
        this.iView=iView;
    }

    @Override
    public void doForwardFeed(String feedId,String content) {
        // The reply is parsed as a plain String, which onSuccess ignores except for passing it on
        // to super.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getForwardFeed(feedId,content), new RequestListner<String>(iView, String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // super.onEnd runs before the failure check.
                super.onEnd(resultMessage);
                if(!resultMessage.isSuccess()){
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                iView.doForwardFeedResult();
                return super.onSuccess(data);
            }
        });

    }
}
