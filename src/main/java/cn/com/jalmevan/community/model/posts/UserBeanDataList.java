/*
 * BaseListJavaBean of UserBean3; supportList's listener receives this type.
 */
package cn.com.jalmevan.community.model.posts;

import cn.com.jalmevan.model.BaseListJavaBean;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

public class UserBeanDataList extends BaseListJavaBean<UserBean3> {


}
