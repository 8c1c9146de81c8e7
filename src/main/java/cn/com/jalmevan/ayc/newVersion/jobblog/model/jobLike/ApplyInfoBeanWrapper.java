/*
 * Fixes both type arguments of BaseJavaListData to ApplyInfoBean, giving a concrete list-wrapper
 * type.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class ApplyInfoBeanWrapper extends BaseJavaListData<BaseListJavaBean<ApplyInfoBean>, ApplyInfoBean> {

}
