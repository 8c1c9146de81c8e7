/*
 * Gson response type for a Java-style paged list of AccumulatePointOrderBean; behaviour comes from
 * BaseJavaListData.
 */
package cn.com.jalmevan.point.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class AccumulatePointOrderListData extends BaseJavaListData<BaseListJavaBean<AccumulatePointOrderBean>,AccumulatePointOrderBean> {
}
