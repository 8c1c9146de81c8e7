/*
 * Holds the server's answer as a list of month groups, each with its month label as text and that
 * month's tasks; either list is null when the answer leaves it out.
 */
package cn.com.jalmevan.ayc.model;

import cn.com.jalmevan.ayc.model.task.ListTaskInfo;

import java.util.List;

/**
 * A student's past tasks, one entry a month.
 */
public class BlogHistoricalInfo {
    private List<BlogHistoricalInfoOne> list;

    public List<BlogHistoricalInfoOne> getList() {
        return list;
    }

    public static class BlogHistoricalInfoOne {
        private String month_time;
        private List<ListTaskInfo> task_list;

        public String getMonth_time() {
            return month_time;
        }

        public List<ListTaskInfo> getTask_list() {
            return task_list;
        }
    }
}
