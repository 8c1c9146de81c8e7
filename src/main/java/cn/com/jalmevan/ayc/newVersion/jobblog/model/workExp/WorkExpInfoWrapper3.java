/*
 * Fixes BaseJavaListData's type parameters to WorkExpInfoBean, giving work-experience lists a
 * concrete response class.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class WorkExpInfoWrapper3  extends BaseJavaListData<BaseListJavaBean<WorkExpInfoBean>, WorkExpInfoBean> {
}
