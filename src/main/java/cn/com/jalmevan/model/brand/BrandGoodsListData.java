package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseJavaListData;

/**
 * 品牌馆商品列表
 */
public class BrandGoodsListData extends BaseJavaListData<CategoryGoodsListBean, ShopProductBean> {
}
