/*
 * Fixes the BaseJavaListData type pair to SchoolHotListBean and SchoolHotBean.
 */
package cn.com.jalmevan.model.brand;

import cn.com.jalmevan.model.BaseJavaListData;

public class SchoolHotData extends BaseJavaListData<SchoolHotListBean, SchoolHotBean> {
}
