/*
 * List payload type fixing BasePhpListData's element type to MyOrderBean; adds no members.
 */
package cn.com.jalmevan.model.breakfast;

import cn.com.jalmevan.model.BasePhpListData;

public class MyOrderBeanData extends BasePhpListData<MyOrderBean> {
}
