/*
 * Each method builds one network request and attaches a listener. The listener's onStart tells the
 * view a request began. Success reaches the view from onSuccess, before the base handler runs.
 * Failure is handled in onEnd when the ResultMessage is not successful: it toasts the server
 * message and sends a false result. Positions and ids are captured as final values, so the
 * callbacks hand them back to the view unchanged and it can find the row to update. The presenter
 * keeps no other state than the view it was built with.
 */
package cn.com.jalmevan.takeout.main.presenter;

import cn.com.jalmevan.community.newVersion.model.FeedCommentInputBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class TakeoutCommentReplyPresenter implements TakeoutCommentReplyContract.IPresenter {
    private TakeoutCommentReplyContract.IView iView;

    public TakeoutCommentReplyPresenter(TakeoutCommentReplyContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void doComment(String commentId, FeedCommentInputBean bean) {
        // Type 1 sends the typed content together with the reply id taken from the input bean;
        // doUp uses type 2 with no content.
        RequestParem takeoutToReply = TakeoutRequestParamUtils.getTakeoutToReply
                (commentId, 1, bean.getContent(), bean.getReplyId());
        // The listener is built with the view as well as the result class, unlike the follow
        // request below, which passes only the class.
        NetInterfaceFactory.getNetInterface().doRequest(takeoutToReply, new RequestListner<String>(iView, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                iView.replyRequestStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Only an unsuccessful ResultMessage leads to the toast and the false result.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                    iView.commentResult(false);
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                iView.commentResult(true);
                return super.onSuccess(s);
            }
        });
    }

    @Override
    public void doUp(String commentId, String replyId, final int commentPosition, final int replyPosition) {
        // The replyId argument fills the reply-id slot and content is null.
        RequestParem takeoutToReply = TakeoutRequestParamUtils.getTakeoutToReply(commentId, 2, null, replyId);
        NetInterfaceFactory.getNetInterface().doRequest(takeoutToReply, new RequestListner<String>(iView, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                iView.replyRequestStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                    iView.upResult(false, commentPosition, replyPosition);
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                iView.upResult(true, commentPosition, replyPosition);
                return super.onSuccess(s);
            }
        });
    }

    @Override
    public void doFollowUser(final boolean toFollow, final String followedId, final int position) {
        // The follow call takes lists, so the single id is wrapped. For example, toFollow false
        // puts it only in the delete list and leaves the add list unset.
        List<String> userIds = new ArrayList<>();
        userIds.add(followedId);
        AddDelBean bean = new AddDelBean();
        if (toFollow) {
            bean.setAdd(userIds);
        } else {
            bean.setDel(userIds);
        }
        UserCenterDs.onFollow(bean, new RequestListner<FollowResult>(FollowResult.class) {
            @Override
            public void onStart() {
                super.onStart();
                iView.replyRequestStart();
            }

            @Override
            public boolean onSuccess(FollowResult followResult) throws Exception {
                iView.followUserResult(true, toFollow,followedId, position);
                return super.onSuccess(followResult);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                    iView.followUserResult(false,toFollow, followedId, position);
                }
            }
        });
    }
}
