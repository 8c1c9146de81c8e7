/*
 * Names the paged list-response type for feed items, built on BaseJavaListData.
 */
package cn.com.jalmevan.community.model.merge;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

public class FeedBeanDataList extends BaseJavaListData<BaseListJavaBean<FeedBean>, FeedBean> {


}
