/*
 * Fixes BasePhpListData's element type to MyOrderBean and adds no members.
 */
package cn.com.jalmevan.alybuy.marketorder.order;

import cn.com.jalmevan.model.BasePhpListData;
import cn.com.jalmevan.model.user.MyOrderBean;

public class MarketOrderListData extends BasePhpListData<MyOrderBean> {
}
