/*
 * Carries out channel follow and unfollow requests for a view. When no one is logged in it only
 * opens the login screen. Otherwise it sends the flipped follow state to ChannelInfoDataSource. On
 * success it tells the view the new state for the given row and shows a toast; on failure it shows
 * the server's message.
 */
package cn.com.jalmevan.community.vp.channel.contract;

import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.env.Constant;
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
    public void toggleFollow(String channelId, int followType) {
        // Without a row position, row 0 is reported to the view on success.
        toggleFollow(channelId, followType, 0);
    }

    @Override
    public void toggleFollow(String channelId, int followType, final int position) {
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(view.getBaseActivity());
        } else {
            // Flips the state: 1 gives 0 (unfollow) and 0 gives 1 (follow); the same result is
            // both sent and reported back to the view.
            final int resultFollowType = (followType + 1) % 2;
            ChannelInfoDataSource.toggleFoolowChannel(channelId, resultFollowType, new BaseDialogRequestLisenter<String>(view, String.class) {
                @Override
                public void onEnd(ResultMessage e) {
                    // Calls super first so the base listener's own handling for this view runs
                    // before the result is acted on.
                    super.onEnd(e);
                    if (e.isSuccess()) {
                        view.update(position, resultFollowType);
                        if (resultFollowType == 0){
                            AlyToast.show("已取消关注");
                        } else {
                            AlyToast.show("关注成功");
                        }
                    } else {
                        AlyToast.show(e.getMessage());
                    }
                }
            });

        }

    }
}
