/*
 * Contract between the home screen's presenter and view. The presenter exposes refresh and
 * load-more requests. The view's methods report the outcome (refresh finished, load success,
 * failure, no more data), replace or append feed items, and show the ad dialog, home sections,
 * navigation entries and ads. The view also takes on the banner view contract from
 * IBannerConstact.
 */
package cn.com.jalmevan.home;

import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.home.HomeAd;
import cn.com.jalmevan.model.home.HomeBean3;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface IHomeContact {

    interface IPresenter {

        void refreshData();

        void loadMore();
    }

    interface IView extends IBaseView, IBannerConstact.IView {

        void overRefresh();

        void loadSuccess();

        void loadFail();

        void loadNoMore();

        void setPostInfoBeanList(List<FeedBean> postInfoBeanList);

        void addPostInfoBeanList(List<FeedBean> feedBeans);

        void showAdDialog(BannerBean bean);

        void showHomeBean3(List<HomeBean3> homeBean3);

        void showBuyHomeBean(List<HomeNavigation> t);

        void showAd(List<HomeAd> list);
    }
}
