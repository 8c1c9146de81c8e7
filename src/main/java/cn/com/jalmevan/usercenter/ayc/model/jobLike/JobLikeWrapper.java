/*
 * Binds BaseJavaListData to JobLikeListBean.ListBean items wrapped in BaseListJavaBean, and adds
 * no members of its own.
 */
package cn.com.jalmevan.usercenter.ayc.model.jobLike;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class JobLikeWrapper extends BaseJavaListData<BaseListJavaBean<JobLikeListBean.ListBean>, JobLikeListBean.ListBean> {
}
