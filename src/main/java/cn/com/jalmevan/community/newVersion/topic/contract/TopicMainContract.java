/*
 * Contract for a channel's main page: the presenter loads the channel detail and the caller's
 * permission, and the view receives the detail bean and an admin flag.
 */
package cn.com.jalmevan.community.newVersion.topic.contract;

import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

public class TopicMainContract {
    public interface IPresenter {
        void getPermission(String channelId);

        void getTopicDetail(String channelId);
    }

    public interface IView extends IBaseView {
        void showTopicDetail(ChannelInfoBean channelInfoBean);

        void updateAdmin(boolean isAdmin);
    }
}
