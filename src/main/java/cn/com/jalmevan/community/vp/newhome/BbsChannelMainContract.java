/*
 * Declares the contract for the channel main screen: the presenter fetches the banner, tab menu
 * and channel id, and the view receives them through showBanner, showTabMenu and setChannelId.
 */
package cn.com.jalmevan.community.vp.newhome;

import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.community.model.channel.ChannelThemeBean;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface BbsChannelMainContract {
    interface IView extends IBaseView , IBannerConstact.IView {
        //显示tab菜单
        void showTabMenu(List<ChannelThemeBean> data);

        //设置频道id
        public void setChannelId(String channelId);


        public void showBanner(List<BannerBean> data);
    }

    interface IPresenter{
        //获取banner
        public void getBanner();

        //获取tab菜单
        public void getTabMenu();

        //获取频道id
        public void getChannelId();
    }
}
