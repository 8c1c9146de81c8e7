package cn.com.jalmevan.index.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 店内热销商品列表
 */

public class HomeShopHotGoodsListData extends BaseJavaListData<BaseListJavaBean<HomeHotProductBean>, HomeHotProductBean> {

}
