/*
 * Binds BaseListJavaBean to HomeMyGoodsBean elements and adds no members of its own.
 */
package cn.com.jalmevan.index.model;

import cn.com.jalmevan.model.BaseListJavaBean;

public class HomeMyGoodsListBean extends BaseListJavaBean<HomeMyGoodsBean>{
}
