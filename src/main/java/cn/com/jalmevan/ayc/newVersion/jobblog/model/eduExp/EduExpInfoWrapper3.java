/*
 * Fixes both type arguments of BaseJavaListData to EduExpInfoBean, giving a concrete list-wrapper
 * type.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class EduExpInfoWrapper3 extends BaseJavaListData<BaseListJavaBean<EduExpInfoBean>, EduExpInfoBean> {

}
