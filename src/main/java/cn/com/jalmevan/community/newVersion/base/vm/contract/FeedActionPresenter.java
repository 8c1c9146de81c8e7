/*
 * Sends feed moderation requests through the shared network interface and reports each success
 * back to the view with the id and position the request started with. Each request method follows
 * the same pattern. It builds the request from CommunityRequestUtils and passes a RequestListner
 * tied to the view. The listener calls the matching view result in onSuccess and, when the result
 * failed, shows the server message as a toast in onEnd. Reporting sends no request and only opens
 * the report screen, and the admin flag and admin action are kept for callers without being read
 * by any method here.
 */
package cn.com.jalmevan.community.newVersion.base.vm.contract;

import android.app.Activity;
import android.content.Context;

import cn.com.jalmevan.community.newVersion.model.AdminActionFeedBean;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FeedActionPresenter implements FeedActionContract.IPresenter {

    private FeedActionContract.IView iView;

    /**
     * Both fields stay false and null until a caller sets them.
     */
    private boolean isAdmin;
    private AdminActionFeedBean adminAction;

    public FeedActionPresenter(FeedActionContract.IView iView) {
        this.iView = iView;

    }

    @Override
    public void deleteFeed(final long id, final int position) {
        // The id is sent as a string. The position is captured when the request starts and passed
        // back unchanged, not looked up again when the answer arrives.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getDeleteFeed(String.valueOf(id)), new RequestListner<String>(iView, String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage msg) {
                // super.onEnd runs first, so the base listener's end handling comes before the
                // failure toast.
                super.onEnd(msg);
                if (!msg.isSuccess()) {
                    AlyToast.show(msg.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String jBean) throws Exception {
                // The view callback runs before super.onSuccess, and the result of super.onSuccess
                // is what this method returns.
                iView.deleteFeedResult(id, position);
                return super.onSuccess(jBean);
            }
        });
    }

    @Override
    public void dislikeFeed(final long id, final int position) {
        // Follows the same flow as deleteFeed, but with the ignore request, and ends in
        // dislikeFeedResult.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getIgnoreFeed(String.valueOf(id)), new RequestListner<String>(iView, String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage msg) {
                super.onEnd(msg);
                if (!msg.isSuccess()) {
                    AlyToast.show(msg.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String jBean) throws Exception {
                iView.dislikeFeedResult(id, position);
                return super.onSuccess(jBean);
            }
        });
    }

    @Override
    public void reportFeed(long id, Context activity) {
        // The context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException. The third argument is passed as null.
        JumpUtils.toFeedReportFragment((Activity) activity, id, null);
    }

    @Override
    public void deleteComment(final long feedId, final long commentId, final int positon) {
        // Both the feed id and the comment id go into the request as strings. On success both are
        // passed back along with the position.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils
                .getDeleteFeedComment(String.valueOf(feedId), String.valueOf(commentId)), new RequestListner<String>(iView, String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage msg) {
                super.onEnd(msg);
                if (!msg.isSuccess()) {
                    AlyToast.show(msg.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String jBean) throws Exception {
                iView.deleteCommentResult(feedId, commentId, positon);
                return super.onSuccess(jBean);
            }
        });
    }

    @Override
    public void stickFeed(final long id, final int position, AdminActionFeedBean actionFeedBean) {
        // The actionFeedBean decides what the admin request carries, and success is reported
        // through stickFeedResult.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getAdminActionFeed(String.valueOf(id), actionFeedBean), new RequestListner<String>(iView, String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage msg) {
                super.onEnd(msg);
                if (!msg.isSuccess()) {
                    AlyToast.show(msg.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String jBean) throws Exception {
                iView.stickFeedResult(id, position);
                return super.onSuccess(jBean);
            }
        });
    }

    @Override
    public void addToDigest(final long id, final int position, AdminActionFeedBean actionFeedBean) {
        // Builds the same admin request as stickFeed from the given actionFeedBean; only the
        // success callback differs.
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getAdminActionFeed(String.valueOf(id), actionFeedBean), new RequestListner<String>(iView, String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage msg) {
                super.onEnd(msg);
                if (!msg.isSuccess()) {
                    AlyToast.show(msg.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String jBean) throws Exception {
                // Digest success goes through addToDigestResult, separate from stickFeedResult.
                iView.addToDigestResult(id, position);
                return super.onSuccess(jBean);
            }
        });
    }

    @Override
    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    @Override
    public boolean getAdmin() {
        return isAdmin;
    }

    @Override
    public void setAdminAction(AdminActionFeedBean adminAction) {
        this.adminAction = adminAction;
    }

    @Override
    public AdminActionFeedBean getAdminAction() {
        return adminAction;
    }
}
