/*
 * Fixes the generic list-data base to UserFeedBean entries wrapped in BaseListJavaBean, adding no
 * members.
 */
package cn.com.jalmevan.usercenter.feed;

import cn.com.jalmevan.community.model.merge.UserFeedBean;
import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class UserFeedData extends BaseJavaListData<BaseListJavaBean<UserFeedBean>,
        UserFeedBean> {
}
