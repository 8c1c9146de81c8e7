/*
 * Binds BaseJavaListData to a BaseListJavaBean of UserBean3 items, adding no members.
 */
package cn.com.jalmevan.community.model.posts;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

public class UserBeanData extends BaseJavaListData<BaseListJavaBean<UserBean3>, UserBean3> {
}
