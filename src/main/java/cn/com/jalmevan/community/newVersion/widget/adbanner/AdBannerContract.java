/*
 * MVP contract for banners: the presenter asks for banners by numeric type or for the recommended
 * list, and the view receives the result lists.
 */
package cn.com.jalmevan.community.newVersion.widget.adbanner;

import cn.com.jalmevan.community.newVersion.model.RecommendBannerBean;
import cn.com.jalmevan.model.banner.BannerBean;

import java.util.List;

/**
 * adBanner广告页 mvp
 */

public interface AdBannerContract {
    interface IView {
        /**
         * locationId is the requested type as text.
         */
        void showAdBanner(List<BannerBean> galleryBeans,String locationId);
        void showBanner(List<RecommendBannerBean> galleryBeans);
    }
    interface IPresenter {
        void requestAdBanner(int type);
        void requestBanner();
    }
}
