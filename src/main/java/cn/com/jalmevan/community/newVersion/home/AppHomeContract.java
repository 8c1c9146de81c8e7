/*
 * Declares the home screen's presenter requests and the view callbacks that answer them; the view
 * also inherits banner display from IBannerConstact.IView, so a banner presenter can drive it.
 */
package cn.com.jalmevan.community.newVersion.home;

import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.community.model.channel.ChannelThemeBean;
import cn.com.jalmevan.community.newVersion.model.RecommendBannerBean;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface AppHomeContract {
    interface IPresenter{
        void getBallList();

        void getBanner();

        void getTabMenu();

        /**
         * Coordinates arrive as strings; the fragment passes String.valueOf of the raw doubles.
         */
        void getUrsPushLbs(String enc_longitude,String enc_latitude);
    }


    interface IView  extends IBaseView, IBannerConstact.IView {


        void showBallList(List<RecommendBannerBean> recommendBannerBeans);

        @Override
        void showBanner(List<BannerBean> bannerBeanList);

        void showTabMenu(List<ChannelThemeBean> menuList);
    }
}
