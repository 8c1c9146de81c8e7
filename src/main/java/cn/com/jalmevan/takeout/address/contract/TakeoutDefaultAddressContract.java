/*
 * Declares the MVP pair for the default delivery address: the presenter sets or fetches it, and
 * the view receives the chosen row position or the address itself.
 */
package cn.com.jalmevan.takeout.address.contract;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.takeout.address.mode.ShippingAddressBean;

public class TakeoutDefaultAddressContract {
    public interface IPresenter {
        // 设置默认收货地址
        void setDefaultAddress(String id, int position);

        // 获取默认收货地址
        void getDefaultAddress();
    }

    public interface IView extends IBaseView {
        // 显示设置默认收货地址
        void showSetDefaultResult(int position);

        // 显示默认收货地址
        void showDefaultAddress(ShippingAddressBean result);
    }
}
