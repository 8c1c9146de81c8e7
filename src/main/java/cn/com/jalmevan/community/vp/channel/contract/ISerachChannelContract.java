/*
 * Contract for searching channels by keyword, with follow actions delegated to a follow presenter.
 */
package cn.com.jalmevan.community.vp.channel.contract;

import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;

import java.util.List;

public interface ISerachChannelContract {

    interface  IPresenter{
        void serachChannel(String key);

        IFollowContract.IPresenter getIChannelFollowPresenter();


    }

    interface  IView extends IFollowContract.IView{
        /**
         * May receive null when a search fails.
         */
        void loadChannel(List<ChannelInfoBean> channels);
    }

}
