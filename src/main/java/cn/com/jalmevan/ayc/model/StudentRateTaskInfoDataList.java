package cn.com.jalmevan.ayc.model;

import cn.com.jalmevan.model.BaseJavaListData;

/**
 * List data pairing StudentRateTaskInfoList pages with StudentRateTaskInfo items.
 */
public class StudentRateTaskInfoDataList extends BaseJavaListData<StudentRateTaskInfoList, StudentRateTaskInfo> {
}
