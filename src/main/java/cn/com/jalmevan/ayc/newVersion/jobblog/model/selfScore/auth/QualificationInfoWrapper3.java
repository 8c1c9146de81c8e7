/*
 * Binds the generic list-data base type to qualification entries and adds no members of its own.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class QualificationInfoWrapper3 extends BaseJavaListData<BaseListJavaBean<QualificationInfoBean>, QualificationInfoBean> {
}
