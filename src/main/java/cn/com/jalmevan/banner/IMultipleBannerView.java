/*
 * Receives banner lists tagged with the integer type they were requested for.
 */
package cn.com.jalmevan.banner;

import cn.com.jalmevan.model.banner.BannerBean;

import java.util.List;

public interface IMultipleBannerView {
    void showBannerView(List<BannerBean> bannerList, int bannerType);
}
