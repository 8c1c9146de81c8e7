/*
 * Pairs a banner view contract, which shows a list and exposes its slide view, with a presenter
 * contract that requests banners by image type.
 */
package cn.com.telsalia.commony.ad;

import cn.com.telsalia.commony.model.banner.BannerBean;
import cn.com.telsalia.mvp.IBaseView;
import cn.com.telsalia.widget.autoslideview.CstAutoSlideBaseView;

import java.util.List;

public interface IBannerConstact {
    interface IView extends IBaseView{
        void showBanner(List<BannerBean> bannerBeanList);
        CstAutoSlideBaseView getSideBaseView();

    }
    interface IPresenter{
        void requestBanner(int imagType);
    }



}
