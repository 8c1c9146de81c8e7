package cn.com.jalmevan.ayc.model.tutor;

import cn.com.jalmevan.ayc.model.TaskHighlightInfo;
import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * <p>
 * 任务标签
 * </p>
 *
 */

public class TaskHighlightWrapper extends BaseListJavaBean<TaskHighlightInfo> {

}
