/*
 * Fixes BaseListBean's element type to GoodsDetailBeanEntity for collected goods lists.
 */
package cn.com.telsalia.transaction.model;

import cn.com.telsalia.retrofit.wrapper.BaseListBean;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;

public class GoodsCollectListData extends BaseListBean<GoodsDetailBeanEntity> {
}
