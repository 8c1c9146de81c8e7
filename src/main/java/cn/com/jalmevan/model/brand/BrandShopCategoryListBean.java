/*
 * Binds the generic BaseListJavaBean to BrandShopCategoryBean items and adds nothing.
 */
package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseListJavaBean;

public class BrandShopCategoryListBean extends BaseListJavaBean<BrandShopCategoryBean> {
}
