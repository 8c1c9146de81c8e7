/*
 * Binds the Java-style list wrapper to ReceiveOrderBean items, adding no members.
 */
package cn.com.jalmevan.server.bean;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class ReceiveOrderDataList extends BaseJavaListData<BaseListJavaBean<ReceiveOrderBean>, ReceiveOrderBean> {
}
