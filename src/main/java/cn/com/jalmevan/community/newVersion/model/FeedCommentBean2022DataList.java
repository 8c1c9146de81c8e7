package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 评论json
 */
public class FeedCommentBean2022DataList extends BaseJavaListData<BaseListJavaBean<FeedComment2022Bean>, FeedComment2022Bean> {

}
