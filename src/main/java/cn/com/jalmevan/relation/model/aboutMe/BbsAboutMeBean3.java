/*
 * Binds BaseJavaListData to a BaseListJavaBean of BbsAboutMeBean entries and adds no members.
 */
package cn.com.jalmevan.relation.model.aboutMe;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class BbsAboutMeBean3 extends BaseJavaListData<BaseListJavaBean<BbsAboutMeBean>,BbsAboutMeBean>
{
}
