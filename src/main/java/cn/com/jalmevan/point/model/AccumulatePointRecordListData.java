/*
 * Gson response type for a Java-style paged list of AccumulatePointRecordBean; behaviour comes
 * from BaseJavaListData.
 */
package cn.com.jalmevan.point.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class AccumulatePointRecordListData extends BaseJavaListData<BaseListJavaBean<AccumulatePointRecordBean>,AccumulatePointRecordBean> {
}
