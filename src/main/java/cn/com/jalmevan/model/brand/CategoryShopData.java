/*
 * Fixes the BaseJavaListData type pair to CategoryShopListBean and CategoryShopBean.
 */
package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseJavaListData;

public class CategoryShopData extends BaseJavaListData<CategoryShopListBean, CategoryShopBean> {
}
