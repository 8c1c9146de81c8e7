/*
 * Typed list response holding GrabOrderBean items, which the item fragment parses each page into.
 */
package cn.com.jalmevan.usercenter.graborder;

import cn.com.jalmevan.model.BasePhpListData;
import cn.com.jalmevan.model.GrabOrderBean;

public class GrabOrderListData extends BasePhpListData<GrabOrderBean> {
}
