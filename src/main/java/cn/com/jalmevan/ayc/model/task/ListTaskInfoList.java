package cn.com.jalmevan.ayc.model.task;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * <p>
 * 任务列表信息
 * </p>
 *
 */

public class ListTaskInfoList extends BaseListJavaBean<ListTaskInfo> {

}
