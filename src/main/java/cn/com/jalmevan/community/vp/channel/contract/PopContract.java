/*
 * Contract for asking the server for a post's luck result and showing it in a popup.
 */
package cn.com.jalmevan.community.vp.channel.contract;

import cn.com.jalmevan.community.model.bbs.ChannelLuckResBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;

public interface PopContract {
    interface IPresenter{

        void getCheckLuck(PostInfoBean bean);
    }

    interface IView{

        void showPopWindow(ChannelLuckResBean channelLuckResBean);
    }

}
