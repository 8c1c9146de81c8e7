/*
 * Fixes the BaseJavaListData type pair to BrandOrderListBean and BrandOrderBean.
 */
package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseJavaListData;

public class BrandOrderListData extends BaseJavaListData<BrandOrderListBean, BrandOrderBean> {
}
