package cn.com.jalmevan.ayc.model;

import cn.com.jalmevan.model.BaseListJavaBean;

/**
 * Concrete bean type for a page of StudentRateTaskInfo.
 */
public class StudentRateTaskInfoList extends BaseListJavaBean<StudentRateTaskInfo> {
}
