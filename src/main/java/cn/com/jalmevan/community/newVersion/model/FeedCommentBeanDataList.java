package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 评论json
 */
public class FeedCommentBeanDataList extends BaseJavaListData<BaseListJavaBean<FeedCommentBean>, FeedCommentBean> {

}
