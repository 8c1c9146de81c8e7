/*
 * Pairs a presenter that fetches recommendation banners with a view that receives the resulting
 * non-empty list.
 */
package cn.com.jalmevan.community.newVersion.widget.banner;

import cn.com.jalmevan.community.newVersion.model.RecommendBannerBean;

import java.util.List;

public interface RecommendBannerContract {

    interface IPresenter {
        void requestBanner();
    }

    interface IView {
        void showBanner(List<RecommendBannerBean> bannerBeen);
    }
}
