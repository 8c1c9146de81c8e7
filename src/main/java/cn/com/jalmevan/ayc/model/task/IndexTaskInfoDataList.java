package cn.com.jalmevan.ayc.model.task;

import cn.com.jalmevan.model.BaseJavaListData;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * <p>
 * 首页任务列表
 * </p>
 *
 */

public class IndexTaskInfoDataList extends BaseJavaListData<BaseListJavaBean<IndexTaskInfo>, IndexTaskInfo> {

}
