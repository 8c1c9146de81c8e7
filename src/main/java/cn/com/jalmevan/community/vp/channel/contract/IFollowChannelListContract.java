/*
 * Contract for the recommended-channel follow screen, where recommendations arrive in batches from
 * the presenter.
 */
package cn.com.jalmevan.community.vp.channel.contract;

import android.os.Handler;

import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.topic.contract.IFollowContract;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface IFollowChannelListContract {

    interface  IPresenter{
        void loadTjChannelList();

        void loadLast();

        IFollowContract.IPresenter getIChannelFollowPresenter();

    }


    /**
     * Extending IFollowContract.IView lets the same view serve the follow presenter.
     */
    interface  IView extends IBaseView,IFollowContract.IView{
        void loadTjChannel(List<ChannelInfoBean> channelInfoBeanList);
        /**
         * Called when no further batch is available.
         */
        void onNoChangeList();
        /**
         * Supplies the Handler that the presenter gives to WaitUtil.
         */
        Handler getMainHandler();

    }



}
