/*
 * Groups cart beans of one type, forwarding list, name, all-checked flag, supplier id and time to
 * ShopCatergroyBean.
 */
package cn.com.jalmevan.newdb.shopcart;

import cn.com.jalmevan.dao.ShopCatergroyBean;

import java.util.List;

public class IShopCartCategoryBean<T extends IShopCartBean> extends ShopCatergroyBean<T> {
    public IShopCartCategoryBean(List<T> list, String name, boolean isAllChecked, String supperId, long time) {
        super(list, name, isAllChecked, supperId, time);
    }
}
