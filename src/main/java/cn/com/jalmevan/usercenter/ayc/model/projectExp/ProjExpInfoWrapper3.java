/*
 * Fixes BaseJavaListData's two type parameters to ProjectExpInfoBean and a BaseListJavaBean of it,
 * adding no members.
 */
package cn.com.jalmevan.usercenter.ayc.model.projectExp;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class ProjExpInfoWrapper3 extends BaseJavaListData<BaseListJavaBean<ProjectExpInfoBean>,
        ProjectExpInfoBean> {
}
