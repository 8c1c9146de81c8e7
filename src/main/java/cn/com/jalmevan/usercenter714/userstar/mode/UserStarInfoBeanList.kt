/*
 * Names the list type for star entries by fixing both type arguments of BaseJavaListData.
 */
package cn.com.jalmevan.usercenter714.userstar.mode

import cn.com.jalmevan.model.BaseJavaListData
import cn.com.jalmevan.model.BaseListJavaBean

class UserStarInfoBeanList : BaseJavaListData<BaseListJavaBean<UserStarInfoBean>, UserStarInfoBean>()
