/*
 * Supplies the home banner layout to the banner row behaviour inherited from BannerViewModel.
 */
package cn.com.jalmevan.home.vm;

import cn.com.jalmevan.R;

public class HomeBannerViewModel extends BannerViewModel {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_item_home_banner;
    }

}
