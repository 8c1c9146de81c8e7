/*
 * Pairs a view that shows banner items with a presenter that requests them by an integer type.
 */
package cn.com.jalmevan.myshop.widget.adbanner;

import java.util.List;

public interface AdBannerContract {
    interface IView {
        void showAdBanner(List<IAdBanner> bannerBeen);
    }

    interface IPresenter {
        void requestAdBanner(int type);
    }
}
