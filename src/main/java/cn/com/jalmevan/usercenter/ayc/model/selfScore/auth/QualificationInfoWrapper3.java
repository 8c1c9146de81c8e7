/*
 * Fixes BaseJavaListData's two type parameters to QualificationInfoBean and a BaseListJavaBean of
 * it, adding no members.
 */
package cn.com.jalmevan.usercenter.ayc.model.selfScore.auth;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class QualificationInfoWrapper3 extends BaseJavaListData<BaseListJavaBean<QualificationInfoBean>, QualificationInfoBean> {
}
