/*
 * Binds BaseJavaListData to a BaseListJavaBean of ActivityInfoBean items and declares no members.
 */
package cn.com.jalmevan.community.model.activities;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class ActivityInfoBeanDataList extends BaseJavaListData<BaseListJavaBean<ActivityInfoBean>, ActivityInfoBean> {

}
