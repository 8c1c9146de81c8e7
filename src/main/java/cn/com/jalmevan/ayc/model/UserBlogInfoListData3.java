package cn.com.jalmevan.ayc.model;

import cn.com.jalmevan.model.BaseJavaListData;

/**
 * List data pairing UserBlogInfoListData2 pages with their items.
 */
public class UserBlogInfoListData3 extends BaseJavaListData<UserBlogInfoListData2, UserBlogInfo.UserBlogInfoItem> {
}
