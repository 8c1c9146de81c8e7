/*
 * Concrete type that fixes BaseJavaListData's generic arguments to BaseListJavaBean<UserBean3> and
 * UserBean3, with no members of its own.
 */
package cn.com.jalmevan.usercenter.model.user;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class UserBean3Data extends BaseJavaListData<BaseListJavaBean<UserBean3>,UserBean3> {
}
