/*
 * Binds both of BaseJavaListData's type parameters to GiftExchangeBean and adds nothing of its
 * own.
 */
package cn.com.jalmevan.im.imgift.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class GiftExchangeBeanData extends BaseJavaListData<BaseListJavaBean<GiftExchangeBean>, GiftExchangeBean> {
}
