/*
 * Typed list-response holder pairing a BaseListJavaBean of JobInfoBean items with JobInfoBean
 * elements.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.jobList;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class JobInfoBeanWrapper3 extends BaseJavaListData<BaseListJavaBean<JobInfoBean>, JobInfoBean> {

}
