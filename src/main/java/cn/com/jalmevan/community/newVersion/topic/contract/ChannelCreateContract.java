/*
 * Pairs the channel-creation presenter call with the view callback that receives the outcome as a
 * success flag and a message.
 */
package cn.com.jalmevan.community.newVersion.topic.contract;

import cn.com.jalmevan.community.newVersion.model.ChannelAddBean;
import cn.com.jalmevan.mvp.IBaseView;

public class ChannelCreateContract {

    public interface IPresenter {
        void createChannel(ChannelAddBean channelAddBean);
    }

    public interface IView extends IBaseView {

        void createChannelResult(boolean result, String message);
    }

}
