/*
 * Fixes BaseJavaListData's type arguments to JobLikeListBean.ListBean, giving a concrete
 * list-wrapper type for job-intention items.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class JobLikeWrapper extends BaseJavaListData<BaseListJavaBean<JobLikeListBean.ListBean>, JobLikeListBean.ListBean> {

}
