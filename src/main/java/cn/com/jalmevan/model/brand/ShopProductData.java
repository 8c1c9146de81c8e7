/*
 * Fixes the BaseJavaListData type pair to ShopProductListBean and ShopProductBean.
 */
package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseJavaListData;

public class ShopProductData extends BaseJavaListData<ShopProductListBean, ShopProductBean> {
}
