/*
 * Follows one user through UserCenterDs and, once the request succeeds, asks the view to drop that
 * recommendation. It also holds one user id in a field for the no-login flow, with set, get and
 * clear methods.
 */
package cn.com.jalmevan.community.newVersion.base.vm.contract;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.usercenter.model.AddDelBean;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.follow.FollowResult;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class FeedFollowUserPresenter implements FeedFollowUserContract.IPresenter {
    private FeedFollowUserContract.IView iView;
    /**
     * Null until setNoLoginAddUser is called, and null again after clearNoLoginAddUser.
     */
    private String userId;

    public FeedFollowUserPresenter(FeedFollowUserContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void followUser(final int dataPosition, String userId, final boolean needRemoveItem) {
        // The single id is wrapped in a list because AddDelBean takes a list of ids.
        List<String> ids = new ArrayList<>();
        ids.add(userId);
        UserCenterDs.onFollow(new AddDelBean(ids, null), new BaseDialogRequestLisenter<FollowResult>(iView, FollowResult.class) {
            @Override
            public void onEnd(ResultMessage messageBean) {
                super.onEnd(messageBean);
                if (!messageBean.isSuccess()) {
                    AlyToast.showWarningToast(messageBean.getMessage());
                } else {
                    AlyToast.showWarningToast("关注成功");
                    iView.removeOneRecommendUser(dataPosition, needRemoveItem);
                }
            }
        });
    }

    @Override
    public void setNoLoginAddUser(String userId) {
        this.userId = userId;
    }

    @Override
    public String getNoLoginAddUser() {
        return this.userId;
    }

    @Override
    public void clearNoLoginAddUser() {
        this.userId = null;
    }

    @Override
    public void removeItem(int dataPosition) {
        // Forwards straight to the view without sending any request.
        iView.removeItem(dataPosition);
    }
}
