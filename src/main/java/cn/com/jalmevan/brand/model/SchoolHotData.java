/*
 * Fixes BaseJavaListData's type arguments to SchoolHotListBean and SchoolHotBean and adds no
 * members.
 */
package cn.com.jalmevan.brand.model;

import cn.com.jalmevan.model.BaseJavaListData;

public class SchoolHotData extends BaseJavaListData<SchoolHotListBean, SchoolHotBean> {
}
