package cn.com.jalmevan.ayc.model.task;

import cn.com.jalmevan.model.BaseJavaListData;

/**
 * <p>
 * 任务列表信息
 * </p>
 *
 */

public class ListTaskInfoListData extends BaseJavaListData<ListTaskInfoList, ListTaskInfo> {

}
