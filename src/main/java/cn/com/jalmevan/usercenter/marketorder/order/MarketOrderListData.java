/*
 * Specializes BasePhpListData for MyOrderBean items and adds no members.
 */
package cn.com.jalmevan.usercenter.marketorder.order;

import cn.com.jalmevan.model.BasePhpListData;
import cn.com.jalmevan.model.user.MyOrderBean;

public class MarketOrderListData extends BasePhpListData<MyOrderBean> {

}
