package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 动态列表json实体类
 */
public class FeedBeanDataList extends BaseJavaListData<BaseListJavaBean<FeedBean>, FeedBean> {


}
