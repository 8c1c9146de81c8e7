package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseJavaListData;

/**
 * 关注商家
 */
public class BrandFocusShopData extends BaseJavaListData<BrandFocusShopListBean,BrandFocusShopBean> {

}
