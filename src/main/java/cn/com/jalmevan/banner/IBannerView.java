/*
 * The fragment-side contract BannerHelper calls: it shows a banner list tagged by a type string
 * and exposes the slide view, which the helper null-checks.
 */
package cn.com.jalmevan.banner;

import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;

import java.util.List;

public interface IBannerView {
    void showBannerView(List<BannerBean> bannerList, String bannerType);
    CstAutoSlideBaseView getSideBaseView();
}
