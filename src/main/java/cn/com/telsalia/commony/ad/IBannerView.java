/*
 * Contract a fragment implements so BannerHelper can show banner lists and reach its slide view
 * for click handling.
 */
package cn.com.telsalia.commony.ad;

import cn.com.telsalia.commony.model.banner.BannerBean;
import cn.com.telsalia.widget.autoslideview.CstAutoSlideBaseView;

import java.util.List;

/**根据公共模块提供的接口来提供互相合作
 */
public interface IBannerView {
      void showBannerView(List<BannerBean> drawableList);
     CstAutoSlideBaseView getSideBaseView();
}
