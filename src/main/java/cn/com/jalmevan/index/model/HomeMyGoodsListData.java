/*
 * Fixes BaseJavaListData's two type parameters to a HomeMyGoodsBean list bean and element.
 */
package cn.com.jalmevan.index.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class HomeMyGoodsListData extends BaseJavaListData<BaseListJavaBean<HomeMyGoodsBean>, HomeMyGoodsBean> {
}
