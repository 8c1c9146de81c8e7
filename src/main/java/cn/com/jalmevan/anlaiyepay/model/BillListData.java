/*
 * Binds BaseJavaListData to a BaseListJavaBean<BillBean> wrapper with BillBean items, adding no
 * members.
 */
package cn.com.jalmevan.anlaiyepay.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class BillListData extends BaseJavaListData<BaseListJavaBean<BillBean>, BillBean> {
}
