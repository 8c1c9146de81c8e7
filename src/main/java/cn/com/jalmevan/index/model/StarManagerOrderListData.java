/*
 * Binds BaseJavaListData to a BaseListJavaBean page of ManageOrderBean items, adding no members of
 * its own.
 */
package cn.com.jalmevan.index.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;
import cn.com.jalmevan.server.bean.ManageOrderBean;

public class StarManagerOrderListData extends BaseJavaListData<BaseListJavaBean<ManageOrderBean>, ManageOrderBean> {

}
