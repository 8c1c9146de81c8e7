/*
 * Concrete list-response type with MoonOrderList rows, returned by getDataClass.
 */
package cn.com.jalmevan.usercenter.moonorder;

import cn.com.jalmevan.model.BasePhpListData;
import cn.com.jalmevan.model.user.MoonOrderList;

public class MoonOrderListData extends BasePhpListData<MoonOrderList> {
}
