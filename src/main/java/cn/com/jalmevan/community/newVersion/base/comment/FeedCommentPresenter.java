package cn.com.jalmevan.community.newVersion.base.comment;

import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedCommentInputBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * Posts a comment through the shared network interface. On success it tells the view
 * commentResult(true) before the base listener handles the response. A failed request is reported
 * only as a toast of the server message in onEnd, and commentResult(false) is never called here.
 */
public class FeedCommentPresenter implements FeedCommentContract.IPresenter {

    private FeedCommentContract.IView iView;

    public FeedCommentPresenter(FeedCommentContract.IView iView) {
        this.iView = iView;
    }


    @Override
    public void doComment(String feedId, FeedCommentInputBean feedCommentInputBean) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getCommentFeed(feedId, feedCommentInputBean), new RequestListner<String>(iView, String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage bean) {
                super.onEnd(bean);
                // onEnd runs for success and failure alike, so only results the server marks as
                // failed show a toast.
                if (!bean.isSuccess()) {
                    AlyToast.show(bean.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String response) throws Exception {
                iView.commentResult(true);
                return super.onSuccess(response);
            }
        });
    }
}
