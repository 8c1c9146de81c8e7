package cn.com.jalmevan.community.newVersion.model;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * 话题标签列表
 */

public class TopicInfoDataList  extends BaseJavaListData<BaseListJavaBean<TopicInfoBean>,TopicInfoBean>{
}
