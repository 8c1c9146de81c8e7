/*
 * Binds BaseListJavaBean to BbsAboutMeBean entries and adds no members.
 */
package cn.com.jalmevan.relation.model.aboutMe;

import cn.com.jalmevan.model.BaseListJavaBean;

public class BbsAboutMeBean2 extends BaseListJavaBean<BbsAboutMeBean>
{
}
