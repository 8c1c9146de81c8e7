/*
 * Binds the generic list-data base to ShopDeliveryFeeBillBean rows and adds no members of its own.
 */
package cn.com.jalmevan.saas.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class ShopDeliveryFeeBillListData        extends BaseJavaListData<BaseListJavaBean<ShopDeliveryFeeBillBean>, ShopDeliveryFeeBillBean> {
}
