/*
 * Typed list wrapper for pages of FeedUserBean, built on BaseJavaListData.
 */
package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class FeedUserBeanDataList extends BaseJavaListData<BaseListJavaBean<FeedUserBean>, FeedUserBean> {
}
