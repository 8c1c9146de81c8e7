/*
 * Binds BaseListJavaBean to GroupMemberInfoBean, so its list carries member info entries.
 */
package cn.com.jalmevan.im.imdialog.vp;

import cn.com.jalmevan.model.BaseListJavaBean;

public class GroupMemberInfoBeanData extends BaseListJavaBean<GroupMemberInfoBean> {
}
