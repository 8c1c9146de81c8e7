/*
 * Declares the MVP pair for the delivery-address list: loading addresses and deleting one, with
 * the deleted row's position echoed back to the view.
 */
package cn.com.jalmevan.takeout.address.contract;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.takeout.address.mode.ShippingAddressBean;

import java.util.List;

public class TakeoutAddressListContract {
    public interface IPresenter {
        // 获取地址列表
        void getAddressList();

        // 删除地址
        void deleteAddress(String id, int position);
    }

    public interface IView extends IBaseView {
        // 显示地址数据列表
        void showAddressList(List<ShippingAddressBean> list);

        // 显示删除地址结果
        void showDeleteAddress(int position);
    }
}
