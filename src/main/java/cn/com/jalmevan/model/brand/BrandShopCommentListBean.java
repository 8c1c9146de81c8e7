/*
 * Binds the generic BaseListJavaBean to BrandShopCommentBean items and adds nothing.
 */
package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseListJavaBean;

public class BrandShopCommentListBean extends BaseListJavaBean<BrandShopCommentBean> {
}
