/*
 * Binds the generic BaseListJavaBean to CategoryShopBean items and adds nothing.
 */
package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseListJavaBean;

public class CategoryShopListBean extends BaseListJavaBean<CategoryShopBean> {
}
