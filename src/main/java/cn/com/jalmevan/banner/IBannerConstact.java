/*
 * Presenter and view contract pair: the presenter loads banners of a given type, and the view
 * displays them and exposes its slide view.
 */
package cn.com.jalmevan.banner;

import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;

import java.util.List;

public interface IBannerConstact {
    interface IPresenter {
        void requestBanner(int bannerType);
    }

    interface IView extends IBaseView {
        void showBanner(List<BannerBean> banners);

        CstAutoSlideBaseView getSideBaseView();
    }

}
