/*
 * Keeps all BannerViewModel behaviour and changes only the layout it inflates.
 */
package cn.com.jalmevan.home;

import cn.com.jalmevan.R;
import cn.com.jalmevan.home.vm.BannerViewModel;

public class BuyHomeBannerVm extends BannerViewModel {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_vm_item_banner;
    }
}
