/*
 * Binds the generic BasePhpListData list type to MoonOrderList elements.
 */
package cn.com.jalmevan.alybuy.moonorder;

import cn.com.jalmevan.model.BasePhpListData;
import cn.com.jalmevan.model.user.MoonOrderList;

public class MoonOrderListData extends BasePhpListData<MoonOrderList> {

}
