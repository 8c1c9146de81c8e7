/*
 * Contract for the screen that lists all channels in groups: the presenter loads them and the view
 * receives the group list.
 */
package cn.com.jalmevan.community.vp.channel.contract;

import cn.com.jalmevan.community.model.channel.ChannelGroupInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface IChannelContract {

    interface IPresenter {
        void getAllChannel();

    }

    interface IView extends IBaseView{
        /**
         * Called with the group list from a non-null response.
         */
        void showChanelList(List<ChannelGroupInfoBean> data);

    }



}
