/*
 * Loads one feed item over the network for the detail screen and hands it to the view. Both
 * request methods send a request built by CommunityRequestUtils through the shared net interface,
 * and both react to the reply in the same way. On success the item goes to showFeedInfo together
 * with the caller's position. Error code 1004 switches the view to its empty-feed state, and any
 * other failure shows the server message as a toast.
 */
package cn.com.jalmevan.community.newVersion.base.detail;

import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FeedInfoPresenter implements FeedInfoContract.IPresenter {

    /**
     * View that receives every result, set once in the constructor and also handed to each
     * RequestListner.
     */
    private FeedInfoContract.IView iView;

    public FeedInfoPresenter(FeedInfoContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void getFeedInfo(int postion,String feedId) {
        // The position is not sent to the server; it is captured here and passed back to
        // showFeedInfo so the view knows which slot the result belongs to.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getFeedBeanInfo(feedId), new RequestListner<FeedBean>(iView, FeedBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // super.onEnd runs before the checks below. Error 1004 is tested first and returns
                // early, so that case never also shows a toast.
                super.onEnd(resultMessage);
                if(resultMessage.getErrorCode()==1004){
                    iView.showFeedNull();
                    return;
                }
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(FeedBean data) throws Exception {
                iView.showFeedInfo(postion,data);
                return super.onSuccess(data);
            }
        });
    }

    @Override
    public void getArticleInfo(int postion,String refId) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getArticleInfo(refId), new RequestListner<FeedBean>(iView, FeedBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if(resultMessage.getErrorCode()==1004){
                    iView.showFeedNull();
                    return;
                }
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(FeedBean data) throws Exception {
                iView.showFeedInfo(postion,data);
                return super.onSuccess(data);
            }
        });
    }


}
