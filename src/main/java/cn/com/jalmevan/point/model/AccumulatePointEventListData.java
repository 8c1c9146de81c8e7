/*
 * Gson response holding two task groups: daily tasks and newcomer tasks. isAllList tells whether
 * both groups arrived with entries.
 */
package cn.com.jalmevan.point.model;

import cn.com.jalmevan.utils.NoNullUtils;

public class AccumulatePointEventListData {
    private AccumulatePointEventListBean dailyTaskList;//    每日任务
    private AccumulatePointEventListBean rookieTaskList;//   新手任务

    public AccumulatePointEventListBean getDailyTaskList() {
        return dailyTaskList;
    }

    public void setDailyTaskList(AccumulatePointEventListBean dailyTaskList) {
        this.dailyTaskList = dailyTaskList;
    }

    public AccumulatePointEventListBean getRookieTaskList() {
        return rookieTaskList;
    }

    public void setRookieTaskList(AccumulatePointEventListBean rookieTaskList) {
        this.rookieTaskList = rookieTaskList;
    }


    /**
     * True only when both groups are non-null and both inner lists are non-empty. If either is
     * missing or empty, the result is false.
     */
    public boolean isAllList() {
        return rookieTaskList != null && !NoNullUtils.isEmptyOrNull(rookieTaskList.getList())
                && dailyTaskList != null && !NoNullUtils.isEmptyOrNull(dailyTaskList.getList());
    }
}
