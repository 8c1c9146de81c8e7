/*
 * Defines the contract between a home-style screen and its presenter. The view side has one
 * display callback for each kind of loaded data: banners, ads, navigation lists, order, coupon and
 * grab counts, the user, VIP details and points. The presenter side exposes only refresh. Nothing
 * in this contract fixes which callbacks a refresh triggers or the order in which they arrive.
 */
package cn.com.jalmevan.server;

import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.home.HomeAd;
import cn.com.jalmevan.model.home.HomeBean3;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.model.home.HomeNavigationNewBean;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.point.model.AccumulatePointExperienceBean;
import cn.com.jalmevan.point.model.AccumulatePointScoreBean;
import cn.com.jalmevan.point.model.PointSignResultBean;
import cn.com.jalmevan.point.model.VipInfoBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.usercenter.ordercenter.OrderNumBean;

import java.util.List;

public interface IServerContact {

    /**
     * Because IView extends IBaseView, an implementer must also provide the base view methods.
     */
    interface IView extends IBaseView {

        void overRequest();

        /**
         * 广告集合
         *
         * @param bannerBean
         */
        void showBanner(BannerBean bannerBean);

        /**
         * The coupon count arrives as a String, while showGrabNum takes an int, so the two counts
         * reach the view in different forms.
         */
        void showCouponNum(String num);

        void showOrderNum(OrderNumBean orderNumBean);

        /**
         * 导航集合
         *
         * @param homeNavigationList
         */
        void showOrderView(List<HomeNavigation> homeNavigationList);

        void showBuyHomeList(List<HomeNavigationNewBean> list);

        void showNormalToolsOnlineList(List<HomeNavigationNewBean> list);

        void showNavNewList(List<HomeNavigationNewBean> list);

        void showGrabNum(int n);

        /**
         * Bottom ads arrive as a list of banners, while the top-right and floating ads each arrive
         * as a single BannerBean.
         */
        void showBootomAd(List<BannerBean> bannerBeans);

        void showTopRightAd(BannerBean bannerBean);

        void showFloatAd(BannerBean bannerBean);

        void showHomeAdList(List<HomeAd> homeAdList);

        void showHomeBean3(List<HomeBean3> homeBean3s);

        void showUser(UserBean3 user);

        void showVipInfo(VipInfoBean vipInfoBean);

        void showUserPointResult(PointSignResultBean ret);

        void showUserAdRewardResult(String ret);

        void showUserVipUpdateHint(VipInfoBean ret);

        void showUserPoint(AccumulatePointScoreBean ret);

        void displayLevelDialog(AccumulatePointExperienceBean accumulatePointExperienceBean);
    }

    /**
     * refresh is the only call this contract offers for the view to ask for data, and any results
     * come back through the IView methods.
     */
    interface IPrester {
        void refresh();

    }

}
