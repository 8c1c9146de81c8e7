/*
 * Fetches banners for whatever type each requestBanner call names and passes the list, with that
 * type, to the fragment. This lets one fragment load several placements and tell the results
 * apart.
 */
package cn.com.jalmevan.banner;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.banner.BannerBeanList;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.List;

public class MultipleBannerHelper<T extends BaseFragment & IMultipleBannerView> extends BaseHelper implements BannerType {

    private T t;

    public MultipleBannerHelper(T baseFragment, int bannerType) {
        super(baseFragment);
        t = baseFragment;
    }


    public void requestBanner(final int bannerType) {
        request(RequestParemUtils.getBanner(bannerType), new TagRequestListner<BannerBeanList>(BannerBeanList.class) {
            @Override
            public boolean onSuccess(BannerBeanList o) throws Exception {
                List<BannerBean> bannerBanners = o.getList();
                // The list goes through as returned, possibly null or empty, and any handling of
                // that is left to the view.
                t.showBannerView(bannerBanners, bannerType);
                return true;
            }
        });
    }


}
