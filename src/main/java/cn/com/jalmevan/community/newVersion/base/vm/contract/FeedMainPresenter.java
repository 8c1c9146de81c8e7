/*
 * Builds the action, thumbs-up, follow-user and info presenters once in its constructor, all with
 * the same view. Its getters return those same instances every time, so state held in them, such
 * as the admin flag or a stored user id, is shared by every caller. It also requests a post's
 * comment list itself and passes a non-null list to the view. The avatar-click intercept flag is
 * stored here but never read by this class.
 */
package cn.com.jalmevan.community.newVersion.base.vm.contract;

import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.community.newVersion.base.comment.FeedThumbsUpContract;
import cn.com.jalmevan.community.newVersion.base.comment.FeedThumbsUpPresenter;
import cn.com.jalmevan.community.newVersion.base.detail.FeedInfoContract;
import cn.com.jalmevan.community.newVersion.base.detail.FeedInfoPresenter;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.FeedCommentBeanDataList;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

public class FeedMainPresenter implements FeedMainContract.IPresenter {
    private FeedMainContract.IView iView;
    private FeedActionContract.IPresenter actionPresenter;
    private FeedThumbsUpContract.IPresenter thumbsUpPresenter;
    private FeedFollowUserContract.IPresenter followUserPresenter;
    private FeedInfoContract.IPresenter infoPresenter;
    /**
     * Stays false until setInterceptAvatarClick is called.
     */
    private boolean intercept;

    /**
     * The view must implement all four sub-view contracts, which FeedMainContract.IView ensures by
     * extending them.
     */
    public FeedMainPresenter(FeedMainContract.IView iView) {
        this.iView = iView;
        actionPresenter = new FeedActionPresenter(iView);
        thumbsUpPresenter = new FeedThumbsUpPresenter(iView);
        followUserPresenter = new FeedFollowUserPresenter(iView);
        infoPresenter = new FeedInfoPresenter(iView);
    }

    @Override
    public FeedActionContract.IPresenter getFeedActionPresenter() {
        return actionPresenter;
    }

    @Override
    public FeedThumbsUpContract.IPresenter getFeedThumbsUpPresenter() {
        return thumbsUpPresenter;
    }

    @Override
    public FeedFollowUserContract.IPresenter getFeedFollowUserPresenter() {
        return followUserPresenter;
    }

    @Override
    public FeedInfoContract.IPresenter getFeedInfoPresenter() {
        return infoPresenter;
    }

    @Override
    public void getLastCommentList(final int position, final long postId) {
        RequestParem requestParem = CommunityRequestUtils.getFeedCommentList(String.valueOf(postId));
        // A PullListIntercept is attached to the comment request before it is sent.
        requestParem.setInterceptNet(new PullListIntercept());
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<FeedCommentBeanDataList>(iView, FeedCommentBeanDataList.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage msg) {
                super.onEnd(msg);
                // A failure only shows the message as a toast; the view gets no callback.
                if (!msg.isSuccess()) {
                    AlyToast.show(msg.getMessage());
                }
            }

            @Override
            public boolean onSuccess(FeedCommentBeanDataList jBean) throws Exception {
                // A successful answer with a null list makes no view call, while an empty list
                // still reaches showHotComment.
                if (jBean.getList() != null) {
                    iView.showHotComment(position, postId, jBean.getList());
                }
                return super.onSuccess(jBean);
            }
        });
    }

    @Override
    public void setInterceptAvatarClick(boolean intecept) {
        this.intercept = intecept;
    }

    @Override
    public boolean getInterceptAvatarClick() {
        return intercept;
    }
}
