/*
 * Contract for the all-channel screen: the presenter fetches tab groups by an int type, and the
 * view displays the resulting ChannelGroupBaseBean list.
 */
package cn.com.jalmevan.community.newVersion.topic.contract;

import cn.com.jalmevan.community.newVersion.model.ChannelGroupBaseBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface IAllChannelContract {
    interface IPresenter {
        void getChannelSortTab( int type) ;
    }

    interface IView extends IBaseView {
        void showChanelSortTab(List<ChannelGroupBaseBean> list);
    }
}
