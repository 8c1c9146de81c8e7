/*
 * Defines the contract ChannelHomePresenter implements. The view joins base, support and banner
 * views, switches between logged-in and logged-out layouts and between followed and no-followed
 * channel states, and receives the followed list with its total as a string.
 */
package cn.com.jalmevan.community.vp.newhome;

import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface IChannelHomeContact {
    interface IView extends IBaseView, ISupportConstract.IView, IBannerConstact.IView{

        void showFollowChannel();


        void showNoFollowChannel();

        void loadFollowChannel(List<ChannelInfoBean> followChannelList, String total);

        void showLoginLayout();

        void showNoLoginLayout();



        }

    interface IPresenter{
        void loadData();
        void loadFollowChannel();
        ISupportConstract.IPresenter getSupportPresenter();


    }

}
