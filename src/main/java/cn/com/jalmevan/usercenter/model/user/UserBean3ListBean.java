/*
 * Fixes BaseListJavaBean's type parameter to UserBean3, giving a concrete, non-generic class with
 * no added members.
 */
package cn.com.jalmevan.usercenter.model.user;

import cn.com.jalmevan.model.BaseListJavaBean;

public class UserBean3ListBean extends BaseListJavaBean<UserBean3> {
}
