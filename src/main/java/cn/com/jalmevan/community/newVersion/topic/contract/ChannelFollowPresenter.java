/*
 * Follows or unfollows a channel for a logged-in user and tells the view which row changed. A
 * logged-out user is sent to the login screen and no request is made. Otherwise the target state
 * is computed from the current one and sent with BaseDialogRequestLisenter. On success the view is
 * updated and a follow or unfollow toast is shown.
 */
package cn.com.jalmevan.community.newVersion.topic.contract;

import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class ChannelFollowPresenter implements IFollowContract.IPresenter {

    private final IFollowContract.IView view;

    public ChannelFollowPresenter(IFollowContract.IView view) {
        this.view = view;
    }

    @Override
    public void toggleFollow(String channelId, int followed) {
        // The two-argument form always reports row position 0 to the view.
        toggleFollow(channelId, followed, 0);
    }

    @Override
    public void toggleFollow(final String channelId, int followed, final int position) {
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(view.getBaseActivity());
            return;
        }
        // flips the follow state between 0 and 1
        final int execute = (followed + 1) % 2;
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsFollowChannel(channelId, execute), new BaseDialogRequestLisenter<String>(view, String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    view.update(position,execute);
                    if (execute==0){
                        AlyToast.show("已取消关注");
                    }else {
                        AlyToast.show("关注成功");
                    }
                }else {
                    AlyToast.show(e.getMessage());
                }

            }
        });

    }
}
