/*
 * Declares the presenter calls that read and write a channel's switch state, and the view
 * callbacks for a fetched state or a failed fetch.
 */
package cn.com.jalmevan.community.newVersion.topic.contract;

import cn.com.jalmevan.community.newVersion.model.ChannelSwitchCheckBean;

public interface ChannelSwitchContract {
    interface IPresenter {
        void postSwitchStatus( String channelId, String checked);

        void getSwitchStatus(String channelId);
    }

    interface IView {
        void showSwitchStatusSussess(ChannelSwitchCheckBean channelSwitchCheckBean);

        void showSwitchStatusFailure();
    }
}
