package cn.com.jalmevan.ayc.model;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * Concrete bean type for a page of UserBlogInfoItem.
 */
public class UserBlogInfoListData2 extends BaseListJavaBean<UserBlogInfo.UserBlogInfoItem> {
}
