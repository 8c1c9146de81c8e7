/*
 * Fixes the element type of the generic BasePhpListData list wrapper to CheckOrderBean.
 */
package cn.com.jalmevan.server.bean;

import cn.com.jalmevan.model.BasePhpListData;

public class CheckOrderListData extends BasePhpListData<CheckOrderBean> {
}
