/*
 * Concrete list-data type for TicketInfoBean items, which TicketFragment returns from
 * getDataClass.
 */
package cn.com.jalmevan.usercenter.ordercenter;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class TicketInfoBeanDataList extends BaseJavaListData<BaseListJavaBean<TicketInfoBean>,TicketInfoBean> {
}
