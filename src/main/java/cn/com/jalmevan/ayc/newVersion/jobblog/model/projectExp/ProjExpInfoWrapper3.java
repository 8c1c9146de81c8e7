/*
 * Binds the generic list-data base type to project-experience entries and adds no members of its
 * own.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.projectExp;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class ProjExpInfoWrapper3 extends BaseJavaListData<BaseListJavaBean<ProjectExpInfoBean>, ProjectExpInfoBean> {
}
