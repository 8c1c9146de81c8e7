/*
 * Pairs a view that shows a list of slide models with a presenter that requests banners by type.
 */
package cn.com.telsalia.commony.adbanner;

import cn.com.telsalia.widget.autoslideview.ISlideModel;

import java.util.List;

public interface AdBannerContract {
    interface IView<T extends ISlideModel> {
        void showAdBanner(List<T> data);
    }

    interface IPresenter {
        void requestAdBanner(int bannerType);
    }
}
