package cn.com.jalmevan.index.model;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 店内列表
 */

public class HomeTakeoutShopGoodsListBean extends BaseListJavaBean<HomeTakeoutShopGoodsBean> {
}
