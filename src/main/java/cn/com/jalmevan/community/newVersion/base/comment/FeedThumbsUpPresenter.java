/*
 * Sends a request to like or cancel a like on a feed item and reports the outcome to the view
 * given to the constructor. doThumbsUp builds the request from the id, type and input bean. Its
 * anonymous listener shows the server message as a toast when the call fails. On success it turns
 * the type code into a liked flag for the view.
 */
package cn.com.jalmevan.community.newVersion.base.comment;

import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedThumbsUpInputBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FeedThumbsUpPresenter implements FeedThumbsUpContract.IPresenter {

    /**
     * View that receives the result; it is also passed to each request listener.
     */
    private FeedThumbsUpContract.IView iView;

    public FeedThumbsUpPresenter(FeedThumbsUpContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void doThumbsUp(final String feedId, final String upType, FeedThumbsUpInputBean feedThumbsUpInputBean, final int position) {
        // The listener is built with the view and String.class, so the success body arrives as a
        // raw string, which is only passed on to super.onSuccess.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getThumbsUpFeed(feedId, upType, feedThumbsUpInputBean), new RequestListner<String>(iView, String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String t) throws Exception {
                boolean isUp = false;
                // A type of "1" gives true and "2" gives false, and any other number also leaves
                // false. A non-numeric string makes Integer.valueOf throw out of onSuccess, so the
                // view is not told.
                if (Integer.valueOf(upType) == 1) {
                    isUp = true;
                } else if (Integer.valueOf(upType) == 2) {
                    isUp = false;
                }
                iView.thumbsUpResult(feedId, isUp, position);
                return super.onSuccess(t);
            }
        });
    }
}
