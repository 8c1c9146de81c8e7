/*
 * Pairs one TaskMentorInfo with an int rate_count; both are plain fields with accessors, and
 * rate_count stays 0 until it is set.
 */
package cn.com.jalmevan.ayc.model.tutor;

import cn.com.jalmevan.ayc.model.user.TaskMentorInfo;

/**
 * <p>
 * 导师评论任务
 * </p>
 *
 */

public class MentorTaskRateInfo {

    private int rate_count;

    private TaskMentorInfo task;


    public TaskMentorInfo getTask() {
        return task;
    }

    public void setTask(TaskMentorInfo task) {
        this.task = task;
    }

    public int getRate_count() {
        return rate_count;
    }

    public void setRate_count(int rate_count) {
        this.rate_count = rate_count;
    }
}
