/*
 * Binds the generic list-data base to order list beans wrapped in list beans.
 */
package cn.com.jalmevan.usercenter.ordercenter;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class BaseOrderDataList extends BaseJavaListData<BaseListJavaBean<OrderListBean>, OrderListBean> {
}
