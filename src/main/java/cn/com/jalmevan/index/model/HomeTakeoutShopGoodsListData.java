/*
 * Binds BaseJavaListData to a BaseListJavaBean page of HomeTakeoutShopGoodsBean items.
 */
package cn.com.jalmevan.index.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class HomeTakeoutShopGoodsListData extends BaseJavaListData<BaseListJavaBean<HomeTakeoutShopGoodsBean>, HomeTakeoutShopGoodsBean> {

}
