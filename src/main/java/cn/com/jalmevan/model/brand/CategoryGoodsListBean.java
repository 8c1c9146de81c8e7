/*
 * Binds the generic BaseListJavaBean to ShopProductBean items and adds nothing.
 */
package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseListJavaBean;

public class CategoryGoodsListBean extends BaseListJavaBean<ShopProductBean> {
}
