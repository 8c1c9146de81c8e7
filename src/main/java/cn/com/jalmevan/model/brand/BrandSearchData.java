/*
 * Fixes the BaseJavaListData type pair to BrandSearchListBean and BrandSearchBean.
 */
package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseJavaListData;

public class BrandSearchData extends BaseJavaListData<BrandSearchListBean,BrandSearchBean> {
}
