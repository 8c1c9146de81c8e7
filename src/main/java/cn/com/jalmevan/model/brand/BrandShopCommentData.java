/*
 * Fixes the BaseJavaListData type pair to BrandShopCommentListBean and BrandShopCommentBean.
 */
package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseJavaListData;

public class BrandShopCommentData extends BaseJavaListData<BrandShopCommentListBean, BrandShopCommentBean> {
}
