/*
 * A typed list response whose entries are SupplierInfoOutputBean shops, adding no members of its
 * own.
 */
package cn.com.jalmevan.ele.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class SupplierInfoOutputBeanDataList extends BaseJavaListData<BaseListJavaBean<SupplierInfoOutputBean>, SupplierInfoOutputBean> {

}
