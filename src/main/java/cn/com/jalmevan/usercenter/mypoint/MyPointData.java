/*
 * List-response type carrying point history rows for the paged points list.
 */
package cn.com.jalmevan.usercenter.mypoint;

import cn.com.jalmevan.model.BasePhpListData;
import cn.com.jalmevan.model.user.PointDetailBean;

public class MyPointData extends BasePhpListData<PointDetailBean> {
}
